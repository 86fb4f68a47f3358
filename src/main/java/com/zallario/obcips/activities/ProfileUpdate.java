/*
 * Screen where a signed-in user fills in and uploads their profile: name, email, gender, date of
 * birth, a profession picked from a list loaded from the server, an address and an optional photo.
 * The address is chosen through cascading state, district and mandal spinners, or typed in for
 * other states and for users living abroad. onCreate binds the views, registers regex validators
 * and starts the first profession list download. Radio-group and spinner listeners then keep
 * shared string fields (gender, profession type, country, state, district, mandal, profession id)
 * current as the user changes choices. Pressing submit runs the regex rules, then csvalidations
 * for the location rules, and only then VolleyMultiPartSubmit, which posts every value plus the
 * image as one multipart request. A reply whose error field is "FALSE" opens MKDF and closes this
 * screen.
 */
package com.zallario.obcips.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.Commons.VolleyMultipartRequest;
import com.zallario.obcips.Commons.scmvData;
import com.zallario.obcips.MKDF;
import com.zallario.obcips.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the submit-button listener (onClick) and the country radio-group listener
 * (onCheckedChanged); the other radio groups and the spinners get their own anonymous listeners.
 * Nearly all state sits in package-private fields that those listeners write and
 * VolleyMultiPartSubmit reads, so the value sent for a field is whatever the last relevant
 * listener stored before submit.
 */
public class ProfileUpdate extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Input fields. The nri* fields are typed-in replacements shown instead of the spinners,
     * either when the chosen state has no built-in district list or when the user picks the NRI
     * country option.
     */
    EditText fnaet, lnaet, emaet, subpret, compnaet, picoet, vlget, dobofpf, housenum, idnuet, tellaboutuet, nricountrynj, nristatenj, nridstrctnj, nrimandalsnj, constncyet;
    /**
     * profesp shows the server-loaded list for the current profession type; stasp, dstrctsp and
     * mndlsp form the state, district and mandal cascade, where each selection rebuilds the
     * spinner below it.
     */
    Spinner profesp, idprotpesp, stasp, dstrctsp, mndlsp, vlgsp, proftysp;
    /**
     * Each group's listener reads the checked button's label text and compares it with fixed
     * strings, so the labels in the layout must match the strings used in the code exactly.
     */
    RadioGroup gpgroup, profgroup, countryrg;
    RadioButton gmradio, gfradio, profrb, bsnsrb, polirb, indiarb, nrirb;
    Button submit;
    LinearLayout nrilayout;
    boolean tovalidateCountryNRI = false, anotherVlaidation = false;
    /**
     * Filled in step by loadProfession: professions holds the labels shown in profesp and promodel
     * the Model built from the same JSON element, so spinner position p is looked up as
     * promodel.get(p).
     */
    ArrayList<String> professions = new ArrayList<String>();
    ArrayList<Model> promodel = new ArrayList<Model>();
    /**
     * Same pairing for businesses, filled by loadBussiness; the spinner position indexes bsnsodel.
     */
    ArrayList<String> bsns = new ArrayList<String>();
    ArrayList<Model> bsnsodel = new ArrayList<Model>();
    Model model;

    /**
     * Same pairing for politicians, filled by loadPolitician; the spinner position indexes
     * pltcnmodel.
     */
    ArrayList<String> politicianss = new ArrayList<String>();
    ArrayList<Model> pltcnmodel = new ArrayList<Model>();

    /**
     * Arrays handed to the state, district and mandal adapters; dstrctsary and mndlary are
     * replaced each time the level above changes.
     */
    String[] mndlary, dstrctsary, vlgary, statsary;

    String prof, bsn, pltcn, idtype;
    /**
     * Current location choices. They are written by the spinner listeners, or by onCheckedChanged
     * for NRI users, and copied into the request at submit. For example, picking Telangana, then
     * Hyderabad, leaves stater = "Telangana", dstrctr = "Hyderabad" and mndlr = "Amberpet",
     * because that mandal list has no placeholder and its first entry is selected at once.
     */
    String mndlr, dstrctr, vlgr, stater;
    SessionManger sessionManger;
    /**
     * Avatar view. Clicking it opens the image picker, and a picked image is shown in it by
     * onActivityResult.
     */
    CircleImageView addImagePU;
    //Loaders
    ProgressDialog progressDialog;
    /**
     * Becomes true only after onActivityResult decodes a picked image; while it is false,
     * VolleyMultiPartSubmit uploads the bundled avatar drawable instead of the bitmap argument.
     */
    boolean isImageAdded = false;

    //Image from path variables
    private Bitmap bitmap;
    /**
     * Request code that ties the chooser started from the avatar click to its result in
     * onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 100;

    //vairables to get profile
    String fn, ln, em, sessionPhone, sessionUserId, copn, subp, idn, pico, housnum, tellaboutyou, cnstncy;

    /**
     * profid is the id of the item selected in profesp. It is set by whichever loader attached the
     * current spinner listener and is sent as the profession parameter. err and msg hold the last
     * update reply.
     */
    String protypes = null, profid, partyname, err, msg;

    String imgString, UID, MOB, countryr, dbob, gender;

    /**
     * selectedCforVforIndia follows the country radio group and is true for India.
     * selectedCforVforTGAP is true only while the state spinner shows one of the two states with
     * built-in district lists. csvalidations branches on both.
     */
    boolean selectedCforVforIndia = true, selectedCforVforTGAP = false;
    String[] idproofArray = {"Select ID Prooftype", "Aadhar Card", "Pan card", "Driving Liecence", "Passport", "Voter Id"};
    // Calender
    int year_x, month_m, date_d;
    static final int DAILOG_ID = 0;
    Calendar calendar;
    DatePicker datePicker;
    /**
     * Defaults that match the radio buttons checked in onCreate. selectedCountry also ends up
     * holding the typed country name for NRI users.
     */
    String partypost = null, selectedgender = "male", selectedprof = "professions", selectedCountry = "India";
    /**
     * Date-of-birth text as typed, kept current by the watcher on dobofpf and sent as the dob
     * parameter. It is static, so every instance of this screen shares one value, and "No DOB" is
     * sent if the field is never touched.
     */
    protected static String dobselected = "No DOB";
    /**
     * Image actually uploaded: the picked bitmap or the default avatar. It is chosen in
     * VolleyMultiPartSubmit and read later by getByteData while the request body is built.
     */
    Bitmap finalbitmap;
    /**
     * Holds the regex rules registered in onCreate; validate() in onClick checks them together and
     * marks the fields that fail.
     */
    AwesomeValidation mAwesomeValidation;

    /**
     * Builds the form. It reads the session user id and phone from the launching intent, binds
     * views, sets defaults for gender, profession type and country, starts the profession
     * download, fills the state spinner, requests permissions and registers validators. The order
     * matters: the country listener and loadStates change the visibility of the NRI views and
     * spinners, so those views must already be bound.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile__update);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        calendar = Calendar.getInstance();
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        Intent i = getIntent();
        // Both extras are sent unchanged as uid and phone_no; if the launching intent lacks them,
        // they stay null.
        sessionUserId = i.getStringExtra("sessionUserID");
        sessionPhone = i.getStringExtra("sessionPhone");
        sessionManger = new SessionManger(this);
        submit = findViewById(R.id.profSubmit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            submit.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            submit.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        gpgroup = findViewById(R.id.gpgroup);
        profgroup = findViewById(R.id.proftypegroup);
        countryrg = findViewById(R.id.countryrg);
        dobofpf = findViewById(R.id.DOFBIRPU);
        tellaboutuet = findViewById(R.id.aboutmeetU);
        constncyet = findViewById(R.id.consistencyEt);
        nrilayout = findViewById(R.id.layoutNri);
        // The NRI block starts hidden because India is the default country.
        nrilayout.setVisibility(View.GONE);
        fnaet = findViewById(R.id.fnameet);
        lnaet = findViewById(R.id.lnameet);
        emaet = findViewById(R.id.emailet);
        subpret = findViewById(R.id.subproet);
        compnaet = findViewById(R.id.compnameet);
        picoet = findViewById(R.id.pcodet);
        vlget = findViewById(R.id.vlget);
        housenum = findViewById(R.id.houseNum);
        nricountrynj = findViewById(R.id.nricountry);
        nristatenj = findViewById(R.id.nristate);
        nridstrctnj = findViewById(R.id.nridistrict);
        nrimandalsnj = findViewById(R.id.nrimandal);


        profesp = findViewById(R.id.profidsp);
        stasp = findViewById(R.id.statet);
        dstrctsp = findViewById(R.id.dstrctet);
        mndlsp = findViewById(R.id.mndlet);

        // Hints for the default "professions" type; the profession-type listener swaps them for
        // business or politician wording.
        subpret.setHint(("Professional Skills"));
        compnaet.setHint("Working at");


        addImagePU = findViewById(R.id.addImagePU);

        gmradio = findViewById(R.id.gmradio);
        // The button is checked before the listener is attached, so the listener does not fire for
        // this default and selectedgender is set by hand on the next line.
        gmradio.setChecked(true);
        selectedgender = "Male";
        gpgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The value stored is the checked button's label text, so the gender sent to the
                // server is whatever the layout shows on that button.
                int selectedGender = radioGroup.getCheckedRadioButtonId();
                gfradio = findViewById(selectedGender);
                selectedgender = gfradio.getText().toString();

            }
        });
        profrb = findViewById(R.id.professionsrb);
        // As with gender, the default is checked before the listener exists, so selectedprof is
        // assigned directly.
        profrb.setChecked(true);
        selectedprof = "professions";
        profgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The checked label decides both which server list fills profesp and how the two
                // free-text fields are labelled. Those same two fields are sent as sub_profession
                // and company_name, and again as party_name and party_post. A label that matches
                // none of the three strings only updates selectedprof.
                int selectedProfessionint = radioGroup.getCheckedRadioButtonId();
                bsnsrb = findViewById(selectedProfessionint);
                selectedprof = bsnsrb.getText().toString();
                if (selectedprof.equals("professions")) {
                    // Starts an asynchronous reload; profesp keeps showing its previous list until
                    // the reply arrives, and profid keeps its previous value until a new item is
                    // selected.
                    loadProfession();
                    subpret.setVisibility(View.VISIBLE);
                    compnaet.setVisibility(View.VISIBLE);
                    subpret.setHint("Professional Skills");
                    compnaet.setHint("Working at");


                } else if (selectedprof.equals("Business")) {
                    loadBussiness();
                    subpret.setVisibility(View.VISIBLE);
                    compnaet.setVisibility(View.VISIBLE);
                    subpret.setHint("Services");
                    compnaet.setHint("Bussiness Name");
                } else if (selectedprof.equals("politicians")) {
                    loadPolitician();
                    subpret.setVisibility(View.VISIBLE);
                    compnaet.setVisibility(View.VISIBLE);
                    subpret.setHint("Party Name");
                    compnaet.setHint("Party Post");
                }
            }
        });

        // Fills profesp for the default profession type; the request runs in the background while
        // the rest of onCreate continues.
        loadProfession();

        indiarb = findViewById(R.id.indiacountryrb);
        // The button is checked before this activity is registered as the listener, so
        // onCheckedChanged does not run for the default and the India flags keep their initial
        // values.
        indiarb.setChecked(true);
        countryrg.setOnCheckedChangeListener(this);
        selectedCountry = "India";
        //setStates

        statsary = scmvData.statesarray;
        // Attaches the state listener. The spinner's first selection event then drives the
        // district and mandal spinners and sets selectedCforVforTGAP.
        loadStates(statsary);


        // Check permissions at runtime
        int PERMISSIONrEQUESTALL = 1;
        // All six permissions are requested together whenever hasPermissions reports any of them
        // missing; the screen goes on building either way.
        String[] permssions = {Manifest.permission.VIBRATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasPermissions(ProfileUpdate.this, permssions)) {
            ActivityCompat.requestPermissions(ProfileUpdate.this, permssions, PERMISSIONrEQUESTALL);
        }
        addImagePU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Opens a picker on the shared images collection, wrapped in a chooser; the
                    // picked item returns through onActivityResult under PICK_IMAGE_REQUEST.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(i, "Select Image"), PICK_IMAGE_REQUEST);
                } catch (Exception ex) {
                    Log.d("Image problems", "Can't use this image");
                }
            }
        });



        // Inserts '/' after the second and fifth character while the text grows, so digits typed
        // alone come out separated by slashes.
        dobofpf.addTextChangedListener(new TextWatcher() {
            int len = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dobselected = dobofpf.getText().toString();
                len = dobselected.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                dobselected = dobofpf.getText().toString();
                if ((dobselected.length() == 2 || dobselected.length() == 5) && len < dobselected.length()) {
                    dobofpf.append("/");
                }
            }
        });

        // Name rule: one or more letters or spaces, at most one dot, then optional letters or
        // spaces. "A. Kumar" passes; "Kumar2" and an empty field fail.
        mAwesomeValidation.addValidation(this, R.id.fnameet,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        mAwesomeValidation.addValidation(this, R.id.lnameet,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);

        // The skills field uses the same pattern whatever label it currently shows, so politician
        // party names are held to it too.
        mAwesomeValidation.addValidation(this, R.id.subproet,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.validskills);
        // Company or business name: the same shape as the name rule, with the wider character
        // class written in the pattern allowed on both sides of the optional dot.
        mAwesomeValidation.addValidation(this, R.id.compnameet,"^[A-Za-z.,-_/@&\\s]{1,}[\\.]{0,1}[A-Za-z.,-_/@&\\s]{0,}$", R.string.validworkingat);

        // Village: letters and spaces with at most one '.', ',' or '/' between two runs, so "Rama
        // Nagar" passes and an empty field fails.
        mAwesomeValidation.addValidation(this, R.id.vlget,"^[A-Za-z\\s]{1,}[\\.,/]{0,1}[A-Za-z\\s]{0,}$", R.string.villageerror);

        // The constituency field reuses the name pattern.
        mAwesomeValidation.addValidation(this, R.id.consistencyEt,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.validconstcy);
        // House number: letters, digits, spaces and any of , - . / around an optional single
        // separator, so "12-3/4A" passes and an empty field fails.
        mAwesomeValidation.addValidation(this, R.id.houseNum,"^[A-Za-z0-9,-/\\s]{1,}[\\,-/]{0,1}[A-Za-z0-9,-/\\s]{0,}$", R.string.validhouesenum);


        // Submit clicks are handled by onClick in this class.
        submit.setOnClickListener(this);
        setSpinnerData();
        setIdTypeSpinner();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this screen's request code, a successful pick and a non-null content Uri;
        // a cancelled pick leaves the current image and isImageAdded unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Decodes the full image through the content resolver. On IOException the avatar
                // view and isImageAdded stay as they were, so the default avatar is what gets
                // uploaded.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                addImagePU.setImageBitmap(bitmap);
                isImageAdded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns false at the first permission that is not granted. Below API 23, or with a null
     * context or array, it returns true without checking, because permissions there are granted at
     * install time.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the call still falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setIdTypeSpinner() {
    }

    private void setSpinnerData() {
    }

    //Loading
    public void loadStates(String[] statsary) {
        // Each call replaces both the adapter and the listener, so the state spinner starts again
        // from its first entry and its selection handler is rebuilt.
        ArrayAdapter sadap = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, statsary);
        stasp.setAdapter(sadap);
        stasp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Branches on the selected label. "Select State" resets districts to the
                // placeholder. The two states with lists fill the district spinner. Any other
                // label hides both spinners and shows the typed district and mandal fields
                // instead.
                stater = stasp.getSelectedItem().toString();
                if (stater.equals("Select State")) {
                    selectedCforVforTGAP = false;
                    dstrctsp.setVisibility(View.VISIBLE);
                    mndlsp.setVisibility(View.VISIBLE);
                    nridstrctnj.setVisibility(View.GONE);
                    nrimandalsnj.setVisibility(View.GONE);
                    nrilayout.setVisibility(View.GONE);
                    // A one-item placeholder list gives the district spinner a value csvalidations
                    // recognises, although the state check already stops submission here.
                    dstrctsary = new String[]{"Select District"};
                    loadDstrcts(dstrctsary);
                } else if (stater.equals("Andhra Pradesh")) {
                    // A listed state: the spinners are shown, the typed fields hidden, and
                    // csvalidations will demand a real district and mandal.
                    selectedCforVforTGAP = true;
                    anotherVlaidation = false;
                    dstrctsp.setVisibility(View.VISIBLE);
                    mndlsp.setVisibility(View.VISIBLE);
                    nridstrctnj.setVisibility(View.GONE);
                    nrimandalsnj.setVisibility(View.GONE);
                    nrilayout.setVisibility(View.GONE);
                    dstrctsary = new String[]{"Select District", "Ananthapur", "Chittor", "East Godavari", "Guntur", "Kadapa", "Krishna", "Kurnool", "Nellore", "Prakasham", "Srikakulam", "Vishakapatnam", "Vizianagaram", "West Godavari"};
                    loadDstrcts(dstrctsary);

                } else if (stater.equals("Telangana")) {
                    selectedCforVforTGAP = true;
                    anotherVlaidation = false;
                    dstrctsp.setVisibility(View.VISIBLE);
                    mndlsp.setVisibility(View.VISIBLE);
                    nridstrctnj.setVisibility(View.GONE);
                    nrimandalsnj.setVisibility(View.GONE);
                    nrilayout.setVisibility(View.GONE);
                    dstrctsary = new String[]{"Select District", "Adilabad", "Bhadradhri Kothagudem", "Hyderabad", "Jagitial", "Jangoan", "Jayashankar Bhupalapally", "Jogulamba Gadwal", "Kamareddy", "Karimnagar", "Khammam", "Asifabad", "Mahabubabad", "Mahabubnagar", "Manchirial", "Medak", "Medchal", "NagarKurnool", "Nalgonda", "Nirmal", "Nizamabad", "Peddapalli", "Siricilla", "Rangareddy", "Sangareddy", "Siddipet", "Suryapet", "Vikarabad", "Wanaparthy", "Warangal rural", "Warangal Urban", "Yadadri Bhuavanagiri"};
                    loadDstrcts(dstrctsary);

                } else {
                    selectedCforVforTGAP = false;
                    // For states without lists, dstrctr and mndlr take the text of the typed
                    // fields as it is at the moment this state is picked.
                    dstrctr = nridstrctnj.getText().toString();
                    mndlr = nrimandalsnj.getText().toString();
                    anotherVlaidation = true;
                    nridstrctnj.setVisibility(View.VISIBLE);
                    nrimandalsnj.setVisibility(View.VISIBLE);
                    nrilayout.setVisibility(View.VISIBLE);
                    dstrctsp.setVisibility(View.GONE);
                    mndlsp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Stores a label that matches none of the placeholders checked in csvalidations.
                stater = "No state selected";
            }

        });
    }

    /**
     * Maps the chosen district to its mandal list by exact string comparison, so the names here
     * must match the entries in dstrctsary character for character. A district with no matching
     * branch leaves mndlsp showing its previous list and mndlr its previous value.
     */
    public void loadDstrcts(String[] stater) {
        ArrayAdapter dstrady = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stater);
        dstrctsp.setAdapter(dstrady);
        dstrctsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                dstrctr = dstrctsp.getSelectedItem().toString();
                if (dstrctr.equals("Select District")) {
                    // The placeholder mandal keeps mndlr at "Select Mandal", which csvalidations
                    // rejects for the two listed states.
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Ananthapur")) {
                    mndlary = new String[]{"Agali", "Amadagur", "Amarapuram", "Anantapur", "Atmakur",
                            "Bathalapalle", "Beluguppa", "Bommanahal", "Brahmasamudram", "Bukkapatnam", "Bukkarayasamudram", "Chenne Kothapalle", "Chilamathur", "D.Hirehal",
                            "Dharmavaram", "Gandlapenta", "Garladinne", "Gooty", "Gorantla", "Gudibanda", "Gummagatta", "Guntakal", "Hindupur", "Kadiri", "Kalyandurg", "Kambadur",
                            "Kanaganapalle", "Kanekal", "Kothacheruvu", "Kudair", "Kundurpi", "Lepakshi", "Madakasira", "Mudigubba", "Nallacheruvu", "Nallamada", "Nambulapulakunta",
                            "Narpala", "Obuladevaracheruvu", "Pamidi", "Parigi", "Peddapappur", "Peddavadugur", "Penu Konda", "Putlur", "Puttaparthi", "Ramagiri", "Raptadu", "Rayadurg",
                            "Roddam", "Rolla", "Settur", "Singanamala", "Somandepalle", "Tadimarri", "Tadpatri", "Talupula", "Tanakal", "Uravakonda", "Vajrakarur", "Vidapanakal",
                            "Yadiki", "Yellanur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Chittor")) {
                    mndlary = new String[]{"B. Kothakota", "Baireddipalle", "Bangarupalem", "Buchinaidu khandriga", "Chandragiri", "Chinnagottigallu", "Chittoor", "Chowdepalle",
                            "Gangadhara nellore", "Gangavaram", "Gudipala", "Gudupalle", "Gurramkonda", "Irala", "K.V.B. Puram", "Kalakada", "Kalikiri", "Kambhamvaripalle", "Karvetinagar",
                            "Kuppam", "Kurabalakota", "Madanapalle", "Mulakalacheruvu", "Nagalapuram", "Nagari", "Narayanavanam", "Nimmanapalle", "Nindra", "Pakala", "Palamaner", "Palasamudram",
                            "Peddamandyam", "Peddapanjani", "Peddathippasamudram", "Penumuru", "Pileru", "Pitchatur", "Pulicherla", "Punganur", "Puthalapattu", "Puttur", "Rama Chandrapuram",
                            "Ramakuppam", "Ramasamudram", "Renigunta", "Rompicherla", "Santhipuram", "Satyavedu", "Sodam", "Somala", "Srikalahasti", "Srirangarajapuram", "Thamballapalle",
                            "Thavanampalle", "Thottambedu", "Tirupati (rural)", "Tirupati (urban)", "Vadamalapeta", "Varadaiahpalem", "Vayalpadu", "Vedurukuppam", "Venkatagirikota", "Vijayapuram",
                            "Yadamari", "Yerpedu", "Yerravaripalem"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("East Godavari")) {
                    mndlary = new String[]{"Amalapuram", "Addateegala", "Ainavilli", "Alamuru", "Allavaram", "Ambajipeta", "Anaparti", "Atreyapuram", "Biccavolu", "Chinturu", "Devipatnam", "Gandepalle",
                            "Gangavaram", "Gokavaram", "Gollaprolu", "I.Polavaram", "Jaggampeta", "Kadiam", "Kajuluru", "Kakinada (rural)", "Kakinada (urban)", "Kapileswarapuram", "Karapa",
                            "Katrenikona", "Kirlampudi", "Korukonda", "Kotananduru", "Kothapalle", "Kothapeta", "Kunavaram", "Malikipuram", "Mandapeta", "Maredumilli", "Mummidivaram", "Mamidikuduru",
                            "Nellipaka", "P.Gannavaram", "Pamarru", "Pedapudi", "Peddapuram", "Pithapuram", "Prathipadu", "Rajahmundry (rural)", "Rajahmundry (urban))", "Rajanagaram", "Rajavommangi",
                            "Ramachandrapuram", "Rampachodavaram", "Rangampeta", "Ravulapalem", "Rayavaram", "Razole", "Routhulapudi", "Sakhinetipalli", "Samalkota", "Sankhavaram", "Seethanagaram",
                            "Thallarevu", "Thondangi", "Tuni", "Uppalaguptam", "Vararamachandrapuram", "Y.Ramavaram", "Yeleswaram"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Guntur")) {
                    mndlary = new String[]{"Amaravati", "Amruthalur", "Achampet", "Bapatla", "Bhattiprolu", "Bellamkonda", "Bollapalle", "Chebrole", "Cherukupalle", "Chilakaluripet", "Duggirala",
                            "Dachepalle", "Durgi", "Edlapadu", "Ipur", "Guntur", "Gurazala", "karlapalem", "Kakumanu", "karempudi", "Kollipara", "Kolluru", "Krosuru", "Machavaram",
                            "Macherla", "Mangalagiri", "Medikonduru", "Muppalla", "Nadendla", "Nagaram", "Nekarikallu", "Narasaraopet", "Nizampatnam", "Nuzendla", "Pedakakani", "Pedakurapadu",
                            "pedanandipadu", "Phirangipuram", "Piduguralla", "Pittalavanipalem", "Ponnur", "Prathipadu", "Rajupalem", "Rentachintala", "Repalle", "Rompicherla",
                            "Sattenapalli", "Savalyapuram", "Tadikonda", "Tenali", "Tadepalle, Guntur", "Thulluru", "Tsunduru", "Vatticherukuru", "Veldurthi", "Vemuru", "Vinukonda"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Kadapa")) {
                    mndlary = new String[]{"Atlur", "B.Kodur", "Badvel", "Brahmamgarimatham", "Chakrayapet", "Chapadu", "Chennur", "Chinnamandem", "Chinthakomma Dinne", "Chitvel",
                            "Duvvur", "Galiveedu", "Gopavaram", "Jammalamadugu", "Kadapa", "Kalasapadu", "Kamalapuram", "Khajipet", "Koduru", "Kondapuram",
                            "Lakkireddipalle", "Lingala", "Muddanur", "Mydukur", "Mylavaram", "Nandalur", "Obulavaripalle", "Peddamudium", "Penagalur", "Pendlimarri",
                            "Porumamilla", "Proddatur", "Pulivendula", "Pullampeta", "Rajampet", "Rajupalem Kadapa", "Ramapuram", "Rayachoti", "Sambepalle", "Sidhout", "Simhadripuram",
                            "Sri Avadhuth Kasinayana", "T. Sundupalle", "Thondur", "Vallur", "Veeraballi", "Veerapanayani Palle", "Vempalle", "Vemula", "Vontimitta", "Yerraguntla"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Krishna")) {
                    mndlary = new String[]{"A.Konduru", "Agiripalli", "Avanigadda", "Bantumilli", "Bapulapadu", "Challapalli", "Chandarlapadu", "Chatrai", "G.Konduru", "Gampalagudem", "Gannavaram",
                            "Ghantasala", "Gudivada", "Gudlavalleru", "Guduru", "Ibrahimpatnam", "Jaggayyapeta", "Kaikaluru", "Kalidindi", "Kanchikacherla", "Kankipadu", "Koduru", "Kruthivennu",
                            "Machilipatnam", "Mandavalli", "Mopidevi", "Movva", "Mudinepalli", "Musunuru", "Mylavaram", "Nagayalanka", "Nandigama", "Nandivada", "Nuzvid", "Pamarru", "Pamidimukkala",
                            "Pedana", "Pedaparupudi", "Penamaluru", "Penuganchiprolu", "Reddigudem", "Thotlavalluru", "Tiruvuru", "Unguturu", "Vatsavai", "Veerullapadu", "Vijayawada (Rural)",
                            "Vijayawada (Urban)", "Vissannapeta", "Vuyyuru"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Kurnool")) {
                    mndlary = new String[]{"Adoni", "Allagadda", "Alur", "Aspari", "Atmakur", "Banaganapalle", "Bandi Atmakur", "Bethamcherla", "C.Belagal", "Chagalamarri", "Chippagiri", "Devanakonda",
                            "Dhone alias Dronachalam", "Dornipadu", "Gadivemula", "Gonegandla", "Gospadu", "Gudur", "Halaharvi", "Holagunda", "Jupadu Bungalow", "Kallur", "Kodumuru",
                            "Koilkuntla", "Kolimigundla", "Kosigi", "Kothapalle", "Kowthalam", "Krishnagiri", "Kurnool", "Maddikera (East)", "Mahanandi", "Mantralayam", "Miduthur",
                            "Nandavaram", "Nandikotkur", "Nandyal", "Orvakal", "Owk", "Pagidyala", "Pamulapadu", "Panyam", "Pattikonda", "Peapally", "Pedda Kadubur", "Rudravaram",
                            "Sanjamala", "Sirvel", "Srisailam", "Tuggali", "Uyyalawada", "Veldurthi", "Velgodu", "Yemmiganur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Nellore")) {
                    mndlary = new String[]{"Allur", "Ananthasagaram", "Anumasamudrampeta", "Atmakur", "Balayapalle", "Bhogolu", "Buchireddipalem", "Chejerla", "Chillakur", "Chittamur", "Dagadarthi", "Dakkili",
                            "Doravarisatram", "Duttalur", "Gudur", "Indukurpet", "Jaladanki", "Kaligiri", "Kaluvoya", "Kavali", "Kodavalur", "Kondapuram", "Kota", "Kovur", "Manubolu", "Marripadu", "Muthukur", "Naidupeta",
                            "Nellore", "Ozili", "Pellakur", "Podlakur", "Rapur", "Seetharamapuram", "Sangam", "Sullurpeta", "Sydapuram", "Tada", "Thotapalligudur", "Udayagiri", "Vakadu", "Varikuntapadu", "Venkatachalam",
                            "Vinjamur", "Venkatagiri", "Vidavalur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Prakasham")) {
                    mndlary = new String[]{"Addanki", "Ardhaveedu", "Ballikuruva", "Bestavaripeta", "Chinaganjam", "Chandrasekharapuram", "Chimakurthi", "Chirala", "Cumbum", "Darsi", "Donakonda",
                            "Dornala", "Giddaluru", "Gudluru", "Hanumanthunipadu", "Inkollu", "Janakavaram Panguluru", "Kandukur", "Karamchedu", "Komarolu", "Kanigiri", "Konakanamitla",
                            "Kondapi", "Korisapadu", "Kothapatnam", "Kurichedu", "Lingasamudram", "Maddipadu", "Markapur", "Marripudi", "Martur", "Mundlamuru", "Naguluppalapadu", "Ongole", "Pamur",
                            "Parchur", "Pedaaraveedu", "Pedacherlopalle", "Podili", "Ponnaluru", "Pullalacheruvu", "Santhamaguluru", "Santhanuthlapadu", "Singarayakonda", "Racherla", "Tangutur",
                            "Tarlupadu", "Thallur", "Tripuranthakam", "Ulavapadu", "Veligandla", "Vetapalem", "Voletivaripalem", "Yeddanapudi", "Yerragondapalem", "Zarugumilli"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Srikakulam")) {
                    mndlary = new String[]{"Amadalavalasa", "Bhamini", "Burja", "Etcherla", "Gara", "Ganguvari Sigadam", "Hiramandalam", "Ichchapuram", "Jalumuru", "Kanchili", "Kaviti", "Kotabommali",
                            "Kothuru(Srikakulam)", "Lakshminarasupeta", "Laveru", "Mandasa", "Meliaputti", "Nandigam", "Narasannapeta", "Palakonda", "Palasa", "Pathapatnam", "Polaki",
                            "Ponduru", "Rajam", "Ranastalam", "Regidi Amadalavalasa", "Santhabommali", "Santhakavati", "Saravakota", "Sarubujjili", "Seethampeta", "Sompeta", "Srikakulam",
                            "Tekkali", "Vajrapu Kotturu", "Vangara", "Veeraghattam"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Vishakapatnam")) {
                    mndlary = new String[]{"Anakapalli", "Anandapuram", "Ananthagiri", "Araku Valley", "Atchutapuram", "Bheemunipatnam", "Butchayyapeta", "Cheedikada", "Chintapalle", "Chodavaram",
                            "Devarapalle", "Dumbriguda", "G.Madugula", "Gajuwaka (Urban)", "Golugonda", "Gudem Kotha Veedhi", "Hukumpeta", "K.Kotapadu", "Kasimkota", "Kotauratla",
                            "Koyyuru", "Madugula", "Makavarapalem", "Munagapaka", "Munchingiputtu", "Nakkapalli", "Narsipatnam", "Nathavaram", "Paderu", "Padmanabham", "Paravada",
                            "Payakaraopeta", "Pedabayalu", "Pedagantyada", "Pendurthi", "Rambilli", "Ravikamatham", "Rolugunta", "S.Rayavaram", "Sabbavaram", "Visakhapatnam (Rural)",
                            "Visakhapatnam (Urban)", "Yelamanchili"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Vizianagaram")) {
                    mndlary = new String[]{"Bhogapuram", "Badangi", "Bondapalli", "Balijipeta", "Bobbili", "Cheepurupalli", "Dattirajeru", "Denkada", "Gajapathinagaram", "Gantyada", "Garividi",
                            "Gurla", "Garugubilli", "Gummalaxmipuram", "Jami", "Jiyyammavalasa", "Komarada", "Kothavalasa", "Kurupam", "Lakkavarapukota", "Makkuva", "Mentada", "Merakamudidam",
                            "Nellimarla", "Pachipenta", "Parvathipuram", "Pusapatirega", "Ramabhadrapuram", "Salur", "Seethanagaram", "Srungavarapukota", "Therlam", "Vepada", "Vizianagaram"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("West Godavari")) {
                    mndlary = new String[]{"Attili", "Akiveedu", "Achanta", "Buttayagudem", "Bhimavaram", "Bhimadole", "Chagallu", "Chintalapudi", "Devarapalle", "Denduluru", "Dwarakatirumala", "Eluru",
                            "Gopalapuram", "Ganapavaram", "Iragavaram", "Jeelugumilli", "Jangareddigudem", "Kamavarapukota", "Kovvur", "Kukkunoor", "Kalla", "Koyyalagudem", "Lingapalem",
                            "Mogalthur", "Narasapuram", "Nallajarla", "Nidadavole", "Nidamarru", "Polavaram", "Pedavegi", "Pedapadu", "Pentapadu", "Peravali", "Poduru", "Palakoderu",
                            "Penumantra", "Penugonda", "Palakol", "Thallapudi", "T.Narasapuram", "Tadepalligudem", "Tanuku", "Undrajavaram", "Unguturu", "Undi", "Veeravasaram", "Yelamanchili",
                            "Velerupadu"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Adilabad")) {
                    mndlary = new String[]{"Adilabad (urban)", "Adilabad (rural)", "Mavala", "Gudihatnoor", "Bajahatnoor", "Bela", "Boadh", "Jainath", "Indervelly", "Narnoor", "Gudiguda", "Utnoor"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Bhadradhri Kothagudem")) {
                    mndlary = new String[]{"Kothagudem", "Palwancha", "Tekulapalli", "Yellandu", "Chandrugonda", "Aswaraopeta", "Mulakalapalli", "Dammapeta", "Gundala", "Julurpadu", "Sujathanagar", "Chunchupalle",
                            "Laxmidevipalli", "Allapalli", "Annapureddypalli", "Bhadrachalam", "Dummugudem", "Cherla", "Burgampahad", "Aswapuram", "Manuguru", "Pinapaka", "Karakagude"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Hyderabad")) {
                    mndlary = new String[]{"Amberpet", "Asifabad", "Bahadurpura", "Bandlaguda", "Charminar", "Golkonda", "Himayathnagar", "Nampally", "Saidabad", "Ameerpet", "Khairtabad", "Marredpally",
                            "Musheerabad", "Secunderabad", "Shaikpet", "Trimulgherry"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Jagitial")) {
                    mndlary = new String[]{"Jagitial", "Jagitial Rural", "Raikal", "Sarangapur", "Beerpur", "Dharmapuri", "Buggaram", "Pegadapalli", "Gollapalli", "Mallial", "Kodimial", "Velgatur", "Korutla", "Metpalli",
                            "Mallapur", "Ibrahimpatnam", "Medipalli", "Kathlapur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Jangoan")) {
                    mndlary = new String[]{"Bachannapeta", "Devaruppala", "Gundala", "Jangaon", "Lingalaghanpur", "Narmetta", "Raghunathapalle", "Tarigoppula", "Chilpur", "Zaffergadh", "Kodakandla", "Palakurthi",
                            "Station Ghanpur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Jayashankar Bhupalapally")) {
                    mndlary = new String[]{"Bhupalpally", "Ghanpur (Mulug)", "Regonda", "Mogullapally", "Chityal", "Tekumatla (New)", "Malhalrao", "Kataram", "Mahadevpur", "Palimela (New)", "Mahamutharam", "Mulug",
                            "Venkatapur", "Govindaraopet", "Tadvai", "Eturunagaram", "Kannaigudem (New)", "Mangapet", "Venkatapuram", "Wajedu"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Jogulamba Gadwal")) {
                    // Districts given only the "Select Mandal" entry leave mndlr at that
                    // placeholder, so csvalidations refuses submission while one of them is
                    // selected.
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Kamareddy")) {
                    mndlary = new String[]{"Kamareddy", "Bhiknoor", "Tadwai", "Rajampet", "Domakonda", "Bibipet", "Machareddy", "Sadashivanagar", "Ramareddy", "Banswada", "Birkur", "Nasrullabad", "Bichkunda", "Jukkal",
                            "Pitlam", "Pedda Kodapgal", "Madnoor", "Nizamsagar", "Yellareddy", "Nagireddypet", "Lingampet", "Gandhari"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Karimnagar")) {
                    // Several names here carry trailing spaces; they are stored in mndlr and sent
                    // to the server exactly as listed.
                    mndlary = new String[]{"Kothapalli  ", "Karimanagar ", "Karimnagar (rural)  ", "Manakondur  ", "Timmapur  ", "Vadlur-Begumpet ", "Gangadhar", "Ramadugu  ", "Choppadandi ", "Chigurumamidi", "Veenavanka",
                            "V.Saidapur", "Sankarapatnam", "Huzurabad", "Jammikunta", "Ellandakunta"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Khammam")) {
                    mndlary = new String[]{"Bonakal ", "Chinthakani ", "Raghunathapalem ", "Khammam (rural) ", "Khammam ", "Konijerla ", "Kusumanchi  ", "Madhira ", "Mudigonda ", "Nelakondapalli  ",
                            "Kamepalli ", "Singareni ", "Thirumalayapalem  ", "Wyra  ", "Yerrupalem ", "Kalluru ", "Thallada", "Enkuru", "Penuballi", "Sathupally", "Vemsoor"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Asifabad")) {
                    mndlary = new String[]{"Sirpur (U)  ", "Lingapur  ", "Jainoor ", "Tiryani ", "Asifabad  ", "Kerameri  ", "Wankidi ", "Rebbena ", "Bejjur", "Penchicalpet", "Kagaznagar", "Koutala",
                            "Chintalamanepally", "Dahegoan", "Sirpur-T"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Mahabubabad")) {
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Mahabubnagar")) {
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Manchirial")) {
                    mndlary = new String[]{"Chennur", "Jaipur", "Bheemaram (new)", "Kotapally", "Luxettipet", "Mancherial", "Naspur (new)", "Hajipur (new)", "Mandamarri", "Dandepally", "Jannaram", "Kasipet",
                            "Bellampally", "Vemanpally", "Nennel", "Tandur", "Bheemini", "Kannepally (new)"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Medak")) {
                    mndlary = new String[]{"Medak   ", "Havelighanpur  ", "Papannapeta   ", "Sankarampeta   ", "Tekmal   ", "Alladurg    ", "Regodu    ", "Narsapur", "Sivampeta", "Koudipalli", "Kulcharam", "Chilpched",
                            "Ramayampeta", "Nizampeta", "Eldurthi", "Chegunta", "Narsingi", "Tupran", "Manoharabad"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Medchal")) {
                    mndlary = new String[]{"Alwal", "Bachupally", "Balanagar", "Dundigal Gandimaisamma", "Kukatpally", "Malkajgiri", "Quthbullapur", "Ghatkesar", "Kapra", "Keesara", "Medchal", "Medipally",
                            "Shamirpet", "Uppal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("NagarKurnool")) {
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Nalgonda")) {
                    mndlary = new String[]{"Chandur", "Chityal  ", "Kanagal  ", "Kattangur  ", "Gurrampode   ", "Munugode    ", "Nakrekal    ", "Nalgonda   ", "Narayanapur  ", "Narketpally  ", "Shaligowraram     ",
                            "Thipparthy      ", "Kethepally", "Dameracherla", "Miryalaguda", "Vemulapally", "Haaliya", "Nidamanur", "Peddavoora", "Tripuraram", "Madugulapally", "Thirumalagiri (Sagar)",
                            "Adavi Devulapally", "Chandampet", "Chintapally", "Devarakonda", "Gundlapally", "Gurrampood", "Konda Mallepally", "Nampally", "Marriguda", "Pedda Adiserla Pally", "Neredu Gomma"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Nirmal")) {
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Nizamabad")) {
                    mndlary = new String[]{"Armoor", "Mupkal", "Balkonda", "Mendora", "Kammar palle", "Velpur", "Morthad", "Bheemgal", "Jakranpally", "Nandipet", "Yergatla", "Bodhan    ",
                            "Yedapally  ", "Renjal ", "Kotagiri", "Varni", "Rudrur", "Nizamabad (South)", "Nizamabad (North)", "Nizamabad Rural", "Mugpal", "Dichpally", "Dharpally", "Indalwai", "Makloor",
                            "Sirikonda", "Navipet"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Peddapalli")) {
                    mndlary = new String[]{"Peddapalli", "Odela", "Sulthanabad", "Julapalli", "Eligaid", "Dharmaram", "Ramagundam", "Anthergaon", "Palakurthy", "Srirampur", "Kamanpur", "Ramagiri", "Manthani",
                            "Mutharam (MNT)"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Siricilla")) {
                    mndlary = new String[]{"Select Mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Rangareddy")) {
                    mndlary = new String[]{"Chevella", "Moinabad", "Shahbad", "Shankarpalle", "Abdullapuramet", "Hayathnagar", "Ibrahimpatnam", "Madgur", "Manchal", "Yacharam", "Amangal", "Balapur", "Kandukur", "Kadthal", "Maheswaram", "Talakondapalle",
                            "Saroornagar", "Gandipet", "Rajendranagar", "Serilingampally", "Shamshabad", "Chowderguda", "Farooqnagar", "Keshampeta", "Kondurg", "Kothur", "Nandigama"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Sangareddy")) {
                    mndlary = new String[]{"Kalher", "Kangti", "Manoor", "Nagilgidda   ", "Narayankhed   ", "Sirgapoor", "Ameenpur", "Andole", "Gummadidala", "Hathnoora", "Jinnaram", "Kandi", "Kondapur  ", "Munipally ",
                            "Patancheru  ", "Pulkal  ", "Ramchandrapuram ", "Sadasivpet", "Sangareddy  ", "Vatpally", "Jharasangam", "Kohir", "Mogudampally", "Nyalkal", "Raikode", "Sangareddy", "Zahirabad"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Siddipet")) {
                    mndlary = new String[]{"Siddipet (Urban)", "Siddipet (Rural)", "Nangnoor", "Chinnakodur", "Thoguta", "Doultabad", "Mirdoddi", "Dubbak", "Cherial", "Komuravelli", "Gajwel", "Jagdevpur", "Kondapak",
                            "Mulug", "Markook", "Wargal", "Raipole", "Husnabad", "Akkannapet", "Koheda", "Bejjanki", "Maddur"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Suryapet")) {
                    mndlary = new String[]{"Suryapet mandal ", "Chivvemla mandal  ", "Mothey mandal ", "Jajireddygudem mandal ", "Nuthankal mandal  ", "Penpahad mandal ", "Athmakur (S) mandal ", "Thirumalagiri mandal  ", "Thungathurthy mandal  ",
                            "Garidepally mandal  ", "Neredcherla mandal  ", "Nagaram mandal  ", "Maddirala mandal  ", "Palakeedu mandal ", "Chilkur mandal ", "Huzurnagar mandal", "Kodad mandal", "Mattampally mandal", "Mellachervu mandal",
                            "Munagala mandal", "Nadigudem mandal", "Ananthagiri mandal", "Mallareddygudem mandal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Vikarabad")) {
                    mndlary = new String[]{"Basheerabad ", "Bommaraspet ", "Doulthabad  ", "Kodangal  ", "Peddemul  ", "Tandur  ", "Yelal ", "Bantwaram", "Dharur", "Doma", "Kulkacherla", "Kotepally", "Marpalle", "Mominpet",
                            "Nawabpet", "Pudur", "Parigi", "Vikarabad"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Wanaparthy")) {
                    mndlary = new String[]{"Amarachintha", "Atmakur", "Chinnambavi", "Ghanpur", "Gopalpeta", "Kothakota", "Madanapur", "Pangal", "Pebbair", "Peddamandadi", "Revally", "Srirangapur", "Veepanagandla", "Wanaparthy"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Warangal rural")) {
                    mndlary = new String[]{"Atmakur ", "Damera  ", "Geesugonda  ", "Parkal  ", "Parvathagiri  ", "Rayaparthy  ", "Sangem  ", "Shayampet ", "Wardhannapet", "Chennaraopet", "Duggondi", "Khanapur", "Narsampet",
                            "Nallabelly", "Nekkonda"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Warangal Urban")) {
                    mndlary = new String[]{"Bheemadevarpalli", "Dharmasagar", "Elkathurthy", "Inavole", "Hanamkonda", "Hasanparthy", "Kamalapur", "Kazipet", "Khila Warangal", "Velair", "Warangal"};
                    loadMandals(mndlary);

                } else if (dstrctr.equals("Yadadri Bhuavanagiri")) {
                    mndlary = new String[]{"Addaguduru", "Alair", "Atmakur (M)", "Bibinagar ", "Bhongir", "Bommalaramaram ", "Motakondur ", "Mothkur ", "Rajapet ", "Turkapally  ", "Yadagirigutta ", "B. Pochampally",
                            "Choutuppal", "Narayanpur", "Ramannapet", "Valigonda"};
                    loadMandals(mndlary);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                dstrctr = "No district selected";

            }
        });
    }

    /**
     * Unlike the state and district lists, most mandal lists have no placeholder, so their first
     * mandal becomes mndlr as soon as the list is shown.
     */
    private void loadMandals(String[] mndlary) {
        ArrayAdapter dstrady = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mndlary);
        mndlsp.setAdapter(dstrady);
        mndlsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // mndlr is the only value this listener sets; csvalidations and
                // VolleyMultiPartSubmit read it.
                mndlr = mndlsp.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Flashes the submit button (accent colour, then btnclick after 300 ms). Only if the regex
     * checks and csvalidations both pass does it start the multipart upload with the picked
     * bitmap. Failures only log here; the user sees the validator's field errors or the toasts and
     * errors raised in csvalidations.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.profSubmit) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                submit.setBackgroundColor(getColor(R.color.colorAccent));
            } else {
                submit.setBackgroundColor(ContextCompat.getColor(ProfileUpdate.this, R.color.colorAccent));

            }
            // The Handler is created on the UI thread, so the colour reset posted to it also runs
            // there, 300 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submit.setBackgroundColor(ContextCompat.getColor(ProfileUpdate.this, R.color.btnclick));
                }
            }, 300);

            boolean b = mAwesomeValidation.validate();
            if (b) {
                // csvalidations also copies the typed country into selectedCountry for NRI users,
                // so it must run before VolleyMultiPartSubmit builds the parameters.
                if (csvalidations()) {
                    VolleyMultiPartSubmit(bitmap);
                    Log.d("statecountvalid", "Perfect");

                } else {
                    Log.d("statecountvalid", "data not submitting vladations errors");
                }
            } else {
                Log.d("Validation problem", "Error occured");
            }
        }
    }

    /**
     * Checks the location choices that the regex rules cannot see and returns false at the first
     * failure, after showing a toast or a field error. For India the state must not be the
     * placeholder. For the two listed states, district and mandal must not be placeholders; for
     * other states, both typed fields must be non-empty. For NRI the typed country must be
     * non-empty.
     */
    public boolean csvalidations() {
        if (selectedCforVforIndia) {
            if (stater.equals("Select State")) {
                Toast.makeText(this, "Please select a state", Toast.LENGTH_SHORT).show();
                return false;
            } else if (selectedCforVforTGAP) {
                // Example: Telangana with "Select District" returns false; Telangana, Hyderabad
                // and Amberpet returns true.
                if (dstrctr.equals("Select District") || mndlr.equals("Select Mandal")) {
                    Toast.makeText(this, "Please select a district and mandal", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            } else if (!selectedCforVforTGAP) {
                if (nrimandalsnj.getText().length() == 0 || nridstrctnj.getText().length() == 0) {
                    // Both errors are set when either field is empty, even if the other one is
                    // filled in.
                    nrimandalsnj.setError("Please enter mandal");
                    nridstrctnj.setError("Please enter district");
                    return false;
                }
                return true;
            }
        } else {
            if (!selectedCforVforIndia) {
                // The typed country both passes this check and becomes the country parameter sent
                // by VolleyMultiPartSubmit.
                selectedCountry = nricountrynj.getText().toString();
                if (selectedCountry == null || selectedCountry.equals("") || selectedCountry.length() == 0 || selectedCountry.isEmpty()) {
                    nricountrynj.setError("Please enter country name");
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Builds, without showing, a confirmation dialog that cannot be dismissed by back or outside
     * taps. Its OK button opens MKDF on a cleared stack and closes this screen; the caller must
     * call show() on the returned builder's dialog.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Profile updated");
        builder.setMessage("Your profile updated successfully...Please wait for the confirmation from the admin");
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ProfileUpdate.this, MKDF.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
        return builder;

    }

    private void submitData(String img) {
        fn = fnaet.getText().toString();
        ln = lnaet.getText().toString();
        em = emaet.getText().toString();
        subp = subpret.getText().toString();

        copn = compnaet.getText().toString();
        pico = picoet.getText().toString();
        vlgr = vlget.getText().toString();
        housnum = housenum.getText().toString();
        String state = stater;
        String district = dstrctr;
        String mnd = mndlr;
        tellaboutyou = tellaboutuet.getText().toString();

        cnstncy = constncyet.getText().toString();

        //Loading
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Updating Profile...");
        progressDialog.setCancelable(true);

        // show it
        progressDialog.show();
        RequestQueue rq = Volley.newRequestQueue(getApplicationContext());
        StringRequest sr = new StringRequest(Request.Method.POST, "https://portal.example/mapp/mobile/profile_update", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // response
                try {
                    Log.d("resvin", response);
                    JSONObject signUpjson = new JSONObject(response);
                    err = signUpjson.getString("error");
                    msg = signUpjson.getString("message");
                    if (err.equals("FALSE")) {
                        Toast.makeText(getApplicationContext(), "Profile updated succefully", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(ProfileUpdate.this, MKDF.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "" + msg.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.cancel();
            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error != null && error.getMessage() != null) {
                            Log.d("VOLLEY", error.getMessage());
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                        }

                        Log.d("ErrorMessage", String.valueOf(error));
                        NetworkResponse response = error.networkResponse;


                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            try {
                                int statusCode = response.statusCode;
                                if (json != null) {
                                    JSONObject signUpjson = new JSONObject(json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Some error occured, please try later", Toast.LENGTH_SHORT).show();

                        }
                        progressDialog.cancel();
                    }

                }) {

            @Override

            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params_UpdateProfile = new HashMap<String, String>();
                params_UpdateProfile.put("image", img);
                params_UpdateProfile.put("first_name", fn);
                params_UpdateProfile.put("last_name", ln);
                params_UpdateProfile.put("email_id", em);
                params_UpdateProfile.put("phone_no", sessionPhone);
                params_UpdateProfile.put("uid", sessionUserId);
                params_UpdateProfile.put("company_name", copn);
                params_UpdateProfile.put("profession_type", selectedprof);
                params_UpdateProfile.put("profession", profid);
                params_UpdateProfile.put("sub_profession", subp);
                params_UpdateProfile.put("country", selectedCountry);
                params_UpdateProfile.put("state", state);
                params_UpdateProfile.put("district", district);
                params_UpdateProfile.put("mandal", mnd);
                params_UpdateProfile.put("village", vlgr);
                params_UpdateProfile.put("house_no", housnum);
                params_UpdateProfile.put("pin_code", pico);
                params_UpdateProfile.put("profile_updated", "1");
                params_UpdateProfile.put("dob", dobselected);
                params_UpdateProfile.put("gender", selectedgender);
                params_UpdateProfile.put("consistency", cnstncy);
                params_UpdateProfile.put("about_me", tellaboutyou);
                params_UpdateProfile.put("party_name", subp);
                params_UpdateProfile.put("party_post", copn);
                return params_UpdateProfile;
            }
        };
        rq.add(sr);

    }

    /**
     * Fetches the politician list and rebuilds profesp with their names as elements are parsed.
     * Each element becomes a Model via Utils and is stored in pltcnmodel at the same index as its
     * name in politicianss. The selection listener relies on that to map a spinner position to
     * getPolitician_Idl for profid. JSON errors are only logged.
     */
    private void loadPolitician() {
        // Only the name list is cleared before the request; the new names appear when the reply
        // arrives.
        politicianss.clear();
        RequestQueue q = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://portal.example/mapp/mobile/politicians", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {

                try {
                    Log.d("Politicians", res.toString());
                    JSONObject mainObject = new JSONObject(res);
                    JSONArray jsonarray = mainObject.getJSONArray("data");
                    // A missing "data" key throws JSONException and is only logged; an empty array
                    // leaves profesp on whatever list it showed before.
                    if (jsonarray != null && jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            Model model = new Model();
                            model = Utils.load_Politicain(obj);
                            pltcnmodel.add(model);
                            pltcn = obj.getString("name");
                            politicianss.add(pltcn);
                            // The adapter and listener are rebuilt on every pass through the loop,
                            // so after the last element the spinner holds the whole list.
                            ArrayAdapter bsnsary = new ArrayAdapter<>(ProfileUpdate.this, android.R.layout.simple_spinner_item, politicianss);
                            bsnsary.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                            profesp.setAdapter(bsnsary);
                            profesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Model model = pltcnmodel.get(position);
                                    // profid is what goes out as the profession parameter when the
                                    // user submits.
                                    profid = model.getPolitician_Idl();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                // A toast is shown only when the failure carried no response body; otherwise the
                // error is only logged.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject mainobj = new JSONObject(json);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProfileUpdate.this, "Some  error occured, please try later", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
        };
        q.add(str);
    }

    /**
     * Same flow as loadPolitician for businesses: the names go to bsns, the Models go to bsnsodel
     * at matching indices, and the selected position's getBussiness_id becomes profid.
     */
    private void loadBussiness() {
        bsns.clear();
        RequestQueue q = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://portal.example/mapp/mobile/businesses", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {

                try {
                    Log.d("Bussiness", res.toString());
                    JSONObject mainObject = new JSONObject(res);
                    JSONArray jsonarray = mainObject.getJSONArray("data");
                    if (jsonarray != null && jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            Model model = new Model();
                            model = Utils.load_Bussineess(obj);
                            bsnsodel.add(model);
                            // Business and politician rows use the "name" key for the label.
                            bsn = obj.getString("name");
                            bsns.add(bsn);
                            ArrayAdapter bsnsary = new ArrayAdapter<>(ProfileUpdate.this, android.R.layout.simple_spinner_item, bsns);
                            bsnsary.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                            profesp.setAdapter(bsnsary);
                            profesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Model model = bsnsodel.get(position);
                                    // Overwrites any profid chosen under another profession type
                                    // as soon as a business item is selected.
                                    profid = model.getBussiness_id();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject mainobj = new JSONObject(json);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Shown only when the failure has no response body, for example when there is
                    // no connection.
                    Toast.makeText(ProfileUpdate.this, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
        };
        q.add(str);
    }

    /**
     * Same flow as the other loaders for professions; it also runs once from onCreate, so profesp
     * is filled before the user touches the profession-type group.
     */
    private void loadProfession() {
        professions.clear();
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://portal.example/mapp/mobile/professions", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {

                try {
                    Log.d("Professions", res.toString());
                    JSONObject mainObject = new JSONObject(res);
                    JSONArray jsonarray = mainObject.getJSONArray("data");
                    if (jsonarray != null && jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            Model model = new Model();
                            model = Utils.load_Professions(obj);
                            promodel.add(model);
                            // Profession rows use the "profession" key for the label, whereas
                            // business and politician rows use "name".
                            prof = obj.getString("profession");
                            professions.add(prof);
                            ArrayAdapter profarray = new ArrayAdapter<>(ProfileUpdate.this, android.R.layout.simple_spinner_item, professions);
                            profarray.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                            profesp.setAdapter(profarray);
                            profesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Model model = promodel.get(position);
                                    // getProf_id of the Model at the selected position becomes
                                    // profid.
                                    profid = model.getProf_id();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject mainobj = new JSONObject(json);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProfileUpdate.this, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
        };
        queue.add(str);
    }

    /**
     * Country radio listener. India restores the spinner cascade and the address fields and
     * reloads the state list, which resets the state, district and mandal selections. NRI hides
     * all of them, shows only the country field, and writes fixed text into the location fields so
     * the request still carries a value for each. A label other than these two only updates
     * selectedCountry.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        int selectedCountryi = radioGroup.getCheckedRadioButtonId();
        nrirb = findViewById(selectedCountryi);
        selectedCountry = nrirb.getText().toString();
        if (selectedCountry.equals("India")) {
            selectedCforVforIndia = true;
            mndlsp.setVisibility(View.VISIBLE);
            dstrctsp.setVisibility(View.VISIBLE);
            stasp.setVisibility(View.VISIBLE);

            nricountrynj.setVisibility(View.GONE);
            nristatenj.setVisibility(View.GONE);
            nridstrctnj.setVisibility(View.GONE);
            nrimandalsnj.setVisibility(View.GONE);
            nrilayout.setVisibility(View.GONE);

            // Reloading rebinds the state listener, whose next selection recomputes
            // selectedCforVforTGAP and which district controls are visible.
            statsary = scmvData.statesarray;
            vlget.setVisibility(View.VISIBLE);
            housenum.setVisibility(View.VISIBLE);
            constncyet.setVisibility(View.VISIBLE);
            picoet.setVisibility(View.VISIBLE);


            loadStates(statsary);

        } else if (selectedCountry.equals("NRI")) {
            selectedCforVforIndia = false;
            // Captures the country text as it is now; csvalidations re-reads it at submit, so
            // later typing is still picked up.
            selectedCountry = nricountrynj.getText().toString();
            tovalidateCountryNRI = true;

            mndlsp.setVisibility(View.GONE);
            dstrctsp.setVisibility(View.GONE);
            stasp.setVisibility(View.GONE);

            nricountrynj.setVisibility(View.VISIBLE);
            nristatenj.setVisibility(View.GONE);
            nridstrctnj.setVisibility(View.GONE);
            nrimandalsnj.setVisibility(View.GONE);
            nrilayout.setVisibility(View.GONE);


            vlget.setVisibility(View.GONE);
            housenum.setVisibility(View.GONE);
            constncyet.setVisibility(View.GONE);
            picoet.setVisibility(View.GONE);

            // Of these values, stater, dstrctr and mndlr reach the request unchanged. vlgr,
            // housnum, cnstncy and pico are overwritten from their hidden text fields in
            // VolleyMultiPartSubmit.
            vlgr = "No Village for NRI";
            housnum = "No housenumber for NRI";
            cnstncy = "No Consistuency for NRI";
            stater = "No state for NRI";
            dstrctr = "NO district for NRI";
            mndlr = "NO mandal for NRI";
            pico = "No Pincode for NRI";
        }

    }


    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month + 1, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
        }
    }

    //vollye multi part submit
    public void VolleyMultiPartSubmit(Bitmap bitmap) {
        // Upload step, called from onClick after validation. It picks the image to send, snapshots
        // the text fields into the shared fields, shows a blocking progress dialog and queues a
        // multipart POST. The bitmap argument is used only when isImageAdded is true; otherwise
        // the bundled avatar drawable is sent.
        if (isImageAdded) {
            finalbitmap = bitmap;
        } else {
            finalbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);
        }

        // These snapshots are what getParams sends; the progress dialog covers the form until a
        // reply or error arrives.
        fn = fnaet.getText().toString();
        ln = lnaet.getText().toString();
        em = emaet.getText().toString();
        subp = subpret.getText().toString();

        copn = compnaet.getText().toString();
        pico = picoet.getText().toString();
        vlgr = vlget.getText().toString();
        housnum = housenum.getText().toString();
        // state, district and mnd are local copies captured by the anonymous request, fixed at
        // this moment.
        String state = stater;
        String district = dstrctr;
        String mnd = mndlr;
        tellaboutyou = tellaboutuet.getText().toString();
        cnstncy = constncyet.getText().toString();

        //Loading
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Updating Profile...");
        // The dialog cannot be cancelled, so the user stays on it until the response or error
        // listener closes it.
        progressDialog.setCancelable(false);


        // show it
        progressDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://portal.example/mapp/mobile/profile_update",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The dialog is closed first, so it goes away even when the reply is not
                        // valid JSON.
                        progressDialog.cancel();
                        {
                            try {
                                Log.d("resvin", new String(response.data));
                                JSONObject signUpjson = new JSONObject(new String(response.data));
                                err = signUpjson.getString("error");
                                msg = signUpjson.getString("message");
                                // The server reports success as the string "FALSE" in the error
                                // field. On success MKDF is started with CLEAR_TOP and NEW_TASK
                                // and this screen finishes; any other value shows the server's
                                // message and leaves the form open for another try.
                                if (err.equals("FALSE")) {
                                    Toast.makeText(getApplicationContext(), "Profile updated succefully", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(ProfileUpdate.this, MKDF.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "" + msg.toString(), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error with a message is only logged; one without a message shows
                        // "Something went wrong". A missing response body adds a second toast.
                        if (error != null && error.getMessage() != null) {
                            Log.d("VOLLEY", error.getMessage());
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                        Log.d("ErrorMessage", String.valueOf(error));
                        NetworkResponse response = error.networkResponse;


                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            try {
                                int statusCode = response.statusCode;
                                if (json != null) {
                                    JSONObject signUpjson = new JSONObject(json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Some error occured, please try later", Toast.LENGTH_SHORT).show();

                        }
                        // Every error path ends here, so the blocking dialog is always dismissed
                        // after a failure.
                        progressDialog.cancel();
                    }

                }) {


            // Text parts of the multipart body, built when Volley prepares the request. profession
            // comes from the spinner listener. party_name and party_post repeat sub_profession and
            // company_name, because the same two fields carry the politician details.
            @Override

            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params_UpdateProfile = new HashMap<String, String>();

                params_UpdateProfile.put("first_name", fn);
                params_UpdateProfile.put("last_name", ln);
                params_UpdateProfile.put("email_id", em);
                params_UpdateProfile.put("phone_no", sessionPhone);
                params_UpdateProfile.put("uid", sessionUserId);
                params_UpdateProfile.put("company_name", copn);
                params_UpdateProfile.put("profession_type", selectedprof);
                params_UpdateProfile.put("profession", profid);
                params_UpdateProfile.put("sub_profession", subp);
                params_UpdateProfile.put("country", selectedCountry);
                params_UpdateProfile.put("state", state);
                params_UpdateProfile.put("district", district);
                params_UpdateProfile.put("mandal", mnd);
                params_UpdateProfile.put("village", vlgr);
                params_UpdateProfile.put("house_no", housnum);
                params_UpdateProfile.put("pin_code", pico);
                // Constant flag sent with every update from this screen.
                params_UpdateProfile.put("profile_updated", "1");
                params_UpdateProfile.put("dob", dobselected);
                params_UpdateProfile.put("gender", selectedgender);
                params_UpdateProfile.put("consistency", cnstncy);
                params_UpdateProfile.put("about_me", tellaboutyou);
                params_UpdateProfile.put("party_name", subp);
                params_UpdateProfile.put("party_post", copn);
                return params_UpdateProfile;
            }

            // The single file part: its file name is the current millisecond count plus ".jpg",
            // and its bytes come from getFileDataFromDrawable(finalbitmap).
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // the image is named after the current time
                long imagename = System.currentTimeMillis();
                params.put("image", new DataPart(imagename + ".jpg", getFileDataFromDrawable(finalbitmap)));

                return params;
            }


        };
        VolleyMultipartRequest clientlogin = volleyMultipartRequest;

        // A new request queue is created for this one upload, as each loader does for its own
        // request.
        Volley.newRequestQueue(this).add(clientlogin);

    }

    /*
     * Compresses the given bitmap as PNG and returns its bytes
     * so they can be sent to the server.
     * */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        // The whole bitmap is compressed into memory when the body is built, so a large picked
        // photo produces a correspondingly large byte array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
