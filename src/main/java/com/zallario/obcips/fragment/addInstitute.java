/*
 * Collects an institute's details in a form, lets the user pick a category from a right-side
 * drawer list filled from the server, and posts everything with an image as a multipart request.
 * onCreateView binds the views, requests permissions when any are missing, and starts
 * loadInstCats, which fills two parallel lists: category names for display and Model entries whose
 * ids are sent. Picking an item in openAlert records both the name and the matching id. Tapping
 * submit copies the field texts through toStrings and runs validateAll, and VolleyMultiPartSubmit
 * is called only when validateAll reports no error. A successful reply shows a dialog that returns
 * to the Educations screen.
 */
package com.zallario.obcips.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.Commons.VolleyMultipartRequest;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.Educations;
import com.zallario.obcips.adapter.CustomAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addInstitute extends Fragment implements View.OnClickListener {

    View rootview;
    /**
     * Category names shown in the drawer, appended in server order so that position i here matches
     * position i in categmodel.
     */
    ArrayList<String> categoriesInst = new ArrayList<>();
    /**
     * Parsed category entries, parallel to categoriesInst; onItemClick reads the id at the tapped
     * position.
     */
    ArrayList<Model> categmodel = new ArrayList<>();
    CircleImageView addImage;
    String imgString;
    /**
     * Image decoded from the gallery pick; stays null until onActivityResult decodes one.
     */
    private Bitmap bitmap;
    Bitmap finalbitmap;
    Button addInstitutebtn, addPicI;
    EditText etInstName, etInstafltdBy, etInstCursOfrdBy, etInstPhone, etInstEmail, etInstDesc, etInstAddress, etInstWebsite, localsearchinst, InstCategorySp;
    /**
     * Set true when the category drawer is opened from onClick and false when an item is picked;
     * it is static, so every instance shares it.
     */
    static public boolean nav_Opened = false;
    NavigationView instsnv;
    ListView instslist;
    /**
     * Static so that the static closeDrawer can reach it; it holds the drawer of the most recently
     * created view.
     */
    static DrawerLayout instdrawer;
    /**
     * Name of the picked category; validateAll checks this value to decide whether a category was
     * chosen.
     */
    String itemSelect;
    AwesomeValidation mAwesomeValidation;
    String InstName, InstAfltdBy, InstCursOfrdBy, InstPhone, InstEmail, InstDesc, InstCType, InstAddress, InstWebsite;

    /**
     * Id sent as the category parameter; it is set only together with itemSelect in onItemClick.
     */
    String InstCatId;
    /**
     * Error labels, one per validated field, hidden at start by setUpVisiblities and toggled by
     * validateAll.
     */
    TextView iaberror, iaerror, icerror, icnerror, icterror, inerror, iwerror, iieerror, iiderror;
    Bitmap resizedImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.addinstitute, container, false);
        addImage = v.findViewById(R.id.addImageEdu);
        etInstName = v.findViewById(R.id.instName);
        etInstafltdBy = v.findViewById(R.id.instafltdby);
        etInstCursOfrdBy = v.findViewById(R.id.instcursofrd);
        etInstPhone = v.findViewById(R.id.instphone);
        etInstEmail = v.findViewById(R.id.instemail);
        etInstWebsite = v.findViewById(R.id.instwebsite);
        etInstDesc = v.findViewById(R.id.InstDesc);
        etInstAddress = v.findViewById(R.id.InstAddress);
        InstCategorySp = v.findViewById(R.id.InstCategory);
        instsnv = v.findViewById(R.id.navigationInst);
        instslist = v.findViewById(R.id.instlist);
        instdrawer = v.findViewById(R.id.instdrawer);
        inerror = v.findViewById(R.id.error_instName);
        iaberror = v.findViewById(R.id.error_instafltdby);
        icerror = v.findViewById(R.id.error_instcursofrd);
        icterror = v.findViewById(R.id.error_InstCategory);
        icnerror = v.findViewById(R.id.error_instphone);
        iiderror = v.findViewById(R.id.error_InstDesc);
        iaerror = v.findViewById(R.id.error_InstAddress);
        iieerror = v.findViewById(R.id.error_instemail);
        iwerror = v.findViewById(R.id.error_instwebsite);
        // Error labels start hidden so the form opens clean, and validateAll shows them later.
        setUpVisiblities();

        // Taps on the category field are routed to this fragment's onClick, which opens the drawer
        // list.
        InstCategorySp.setOnClickListener(this);
        final int PERMISSIONrEQUESTALL = 1;
        String[] permssions = {
                Manifest.permission.VIBRATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The request is made only when at least one listed permission is missing, and the answer
        // goes to the host activity rather than to this fragment.
        if (!hasPermissions(getActivity(), permssions)) {
            ActivityCompat.requestPermissions(getActivity(), permssions, PERMISSIONrEQUESTALL);
        }

        // Categories load asynchronously, so the drawer list stays empty until the reply arrives.
        loadInstCats();
        addInstitutebtn = v.findViewById(R.id.addInstituteb);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The result comes back to onActivityResult tagged with PICK_IMAGE_REQUEST
                    // (100).
                    startActivityForResult(Intent.createChooser(i, "Select Image"), PICK_IMAGE_REQUEST);

                } catch (Exception e) {
                    Log.d("Image problems", "Can't use this image");
                }
            }
        });
        addInstitutebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toStrings();
                // toStrings must run first because validation reads the copied strings.
                // validateAll returns true when something is wrong, so the upload runs only in the
                // else branch.
                if (validateAll()) {
                    Toast.makeText(getActivity(), "Please fille mandatory fileds", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the gallery bitmap, which may still be null; in that case
                    // isImageAdded is false and the default avatar is uploaded instead.
                    VolleyMultiPartSubmit(bitmap);
                }
            }
        });
        rootview = v;
        return rootview;
    }

    /**
     * Uses INVISIBLE rather than GONE so hidden labels keep their space and the layout does not
     * shift when one appears.
     */
    public void setUpVisiblities() {
        inerror.setVisibility(View.INVISIBLE);
        iaberror.setVisibility(View.INVISIBLE);
        icerror.setVisibility(View.INVISIBLE);
        icterror.setVisibility(View.INVISIBLE);
        icnerror.setVisibility(View.INVISIBLE);
        iiderror.setVisibility(View.INVISIBLE);
        iaerror.setVisibility(View.INVISIBLE);
        iieerror.setVisibility(View.INVISIBLE);
        iwerror.setVisibility(View.INVISIBLE);
    }

    private void setErrorGONEVISIBLE(TextView erroredit, String errormsg) {
        erroredit.setVisibility(View.VISIBLE);
        // The text is "Enter " plus the field name; for example, "Address" gives "Enter Address".
        erroredit.setText("Enter " + errormsg);
    }

    private void hideErrorGONEVISIBLE(TextView erroredit) {
        erroredit.setVisibility(View.INVISIBLE);
    }


    public void openDrawer() {
        instdrawer.openDrawer(Gravity.RIGHT);

    }

    public static void closeDrawer() {
        instdrawer.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Returns true without checking on releases before Android M, or when context or the array is
     * null. Otherwise it returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Not cancelable, so the dialog closes only through Ok, which starts Educations with CLEAR_TOP
     * and NEW_TASK and then finishes the host activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Submitted");
        builder.setMessage("Your institute details submitted successfully...Please wait for the confirmation from the admin");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), Educations.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                getActivity().finish();
            }
        });
        return builder;
    }

    /**
     * Request code that onActivityResult matches to recognize the gallery result.
     */
    private int PICK_IMAGE_REQUEST = 100;
    /**
     * Set only after a picked image decodes; at upload time it decides between the picked image
     * and the default avatar.
     */
    boolean isImageAdded = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and missing data are ignored, which leaves any
        // earlier image in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == getActivity().RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                addImage.setImageBitmap(bitmap);
                isImageAdded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches categories with GET and appends each entry of the data array to both lists in the
     * same loop, which keeps their positions aligned.
     */
    private void loadInstCats() {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://backend.example/mapp/mobile/institutes",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", String.valueOf(response));
                        try {
                            JSONArray jsonarray = response.getJSONArray("data");
                            // An empty array leaves both lists as they are. A JSONException, such
                            // as a missing data key or name field, ends the loop and keeps the
                            // entries added so far.
                            if (jsonarray != null && jsonarray.length() > 0) {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject obj = jsonarray.getJSONObject(i);
                                    final Model model = new Model();
                                    Model showListModel = Utils.load_edu_cat_list(obj);
                                    categmodel.add(showListModel);
                                    String cateInst = obj.getString("name");
                                    categoriesInst.add(cateInst);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Exception", "Exception Found");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error", String.valueOf(error));
                        NetworkResponse response = error.networkResponse;
                        // When the error carries a body, it is only logged and parsed. The toast
                        // appears only when no body came back, as with no connection.
                        if (response != null && response.data != null) {
                            String errorString = new String(response.data);
                            try {
                                int status = response.statusCode;
                                JSONObject jsonObject = null;
                                if (errorString != null) {
                                    jsonObject = new JSONObject(errorString);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "Network error, please try later", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Chooses the image, shows a modal progress dialog, then posts the fields from getParams and
     * the image from getByteData to post_institute.
     */
    public void VolleyMultiPartSubmit(Bitmap bitmap) {
        if (isImageAdded) {
            finalbitmap = bitmap;
        } else {
            finalbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);
        }
        // Non-cancelable; each listener dismisses it before handling the reply.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Uploading...", "Please wait...", false, false);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                "https://backend.example/mapp/mobile/post_institute",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Log.d("ErrorTag", new String(response.data).toString());
                        loading.dismiss();
                        try {
                            JSONObject obj = new JSONObject(new String(response.data));
                            // Success is the exact string FALSE in the error field. A body that is
                            // not JSON or lacks an error field is only logged.
                            if (obj.getString("error").equals("FALSE")) {
                                buildDialog(getActivity()).show();
                            } else {
                                Toast.makeText(getContext(), "some error occured while adding institute", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Hashtable rejects null values, so every field must be set. toStrings fills the
                // text fields, and a category pick sets InstCatId, which validateAll's category
                // check requires.
                Map<String, String> params = new Hashtable<>();
                params.put("name", InstName);
                params.put("affilliated_by", InstAfltdBy);
                params.put("courses_offered", InstCursOfrdBy);
                params.put("phone_no", InstPhone);
                params.put("email", InstEmail);
                params.put("website", InstWebsite);
                params.put("description", InstDesc);
                params.put("address", InstAddress);
                params.put("category", InstCatId);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file name is the current millisecond time plus .jpg, so each upload gets a
                // fresh name.
                long imagename = System.currentTimeMillis();
                params.put("image", new DataPart(imagename + ".jpg", getFileDataFromDrawable(finalbitmap)));
                return params;
            }
        };
        Volley.newRequestQueue(getActivity()).add(volleyMultipartRequest);
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value 40 has no effect on the
     * output.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Hides the keyboard for the root view's window so it does not cover the drawer. It needs
     * rootview, which is set at the end of onCreateView.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) rootview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder binder = rootview.getWindowToken();
        inputManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        // Only the category field is handled, and other ids do nothing. The text is cleared first,
        // so the field stays empty if the drawer is closed without a pick.
        switch (view.getId()) {
            case R.id.InstCategory:
                hideErrorGONEVISIBLE(icterror);
                hideSoftKeyboard();
                InstCategorySp.setText("");
                nav_Opened = true;
                openAlert(categoriesInst, InstCategorySp);
                break;
        }
    }

    public void toStrings() {
        InstName = etInstName.getText().toString();
        InstAfltdBy = etInstafltdBy.getText().toString();
        InstCursOfrdBy = etInstCursOfrdBy.getText().toString();
        InstPhone = etInstPhone.getText().toString();
        InstEmail = etInstEmail.getText().toString();
        InstWebsite = etInstWebsite.getText().toString();
        InstAddress = etInstAddress.getText().toString();
        InstDesc = etInstDesc.getText().toString();
        InstCType = InstCategorySp.getText().toString();
    }

    /**
     * Opens the drawer and installs a new adapter and item listener over the given list on each
     * call.
     */
    public void openAlert(ArrayList<String> list, final EditText setListItem) {
        openDrawer();
        Log.d("Slected Edittext", setListItem.getText().toString());
        CustomAdapter arrayAdapter = new CustomAdapter(getActivity(), list);
        instslist.setAdapter(arrayAdapter);
        instslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                itemSelect = adapterView.getItemAtPosition(i).toString();
                // Relies on categmodel and categoriesInst having matching positions; for example,
                // tapping the third name reads categmodel.get(2).
                InstCatId = categmodel.get(i).getEducationalId();
                setListItem.setText(itemSelect);
                closeDrawer();
                nav_Opened = false;
            }
        });
    }

    // Returns true when at least one field is invalid.
    public boolean validateAll() {
        // Checks every rule instead of stopping at the first failure, so all failing fields show
        // their labels at once and labels of fields that now pass are hidden.
        boolean isError = false;
        // The name must be 3 to 25 characters: "AB" and a 26-character name fail, while "ABC"
        // passes.
        if (InstName.equals("") || InstName == null || InstName.equalsIgnoreCase("") || InstName.length() > 25 || InstName.length() < 3) {
            isError = true;
            setErrorGONEVISIBLE(inerror, "Institute Name");
        } else {
            hideErrorGONEVISIBLE(inerror);
        }

        if (InstAfltdBy.equals("") || InstAfltdBy == null || InstAfltdBy.equalsIgnoreCase("") || InstAfltdBy.length() > 25 || InstAfltdBy.length() < 3) {
            isError = true;
            setErrorGONEVISIBLE(iaberror, "Affliated By");
        } else {
            hideErrorGONEVISIBLE(iaberror);
        }

        // The category counts as chosen only when itemSelect, set by a drawer pick, is non-empty.
        if (InstCategorySp.equals("") || itemSelect == null || itemSelect.equalsIgnoreCase("")) {
            isError = true;
            setErrorGONEVISIBLE(icterror, "Category");
        } else {
            hideErrorGONEVISIBLE(icterror);
        }

        // The description must be 5 to 500 characters, so "Good" (4) fails and "Great" (5) passes.
        if (InstDesc.equals("") || InstDesc == null || InstDesc.equalsIgnoreCase("") || InstDesc.length() > 500 || InstDesc.length() < 5) {
            isError = true;
            setErrorGONEVISIBLE(iiderror, "Description");
        } else {
            hideErrorGONEVISIBLE(iiderror);
        }

        // Ten digits with the first in 2 to 9: "9876543210" passes, "1234567890" fails on the
        // leading 1, and "98765" fails on length.
        String mobPattern = "^[2-9]{1}[0-9]{9}$";
        if (!(Pattern.matches(mobPattern, InstPhone))) {
            isError = true;
            setErrorGONEVISIBLE(icnerror, "Mobile");
        } else {
            hideErrorGONEVISIBLE(icnerror);
        }

        // The address must be 5 to 75 characters.
        if (InstAddress.equals("") || InstAddress == null || InstAddress.equalsIgnoreCase("") || InstAddress.length() > 75 || InstAddress.length() < 5) {
            isError = true;
            setErrorGONEVISIBLE(iaerror, "Address");
        } else {
            hideErrorGONEVISIBLE(iaerror);
        }
        // Email and website are not checked here and are sent as typed.
        return isError;
    }
}
