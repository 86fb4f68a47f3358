/*
 * Shows the detail screen for one listing (a job, a user profile, an institute or a matrimony
 * profile) and puts its location on a map. onCreate reads the "ref" extra to choose a category,
 * and the matching load method parses the "data" JSON extra. That method fills the views, builds
 * the share text in shareText, stores the contact email, phone and website in fields, and geocodes an
 * address. Click listeners read those fields only when tapped. Geocoding first tries the on-device
 * Geocoder and falls back to the web geocoding API on an AsyncTask, which drops a marker on the
 * map from onMapReady.
 */
package com.zallario.obcips.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.GeoCoderHelper;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.MKDF;
import com.zallario.obcips.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready callback and as the click listener for the two website rows, which
 * onClick tells apart by view id.
 */
public class FinalScreen extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Last position placed on the map, written by whichever geocoding path succeeded last.
     */
    LatLng marker_position;
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    TextView main_name, sub_txt;
    Button uploadResume, appyButton, sharetheProfile;
    CircleImageView user_image;
    LinearLayout mobileLayout, emailLayout, partyLayout, matrimonyLayout;
    TextView gmail_title, mobile_title, address_title;
    /**
     * Used only to hold the current image URL between setFinalImage and getFinalImage before the
     * URL is passed to Glide.
     */
    Model model;
    TextView nametv, emailtv, mobiletv, addresstv, desgntv, exptv, roletv, desctv, cntv, webtv, dod, gend, abou, prtypona, idproof_title, idproffytypetv;
    TextView fnamemat, dobmat, gendermat, qualmat, gothrammat, herightmat, occupmat, salarymat, locmat, addmat, emailmat, cnamemat, cnummat;
    Intent intent;
    ArrayList<Model> finalList = new ArrayList<>();
    /**
     * shareText is the plain-text summary that FinalScreenShare sends. Each category also has its own
     * email/phone pair (m for matrimony, i for institutes, u for users), filled by its load method
     * and read by that category's contact rows.
     */
    String shareText, iemail, memail, mphone, iphone, titleFinal, uemail, uphone;
    /**
     * Website of the current listing, set by loadCareers or loadInstitutes and opened by onClick.
     */
    String url;
    LinearLayout websiteinstlay;
    //User Data
    TextView usernumber, useremail, usercompname, useraddress, otherinfotv, others_title;
    LinearLayout userphoneLayout, useremailLayout, userLayout;
    LinearLayout educationLayout, websiteLayout, layoutemailmat, layoutmobilemat;
    TextView instadd, instdesc, instmeil, instweb, coursesOff, contp;
    LinearLayout CareersLayout, instemail, instmobile;
    TextView skilledid, workingid;
    /**
     * Written only by GetCoordinates.onPostExecute; the marker code uses its own local lat/lng
     * instead.
     */
    double lat;
    double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_screen);
        model = new Model();
        // The resulting home tap is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //MapFragment
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later, through onMapReady; until then mMap is null, and onMapReady
        // places a marker whose position was found before it.
        mapFragment.getMapAsync(this);
        partyLayout = findViewById(R.id.partyLayout);
        dod = findViewById(R.id.dobf);
        gend = findViewById(R.id.genderf);
        abou = findViewById(R.id.aboutmef);
        prtypona = findViewById(R.id.partynamepostf);
        fnamemat = findViewById(R.id.fathername);
        dobmat = findViewById(R.id.dobMatrimony);
        gendermat = findViewById(R.id.genderMatrimony);
        qualmat = findViewById(R.id.qualMatrimony);
        gothrammat = findViewById(R.id.gothramMatrimo);
        herightmat = findViewById(R.id.heightMatrimony);
        occupmat = findViewById(R.id.OccupationMatrim);
        salarymat = findViewById(R.id.salaryMatrimo);
        locmat = findViewById(R.id.joblocationMatrimon);
        addmat = findViewById(R.id.addressmatrimo);
        emailmat = findViewById(R.id.emailmatrimo);
        cnamemat = findViewById(R.id.contact_personnameMatri);
        cnummat = findViewById(R.id.contactnumberMatrimon);
        //  User data
        usernumber = findViewById(R.id.UserContactPersonNumber);
        useremail = findViewById(R.id.UserEmail);
        usercompname = findViewById(R.id.UsercompanyName);
        useraddress = findViewById(R.id.UserAddress);

        userphoneLayout = findViewById(R.id.UserPhoneLayout);
        useremailLayout = findViewById(R.id.UserEmailLayout);
        userLayout = findViewById(R.id.UsersLayout);
        skilledid = findViewById(R.id.skilldid);
        workingid = findViewById(R.id.workingid);
        matrimonyLayout = findViewById(R.id.MatrimonyLayout);
        layoutemailmat = findViewById(R.id.layoutemailmat);
        layoutmobilemat = findViewById(R.id.layoutmobmat);
        // These listeners read memail and mphone when tapped, not now, so they see the values that
        // loadMarimony assigns further down.
        layoutemailmat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMail(memail);
            }
        });
        layoutmobilemat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAcall(mphone);
            }
        });
        coursesOff = findViewById(R.id.Courses_Offerededu);
        contp = findViewById(R.id.ContactPersonNumber);
        instmeil = findViewById(R.id.Institute_mailEdu);
        instweb = findViewById(R.id.websiteedu);
        websiteinstlay = findViewById(R.id.websiteinstlay);
        instdesc = findViewById(R.id.descedu);
        instadd = findViewById(R.id.addressedu);
        nametv = findViewById(R.id.nametv);
        desgntv = findViewById(R.id.desgntv);
        mobiletv = findViewById(R.id.mobileet);
        emailtv = findViewById(R.id.emailet);
        addresstv = findViewById(R.id.addresset);
        mobile_title = findViewById(R.id.mobile_title);
        gmail_title = findViewById(R.id.gmail_title);
        address_title = findViewById(R.id.address_title);
        CareersLayout = findViewById(R.id.CareersLayout);
        educationLayout = findViewById(R.id.EducationsLayout);
        user_image = findViewById(R.id.final_image);
        exptv = findViewById(R.id.expet);
        roletv = findViewById(R.id.roleet);
        desctv = findViewById(R.id.descet);
        cntv = findViewById(R.id.personnameet);
        webtv = findViewById(R.id.websiteet);
        websiteLayout = findViewById(R.id.websiteLayout);
        appyButton = findViewById(R.id.applyButton);
        mobileLayout = findViewById(R.id.mobileLayout);
        emailLayout = findViewById(R.id.emailLayout);
        instemail=findViewById(R.id.emailinstEdu);
        instmobile =findViewById(R.id.mobileNumEdu);
        // Institute contact rows; iemail and iphone are filled by loadInstitutes.
        instemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMail(iemail);
            }
        });
        instmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAcall(iphone);
            }
        });
        // User contact rows; uemail and uphone are filled by loadUsers.
        useremailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMail(uemail);
            }
        });
        userphoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAcall(uphone);
            }
        });
        // Hidden by default; loadUsers makes it visible again, so only the Users category shows
        // this section.
        partyLayout.setVisibility(View.GONE);
        int PERMISSIONrEQUESTALL = 1;
        String[] permssions = {Manifest.permission.VIBRATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The system dialog appears only when at least one of the listed permissions is not yet
        // granted; request code 1 identifies the request.
        if (!hasPermissions(this, permssions)) {
            ActivityCompat.requestPermissions(this, permssions, PERMISSIONrEQUESTALL);
        }
        // The intent must carry a "ref" extra, because equals is called on it directly. A value
        // that matches none of the branches leaves every category section hidden and titleFinal
        // null.
        intent = getIntent();
        if (intent.getStringExtra("ref").equals("Careers")) {
            titleFinal = "Careers";
            loadCareers(intent.getStringExtra("data"));
            appyButton.setVisibility(View.VISIBLE);
            CareersLayout.setVisibility(View.VISIBLE);

        } else if (intent.getStringExtra("ref").equals("Users")) {
            loadUsers(intent.getStringExtra("data"));
            //Apply Button gone
            appyButton.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
        } else if (intent.getStringExtra("ref").equals("NewsEvents")) {
            // No load method runs for this category, so no views, share text or title are filled.
            appyButton.setVisibility(View.GONE);
        } else if (intent.getStringExtra("ref").equals("Institute Details")) {
            titleFinal = "Institutes";
            loadInstitutes(intent.getStringExtra("data"));
            appyButton.setVisibility(View.GONE);
            educationLayout.setVisibility(View.VISIBLE);
        } else if (intent.getStringExtra("ref").equals("Matrimony")) {
            titleFinal = "Matrimony";
            loadMarimony(intent.getStringExtra("data"));
            appyButton.setVisibility(View.GONE);
            matrimonyLayout.setVisibility(View.VISIBLE);
        }
        // Emails shareEmail, which only loadCareers and loadInstitutes set; the button itself is
        // visible only for Careers.
        appyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sub = "Write your subject here";
                String body = "Body goes here";
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", shareEmail, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, sub);
                intent.putExtra(Intent.EXTRA_TEXT, body);

                startActivity(Intent.createChooser(intent, "Choose an Email Client"));
            }
        });
        // The call starts only when CALL_PHONE is granted; otherwise the tap does nothing. Unlike
        // makeAcall, this path has no try/catch.
        mobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + shareMobile));
                if (ActivityCompat.checkSelfPermission(FinalScreen.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
            }
        });
        // Same mail chooser as SendMail but addressed to shareEmail; a failure to start the
        // activity is logged and swallowed.
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String sub = "Write your subject here";
                    String body = "Body goes here";
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", shareEmail, null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, sub);
                    intent.putExtra(Intent.EXTRA_TEXT, body);

                    startActivity(Intent.createChooser(intent, "Choose an Email Client"));

                } catch (Exception e) {
                    Log.d("Error", "error sending mail");
                }
            }
        });
        // Must run after the category dispatch, because the load methods set titleFinal.
        // loadUsers, for example, sets it from profession_type.
        setTitle(titleFinal);
    }

    /**
     * Builds a mailto intent with a fixed placeholder subject and body and lets the user pick a
     * mail app. Uri.fromParts puts the address in as the scheme-specific part, so it is encoded
     * rather than parsed, and any exception is only logged.
     */
    private void SendMail(String sahreEMail) {
        try {
            String sub = "Write your subject here";
            String body = "Body goes here";
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sahreEMail, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, sub);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(intent, "Choose an Email Client"));

        } catch (Exception e) {
            Log.d("Error", "error sending mail");
        }
    }

    /**
     * Places a direct call to the given number, but only when CALL_PHONE is already granted, and
     * asks for a new task for the dialer. A denied permission or any exception leaves the screen
     * as it is, with at most a log line.
     */
    private void makeAcall(String shareMobile) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shareMobile));
            if (ActivityCompat.checkSelfPermission(FinalScreen.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
    }

    /**
     * Watches call state so the app can be relaunched once a call that went off-hook has ended.
     * The flag moves from false to true on OFFHOOK and back to false on the following IDLE.
     */
    private class PhoneCallListener extends PhoneStateListener {
        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing alone does not set the flag, so a call that is rung but never answered does
            // not trigger a relaunch.
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.d("Alex", "Phone Ringing" + incomingNumber);
            } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.d("Alex", "OFF HOOK");
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // runs when the listener starts and when a call ends; the flag set on
                // CALL_STATE_OFFHOOK tells the two apart
                Log.d("Alex", "IDLE STATE");
                // Uses the package's own launch intent with CLEAR_TOP so the existing launcher
                // activity comes back to the front. The flag is reset so a later IDLE without a
                // new call does nothing.
                if (isPhoneCalling) {
                    Log.d("Alex", "Restart App");
                    // restart app
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    isPhoneCalling = false;
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Returns false at the first permission that is not granted. On versions below API 23, or when
     * context or permissions is null, it returns true without checking, because runtime
     * permissions start at API 23. With {INTERNET, CALL_PHONE} where only INTERNET is granted, the
     * loop returns false on CALL_PHONE.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_final_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    String shareEmail;
    String shareMobile;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Opens MKDF as a new activity on top of the stack; this screen stays behind it.
            case R.id.sendHome:
                startActivity(new Intent(this, MKDF.class));
                break;
            default:
                break;
        }
        // The result of the superclass is returned even after a case was handled, so the selection
        // is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    public void ApplyJob(View view) {
    }

    /**
     * Shares shareText followed by a fixed download line as plain text through a chooser. The View
     * parameter lets the method serve as a click handler.
     */
    public void FinalScreenShare(View view) {
        String appLink = "This information shared from OBC IPS. Download app from this link\n \n" + "https://play.google.com/store/apps/details?id=com.zallario.obcips";
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n \n" + appLink);
            startActivity(Intent.createChooser(sendIntent, "Select Chooser"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one matrimony record and fills the matrimony section, photo, share text and contact
     * fields. Every getString throws JSONException for a missing key, and that exception stops the
     * method at that key. All later views and fields, including memail and mphone, keep their
     * earlier values.
     */
    private void loadMarimony(String data) {
        try {
            JSONObject js = new JSONObject(data);
            new Model();
            // Shown as surname first, then name, separated by a space.
            nametv.setText(js.getString("surname") + " " + js.getString("name"));
            desgntv.setText("" + js.getString("occupation"));
            fnamemat.setText(js.getString("father_name"));
            dobmat.setText(js.getString("dob"));
            gendermat.setText(js.getString("gender"));
            gothrammat.setText(js.getString("gothram"));
            herightmat.setText(js.getString("height"));
            occupmat.setText(js.getString("occupation"));
            salarymat.setText(js.getString("salary"));
            locmat.setText(js.getString("job_place"));
            addmat.setText(js.getString("village") + "," + js.getString("address"));
            emailmat.setText(js.getString("email"));
            cnamemat.setText(js.getString("contact_person1"));
            cnummat.setText(js.getString("contact_person2"));
            // The qualification view is filled from contact_person3, while contact_person1 is the
            // contact name and contact_person2 the contact number, which mphone also uses.
            qualmat.setText(js.getString("contact_person3"));
            model.setFinalImage(js.getString("photo1"));
            // Shows the loading icon as a thumbnail until the image arrives, scales it to fit
            // inside the view, and skips the disk cache, so each visit fetches the image again.
            Glide.with(FinalScreen.this)
                    .load(model.getFinalImage())
                    .thumbnail(Glide.with(FinalScreen.this).load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(user_image);
            // Only the address key is geocoded; the village that the address view prepends is left
            // out of the lookup.
            getLatLongFromPlace(js.getString("address"));
            // Builds the text that FinalScreenShare sends; its keys and labels mirror the views
            // above, including Qualification coming from contact_person3.
            shareText = "Name :" + js.getString("surname") + "  " + js.getString("name") + "\nFather_name :" + js.getString("father_name") +
                    "\nDate of Birth:  " + js.getString("dob") + "\nHeight:" + js.getString("height") + "\nGothram :" + js.getString("gothram") + "\nEmail : " + js.getString("email") + "\nAddress: " + js.getString("village")
                    + "," + js.getString("address") + "\nGender:  " + js.getString("gender") + "\nContact Person Name:  " + js.getString("contact_person1") + "\nContact Person Number:  " + js.getString("contact_person2") +
                    "\nQualification:  " + js.getString("contact_person3") + "\nOccupation:  " + js.getString("occupation") + "\nJob place:  " + js.getString("job_place") + "\nSalary:  " + js.getString("salary");
            // Read by the matrimony email and mobile rows set up in onCreate.
            memail=js.getString("email");
            mphone=js.getString("contact_person2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one user profile, fills the user section, and relabels two captions according to
     * profession_type. It then geocodes a coarse address and stores the email and phone for the
     * contact rows. As in the other loaders, a missing key ends the method at that point.
     */
    private void loadUsers(String data) {
        try {
            JSONObject js = new JSONObject(data);
            new Model();
            nametv.setText(js.getString("first_name") + " " + js.getString("last_name"));
            desgntv.setText("" + js.getString("name"));
            useremail.setText("" + js.getString("email_id"));
            usernumber.setText("" + js.getString("phone_no"));
            useraddress.setText("H.No: " + js.getString("house_no") + "\nVillage: " + js.getString("village") + "\nMandal: " + js.getString("mandal") + "\nDistrict: " + js.getString("district") +
                    "\nConsituency: " + js.getString("consituency") + "\nState: " + js.getString("state") + "\nCountry: " + js.getString("country") + "\nPincode: " + js.getString("pin_code"));
            usercompname.setText(js.getString("company_name"));
            dod.setText(js.getString("dob"));
            gend.setText(js.getString("gender"));
            abou.setText(js.getString("about_me"));
            prtypona.setText(js.getString("sub_profession"));
            // Only "professions", "businesses" and "politicians" are recognised. Any other value
            // leaves titleFinal null and the captions as they are in the layout, and the title is
            // applied later in onCreate.
            String proftype = js.getString("profession_type");
            if (proftype.equals("professions")){
                titleFinal = "Professions";
                skilledid.setText("Professional Skills");
                workingid.setText("Working at");
            }else if (proftype.equals("businesses")){
                titleFinal = "Business";
                skilledid.setText("Services");
                workingid.setText("Bussiness Name");
            }else if (proftype.equals("politicians")){
                titleFinal = "Politicians";
                skilledid.setText("Party Name");
                workingid.setText("Party Post");
            }
            model.setFinalImage(js.getString("image"));
            Glide.with(FinalScreen.this)
                    .load(model.getFinalImage())
                    .thumbnail(Glide.with(FinalScreen.this).load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(user_image);
            // Undoes the GONE set in onCreate, so the party, date of birth, gender and about views
            // show only for users.
            partyLayout.setVisibility(View.VISIBLE);
            shareText = "Name:  " + js.getString("first_name") + "  " + js.getString("last_name")
                    + "\nDate of Birth :  " + js.getString("dob")
                    + "\nGender: " + js.getString("gender")
                    + "\nPhone: " + js.getString("phone_no")
                    + "\nEmail:  " + js.getString("email_id")
                    + "\nProfession:  " + js.getString("profession")
                    + " - Professional Skills:  " + js.getString("sub_profession") + "\nWorking at:  " + js.getString("company_name") +
                    "\nAddress:  " + js.getString("house_no")+ ", " + js.getString("village")
                    + ", " + js.getString("mandal") + ", " + js.getString("consituency")
                    + ", " + js.getString("district") + ", " + js.getString("state") + ", " + js.getString("country")
                    + ", " + js.getString("pin_code") + "\nAbout: " + js.getString("about_me");
            // Keeps house number and village out of the lookup. For example, mandal "Ameerpet",
            // district "Hyderabad", state "Telangana", country "India" and pin "500016" give
            // "Ameerpet,Hyderabad,Telangana,India,500016".
            String address= js.getString("mandal") + ","+ js.getString("district")+
                    "," + js.getString("state") + "," + js.getString("country") + ","+ js.getString("pin_code");
            getLatLongFromPlace(address);
            uemail= js.getString("email_id");
            uphone= js.getString("phone_no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one institute record, fills the education section and image, and geocodes the
     * address. It also stores url, iemail/iphone and shareEmail/shareMobile for the click
     * handlers.
     */
    private void loadInstitutes(String data) {
        try {
            JSONObject js = new JSONObject(data);
            Log.d("data institute", js.toString());
            nametv.setText("" + js.getString("name"));
            desgntv.setText("Affilliated By: " + js.getString("affilliated_by"));
            coursesOff.setText("" + js.getString("courses_offered"));
            contp.setText("" + js.getString("phone_no"));
            instmeil.setText("" + js.getString("email"));
            instweb.setText(js.getString("website"));
            instdesc.setText(js.getString("description"));
            instadd.setText("" + js.getString("address"));
            iphone= js.getString("phone_no");
            iemail=js.getString("email");
            getLatLongFromPlace(js.getString("address"));
            model.setFinalImage(js.getString("image"));
            Glide.with(FinalScreen.this)
                    .load(model.getFinalImage())
                    .thumbnail(Glide.with(FinalScreen.this).load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(user_image);
            shareText = "Institute Name :" + js.getString("name") + "\nAffliated By :" + js.getString("affilliated_by") + "\nCourses Offered:  " + js.getString("courses_offered") +
                    "\nContact Number: " + js.getString("phone_no")
                    + "\nDescription:  " + js.getString("description") + "\nAddress:  " + js.getString("address") + "\n\nInstitute Email :" + js.getString("email") +
                    "\nWebsite:  " + js.getString("website");
            // Shared with loadCareers; onClick opens whichever value was assigned last.
            url = js.getString("website");
            Log.d("URL CHECK", url);
            // The website row becomes clickable only when parsing got this far, so a record
            // missing an earlier key leaves it inert.
            websiteinstlay.setOnClickListener(this);
            shareEmail= js.getString("email");
            shareMobile= js.getString("phone_no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills main_name and sub_txt with the title and type and builds shareText by joining title, type,
     * job_role and description.
     */
    private void loadNewsEvents(String data) {
        try {
            JSONObject js = new JSONObject(data);
            String carername = js.getString("title");
            String compexp = js.getString("type");
            String skills = js.getString("job_role");
            String desc = js.getString("description");
            shareText = "Title :" + js.getString("title") + "\n" + js.getString("type") + js.getString("job_role") + js.getString("description");
            main_name.setText(carername);
            sub_txt.setText(compexp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one job posting, fills the careers section and company image, and geocodes the
     * location. It stores url plus shareEmail and shareMobile, which the apply button and the
     * email and mobile rows read.
     */
    private void loadCareers(String data) {
        try {
            JSONObject js = new JSONObject(data);
            Log.d("data", js.toString());
            nametv.setText("" + js.getString("company_name"));
            emailtv.setText("" + js.getString("company_email"));
            mobiletv.setText("" + js.getString("contact_number"));
            addresstv.setText("" + js.getString("location"));
            desgntv.setText("" + js.getString("job_title"));
            exptv.setText(js.getString("experience"));
            roletv.setText(js.getString("job_role"));
            desctv.setText(js.getString("description"));
            cntv.setText(js.getString("contact_name"));
            webtv.setText(js.getString("company_website"));
            getLatLongFromPlace(js.getString("location"));
            model.setFinalImage(js.getString("company_image"));
            Glide.with(FinalScreen.this)
                    .load(model.getFinalImage())
                    .thumbnail(Glide.with(FinalScreen.this).load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(user_image);
            // The email caption is renamed only for jobs, because the shared email row is labelled
            // differently in other contexts.
            gmail_title.setText("Company Email");
            shareText = "Company Name :" + js.getString("company_name") + "\nExperience:  " + js.getString("experience") + "\nJob Title: "
                    + js.getString("job_title") + "\nQualification: " + js.getString("job_role") + "\n" + " Job Descrption: "
                    + js.getString("description") + "\nLocation: " + js.getString("location") + "\nContact Person Name: " +
                    js.getString("contact_name") + "\nContact Number: " + js.getString("contact_number") + "\nCompany Email: " +
                    js.getString("company_email")
                    + "\nCompany Website: " + js.getString("company_website");
            // The company website becomes the url opened by onClick when websiteLayout is tapped.
            url = js.getString("company_website");
            Log.d("URL CHECK", url);
            websiteLayout.setOnClickListener(this);
            shareEmail= js.getString("company_email");
            shareMobile= js.getString("contact_number");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both website rows open url with ACTION_VIEW in a browsable activity. A failure to parse or
     * start the intent, such as when no app handles the link, is printed and ignored.
     */
    @Override
    public void onClick(View view) {
        Log.d("URL CHECK", url);
        switch (view.getId()) {
            case R.id.websiteLayout:
                try {
                    Intent viewIntent = new Intent();
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setData(Uri.parse(url));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.websiteinstlay:
                try {
                    Intent viewIntent = new Intent();
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setData(Uri.parse(url));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Stores the map and places the marker at the position the geocoding code found, if any;
     * the geocoding code calls it again once it finds a position after the map has arrived.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (marker_position != null) {
            mMap.addMarker(new MarkerOptions().position(marker_position).title("I'm here"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(marker_position));
            // Zooming after moveCamera keeps the marker centred while the camera animates in
            // to level 9.
            mMap.animateCamera(CameraUpdateFactory.zoomTo(9));
        }
    }

    /**
     * Switches the map to normal tiles and turns on the my-location layer only when fine or coarse
     * location is granted. The lint warning is suppressed because the check is written by hand.
     */
    @SuppressLint("MissingPermission")
    private void setMarker() {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Check Permissions Now
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Only logs the given address; no conversion happens here.
     */
    public void convertAdd2LatLng(String address) {
        Log.d("checkit", address);
    }

    /**
     * Turns a free-text place into coordinates and centres the map on them with a marker at zoom
     * level 9. The device Geocoder is tried first, asking for up to five matches and using the
     * first. Any exception in this block sends the request to the web service instead.
     */
    public void getLatLongFromPlace(String place) {
        try {
            Geocoder geocoder = new Geocoder(FinalScreen.this);
            List<Address> address = geocoder.getFromLocationName(place, 5);
            // A null result only shows a toast. Reassigning place at this point has no effect,
            // because nothing reads it afterwards.
            if (address == null) {
                place = "India";
                Toast.makeText(FinalScreen.this, "Cant show user location on map", Toast.LENGTH_SHORT).show();
            } else {
                // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
                // below turns into a web-service lookup.
                Address location = address.get(0);
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                marker_position = new LatLng(lat, lng);
                Log.d("AddressCovertedtoFROM", String.valueOf(marker_position));
                // The map may not have arrived yet; then onMapReady places the marker.
                if (mMap != null) onMapReady(mMap);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the web geocoding service
            fetchLatLongFromService fetch_latlng_from_service_abc = new fetchLatLongFromService(place);
            fetch_latlng_from_service_abc.execute();
        }

    }


    /**
     * Background fallback geocoder. doInBackground downloads the JSON response of the geocoding
     * web API, and onPostExecute, on the UI thread, reads the first result's coordinates and
     * places the same marker and zoom as getLatLongFromPlace.
     */
    public class fetchLatLongFromService extends AsyncTask<Void, Void, StringBuilder> {
        String place;

        public fetchLatLongFromService(String place) {
            this.place = place;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
        }

        @Override
        protected StringBuilder doInBackground(Void... params) {
            StringBuilder jsonResults = null;
            try {
                jsonResults = new StringBuilder();
                // The place is URL-encoded as UTF-8 so commas and other characters survive in the
                // query string.
                String googleMapUrl = "https://maps.googleapis.com/maps/api/geocode/json?address=" + URLEncoder.encode(this.place, "UTF-8") + "&sensor=false";
                URL url = new URL(googleMapUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                int read;
                char[] buff = new char[1024];
                // Reads in 1024-char chunks until read returns -1 at end of stream, appending only
                // the count actually read each time.
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Discards any partial text so a half-read body is never parsed.
                jsonResults = null;
            }
            return jsonResults;
        }

        @Override
        protected void onPostExecute(StringBuilder result) {
            super.onPostExecute(result);
            // A failed download leaves the map untouched.
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonobj = new JSONObject(result.toString());
                JSONArray resultJsonArray = jsonobj.getJSONArray("results");
                // Take the location of the first result
                JSONObject before_geometry_jsonObj = resultJsonArray.getJSONObject(0);
                JSONObject geometry_jsonObj = before_geometry_jsonObj.getJSONObject("geometry");
                JSONObject location_jsonObj = geometry_jsonObj.getJSONObject("location");
                String lat_helper = location_jsonObj.getString("lat");
                // lat and lng are read as strings and parsed, so numeric JSON values such as 17.43
                // go through their string form first.
                double lat = Double.valueOf(lat_helper);
                String lng_helper = location_jsonObj.getString("lng");
                double lng = Double.valueOf(lng_helper);
                marker_position = new LatLng(lat, lng);
                Log.d("CovertedAddress", String.valueOf(marker_position));
                if (mMap != null) onMapReady(mMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches geocoding JSON through GeoCoderHelper and stores the first result's coordinates in
     * the activity's lat and lng fields, without touching the map.
     */
    private class GetCoordinates extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays empty when the request fails, and new JSONObject("") in onPostExecute then
            // throws JSONException, which is only printed.
            String response = "";
            try {
                String address = strings[0];
                GeoCoderHelper http = new GeoCoderHelper();
                String url = String.format("https://maps.google.com/maps/api/geocode/json?address=mumbai&sensor=false");
                response = http.getGeoCoders(url);
                Log.d("LocLATLNG", "" + response);
            } catch (Exception e) {
                Log.d("Error location", "Some error occured");
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                JSONObject jsonObject = new JSONObject(result);

                // Walks results[0].geometry.location and reads lat as a double; lng is read from
                // the same object just below.
                lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                        .getJSONObject("geometry").getJSONObject("location")
                        .getDouble("lat");

                lng = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                        .getJSONObject("geometry").getJSONObject("location")
                        .getDouble("lng");


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }
}
