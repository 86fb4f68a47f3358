/*
 * Collects a matrimony profile in a form, checks it with regex rules and hands it to Sendget for a
 * multipart upload. onCreateView binds the fields, leaves when no session is logged in, asks for
 * runtime permissions and adds a watcher that puts slashes into the birth date. onActivityCreated
 * then registers the validation rules. Gender comes from a radio dialog, the birth date from the
 * nested DatePickerFragment through the static dofbir and dobselected, and the first photo from
 * the gallery via onActivityResult. On submit, onClick encodes photo strings and validates, then
 * convertData reads every field and sends it with the picked bitmap or a default avatar, showing a
 * confirmation when Sendget reports success.
 */
package com.zallario.obcips.fragment.Matrimony;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Sendget;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.Matrimony.Matrimoney;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class AddMatrimony extends Fragment implements View.OnClickListener {
    /**
     * Performs the upload; its isMatrimonyDataAdded flag is read straight after the submit call in
     * convertData.
     */
    Sendget sendget;
    private Bitmap bitmap;
    private Bitmap bitmap2;
    /**
     * Set to true only in onActivityResult once a gallery image decodes; it chooses between the
     * picked bitmap and the default drawables at submit time.
     */
    private boolean isImageAdded1;
    /**
     * Request code for the gallery pick; onActivityResult handles only this code.
     */
    private int PICK_IMAGE_REQUEST1 = 100;
    private int PICK_IMAGE_REQUEST2 = 112;
    /**
     * When true, onClick compresses bitmap2, so bitmap2 must hold an image before this flag is
     * set.
     */
    private boolean isImageAdded2 = false;
    String photo1;
    String photo2;
    Button sendMatrumonyData;
    EditText genderEd;
    CircleImageView addImage1;
    AlertDialog dialog;
    EditText input_surname, input_name, input_fahter_name, input_height, input_gothram, input_email, input_village;
    EditText input_address, input_contactperson1, input_contactperson2;
    EditText input_contactperson3, input_occupation, input_jobplace, input_salary;
    RadioGroup genderrg;
    /**
     * Set by the gender dialog and sent as the gender; stays null until a radio button is checked.
     */
    String gn;
    String surname, name, fathername, height, gothram, occupation;
    String email, village, address, contactperson1, contactperson2, contactperson3;
    String jobplace, salary, dob;
    String UID;
    Bitmap finalBitmap;
    TextView errorcname, errorgender, errordistrict, errorgothram, errorheight, erroroccupation, errordob;
    TextView errorlocation, errorfname, errorsname, errorname, errorsalary, erroremail, errorvillage;
    TextView errorcperson, errorqualification;
    byte[] imBytes2, imagesbytes;
    TextView alertOk, alertCancel;
    /**
     * Static so the static DatePickerFragment can write the picked date into it; it refers to the
     * view of the most recently created fragment.
     */
    static EditText dofbir;
    SessionManger session;
    AwesomeValidation mAwesomeValidation;
    /**
     * Written by the date field's watcher on every edit and submitted as the birth date; keeps "No
     * DOB" until the field's text first changes.
     */
    protected static String dobselected = "No DOB";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_matrimony, container, false);
        sendget = new Sendget(getActivity());
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        sendMatrumonyData = v.findViewById(R.id.matrimonyBtn);
        addImage1 = v.findViewById(R.id.addImageMatrimony1);
        input_surname = v.findViewById(R.id.matrimonySurname);
        input_name = v.findViewById(R.id.matrimonyName);
        input_fahter_name = v.findViewById(R.id.matrimonyFatherName);
        dofbir = v.findViewById(R.id.dofbir);
        input_height = v.findViewById(R.id.matrimonyHeight);
        input_gothram = v.findViewById(R.id.matrimonyGothram);
        input_email = v.findViewById(R.id.matrimonyEmail);
        input_village = v.findViewById(R.id.matrimoNyVillage);
        input_address = v.findViewById(R.id.matrimonyAddress);
        input_contactperson1 = v.findViewById(R.id.matrimonyContactPerson1);
        input_contactperson2 = v.findViewById(R.id.matrimonyContactPerson2);
        input_contactperson3 = v.findViewById(R.id.matrimonyContactPerson3);
        input_occupation = v.findViewById(R.id.matrimonyOccupation);
        input_jobplace = v.findViewById(R.id.matrimonyJobPlace);
        input_salary = v.findViewById(R.id.matrimonySalary);
        genderEd = v.findViewById(R.id.matrimonyGender);
        genderEd.setOnClickListener(this);
        dofbir.setOnClickListener(this);
        sendget = new Sendget(getActivity());
        session = new SessionManger(getActivity());
        // With no logged-in user, checkLogin runs and the host activity is finished, yet the view
        // is still returned and UID stays null.
        if (!session.isLoggedIn()) {
            session.checkLogin();
            getActivity().finish();
        } else {
            // The user id is read from the session details map and is sent with the profile.
            UID = session.getUserDetails().get("userID");
        }
        // request for permissions
        final int PERMISSIONrEQUESTALL = 1;
        // Requested together only when at least one is missing; request code 1 has no result
        // handler here.
        String[] permssions = new String[]{
                Manifest.permission.VIBRATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        // if permission not granted ,show a dialog to get permssion
        if (!hasPermissions(getActivity(), permssions)) {
            ActivityCompat.requestPermissions(getActivity(), permssions, PERMISSIONrEQUESTALL);
        }
        sendMatrumonyData.setOnClickListener(this);
        addImage1.setOnClickListener(this);
        // dobformat
        dofbir.addTextChangedListener(new TextWatcher() {
            // Length of the text before each edit, so afterTextChanged can tell typing apart from
            // deleting.
            int len = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                dobselected = dofbir.getText().toString();
                len = dobselected.length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                dobselected = dofbir.getText().toString();
                // Typing "1" then "2" gives len 1 and length 2, so "/" is appended to make "12/".
                // The append re-enters the watcher with len 2 and length 3, so no second slash is
                // added. Deleting "12/" back to "12" has len 3, which is not less than 2, so
                // backspace is not undone.
                if ((dobselected.length() == 2 || dobselected.length() == 5) && len < dobselected.length()) {
                    dofbir.append("/");
                }
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Validating all the fields
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonySurname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyFatherName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyJobPlace, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.validjobloc);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyContactPerson1, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // Exactly ten digits with the first in 2-9: "9876543210" passes, while "0876543210" and
        // nine-digit numbers fail.
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyContactPerson2, "^[2-9]{1}[0-9]{9}$", R.string.phoneerror);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyContactPerson3, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.validqual);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyAddress, "^[A-Za-z0-9,.&-/\\s]{1,}[\\,./]{0,1}[A-Za-z0-9,.&-/\\s]{0,}$", R.string.valiaddress);
        // One to three digits or dots: "5.8" and "170" pass, "5.10" fails for having four
        // characters.
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyHeight, "^[0-9.]{1,3}$", R.string.validheight);
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonyGothram, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.validgothram);
        // Digits, commas and spaces around at most one dot or comma, so "25,000.50" passes and
        // "25k" fails.
        mAwesomeValidation.addValidation(getActivity(), R.id.matrimonySalary, "^[0-9,\\s]{1,}[\\.,]{0,1}[0-9,\\s]{0,}$", R.string.validsalary);
    }

    // when the submission is success
    public AlertDialog.Builder buildDialog(Context c) {
        // Not cancelable, so only Ok closes it; Ok opens Matrimoney with CLEAR_TOP and NEW_TASK
        // and finishes this fragment's activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Profile submitted");
        builder.setMessage("Your profile submitted successfully...Please wait for the confirmation from the admin");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(), Matrimoney.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                getActivity().finish();
            }
        });
        return builder;
    }

    @Override
    public void onClick(View view) {
        // Routes the four clickable views: the photo, gender field, birth date field and submit
        // button.
        switch (view.getId()) {
            case R.id.addImageMatrimony1:
                AddImage1();
                break;
            case R.id.matrimonyGender:
                openCustomizedAlert(genderEd,"Gender");
                break;
            case R.id.dofbir:
                openDateDialog();
                break;
            case R.id.matrimonyBtn:
                // check if ant Images are selected
                if (!isImageAdded1 && !isImageAdded2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mkdf_logo);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    photo1 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.mkdf_logo);
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, baos1);
                    photo2 = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);
                } else if (!isImageAdded1 && isImageAdded2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mkdf_logo);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    photo1 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream2);
                    imBytes2 = byteArrayOutputStream2.toByteArray();
                    photo2 = Base64.encodeToString(imBytes2, Base64.DEFAULT);
                } else if (isImageAdded1 && !isImageAdded2) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                    imagesbytes = byteArrayOutputStream.toByteArray();
                    photo1 = Base64.encodeToString(imagesbytes, Base64.DEFAULT);
                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.mkdf_logo);
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, baos1);
                    photo2 = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);
                } else {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                    imagesbytes = byteArrayOutputStream.toByteArray();
                    photo1 = Base64.encodeToString(imagesbytes, Base64.DEFAULT);
                    ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream2);
                    imBytes2 = byteArrayOutputStream2.toByteArray();
                    photo2 = Base64.encodeToString(imBytes2, Base64.DEFAULT);
                }
                // validate the data entered
                if (mAwesomeValidation.validate()) {
                    convertData(photo1, photo2);
                } else {
                    Log.d("Validation problem", "Error occured");
                }
                break;
        }
    }

    public void openDateDialog() {
        // Shown through the activity's support fragment manager; the picked date comes back
        // through onDateSet.
        DialogFragment mDatePicker = new DatePickerFragment();
        mDatePicker.show(getActivity().getSupportFragmentManager(), "Select Date of Birth");
    }
    //  customized dialog box to select gender
    public void openCustomizedAlert(final EditText genderpu, String alerttitle) {
        // Builds the gender dialog from click_alert_right; the created dialog is kept in the
        // dialog field so the Ok and Cancel listeners can close it.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int dialogLayout = R.layout.click_alert_right;
        View dialogView = inflater.inflate(dialogLayout, null);
        genderrg = dialogView.findViewById(R.id.genderrg);
        alertOk = dialogView.findViewById(R.id.alertOk);
        alertCancel = dialogView.findViewById(R.id.alertCancel);
        // selecting radioButtons
        genderrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Only the two radio ids change gn, and the field updates as soon as a button is
                // checked, so Cancel does not undo a choice already made.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.malerad:
                        gn = "male";
                        break;
                    case R.id.femalerad:
                        gn = "female";
                        break;
                }
                genderpu.setText(gn);
            }
        });
        //  when select ok gender will be fixed
        alertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes gn again, which changes nothing if a button was checked, then closes the
                // dialog.
                genderpu.setText(gn);
                dialog.cancel();
            }
        });
        // when dialog is cancelled
        alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Select " + alerttitle);
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
    }
    private void convertData(String img1, String img2) {
        // input data values
        surname = input_surname.getText().toString();
        name = input_name.getText().toString();
        fathername = input_fahter_name.getText().toString();
        height = input_height.getText().toString();
        gothram = input_gothram.getText().toString();
        email = input_email.getText().toString();
        village = input_village.getText().toString();
        address = input_address.getText().toString();
        contactperson1 = input_contactperson1.getText().toString();
        contactperson2 = input_contactperson2.getText().toString();
        contactperson3 = input_contactperson3.getText().toString();
        occupation = input_occupation.getText().toString();
        jobplace = input_jobplace.getText().toString();
        salary = input_salary.getText().toString();
        // if images are not selected chose default photo
        if(isImageAdded1){
            finalBitmap =bitmap;
        }else{
            finalBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.avatar);
        }
        sendget.VolleyMultiPartSubmit(surname, name, fathername, dobselected, height, gothram, email, address,
                gn, contactperson1, contactperson2, contactperson3, finalBitmap, occupation, jobplace, salary, UID,village);
        // Checked as soon as the submit call returns, so the success dialog appears only if
        // Sendget has set the flag by then.
        if(sendget.isMatrimonyDataAdded){
            buildDialog(getActivity()).show();
        }
    }
    // Date picker fragment
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Default the picker to 20 September 1994
            Calendar c = Calendar.getInstance();
            // Calendar months start at zero, so 8 is September; the dialog opens on this date each
            // time, not on the field's current value.
            c.set(1994, 8, 20);
            c.before(2000);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Anyone under ten years old this year is refused with a toast, and the field is left unchanged.
            if (year >= Calendar.getInstance().get(Calendar.YEAR) - 10) {
                Toast.makeText(getActivity(), "should be atlast 10 years old", Toast.LENGTH_SHORT).show();
            } else {
                // The month is shifted from zero-based and nothing is zero-padded, so day 5, month
                // index 2, year 1994 gives "5/3/1994". Setting the text fires the watcher, which
                // updates dobselected; the new length of 8 is neither 2 nor 5, so no slash is
                // added.
                dofbir.setText(day + "/" + (month + 1) + "/" + year);
            }
        }
    }
     // Adding first image
    public void AddImage1() {
        try {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent1, "Select Image"), PICK_IMAGE_REQUEST1);
        } catch (Exception e) {
            Log.d("Image problems", "Can't use this image");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a Uri are ignored, keeping the
        // previous image and flag.
        if (requestCode == PICK_IMAGE_REQUEST1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Loads the full image through the content resolver; on IOException the stack
                // trace is printed and isImageAdded1 keeps its earlier value.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                addImage1.setImageBitmap(bitmap);
                isImageAdded1 = true;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // checking for permissions
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true below API 23 or when context or permissions is null, otherwise false at the
        // first permission not granted, so one missing permission triggers a request for all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
