/*
 * Sends a matrimony profile to the server in one of two ways: AddProfileToMatrimony posts the text
 * fields as a form, and VolleyMultiPartSubmit posts the same fields plus one photo as a multipart
 * request. Both show a progress dialog, queue the request on a new Volley queue and return at
 * once. The outcome arrives later in a listener that Volley runs on the main thread. When the
 * response's error field reads "FALSE", they set isMatrimonyDataAdded and show the dialog from
 * buildDialog, whose Ok button opens MKDF. Any other error value shows the server's message as a
 * toast.
 */
package com.zallario.obcips.Commons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.MKDF;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sendget {
    /**
     * Held in a field rather than a local, so a callback cancels whichever dialog the most recent
     * AddProfileToMatrimony call created.
     */
    ProgressDialog progressDialog;
    Context mContext;
    /**
     * Overwritten by each parsed response, so these keep the values from whichever response
     * arrived last.
     */
    String err, msg;
    JSONArray jsonarray;
    Model model;
    public JSONArray searchArray;
    public ArrayList<Model> matrimony_catlist = new ArrayList<>();
    public boolean isDataFound = false;

    /**
     * Both uploads build dialogs from this context, and the dialogs need an Activity window to be
     * shown. buildDialog's Ok button also starts MKDF from this same context.
     */
    public Sendget(Context context) {
        mContext = context;
    }

    /**
     * Set to true only after a successful response and never set back to false. Because the upload
     * is asynchronous, the flag is still false at the moment either upload method returns.
     */
    public boolean isMatrimonyDataAdded = false;

    /**
     * Each argument goes into the request map unchanged, with no null or format check.
     */
    public void AddProfileToMatrimony(String surname, String name, String fathername, String dob, String height,
                                      String gothram, String email, String address, String gender,
                                      String contact_person1, String contact_person2,
                                      String contact_person3, Bitmap photo1, String occupation, String job_place, String salary, String userid, String village) {
        // Not cancelable, so it stays on screen until one of the two listeners below cancels it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Uploading your profile...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String addMatrimonyData = Constants.matrimony_post;
        RequestQueue rq = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(Request.Method.POST, addMatrimonyData, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("JsonResponse", response);
                    // new JSONObject throws on non-JSON text, and getString throws when error or
                    // message is missing. The catch only prints the trace, and the dialog is still
                    // cancelled because cancel sits outside the try.
                    JSONObject signUpjson = new JSONObject(response);
                    err = signUpjson.getString("error");
                    msg = signUpjson.getString("message");
                    // equals is case-sensitive, so only the exact text "FALSE" counts as success.
                    // "false" or any other value falls through to the toast with the server's
                    // message.
                    if (err.equals("FALSE")) {
                        isMatrimonyDataAdded = true;
                        buildDialog(mContext).show();
                    } else {
                        Toast.makeText(mContext, "" + msg.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ErrorMessage", String.valueOf(error));
                NetworkResponse response = error.networkResponse;
                // The toast appears only when the error has no network response or no body; with a
                // body present, nothing is shown to the user. The dialog is cancelled on both
                // paths.
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject reader = null;
                            reader = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                }
                progressDialog.cancel();
            }
        }) {
            // Volley calls this when it encodes the body, after AddProfileToMatrimony has
            // returned, and builds a fresh map from the captured arguments each time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> senddatamatrimony = new HashMap<>();

                senddatamatrimony.put(Constants.MatrimonySurname, surname);
                senddatamatrimony.put(Constants.MatrimonyName, name);
                senddatamatrimony.put(Constants.MatrimonyFatherName, fathername);
                senddatamatrimony.put(Constants.MatrimonyDOB, dob);
                senddatamatrimony.put(Constants.MatrimonyHeight, height);
                senddatamatrimony.put(Constants.MatrimonyGothram, gothram);
                senddatamatrimony.put(Constants.MatrimonyEmail, email);
                senddatamatrimony.put(Constants.MatrimonyVillage, village);
                senddatamatrimony.put(Constants.MatrimonyAddress, address);
                senddatamatrimony.put(Constants.MatrimonyGender, gender);
                senddatamatrimony.put(Constants.MatrimonyContactPerson1, contact_person1);
                senddatamatrimony.put(Constants.MatrimonyContactPerson2, contact_person2);
                senddatamatrimony.put(Constants.MatrimonyContactPerson3, contact_person3);
                senddatamatrimony.put(Constants.MatrimonyOccupation, occupation);
                senddatamatrimony.put(Constants.MatrimonyJobPlace, job_place);
                senddatamatrimony.put(Constants.MatrimonySalary, salary);
                senddatamatrimony.put(Constants.MatrimonyUserid, userid);
                return senddatamatrimony;
            }
        };
        rq.add(sr);
    }

    /**
     * Returns an unshown builder, and callers call show on it. It is not cancelable, so only Ok
     * closes it. Ok starts MKDF through mContext, not the parameter c, with
     * FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK. NEW_TASK lets the start succeed even
     * when mContext is not an Activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Profile updated");
        builder.setMessage("Your profile updated successfully...Please wait for the confirmation from the admin");

        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, MKDF.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        return builder;

    }

    /**
     * Sends the same text fields as AddProfileToMatrimony plus photo1 as a file part, creating the
     * request and its queue anew on each call.
     */
    public void VolleyMultiPartSubmit(final String surname, final String name, final String fathername, final String dob, final String height,
                                      final String gothram, final String email, final String address, final String gender,
                                      final String contact_person1, final String contact_person2,
                                      final String contact_person3, Bitmap photo1, final String occupation, final String job_place, final String salary, final String userid, final String village) {
        String addMatrimonyData = Constants.matrimony_post;
        // A local dialog, so overlapping calls each close their own. Both listeners dismiss it
        // first, before parsing or checking the body.
        final ProgressDialog loading = ProgressDialog.show(mContext, "Uploading...", "Please wait...", false, false);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, addMatrimonyData,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        loading.dismiss();
                        try {
                            Log.d("JsonResponse", new String(response.data));
                            // new String decodes the raw response bytes with the platform default
                            // charset before JSON parsing.
                            JSONObject signUpjson = new JSONObject(new String(response.data));
                            err = signUpjson.getString("error");
                            msg = signUpjson.getString("message");
                            if (err.equals("FALSE")) {
                                isMatrimonyDataAdded = true;
                                buildDialog(mContext).show();
                            } else {
                                Toast.makeText(mContext, "" + msg.toString(), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.cancel();
                        Log.d("ErrorMessage", String.valueOf(error));
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            try {
                                int statusCode = response.statusCode;
                                if (json != null) {
                                    JSONObject reader = null;
                                    reader = new JSONObject(json);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(mContext, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                        }

                    }
                }) {
            // Besides building the map, this logs the whole parameter map under the
            // MatrimonyParams tag each time Volley encodes the body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> senddatamatrimony = new HashMap<>();

                senddatamatrimony.put(Constants.MatrimonySurname, surname);
                senddatamatrimony.put(Constants.MatrimonyName, name);
                senddatamatrimony.put(Constants.MatrimonyFatherName, fathername);
                senddatamatrimony.put(Constants.MatrimonyDOB, dob);
                senddatamatrimony.put(Constants.MatrimonyHeight, height);
                senddatamatrimony.put(Constants.MatrimonyGothram, gothram);
                senddatamatrimony.put(Constants.MatrimonyEmail, email);
                senddatamatrimony.put(Constants.MatrimonyVillage, village);
                senddatamatrimony.put(Constants.MatrimonyAddress, address);
                senddatamatrimony.put(Constants.MatrimonyGender, gender);
                senddatamatrimony.put(Constants.MatrimonyContactPerson1, contact_person1);
                senddatamatrimony.put(Constants.MatrimonyContactPerson2, contact_person2);
                senddatamatrimony.put(Constants.MatrimonyContactPerson3, contact_person3);
                senddatamatrimony.put(Constants.MatrimonyOccupation, occupation);
                senddatamatrimony.put(Constants.MatrimonyJobPlace, job_place);
                senddatamatrimony.put(Constants.MatrimonySalary, salary);
                senddatamatrimony.put(Constants.MatrimonyUserid, userid);
                Log.d("MatrimonyParams", senddatamatrimony.toString());
                return senddatamatrimony;
            }

            // Returns one entry keyed by MatrimonyPhoto1. The file name is the current time in
            // milliseconds plus ".jpg", so a value of 12345 gives "12345.jpg", and two requests
            // built in the same millisecond get the same name.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // image file part, named after the current time
                long imagename = System.currentTimeMillis();
                // photo1 is encoded here, while the request is being built, so a null photo1
                // throws NullPointerException at this point rather than when VolleyMultiPartSubmit
                // is called.
                params.put(Constants.MatrimonyPhoto1, new DataPart(imagename + ".jpg", getFileDataFromDrawable(photo1)));
                return params;

            }


        };

        //adding the request to volley
        Volley.newRequestQueue(mContext).add(volleyMultipartRequest);

    }

    /**
     * Encodes the full bitmap as PNG into an in-memory byte array and returns those bytes. A null
     * bitmap throws NullPointerException at compress.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
