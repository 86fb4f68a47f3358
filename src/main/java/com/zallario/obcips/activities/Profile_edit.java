/*
 * Lets a logged-in user edit their profile. On start it fetches the stored profile from the server
 * and fills the form. Tapping a picker field opens a right-side drawer list, a gender dialog or a
 * date picker, and the choice is written back into that field. Location pickers cascade from
 * country to state, district, mandal and constituency, and reopening a higher level clears the
 * levels below it. Picking a profession type fetches names and ids into shared lists that the
 * sub-profession picker reads by position. Submitting snapshots the form, validates it and posts a
 * multipart request; tapping the avatar runs a storage-permission flow, then picks and uploads an
 * image separately.
 */
package com.zallario.obcips.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.Commons.VolleyMultipartRequest;
import com.zallario.obcips.Commons.scmvData;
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
 * The activity is its own click listener for every picker field, the avatar and the submit button,
 * and onClick dispatches on the view id. State moves between methods through instance fields
 * rather than parameters, so the order in which pickers are used decides what later pickers and
 * the submit request see.
 */
public class Profile_edit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Form inputs. Most are filled by pickers through onClick rather than typed. surnamepu is
     * bound to the firstnamepE view and its text is sent as first_name; fnamepu is sent as
     * last_name. profskills and profservices change meaning with the profession type, as shown by
     * the hints set in openAlert.
     */
    EditText genderpu, surnamepu, fnamepu, countrypu, nricountry, emailpu, statepu, districtpu, mandalpu, consutencypu, housenumpu, villagepu,
            pincodepu, professionpu, subprofpu, tellaboutupu, profskills, profservices, casteed;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Country name typed by a non-resident user. On submit it becomes the country parameter in
     * place of the word NRI.
     */
    String nricou;
    /**
     * List inside the right-side drawer, shared by openAlert and openPBPAlert. Each call replaces
     * its adapter and item listener, so a selection goes only to the EditText that opened the
     * drawer last.
     */
    ListView alertList;
    /**
     * Toggled against NRIlayout: picking India shows NRIlayout and hides this one, and picking NRI
     * does the reverse.
     */
    RelativeLayout nrirelative;
    TextView alertOk, alertCancel;
    /**
     * Holds the gender dialog so that its OK and Cancel listeners, which read this field when
     * clicked, can close it.
     */
    AlertDialog dialog;
    Button pubtn;
    RadioGroup genderrg;
    LinearLayout NRIlayout;
    /**
     * Error labels under the inputs. Validation shows them with an "Enter ..." text and hides them
     * with INVISIBLE.
     */
    TextView error_nricountry, errorfname, errorgender, errordob, errorprofession, errorcaste, errorsubprofession, erroraboutu, errorsname, erroremail, errorcountry, errorstate, errordistrict, errormandal, errorconstuency, errorhno, errorvillag, errorpincode, prof_skills, prof_services;
    Intent i;
    /**
     * Plain-string snapshot of the form taken by convertWidgets, plus gn (last gender chosen in
     * the dialog), itemSelect (last drawer pick) and err/msg (error flag and message of the latest
     * server reply).
     */
    String UID, USERNAME, fname, sname, email, profession, state, district, mandal, consutency, housenum, village, pincode, gender, subprofession, tellaboutu, profs, profsee, country, dob, err, msg, sessionPhone, gn, itemSelect;

    CircleImageView addImage;
    /**
     * Sent as profession_type. openAlert sets it to professions, businesses or politicians;
     * UserData copies it from the server's stored value.
     */
    String serverProfTRype;
    /**
     * Request code that onActivityResult uses to tell the gallery result apart from the return
     * from app settings.
     */
    int PICK_IMAGE_REQUEST = 100;
    /**
     * Bitmap picked from the gallery. It is kept in a field because getByteData reads it later,
     * when Volley builds the request body.
     */
    Bitmap finalbitmap;
    SessionManger session;
    /**
     * Shared progress dialog. Every network method replaces it with a new one, and the callbacks
     * cancel whatever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;
    /**
     * openAlert matches these entries as exact strings, spelling included, so renaming an entry
     * here needs the same change in that method.
     */
    String[] countrylist = {"India", "NRI"},
            proflist = {"Profession", "Bussiness", "Politician"},
            castslist = {"Select Caste", "", ""};

    String TAG = "TAG";
    /**
     * Full state list, installed as statessary when India is picked or when the loaded profile's
     * country is India.
     */
    String[] stateslist = scmvData.statesarray;
    /**
     * Parallel lists: spros holds display names and intpid holds server ids at the same index.
     * Each load method clears both and refills them when its response arrives.
     */
    ArrayList<String> spros = new ArrayList<>();
    ArrayList<Integer> intpid = new ArrayList<>();
    /**
     * Placeholder picker arrays. statessary keeps its single "No data found" entry until a country
     * is chosen, and the district and constituency branches treat a state with that text as not
     * chosen.
     */
    String[] dstrctsary = {"No districts found"},
            cnstncyssary = {"No data found"},
            mndlssary = {"No data found"},
            statessary = {"No data found"};

    /**
     * Preferences file that remembers, under the permission name as key, whether the storage
     * permission has been requested at least once.
     */
    private SharedPreferences permissionStatus;
    /**
     * Set when the user is sent to the app's system settings page, so a return from there can go
     * straight on to picking an image.
     */
    private boolean sentToSettings = false;

    /**
     * Request code for the settings screen. It is checked in onActivityResult, separately from the
     * gallery code 100.
     */
    private static final int REQUEST_PERMISSION_SETTING = 201;

    /**
     * Request code for the runtime storage permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 200;

    /**
     * Address values actually posted. The submit branch of onClick builds them from either the
     * Indian address fields or the NRI defaults.
     */
    String finalc, finals, finald, finalm, finalco, finalhm, finalv, finalp;
    /**
     * Holds the list returned by a load method. That list is the same object as spros, so its
     * items appear once the response arrives.
     */
    ArrayList<String> finalProfs = new ArrayList<>();
    ArrayList<Model> prosmodel = new ArrayList<>(), bsnsmodel = new ArrayList<>(), pltcnmodel = new ArrayList<>();
    /**
     * Server id sent as profession. It comes either from the stored profile in UserData or from
     * the position picked in openPBPAlert.
     */
    String itemSelectedId;

    /**
     * Checks the session, starts the profile fetch, then binds widgets and listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        permissionStatus = getSharedPreferences("permissionStatus2", MODE_PRIVATE);

        session = new SessionManger(Profile_edit.this);
        // Without a login, checkLogin is called and the activity is finished. finish() does not
        // return from this method, so the widget binding below still runs.
        if (!session.isLoggedIn()) {
            Log.d("Killing", "Session Killing");
            session.checkLogin();
            this.finish();
        } else {
            // The session map supplies the user id sent with every request and the phone number
            // that profile_update sends as phone_no.
            HashMap<String, String> user = session.getUserDetails();
            UID = user.get("userID");
            USERNAME = user.get("username");
            sessionPhone = user.get("mobileNum");
            // The fetch is asynchronous, and Volley delivers its callback on the main thread after
            // onCreate returns. The views bound in intializeWidgets below therefore exist by the
            // time the response fills them.
            UserData();
        }

        addImage = findViewById(R.id.Image);
        NRIlayout = findViewById(R.id.NRIlayoutE);
        nrirelative = findViewById(R.id.nrirelativeE);
        intializeWidgets();
        addImage.setOnClickListener(this);
    }

    /**
     * Closes the keyboard using the focused view's window token, so the drawer or dialog opened
     * next is not covered.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void hideNRIlayout() {
        NRIlayout.setVisibility(View.GONE);
        nrirelative.setVisibility(View.VISIBLE);
    }

    public void showNRIlayout() {
        NRIlayout.setVisibility(View.VISIBLE);
        nrirelative.setVisibility(View.GONE);
    }


    /**
     * Every picker list uses the drawer on the right edge; onBackPressed checks the same side.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Binds every view, hides the error labels, then attaches the activity as click listener. Only
     * picker fields, the avatar and the submit button get listeners; fields such as house number
     * and village are typed directly.
     */
    public void intializeWidgets() {

        genderpu = findViewById(R.id.genderpE);
        // dobup is static, so this assignment also makes the field visible to DatePickerFragment.
        dobup = findViewById(R.id.dobupE);
        pubtn = findViewById(R.id.pEbtn);
        countrypu = findViewById(R.id.countrypE);
        drawerLayout = findViewById(R.id.drawerLayoutE);
        navigationView = findViewById(R.id.navigation_viewE);
        alertList = findViewById(R.id.customalertListE);
        surnamepu = findViewById(R.id.firstnamepE);
        nricountry = findViewById(R.id.nricountryE);
        casteed = findViewById(R.id.subcastepe);
        error_nricountry = findViewById(R.id.error_nricountryE);
        fnamepu = findViewById(R.id.nameupE);
        emailpu = findViewById(R.id.emailpE);
        statepu = findViewById(R.id.statepE);
        districtpu = findViewById(R.id.districtpE);
        mandalpu = findViewById(R.id.mandalpE);
        consutencypu = findViewById(R.id.consistencyEtE);
        housenumpu = findViewById(R.id.hnopE);
        villagepu = findViewById(R.id.villagepE);
        pincodepu = findViewById(R.id.pcodeuE);
        professionpu = findViewById(R.id.professionupE);
        subprofpu = findViewById(R.id.subprofupE);
        tellaboutupu = findViewById(R.id.aboutupE);
        profskills = findViewById(R.id.profskillsE);
        profservices = findViewById(R.id.profservicesE);

        errorsname = findViewById(R.id.error_fnameE);
        errorfname = findViewById(R.id.error_nameE);
        errorgender = findViewById(R.id.error_genderE);
        errordob = findViewById(R.id.error_dobE);
        erroremail = findViewById(R.id.error_emailE);
        errorcountry = findViewById(R.id.error_countryE);
        errorstate = findViewById(R.id.error_stateE);
        errordistrict = findViewById(R.id.error_districtE);
        errormandal = findViewById(R.id.error_mandalE);
        errorconstuency = findViewById(R.id.error_consutencyE);
        errorhno = findViewById(R.id.error_hnoE);
        errorvillag = findViewById(R.id.error_villageE);
        errorpincode = findViewById(R.id.error_pincodeE);
        errorprofession = findViewById(R.id.error_professionE);
        errorsubprofession = findViewById(R.id.error_subprofE);
        erroraboutu = findViewById(R.id.error_aboutuE);
        prof_skills = findViewById(R.id.error_profskillsE);
        prof_services = findViewById(R.id.error_nriservicesE);
        errorcaste = findViewById(R.id.error_subcastepe);

        // Needs the error labels found above, otherwise the visibility calls would hit unbound
        // fields.
        setErrorVisibilities();

        dobup.setOnClickListener(this);
        countrypu.setOnClickListener(this);
        genderpu.setOnClickListener(this);
        pubtn.setOnClickListener(this);
        statepu.setOnClickListener(this);
        districtpu.setOnClickListener(this);
        mandalpu.setOnClickListener(this);
        consutencypu.setOnClickListener(this);
        professionpu.setOnClickListener(this);
        subprofpu.setOnClickListener(this);
        casteed.setOnClickListener(this);
    }

    /**
     * Copies each widget's text into its string field. onClick calls this first, so that branch
     * conditions such as the country check in the state picker read the text currently on screen.
     */
    public void convertWidgets() {
        gender = genderpu.getText().toString();
        dob = dobup.getText().toString();
        sname = surnamepu.getText().toString();
        fname = fnamepu.getText().toString();
        email = emailpu.getText().toString();
        country = countrypu.getText().toString();
        nricou = nricountry.getText().toString();
        state = statepu.getText().toString();
        district = districtpu.getText().toString();
        mandal = mandalpu.getText().toString();
        consutency = consutencypu.getText().toString();
        housenum = housenumpu.getText().toString();
        village = villagepu.getText().toString();
        pincode = pincodepu.getText().toString();
        profession = professionpu.getText().toString();
        subprofession = subprofpu.getText().toString();
        tellaboutu = tellaboutupu.getText().toString();
        profs = profskills.getText().toString();
        profsee = profservices.getText().toString();
        caste = casteed.getText().toString();
    }

    /**
     * Shows the label with "Enter " prefixed to the given name, for example "Surname" becomes
     * "Enter Surname".
     */
    private void setErrorGONEVISIBLE(TextView erroredit, String errormsg) {
        erroredit.setVisibility(View.VISIBLE);
        erroredit.setText("Enter " + errormsg);

    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the form does not shift when errors
     * come and go.
     */
    private void hideErrorGONEVISIBLE(TextView erroredit) {
        erroredit.setVisibility(View.INVISIBLE);

    }

    /**
     * Returns true when at least one check failed, and the submit branch treats true as "do not
     * send". Every check runs even after a failure, so all labels update in one pass. Example:
     * country NRI with an empty country name and every other checked field filled shows only
     * error_nricountry and returns true. Pincode, email and about text are never checked.
     */
    public boolean validateAll() {
        boolean valid = false;
        if (country.equals("") || country == null) {
            setErrorGONEVISIBLE(errorcountry, "Country");
            Log.d(TAG, "profession success");
            valid = true;
        } else {
            // India requires the six address fields below. Any other non-empty country, NRI
            // included, requires only the typed country name.
            if (country.equals("India")) {

                if (housenum.equals("") || housenum == null || housenum.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errorhno, "House Number");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errorhno);
                    Log.d(TAG, "fname fail");
                }

                if (village.equals("") || village == null || village.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errorvillag, "Village");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errorvillag);
                    Log.d(TAG, "fname fail");
                }

                if (state.equals("") || state == null || state.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errorstate, "State");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errorstate);
                    Log.d(TAG, "fname fail");
                }

                if (district.equals("") || district == null || district.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errordistrict, "District");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errordistrict);
                    Log.d(TAG, "fname fail");
                }

                if (mandal.equals("") || mandal == null || mandal.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errormandal, "Mandal");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errormandal);
                    Log.d(TAG, "fname fail");
                }

                if (consutency.equals("") || consutency == null || consutency.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(errorconstuency, "Consistuency");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(errorconstuency);
                    Log.d(TAG, "fname fail");
                }
            } else {
                if (nricou.equals("") || nricou == null || nricou.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
                    setErrorGONEVISIBLE(error_nricountry, "Country Name");
                    Log.d(TAG, "fname success");
                    valid = true;
                } else {
                    hideErrorGONEVISIBLE(error_nricountry);
                    Log.d(TAG, "fname fail");
                }
            }
            // The country label is hidden as soon as a country is set, whatever the nested address
            // checks found.
            hideErrorGONEVISIBLE(errorcountry);
            Log.d(TAG, "profession fail");
        }
        if (subprofession.equals("") || subprofession == null) {
            setErrorGONEVISIBLE(errorsubprofession, "Sub Profession");
            Log.d(TAG, "profession success");
            valid = true;
        } else {
            hideErrorGONEVISIBLE(errorsubprofession);
            Log.d(TAG, "profession fail");
        }

        if (profession.equals("") || profession == null) {
            setErrorGONEVISIBLE(errorprofession, "Profession");
            Log.d(TAG, "profession success");
            valid = true;
        } else {
            hideErrorGONEVISIBLE(errorprofession);
            Log.d(TAG, "profession fail");
        }

        if (gender.equals("") || gender == null) {
            setErrorGONEVISIBLE(errorgender, "Gender");
            Log.d(TAG, "gender success");
            valid = true;

        } else {
            hideErrorGONEVISIBLE(errorgender);
            Log.d(TAG, "gender fail");

        }

        if (dob.equals("") || dob == null) {
            setErrorGONEVISIBLE(errordob, "DOB");
            Log.d(TAG, "dob success");
            valid = true;

        } else {
            hideErrorGONEVISIBLE(errordob);
            Log.d(TAG, "dob fail");

        }

        // The placeholder entry "Select Caste" counts as empty, just like no text.
        if (caste.equals("") || caste == null || caste.equals("Select Caste")) {
            setErrorGONEVISIBLE(errorcaste, "Caste");
            Log.d(TAG, "sname success");
            valid = true;
        } else {
            hideErrorGONEVISIBLE(errorcaste);
            Log.d(TAG, "sname fail");
        }
        if (sname.equals("") || sname == null || sname.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
            setErrorGONEVISIBLE(errorsname, "Surname");
            Log.d(TAG, "sname success");
            valid = true;
        } else {
            hideErrorGONEVISIBLE(errorsname);
            Log.d(TAG, "sname fail");

        }
        if (fname.equals("") || fname == null || fname.contains("!@#$%^&*(){}|?><,.~:''1234569870")) {
            setErrorGONEVISIBLE(errorfname, "Name");
            Log.d(TAG, "fname success");
            valid = true;
        } else {
            hideErrorGONEVISIBLE(errorfname);
            Log.d(TAG, "fname fail");
        }

        Log.d(TAG, String.valueOf(valid));

        // True here means at least one error label is now visible.
        return valid;

    }

    /**
     * Hides fifteen labels at start. The skills, services, about, email and pincode labels keep
     * the visibility the layout gives them.
     */
    private void setErrorVisibilities() {
        errorsname.setVisibility(View.INVISIBLE);
        errorfname.setVisibility(View.INVISIBLE);
        errorgender.setVisibility(View.INVISIBLE);
        errordob.setVisibility(View.INVISIBLE);
        errorcountry.setVisibility(View.INVISIBLE);
        errorstate.setVisibility(View.INVISIBLE);
        errordistrict.setVisibility(View.INVISIBLE);
        errormandal.setVisibility(View.INVISIBLE);
        errorconstuency.setVisibility(View.INVISIBLE);
        errorhno.setVisibility(View.INVISIBLE);
        errorvillag.setVisibility(View.INVISIBLE);
        errorprofession.setVisibility(View.INVISIBLE);
        errorsubprofession.setVisibility(View.INVISIBLE);
        error_nricountry.setVisibility(View.INVISIBLE);
        errorcaste.setVisibility(View.INVISIBLE);
    }

    /**
     * Static so the static DatePickerFragment can write the chosen date into it. It refers to the
     * EditText bound by the most recent intializeWidgets call.
     */
    static EditText dobup;

    /**
     * Caste text taken by convertWidgets and posted as caste.
     */
    String caste;


    /**
     * Dispatches on the clicked view. Each picker first resets the fields that depend on it, then
     * opens a chooser that writes back asynchronously.
     */
    @Override
    public void onClick(View view) {
        convertWidgets();
        switch (view.getId()) {
            // Starts the permission flow. It ends in pickImage once storage access is granted,
            // either now or after a prompt or the settings screen.
            case R.id.Image:
                checkPermission();
                break;

            case R.id.genderpE:
                hideSoftKeyboard();
                hideErrorGONEVISIBLE(errorgender);
                openCustomizedAlert(genderpu, "Gender");
                break;
            case R.id.dobupE:
                hideSoftKeyboard();
                hideErrorGONEVISIBLE(errordob);
                openDateDialog();
                break;
            case R.id.subcastepe:
                hideSoftKeyboard();
                // Cleared before the list opens, so closing the drawer without a pick leaves caste
                // empty and validation flags it.
                casteed.setText("");
                openAlert(scmvData.casteslist, casteed);
                break;
            case R.id.countrypE:
                hideSoftKeyboard();
                // State, district, mandal and constituency all depend on the country, so they are
                // emptied and their hints restored before a new country is picked.
                statepu.setText("");
                statepu.setHint("State");
                districtpu.setText("");
                mandalpu.setText("");
                consutencypu.setText("");
                districtpu.setHint("District");
                mandalpu.setHint("Mandal");
                consutencypu.setHint("Consistuency");
                hideErrorGONEVISIBLE(errorcountry);
                openAlert(countrylist, countrypu);
                break;
            case R.id.statepE:
                hideSoftKeyboard();
                districtpu.setText("");
                mandalpu.setText("");
                consutencypu.setText("");
                districtpu.setHint("District");
                mandalpu.setHint("Mandal");
                consutencypu.setHint("Consistuency");
                // country comes from the convertWidgets snapshot; the three tests are the same
                // emptiness test. The state list itself was chosen earlier by openAlert or
                // UserData.
                if (country.equals("") || country.isEmpty() || country.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please select country", Toast.LENGTH_SHORT).show();
                } else {
                    hideErrorGONEVISIBLE(errorstate);
                    openAlert(statessary, statepu);
                }
                break;
            case R.id.districtpE:
                hideSoftKeyboard();
                mandalpu.setText("");
                mandalpu.setHint("Mandal");
                // Only the two named states have district lists. Any other state text empties the
                // dependent fields and offers the nulledary list from scmvData instead.
                if (state.equals("Andhra Pradesh")) {
                    dstrctsary = scmvData.districtsAp;
                } else if (state.equals("Telangana")) {
                    dstrctsary = scmvData.districtsTG;
                } else {
                    districtpu.setText("");
                    mandalpu.setText("");
                    consutencypu.setText("");
                    district = "";
                    mandal = "";
                    dstrctsary = scmvData.nulledary;
                }
                // A state showing the placeholder "No data found" counts as not chosen, so a user
                // who picked that entry gets the toast instead of a list.
                if (state.equalsIgnoreCase("") || state.equals("") || state.isEmpty() || state.equals("No data found")) {
                    Toast.makeText(this, "Please select a state first", Toast.LENGTH_SHORT).show();
                } else {
                    hideErrorGONEVISIBLE(errorstate);
                    openAlert(dstrctsary, districtpu);
                }
                break;
            case R.id.mandalpE:
                hideSoftKeyboard();
                mandalpu.setText("");
                mandalpu.setHint("Mandal");
                // The mandal list is worked out from the district snapshot before the check. For
                // an unknown district mndlry also clears the mandal field itself.
                mndlssary = mndlry();
                // The placeholders "Select District" and "No data found", as well as empty text,
                // count as no district.
                if (district.equals("Select District") || district.equals("No data found") || district.equals("") || district.isEmpty() || district.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please select district first", Toast.LENGTH_SHORT).show();
                } else {
                    hideErrorGONEVISIBLE(errormandal);
                    openAlert(mndlssary, mandalpu);
                }
                break;
            case R.id.consistencyEtE:
                hideSoftKeyboard();
                // Constituency lists are chosen per state, not per district, so this picker does
                // not need a district.
                if (state.equals("Andhra Pradesh")) {
                    cnstncyssary = scmvData.ap_cnstnces;
                } else if (state.equals("Telangana")) {
                    cnstncyssary = scmvData.tg_cnstnces;
                } else {
                    consutencypu.setText("");
                    consutency = "";
                    consutencypu.setFocusable(true);
                    cnstncyssary = scmvData.nulledary;
                }
                if (state.equalsIgnoreCase("") || state.equals("") || state.equals("No data found")) {
                    Toast.makeText(this, "Please select a state first", Toast.LENGTH_SHORT).show();
                } else {
                    hideErrorGONEVISIBLE(errorconstuency);
                    openAlert(cnstncyssary, consutencypu);
                }
                break;
            case R.id.professionupE:
                hideSoftKeyboard();
                // Sub-profession and the two detail fields mean different things for each
                // profession type, so they are cleared before the type is re-picked; openAlert
                // then sets their new hints.
                subprofpu.setText("");
                profservices.setText("");
                profskills.setText("");
                openAlert(proflist, professionpu);
                break;
            case R.id.subprofupE:
                // finalProfs and intpid are only loaded when a type is picked through openAlert.
                // After a profile is loaded from the server without re-picking, the list shown is
                // whatever those lists last held.
                if (profession.equals("") || profession.isEmpty() || profession.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please select a profession first", Toast.LENGTH_SHORT).show();
                } else {
                    hideSoftKeyboard();
                    openPBPAlert(finalProfs, subprofpu, intpid);
                }
                break;
            case R.id.pEbtn:
                // Snapshots again and validates. On success the address values to post are built,
                // then the request is sent.
                convertWidgets();
                if (validateAll()) {
                    Log.d("VALIDTIONCHECK", "Validation not done");
                } else {
                    // Example: country NRI with the typed country name X sends country=X and the
                    // word NRI as state, district, mandal, constituency, house number, village and
                    // pin code. India sends the typed address values unchanged.
                    if (country.equals("India")) {
                        finalc = country;
                        finals = state;
                        finald = district;
                        finalm = mandal;
                        finalco = consutency;
                        finalhm = housenum;
                        finalv = village;
                        finalp = pincode;
                    } else if (country.equals("NRI")) {
                        finalc = nricou;
                        finals = "NRI";
                        finald = "NRI";
                        finalm = "NRI";
                        finalco = "NRI";
                        finalhm = "NRI";
                        finalv = "NRI";
                        finalp = "NRI";
                    }
                    VolleyMultiPartSubmitProfile();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the district snapshot to its mandal names. The keys are compared exactly and
     * case-sensitively, so they must match the district list entries character for character;
     * entries are written into the field exactly as listed, inner spaces included.
     */
    private String[] mndlry() {
        String[] mndlary = {"No mandals found"};
        if (district.equals("Ananthapur")) {
            mndlary = new String[]{"Agali", "Amadagur", "Amarapuram", "Anantapur", "Atmakur", "Bathalapalle", "Beluguppa", "Bommanahal", "Brahmasamudram", "Bukkapatnam",
                    "Bukkarayasamudram", "Chenne Kothapalle", "Chilamathur", "D.Hirehal", "Dharmavaram", "Gandlapenta", "Garladinne", "Gooty", "Gorantla", "Gudibanda",
                    "Gummagatta", "Guntakal", "Hindupur", "Kadiri", "Kalyandurg", "Kambadur", "Kanaganapalle", "Kanekal", "Kothacheruvu", "Kudair",
                    "Kundurpi", "Lepakshi", "Madakasira", "Mudigubba", "Nallacheruvu", "Nallamada", "Nambulapulakunta", "Narpala", "Obuladevaracheruvu", "Pamidi",
                    "Parigi", "Peddapappur", "Peddavadugur", "Penu Konda", "Putlur", "Puttaparthi", "Ramagiri", "Raptadu", "Rayadurg", "Roddam",
                    "Rolla", "Settur", "Singanamala", "Somandepalle", "Tadimarri", "Tadpatri", "Talupula", "Tanakal", "Uravakonda", "Vajrakarur",
                    "Vidapanakal", "Yadiki", "Yellanur"};
        } else if (district.equals("Chittor")) {
            mndlary = new String[]{"B. Kothakota", "Baireddipalle", "Bangarupalem", "Buchinaidu khandriga", "Chandragiri", "Chinnagottigallu", "Chittoor", "Chowdepalle", "Gangadhara nellore", "Gangavaram",
                    "Gudipala", "Gudupalle", "Gurramkonda", "Irala", "K.V.B. Puram", "Kalakada", "Kalikiri", "Kambhamvaripalle", "Karvetinagar", "Kuppam",
                    "Kurabalakota", "Madanapalle", "Mulakalacheruvu", "Nagalapuram", "Nagari", "Narayanavanam", "Nimmanapalle", "Nindra", "Pakala", "Palamaner",
                    "Palasamudram", "Peddamandyam", "Peddapanjani", "Peddathippasamudram", "Penumuru", "Pileru", "Pitchatur", "Pulicherla", "Punganur", "Puthalapattu",
                    "Puttur", "Rama Chandrapuram", "Ramakuppam", "Ramasamudram", "Renigunta", "Rompicherla", "Santhipuram", "Satyavedu", "Sodam", "Somala",
                    "Srikalahasti", "Srirangarajapuram", "Thamballapalle", "Thavanampalle", "Thottambedu", "Tirupati (rural)", "Tirupati (urban)", "Vadamalapeta", "Varadaiahpalem", "Vayalpadu",
                    "Vedurukuppam", "Venkatagirikota", "Vijayapuram", "Yadamari", "Yerpedu", "Yerravaripalem"};
        } else if (district.equals("East Godavari")) {
            mndlary = new String[]{"Amalapuram", "Addateegala", "Ainavilli", "Alamuru", "Allavaram", "Ambajipeta", "Anaparti", "Atreyapuram", "Biccavolu", "Chinturu",
                    "Devipatnam", "Gandepalle", "Gangavaram", "Gokavaram", "Gollaprolu", "I.Polavaram", "Jaggampeta", "Kadiam", "Kajuluru", "Kakinada (rural)",
                    "Kakinada (urban)", "Kapileswarapuram", "Karapa", "Katrenikona", "Kirlampudi", "Korukonda", "Kotananduru", "Kothapalle", "Kothapeta", "Kunavaram",
                    "Malikipuram", "Mandapeta", "Maredumilli", "Mummidivaram", "Mamidikuduru", "Nellipaka", "P.Gannavaram", "Pamarru", "Pedapudi", "Peddapuram",
                    "Pithapuram", "Prathipadu", "Rajahmundry (rural)", "Rajahmundry (urban))", "Rajanagaram", "Rajavommangi", "Ramachandrapuram", "Rampachodavaram", "Rangampeta", "Ravulapalem",
                    "Rayavaram", "Razole", "Routhulapudi", "Sakhinetipalli", "Samalkota", "Sankhavaram", "Seethanagaram", "Thallarevu", "Thondangi", "Tuni",
                    "Uppalaguptam", "Vararamachandrapuram", "Y.Ramavaram", "Yeleswaram"};
        } else if (district.equals("Guntur")) {
            mndlary = new String[]{"Amaravati", "Amruthalur", "Achampet", "Bapatla", "Bhattiprolu", "Bellamkonda", "Bollapalle", "Chebrole", "Cherukupalle", "Chilakaluripet",
                    "Duggirala", "Dachepalle", "Durgi", "Edlapadu", "Ipur", "Guntur", "Gurazala", "karlapalem", "Kakumanu", "karempudi",
                    "Kollipara", "Kolluru", "Krosuru", "Machavaram", "Macherla", "Mangalagiri", "Medikonduru", "Muppalla", "Nadendla", "Nagaram",
                    "Nekarikallu", "Narasaraopet", "Nizampatnam", "Nuzendla", "Pedakakani", "Pedakurapadu", "pedanandipadu", "Phirangipuram", "Piduguralla",
                    "Pittalavanipalem", "Ponnur", "Prathipadu", "Rajupalem", "Rentachintala", "Repalle", "Rompicherla", "Sattenapalli", "Savalyapuram",
                    "Tadikonda", "Tenali", "Tadepalle, Guntur", "Thulluru", "Tsunduru", "Vatticherukuru", "Veldurthi", "Vemuru", "Vinukonda"};

        } else if (district.equals("Kadapa")) {
            mndlary = new String[]{"Atlur", "B.Kodur", "Badvel", "Brahmamgarimatham", "Chakrayapet", "Chapadu", "Chennur", "Chinnamandem", "Chinthakomma Dinne", "Chitvel",
                    "Duvvur", "Galiveedu", "Gopavaram", "Jammalamadugu", "Kadapa", "Kalasapadu", "Kamalapuram", "Khajipet", "Koduru", "Kondapuram",
                    "Lakkireddipalle", "Lingala", "Muddanur", "Mydukur", "Mylavaram", "Nandalur", "Obulavaripalle", "Peddamudium", "Penagalur", "Pendlimarri",
                    "Porumamilla", "Proddatur", "Pulivendula", "Pullampeta", "Rajampet", "Rajupalem Kadapa", "Ramapuram", "Rayachoti", "Sambepalle", "Sidhout",
                    "Simhadripuram", "Sri Avadhuth Kasinayana", "T. Sundupalle", "Thondur", "Vallur", "Veeraballi", "Veerapanayani Palle", "Vempalle", "Vemula", "Vontimitta",
                    "Yerraguntla"};
        } else if (district.equals("Krishna")) {
            mndlary = new String[]{"A.Konduru", "Agiripalli", "Avanigadda", "Bantumilli", "Bapulapadu", "Challapalli", "Chandarlapadu", "Chatrai", "G.Konduru", "Gampalagudem",
                    "Gannavaram", "Ghantasala", "Gudivada", "Gudlavalleru", "Guduru", "Ibrahimpatnam", "Jaggayyapeta", "Kaikaluru", "Kalidindi", "Kanchikacherla",
                    "Kankipadu", "Koduru", "Kruthivennu", "Machilipatnam", "Mandavalli", "Mopidevi", "Movva", "Mudinepalli", "Musunuru", "Mylavaram",
                    "Nagayalanka", "Nandigama", "Nandivada", "Nuzvid", "Pamarru", "Pamidimukkala", "Pedana", "Pedaparupudi", "Penamaluru", "Penuganchiprolu",
                    "Reddigudem", "Thotlavalluru", "Tiruvuru", "Unguturu", "Vatsavai", "Veerullapadu", "Vijayawada (Rural)", "Vijayawada (Urban)", "Vissannapeta", "Vuyyuru"};
        } else if (district.equals("Kurnool")) {
            mndlary = new String[]{"Adoni", "Allagadda", "Alur", "Aspari", "Atmakur", "Banaganapalle", "Bandi Atmakur", "Bethamcherla", "C.Belagal", "Chagalamarri",
                    "Chippagiri", "Devanakonda", "Dhone alias Dronachalam", "Dornipadu", "Gadivemula", "Gonegandla", "Gospadu", "Gudur", "Halaharvi", "Holagunda",
                    "Jupadu Bungalow", "Kallur", "Kodumuru", "Koilkuntla", "Kolimigundla", "Kosigi", "Kothapalle", "Kowthalam", "Krishnagiri", "Kurnool",
                    "Maddikera (East)", "Mahanandi", "Mantralayam", "Miduthur", "Nandavaram", "Nandikotkur", "Nandyal", "Orvakal", "Owk", "Pagidyala",
                    "Pamulapadu", "Panyam", "Pattikonda", "Peapally", "Pedda Kadubur", "Rudravaram", "Sanjamala", "Sirvel", "Srisailam", "Tuggali",
                    "Uyyalawada", "Veldurthi", "Velgodu", "Yemmiganur"};
        } else if (district.equals("Nellore")) {
            mndlary = new String[]{"Allur", "Ananthasagaram", "Anumasamudrampeta", "Atmakur", "Balayapalle", "Bhogolu", "Buchireddipalem", "Chejerla", "Chillakur", "Chittamur",
                    "Dagadarthi", "Dakkili", "Doravarisatram", "Duttalur", "Gudur", "Indukurpet", "Jaladanki", "Kaligiri", "Kaluvoya", "Kavali",
                    "Kodavalur", "Kondapuram", "Kota", "Kovur", "Manubolu", "Marripadu", "Muthukur", "Naidupeta", "Nellore", "Ozili",
                    "Pellakur", "Podlakur", "Rapur", "Seetharamapuram", "Sangam", "Sullurpeta", "Sydapuram", "Tada", "Thotapalligudur", "Udayagiri",
                    "Vakadu", "Varikuntapadu", "Venkatachalam", "Vinjamur", "Venkatagiri", "Vidavalur"};
        } else if (district.equals("Prakasham")) {
            mndlary = new String[]{"Addanki", "Ardhaveedu", "Ballikuruva", "Bestavaripeta", "Chinaganjam", "Chandrasekharapuram", "Chimakurthi", "Chirala", "Cumbum", "Darsi",
                    "Donakonda", "Dornala", "Giddaluru", "Gudluru", "Hanumanthunipadu", "Inkollu", "Janakavaram Panguluru", "Kandukur", "Karamchedu", "Komarolu",
                    "Kanigiri", "Konakanamitla", "Kondapi", "Korisapadu", "Kothapatnam", "Kurichedu", "Lingasamudram", "Maddipadu", "Markapur", "Marripudi",
                    "Martur", "Mundlamuru", "Naguluppalapadu", "Ongole", "Pamur", "Parchur", "Pedaaraveedu", "Pedacherlopalle", "Podili", "Ponnaluru",
                    "Pullalacheruvu", "Santhamaguluru", "Santhanuthlapadu", "Singarayakonda", "Racherla", "Tangutur", "Tarlupadu", "Thallur", "Tripuranthakam", "Ulavapadu",
                    "Veligandla", "Vetapalem", "Voletivaripalem", "Yeddanapudi", "Yerragondapalem", "Zarugumilli"};
        } else if (district.equals("Srikakulam")) {
            mndlary = new String[]{"Amadalavalasa", "Bhamini", "Burja", "Etcherla", "Gara", "Ganguvari Sigadam", "Hiramandalam", "Ichchapuram", "Jalumuru", "Kanchili",
                    "Kaviti", "Kotabommali", "Kothuru(Srikakulam)", "Lakshminarasupeta", "Laveru", "Mandasa", "Meliaputti", "Nandigam", "Narasannapeta", "Palakonda",
                    "Palasa", "Pathapatnam", "Polaki", "Ponduru", "Rajam", "Ranastalam", "Regidi Amadalavalasa", "Santhabommali", "Santhakavati", "Saravakota",
                    "Sarubujjili", "Seethampeta", "Sompeta", "Srikakulam", "Tekkali", "Vajrapu Kotturu", "Vangara", "Veeraghattam"};
        } else if (district.equals("Vishakapatnam")) {
            mndlary = new String[]{"Anakapalli", "Anandapuram", "Ananthagiri", "Araku Valley", "Atchutapuram", "Bheemunipatnam", "Butchayyapeta", "Cheedikada", "Chintapalle", "Chodavaram",
                    "Devarapalle", "Dumbriguda", "G.Madugula", "Gajuwaka (Urban)", "Golugonda", "Gudem Kotha Veedhi", "Hukumpeta", "K.Kotapadu", "Kasimkota", "Kotauratla",
                    "Koyyuru", "Madugula", "Makavarapalem", "Munagapaka", "Munchingiputtu", "Nakkapalli", "Narsipatnam", "Nathavaram", "Paderu", "Padmanabham",
                    "Paravada", "Payakaraopeta", "Pedabayalu", "Pedagantyada", "Pendurthi", "Rambilli", "Ravikamatham", "Rolugunta", "S.Rayavaram", "Sabbavaram",
                    "Visakhapatnam (Rural)", "Visakhapatnam (Urban)", "Yelamanchili"};
        } else if (district.equals("Vizianagaram")) {
            mndlary = new String[]{"Bhogapuram", "Badangi", "Bondapalli", "Balijipeta", "Bobbili", "Cheepurupalli", "Dattirajeru", "Denkada", "Gajapathinagaram", "Gantyada",
                    "Garividi", "Gurla", "Garugubilli", "Gummalaxmipuram", "Jami", "Jiyyammavalasa", "Komarada", "Kothavalasa", "Kurupam", "Lakkavarapukota",
                    "Makkuva", "Mentada", "Merakamudidam", "Nellimarla", "Pachipenta", "Parvathipuram", "Pusapatirega", "Ramabhadrapuram", "Salur", "Seethanagaram",
                    "Srungavarapukota", "Therlam", "Vepada", "Vizianagaram"};
        } else if (district.equals("West Godavari")) {
            mndlary = new String[]{"Attili", "Akiveedu", "Achanta", "Buttayagudem", "Bhimavaram", "Bhimadole", "Chagallu", "Chintalapudi", "Devarapalle", "Denduluru",
                    "Dwarakatirumala", "Eluru", "Gopalapuram", "Ganapavaram", "Iragavaram", "Jeelugumilli", "Jangareddigudem", "Kamavarapukota", "Kovvur", "Kukkunoor",
                    "Kalla", "Koyyalagudem", "Lingapalem", "Mogalthur", "Narasapuram", "Nallajarla", "Nidadavole", "Nidamarru", "Polavaram", "Pedavegi",
                    "Pedapadu", "Pentapadu", "Peravali", "Poduru", "Palakoderu", "Penumantra", "Penugonda", "Palakol", "Thallapudi", "T.Narasapuram",
                    "Tadepalligudem", "Tanuku", "Undrajavaram", "Unguturu", "Undi", "Veeravasaram", "Yelamanchili", "Velerupadu"};
        } else if (district.equals("Adilabad")) {
            mndlary = new String[]{"Adilabad (urban)", "Adilabad (rural)", "Mavala", "Gudihatnoor", "Bajahatnoor", "Bela", "Boadh", "Jainath", "Indervelly", "Narnoor", "Gudiguda", "Utnoor"};
        } else if (district.equals("Bhadradhri Kothagudem")) {
            mndlary = new String[]{"Kothagudem", "Palwancha", "Tekulapalli", "Yellandu", "Chandrugonda", "Aswaraopeta", "Mulakalapalli",
                    "Dammapeta", "Gundala", "Julurpadu", "Sujathanagar", "Chunchupalle", "Laxmidevipalli", "Allapalli", "Annapureddypalli",
                    "Bhadrachalam", "Dummugudem", "Cherla", "Burgampahad", "Aswapuram", "Manuguru", "Pinapaka", "Karakagude"};
        } else if (district.equals("Hyderabad")) {
            mndlary = new String[]{"Amberpet", "Asifabad", "Bahadurpura", "Bandlaguda", "Charminar", "Golkonda", "Himayathnagar", "Nampally",
                    "Saidabad", "Ameerpet", "Khairtabad", "Marredpally", "Musheerabad", "Secunderabad", "Shaikpet", "Trimulgherry"};
        } else if (district.equals("Jagitial")) {
            mndlary = new String[]{"Jagitial", "Jagitial Rural", "Raikal", "Sarangapur", "Beerpur", "Dharmapuri", "Buggaram", "Pegadapalli", "Gollapalli", "Mallial",
                    "Kodimial", "Velgatur", "Korutla", "Metpalli", "Mallapur", "Ibrahimpatnam", "Medipalli", "Kathlapur"};
        } else if (district.equals("Jangoan")) {
            mndlary = new String[]{"Bachannapeta", "Devaruppala", "Gundala", "Jangaon", "Lingalaghanpur", "Narmetta", "Raghunathapalle", "Tarigoppula", "Chilpur",
                    "Zaffergadh", "Kodakandla", "Palakurthi", "Station Ghanpur"};
        } else if (district.equals("Jayashankar Bhupalapally")) {
            mndlary = new String[]{"Bhupalpally", "Ghanpur (Mulug)", "Regonda", "Mogullapally", "Chityal", "Tekumatla (New)", "Malhalrao", "Kataram", "Mahadevpur",
                    "Palimela (New)", "Mahamutharam", "Mulug", "Venkatapur", "Govindaraopet", "Tadvai", "Eturunagaram", "Kannaigudem (New)", "Mangapet",
                    "Venkatapuram", "Wajedu"};
        } else if (district.equals("Jogulamba Gadwal")) {
            mndlary = new String[]{"Rajoli", "Waddepally", "Kaloor Thimmandoddi", "Ghattu", "Dharoor", "Undavelly", "Manopad", "Alampur"};
        } else if (district.equals("Kamareddy")) {
            mndlary = new String[]{"Kamareddy", "Bhiknoor", "Tadwai", "Rajampet", "Domakonda", "Bibipet", "Machareddy", "Sadashivanagar", "Ramareddy",
                    "Banswada", "Birkur", "Nasrullabad", "Bichkunda", "Jukkal", "Pitlam", "Pedda Kodapgal", "Madnoor", "Nizamsagar", "Yellareddy",
                    "Nagireddypet", "Lingampet", "Gandhari"};
        } else if (district.equals("Karimnagar")) {
            mndlary = new String[]{"Kothapalli  ", "Karimanagar ", "Karimnagar (rural)  ", "Manakondur  ", "Timmapur  ", "Vadlur-Begumpet ", "Gangadhar", "Ramadugu  ",
                    "Choppadandi ", "Chigurumamidi", "Veenavanka", "V.Saidapur", "Sankarapatnam", "Huzurabad", "Jammikunta", "Ellandakunta"};
        } else if (district.equals("Khammam")) {
            mndlary = new String[]{"Bonakal ", "Chinthakani ", "Raghunathapalem ", "Khammam (rural) ", "Khammam ", "Konijerla ", "Kusumanchi  ", "Madhira ", "Mudigonda ",
                    "Nelakondapalli  ", "Kamepalli ", "Singareni ", "Thirumalayapalem  ", "Wyra  ", "Yerrupalem ", "Kalluru ", "Thallada", "Enkuru", "Penuballi",
                    "Sathupally", "Vemsoor"};
        } else if (district.equals("Asifabad")) {
            mndlary = new String[]{"Sirpur (U)  ", "Lingapur  ", "Jainoor ", "Tiryani ", "Asifabad  ", "Kerameri  ", "Wankidi ", "Rebbena ", "Bejjur", "Penchicalpet",
                    "Kagaznagar", "Koutala", "Chintalamanepally", "Dahegoan", "Sirpur-T"};
        } else if (district.equals("Mahabubabad")) {
            mndlary = new String[]{"Mahabubabad", "Kuravi", "Kesamudram", "Dornakal", "Gudur", "Kothaguda", "Gangaram", "Bayyaram", "Garla", "Chinnagudur",
                    "Danthalapalle ", "Thorrur", "Nellikudur", "Maripeda", "Narsimhulapet", "Peddavangara "};
        } else if (district.equals("Mahabubnagar")) {
            mndlary = new String[]{"Mahabubnagar ", "Mahabuanagar (U)", "Moosapet ", "Addakal", "Bhoothpur", "Hanwada", "Koilkonda", "Rajapur", "Balanagar",
                    "Nawabpet", "Jadcherla", "Midjil", "Devarakadra", "Chinnachintha-kunta", "Gandeed", "  Narayanpet", "Damargidda", "Dhanwada", "Marikal", "Kosgi",
                    "Maddur", "Utkoor", "Narwa", "Makthal", "Maganoor", "Krishna"};
        } else if (district.equals("Manchirial")) {
            mndlary = new String[]{"Chennur", "Jaipur", "Bheemaram (new)", "Kotapally", "Luxettipet", "Mancherial", "Naspur (new)", "Hajipur (new)",
                    "Mandamarri", "Dandepally", "Jannaram", "Kasipet", "Bellampally", "Vemanpally", "Nennel", "Tandur", "Bheemini", "Kannepally (new)"};
        } else if (district.equals("Medak")) {
            mndlary = new String[]{"Medak   ", "Havelighanpur  ", "Papannapeta   ", "Sankarampeta   ", "Tekmal   ", "Alladurg    ", "Regodu    ", "Narsapur", "Sivampeta", "Koudipalli",
                    "Kulcharam", "Chilpched", "Ramayampeta", "Nizampeta", "Eldurthi", "Chegunta", "Narsingi", "Tupran", "Manoharabad"};
        } else if (district.equals("Medchal")) {
            mndlary = new String[]{"Alwal", "Bachupally", "Balanagar", "Dundigal Gandimaisamma", "Kukatpally", "Malkajgiri", "Quthbullapur", "Ghatkesar", "Kapra", "Keesara",
                    "Medchal", "Medipally", "Shamirpet", "Uppal"};
        } else if (district.equals("NagarKurnool")) {
            mndlary = new String[]{"Nagarkurnool", "Tadoor", "Pentlavelli ", "Kollapur", "Kodair", "Kalwakurthy", "Urkonda", "Charakonda ", "Vangoor", "Veldanda", "Achampet", "Padara", "Amrabad"};
        } else if (district.equals("Nalgonda")) {
            mndlary = new String[]{"Chandur", "Chityal  ", "Kanagal  ", "Kattangur  ", "Gurrampode   ", "Munugode    ", "Nakrekal    ", "Nalgonda   ",
                    "Narayanapur  ", "Narketpally  ", "Shaligowraram     ", "Thipparthy      ", "Kethepally", "Dameracherla", "Miryalaguda", "Vemulapally",
                    "Haaliya", "Nidamanur", "Peddavoora", "Tripuraram", "Madugulapally", "Thirumalagiri (Sagar)", "Adavi Devulapally", "Chandampet",
                    "Chintapally", "Devarakonda", "Gundlapally", "Gurrampood", "Konda Mallepally", "Nampally", "Marriguda", "Pedda Adiserla Pally", "Neredu Gomma"};
        } else if (district.equals("Nirmal")) {
            mndlary = new String[]{"Nirmal Rural", "Soan", "Dilawarpur", "Narsapur G", "Kaddam Peddur", "Dasturabad", "Khanapur", "Pembi",
                    "Laxmanchanda", "Sarangapur", "Kubeer", "Kuntala", "Bhainsa", "Mudhole", "Basar", "Lokeshwaram", "Tanoor", "Mamada"};
        } else if (district.equals("Nizamabad")) {
            mndlary = new String[]{"Armoor", "Mupkal", "Balkonda", "Mendora", "Kammar palle", "Velpur", "Morthad", "Bheemgal", "Jakranpally", "Nandipet",
                    "Yergatla", "Bodhan    ", "Yedapally  ", "Renjal ", "Kotagiri", "Varni", "Rudrur", "Nizamabad (South)", "Nizamabad (North)", "Nizamabad Rural",
                    "Mugpal", "Dichpally", "Dharpally", "Indalwai", "Makloor", "Sirikonda", "Navipet"};
        } else if (district.equals("Peddapalli")) {
            mndlary = new String[]{"Peddapalli", "Odela", "Sulthanabad", "Julapalli", "Eligaid", "Dharmaram", "Ramagundam", "Anthergaon", "Palakurthy",
                    "Srirampur", "Kamanpur", "Ramagiri", "Manthani", "Mutharam (MNT)"};
        } else if (district.equals("Siricilla")) {
            mndlary = new String[]{"Sircilla", "Thangallapalli ", "Gambhiraopet", "Vemulawada", "Vemulawada Rural ", "Chandurthi", "Rudrangi ", "Boinpalli", "Yellareddipet",
                    "Veernapalli ", "Mustabad", "Illanthakunta", "Konaraopet"};
        } else if (district.equals("Rangareddy")) {
            mndlary = new String[]{"Chevella", "Moinabad", "Shahbad", "Shankarpalle", "Abdullapuramet", "Hayathnagar", "Ibrahimpatnam", "Madgur", "Manchal",
                    "Yacharam", "Amangal", "Balapur", "Kandukur", "Kadthal", "Maheswaram", "Talakondapalle", "Saroornagar", "Gandipet", "Rajendranagar",
                    "Serilingampally", "Shamshabad", "Chowderguda", "Farooqnagar", "Keshampeta", "Kondurg", "Kothur", "Nandigama"};
        } else if (district.equals("Sangareddy")) {
            mndlary = new String[]{"Kalher", "Kangti", "Manoor", "Nagilgidda   ", "Narayankhed   ", "Sirgapoor", "Ameenpur", "Andole", "Gummadidala", "Hathnoora", "Jinnaram", "Kandi",
                    "Kondapur  ", "Munipally ", "Patancheru  ", "Pulkal  ", "Ramchandrapuram ", "Sadasivpet", "Sangareddy  ", "Vatpally", "Jharasangam",
                    "Kohir", "Mogudampally", "Nyalkal", "Raikode", "Sangareddy", "Zahirabad"};
        } else if (district.equals("Siddipet")) {
            mndlary = new String[]{"Siddipet (Urban)", "Siddipet (Rural)", "Nangnoor", "Chinnakodur", "Thoguta", "Doultabad", "Mirdoddi", "Dubbak", "Cherial", "Komuravelli", "Gajwel",
                    "Jagdevpur", "Kondapak", "Mulug", "Markook", "Wargal", "Raipole", "Husnabad", "Akkannapet", "Koheda", "Bejjanki", "Maddur"};
        } else if (district.equals("Suryapet")) {
            mndlary = new String[]{"Suryapet mandal ", "Chivvemla mandal  ", "Mothey mandal ", "Jajireddygudem mandal ", "Nuthankal mandal  ", "Penpahad mandal ",
                    "Athmakur (S) mandal ", "Thirumalagiri mandal  ", "Thungathurthy mandal  ", "Garidepally mandal  ", "Neredcherla mandal  ", "Nagaram mandal  ",
                    "Maddirala mandal  ", "Palakeedu mandal ", "Chilkur mandal ", "Huzurnagar mandal", "Kodad mandal", "Mattampally mandal", "Mellachervu mandal", "Munagala mandal",
                    "Nadigudem mandal", "Ananthagiri mandal", "Mallareddygudem mandal"};
        } else if (district.equals("Vikarabad")) {
            mndlary = new String[]{"Basheerabad ", "Bommaraspet ", "Doulthabad  ", "Kodangal  ", "Peddemul  ", "Tandur  ", "Yelal ", "Bantwaram", "Dharur",
                    "Doma", "Kulkacherla", "Kotepally", "Marpalle", "Mominpet", "Nawabpet", "Pudur", "Parigi", "Vikarabad"};
        } else if (district.equals("Wanaparthy")) {
            mndlary = new String[]{"Amarachintha", "Atmakur", "Chinnambavi", "Ghanpur", "Gopalpeta", "Kothakota", "Madanapur", "Pangal", "Pebbair",
                    "Peddamandadi", "Revally", "Srirangapur", "Veepanagandla", "Wanaparthy"};
        } else if (district.equals("Warangal rural")) {
            mndlary = new String[]{"Atmakur ", "Damera  ", "Geesugonda  ", "Parkal  ", "Parvathagiri  ", "Rayaparthy  ", "Sangem  ", "Shayampet ", "Wardhannapet",
                    "Chennaraopet", "Duggondi", "Khanapur", "Narsampet", "Nallabelly", "Nekkonda"};
        } else if (district.equals("Warangal Urban")) {
            mndlary = new String[]{"Bheemadevarpalli", "Dharmasagar", "Elkathurthy", "Inavole", "Hanamkonda", "Hasanparthy", "Kamalapur", "Kazipet", "Khila Warangal",
                    "Velair", "Warangal"};
        } else if (district.equals("Yadadri Bhuavanagiri")) {
            mndlary = new String[]{"Addaguduru", "Alair", "Atmakur (M)", "Bibinagar ", "Bhongir", "Bommalaramaram ", "Motakondur ", "Mothkur ", "Rajapet ",
                    "Turkapally  ", "Yadagirigutta ", "B. Pochampally", "Choutuppal", "Narayanpur", "Ramannapet", "Valigonda"};
        } else {
            // Unknown district: the mandal field and snapshot are emptied, and the single "No
            // mandals found" entry is returned.
            mandalpu.setText("");
            mandal = "";
            mandalpu.setFocusable(true);
        }

        return mndlary;
    }

    // method to open customized alert dialog box
    public void openCustomizedAlert(final EditText genderpu, String alerttitle) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.click_alert_right, null);
        genderrg = dialogView.findViewById(R.id.genderrg);
        alertOk = dialogView.findViewById(R.id.alertOk);
        alertCancel = dialogView.findViewById(R.id.alertCancel);
        genderrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two gender radio ids change gn; any other id leaves the earlier value
                // in place.
                int selectedGender = radioGroup.getCheckedRadioButtonId();
                switch (selectedGender) {
                    case R.id.malerad:
                        gn = "Male";
                        break;
                    case R.id.femalerad:
                        gn = "Female";
                        break;
                }
                genderpu.setText(gn);
            }
        });

        alertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderpu.setText(gn);
                dialog.cancel();
            }
        });

        alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Select " + alerttitle);


        // Assigned before show so the OK and Cancel listeners, which read this field when clicked,
        // close this dialog and not an older one.
        dialog = dialogBuilder.create();

        dialog.setCancelable(true);
        dialog.show();
    }


    // Method to open alert dialog
    public void openAlert(final String[] list, final EditText setListItem) {
        openDrawer();
        Log.d("Slected Edittext", setListItem.getText().toString());
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        alertList.setAdapter(arrayAdapter);

        alertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int Position, long l) {
                itemSelect = adapterView.getItemAtPosition(Position).toString();

                // The field shows the pick even when a branch below also triggers a network load.
                setListItem.setText(itemSelect);

                // India empties the NRI country name, installs the full state list and swaps the
                // two layouts.
                if (itemSelect.equals("India")) {
                    nricountry.setText("");
                    nricountry.setHint("Country Name");
                    statessary = stateslist;
                    Log.d("", "showing ONLY INDIA ");
                    showNRIlayout();
                } else if (itemSelect.equals("NRI")) {
                    // NRI replaces the state choices with the nulledary list from scmvData, so the
                    // state picker offers no Indian states.
                    statessary = scmvData.nulledary;
                    Log.d("", "showing ONLY NRI ");
                    hideNRIlayout();
                } else if (itemSelect.equals("Profession")) {
                    // Each type sets the server type string and starts its fetch. The returned
                    // list is filled later, and the hints relabel the three detail fields for that
                    // type.
                    serverProfTRype = "professions";
                    finalProfs = loadProfession();
                    profskills.setHint("Professional Skills");
                    profservices.setHint("Working At");
                    subprofpu.setHint("Sub Profession");
                } else if (itemSelect.equals("Bussiness")) {
                    serverProfTRype = "businesses";
                    finalProfs = loadBussiness();
                    profskills.setHint("Services");
                    profservices.setHint("Business Name");
                    subprofpu.setHint("Business Type");
                } else if (itemSelect.equals("Politician")) {
                    serverProfTRype = "politicians";
                    finalProfs = loadPolitician();
                    profskills.setHint("Party Name");
                    profservices.setHint("Party Post");
                    subprofpu.setHint("Designation");
                }

                closeDrawer();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    // selecting image from gallery
    public void pickImage() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(
                    Intent.createChooser(intent, "Select Image"),
                    PICK_IMAGE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.d("Image problems", "Can't use this image");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // open alert dialog with profession, bussiness & politician
    public void openPBPAlert(ArrayList<String> list, final EditText setListItem, final ArrayList<Integer> intpid) {
        openDrawer();
        Log.d("Slected Edittext", setListItem.getText().toString());

        ArrayAdapter arrayAdapter = new ArrayAdapter(Profile_edit.this, android.R.layout.simple_list_item_1, list);

        alertList.setAdapter(arrayAdapter);

        alertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int Position, long l) {
                itemSelect = adapterView.getItemAtPosition(Position).toString();
                // Example: with names [A, B] and ids [7, 9], tapping B sets itemSelectedId to "9"
                // and writes B into the field.
                itemSelectedId = String.valueOf(intpid.get(Position));
                Log.d("Profession ID", String.valueOf(intpid.get(Position)));
                setListItem.setText(itemSelect);
                closeDrawer();
            }
        });

    }

    // open date picker fragment
    public void openDateDialog() {
        DatePickerFragment mDatePicker = new DatePickerFragment();
        mDatePicker.show(getSupportFragmentManager(), "Select Date of Birth");
    }

    // method to get date from DOB field
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use a fixed date as the default date in the picker
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so 8 here is the ninth month; the picker opens on
            // this fixed default rather than today.
            c.set(1994, 8, 20);
            c.before(2000);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Rejects any year within ten of the current one. With the current year taken as Y,
            // picking Y-10 shows the toast, while Y-11 is accepted.
            if (year >= Calendar.getInstance().get(Calendar.YEAR) - 10) {
                Toast.makeText(getActivity(), "should be atlast 10 years old", Toast.LENGTH_SHORT).show();
            } else {
                // Adds one to the zero-based month and writes day/month/year without zero padding,
                // for example day 5 with month index 2 becomes 5/3/ followed by the year.
                dobup.setText(day + "/" + (month + 1) + "/" + year);
            }
        }
    }

    /**
     * Handles two results: a picked gallery image, which is previewed and uploaded, and a return
     * from app settings, which retries the pick if access is now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {

            Uri filePath = data.getData();
            try {
                //finalbitmap is the bitmap object
                finalbitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                addImage.setImageBitmap(finalbitmap);
                // The upload starts right after the preview; there is no separate confirm step.
                VolleyMultiPartSubmitImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Cleared here because onActivityResult runs before onResume, so onPostResume does not
            // launch the picker a second time.
            sentToSettings = false;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                pickImage();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Retries the pick when the flag is still set on resume, so a return from settings that
        // skips the branch above still continues.
        if (sentToSettings) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                pickImage();
            }
        }
    }

    /**
     * Three paths when access is missing: explain and prompt again if the system offers a
     * rationale; send to settings if a request was already made; otherwise prompt directly. With
     * access granted it picks at once.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Storage Permission");
                builder.setMessage("This app needs storage permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(Profile_edit.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();


            } else if (permissionStatus.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
                //Permission was requested before without a rationale being shown,
                // Redirect to Settings after showing Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Storage Permission");
                builder.setMessage("This app needs storage permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
            }

            // Recorded after any of the three paths, whether or not access is granted. From then
            // on, a call without a rationale takes the settings path.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            editor.commit();


        } else {
            //You already have the permission, just go ahead.
            pickImage();

        }
    }

    /**
     * Continues to the image picker on a grant. On a denial it re-explains while the system still
     * offers a rationale, and otherwise shows a toast.
     */
    @Override
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == EXTERNAL_STORAGE_PERMISSION_CONSTANT) {
            // An empty results array, as when the prompt is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                pickImage();
            } else {
                //Permission Denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //Show Information about why you need the permission
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(Profile_edit.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();


                } else {
                    Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // method for img upload
    public void VolleyMultiPartSubmitImage() {
        progressDialog = new ProgressDialog(Profile_edit.this);
        progressDialog.setMessage("Updating Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://backend.example/mapp/mobile/profile_image_upload", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    Log.d("resvin", new String(response.data));
                    JSONObject signUpjson = new JSONObject(new String(response.data));

                    err = signUpjson.getString("error");
                    msg = signUpjson.getString("message");

                    // The server's error flag "FALSE" marks success. The activity then goes back,
                    // which first closes the drawer if it is open.
                    if (err.equals("FALSE")) {
                        Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    } else {

                        Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG).show();
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();

                }
                // Runs after parsing whether or not the JSON was readable, so the dialog closes in
                // every response case.
                progressDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //displaying the error in toast if occurrs
                if (error != null && error.getMessage() != null) {
                    Log.d("VOLLEY", error.getMessage());
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                }

                Log.d("ErrorMessage", String.valueOf(error));

                NetworkResponse networkResponse = error.networkResponse;
                // With no response body a second toast follows. Either way the dialog is cancelled
                // at the end.
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {

            //adding parameters to send
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params_UpdateProfile = new HashMap<>();
                params_UpdateProfile.put("user_id", UID);
                Log.d("ParamsVolley", params_UpdateProfile.toString());
                return params_UpdateProfile;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file name is the current time in milliseconds plus .jpg, so names differ
                // between uploads.
                long imagename = System.currentTimeMillis();
                params.put("user_image", new VolleyMultipartRequest.DataPart(imagename + ".jpg", getFileDataFromDrawable(finalbitmap)));
                return params;
            }
        };
        // Arguments are initial timeout 0 ms, one retry and backoff multiplier 1.0.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));

        //adding the request to volley
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    // converting img to byte
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    //loading data for spinner politicians
    private ArrayList<String> loadPolitician() {
        progressDialog = new ProgressDialog(Profile_edit.this);
        progressDialog.setMessage("Loading Politicians...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        spros.clear();
        intpid.clear();
        RequestQueue q = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://backend.example/mapp/mobile/politicians"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                try {
                    Log.d("Politicians", res.toString());
                    JSONObject fullObject = new JSONObject(res);
                    // getJSONArray throws when data is missing, which lands in the catch and
                    // leaves the lists empty.
                    JSONArray jsonarray = fullObject.getJSONArray("data");

                    if (jsonarray != null && jsonarray.length() > 0) {
                        // Adds name and id at the same index so openPBPAlert can map a tapped
                        // position to its id; a row missing either key stops the loop there.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            spros.add(obj.getString("name"));
                            intpid.add(obj.getInt("id"));
                            Model model = new Model();
                            model = Utils.load_Politicain(obj);
                            pltcnmodel.add(model);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                // Cancels whatever dialog the shared field holds at this point, which is this
                // fetch's unless another method has replaced it since.
                progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(Profile_edit.this, "Some  error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
        };
        q.add(str);
        return spros;
    }

    /**
     * Same flow as loadPolitician for businesses, reading the name and id keys, with rows also
     * kept as Model objects in bsnsmodel.
     */
    private ArrayList<String> loadBussiness() {
        progressDialog = new ProgressDialog(Profile_edit.this);
        progressDialog.setMessage("Loading Bussiness...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        spros.clear();
        intpid.clear();
        RequestQueue q = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://backend.example/mapp/mobile/businesses"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                try {
                    Log.d("Bussiness", res.toString());
                    JSONObject fullObject = new JSONObject(res);
                    JSONArray jsonarray = fullObject.getJSONArray("data");

                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            spros.add(obj.getString("name"));
                            intpid.add(obj.getInt("id"));
                            Model model = new Model();
                            model = Utils.load_Bussineess(obj);
                            bsnsmodel.add(model);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(Profile_edit.this, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
        };
        q.add(str);
        return spros;
    }

    /**
     * Same flow for professions, except the rows use the profession and prof_id keys instead of
     * name and id.
     */
    private ArrayList<String> loadProfession() {
        progressDialog = new ProgressDialog(Profile_edit.this);
        progressDialog.setMessage("Loading Professions...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        spros.clear();
        intpid.clear();
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://backend.example/mapp/mobile/professions"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                try {
                    Log.d("Professions", res.toString());
                    JSONObject fullObject = new JSONObject(res);
                    JSONArray jsonarray = fullObject.getJSONArray("data");

                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            spros.add(obj.getString("profession"));
                            intpid.add(obj.getInt("prof_id"));
                            Model model = new Model();
                            model = Utils.load_Professions(obj);
                            prosmodel.add(model);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(Profile_edit.this, "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
        };
        queue.add(str);
        return spros;
    }

    //updating pfofile
    public void VolleyMultiPartSubmitProfile() {
        progressDialog = new ProgressDialog(Profile_edit.this);
        progressDialog.setMessage("Updating Profile...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                "https://backend.example/mapp/mobile/profile_update", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Cancelled before parsing, so the dialog closes even if the reply is not valid
                // JSON.
                progressDialog.cancel();

                try {
                    Log.d("resvin", new String(response.data));
                    JSONObject signUpjson = new JSONObject(new String(response.data));

                    err = signUpjson.getString("error");
                    msg = signUpjson.getString("message");

                    // "FALSE" closes the screen. The message "Invalid Data" gets a fixed hint
                    // toast; any other message is shown as the server sent it.
                    if (err.equals("FALSE")) {
                        Toast.makeText(getApplicationContext(), "Profile updated succefully", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (msg.toString().equals("Invalid Data")) {
                        Toast.makeText(getApplicationContext(), "Please Change your data and update profile", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "" + msg.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //displaying the error in toast if occurrs
                if (error != null && error.getMessage() != null) {
                    Log.d("VOLLEY", error.getMessage());
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
                Log.d("ErrorMessage", String.valueOf(error));
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Some error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {

            //adding parameters to send
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The surname field's text goes out as first_name and the name field's as
                // last_name, matching the keys UserData reads back into those same fields.
                Map<String, String> params_UpdateProfile = new HashMap<>();
                params_UpdateProfile.put("first_name", sname);
                params_UpdateProfile.put("last_name", fname);
                params_UpdateProfile.put("email_id", email);
                params_UpdateProfile.put("phone_no", sessionPhone);
                params_UpdateProfile.put("uid", UID);
                // profsee is sent as both company_name and party_post, and profs as party_name,
                // whatever profession type is chosen.
                params_UpdateProfile.put("company_name", profsee);

                params_UpdateProfile.put("profession_type", serverProfTRype);
                params_UpdateProfile.put("profession", itemSelectedId);
                params_UpdateProfile.put("sub_profession", subprofession);

                // Address values come from the final fields built at submit, not from the raw
                // snapshot, so NRI users send the NRI defaults.
                params_UpdateProfile.put("country", finalc);
                params_UpdateProfile.put("state", finals);
                params_UpdateProfile.put("district", finald);
                params_UpdateProfile.put("mandal", finalm);
                params_UpdateProfile.put("village", finalv);
                params_UpdateProfile.put("house_no", finalhm);
                params_UpdateProfile.put("pin_code", finalp);
                // Always sent as "1" on this request.
                params_UpdateProfile.put("profile_updated", "1");


                params_UpdateProfile.put("dob", dob);
                params_UpdateProfile.put("gender", gender);
                params_UpdateProfile.put("consistency", finalco);
                params_UpdateProfile.put("about_me", tellaboutu);
                params_UpdateProfile.put("party_name", profs);
                params_UpdateProfile.put("party_post", profsee);
                params_UpdateProfile.put("caste", caste);
                Log.d("ParamsVolley", params_UpdateProfile.toString());
                return params_UpdateProfile;
            }
        };

        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));

        //adding the request to volley
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    // fetching user details
    public void UserData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestQueue q = Volley.newRequestQueue(this);
        StringRequest str = new StringRequest(Request.Method.POST, "https://backend.example/mapp/mobile/profile"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("UserData", res.toString());
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    err = jsonObject.getString("error");
                    msg = jsonObject.getString("message");
                    // Only the "FALSE" error flag fills the form; any other reply leaves the
                    // widgets empty and just closes the dialog.
                    if (err.equals("FALSE")) {

                        JSONArray jsonarray = jsonObject.getJSONArray("data");
                        if (jsonarray != null && jsonarray.length() > 0) {
                            // Each array element overwrites the same widgets, so with several
                            // elements the last one wins.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                surnamepu.setText(obj.getString("first_name"));
                                fnamepu.setText(obj.getString("last_name"));
                                emailpu.setText(obj.getString("email_id"));

                                // The profession type is set as text only, so openAlert's fetch
                                // does not run and the sub-profession list is not reloaded here.
                                professionpu.setText(obj.getString("profession_type"));
                                subprofpu.setText(obj.getString("sub_profession"));
                                // The value is discarded, but getString throws when the key is
                                // absent, and that would skip every field after it.
                                obj.getString("company_name");
                                countrypu.setText(obj.getString("country"));
                                // Installs the state list for Indian profiles so the state picker
                                // works without re-picking the country.
                                if (obj.getString("country").equals("India")) statessary = stateslist;
                                statepu.setText(obj.getString("state"));
                                districtpu.setText(obj.getString("district"));
                                mandalpu.setText(obj.getString("mandal"));
                                villagepu.setText(obj.getString("village"));
                                housenumpu.setText(obj.getString("house_no"));
                                pincodepu.setText(obj.getString("pin_code"));
                                dobup.setText(obj.getString("dob"));
                                genderpu.setText(obj.getString("gender"));
                                consutencypu.setText(obj.getString("consistency"));
                                tellaboutupu.setText(obj.getString("about_me"));
                                profskills.setText(obj.getString("party_name"));
                                profservices.setText(obj.getString("party_post"));
                                casteed.setText(obj.getString("caste"));
                                // Restores the id and type that profile_update sends back, so
                                // resubmitting without re-picking keeps the stored profession.
                                itemSelectedId = obj.getString("profession");
                                serverProfTRype = obj.getString("profession_type");


                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.cancel();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    String jsonError = new String(networkResponse.data);
                    try {
                        int status = networkResponse.statusCode;
                        if (jsonError != null) {
                            JSONObject jsonObject = new JSONObject(jsonError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(Profile_edit.this, "Some  error occured, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("userid", UID);
                return maps;
            }
        };
        q.add(str);
    }
}
