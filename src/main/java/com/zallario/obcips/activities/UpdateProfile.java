/*
 * Lets a logged-in user edit profile details and send them to the server. On creation it binds the
 * form views and reads the user id and mobile number from the session. It wires the country, state
 * and district spinners to scmvData arrays and starts a GET that fills the profession spinner.
 * Tapping submit runs Update_Profile, which checks the text fields in a fixed order and, only when
 * every check passes, calls UpdateDatatoServer to POST the values held in the activity's fields.
 * Both Volley requests report back through listeners that share those same fields with the spinner
 * handlers.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.Commons.scmvData;
import com.zallario.obcips.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfile extends AppCompatActivity {
    Spinner ProfessionSp,occupationtySp,IDProffTypeSp;
   Spinner spcountry, spstate, spdistrict, spmandal, spvillage;
   EditText edsurname, edfirstname, edemail, edpincode;
   EditText  subProfed, CompNameed,IDProffNumbered;
   Model model;
   SessionManger session;
    ProgressDialog progressDialog;
   Button  submitPorfUpdate;
    /**
     * Spinner handlers and Update_Profile write these fields. getParams reads them only when the
     * POST body is built, so a selection made before submit is what gets sent.
     */
    String cid, sid, did, mid, vid, stae, distr, mandal, village, state, district, pincode, err, msg, idtyPE;
    String firstname,subProf,CompName,IDnumber,surname, email, profid,profs,occupationType;
    String UID,MOB,countr;
    /**
     * professions and promodel grow together: index i of each comes from the same JSON element, so
     * one spinner position indexes both lists.
     */
    ArrayList<String>professions= new ArrayList<String>();
    ArrayList<Model>promodel = new ArrayList<Model>();
    /**
     * The state adapter in onCreate wraps whatever array this field holds when that line runs.
     */
    String[] statesA = scmvData.statesArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow on the action bar is handled in onOptionsItemSelected.
        setContentView(R.layout.profile__update);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edsurname = findViewById(R.id.sur_name);
        edfirstname = findViewById(R.id.firstname);
        edemail = findViewById(R.id.email);
        edpincode = findViewById(R.id.Pincode);
        spcountry = findViewById(R.id.countrySP);
        spstate = findViewById(R.id.stateSP);
        spdistrict = findViewById(R.id.districtSP);
        spmandal = findViewById(R.id.mandalSP);
        spvillage = findViewById(R.id.villageSP);

        subProfed = findViewById(R.id.sub_prof);
        CompNameed = findViewById(R.id.company_name);
        ProfessionSp = findViewById(R.id.professioned);
        occupationtySp = findViewById(R.id.occupationtypeS);
        IDProffTypeSp = findViewById(R.id.IDProffTypeS);
        IDProffNumbered = findViewById(R.id.IDProffNumber);
        submitPorfUpdate = findViewById(R.id.submit_profile_update);
        submitPorfUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Profile();
            }
        });

        model = new Model();
        model.fragnumber = 10;

        session = new SessionManger(this);
        session.checkLogin();
        // UID and MOB come from the session keys userID and mobileNum and are later sent as uid
        // and phone_no.
        HashMap<String, String> user = session.getUserDetails();
        // get user data from session
        UID = user.get("userID");
        MOB = user.get("mobileNum");
        Toast.makeText(UpdateProfile.this,UID+"\n"+MOB,Toast.LENGTH_SHORT).show();
        // The profession request runs asynchronously, so the profession spinner has no adapter
        // until the response arrives.
        loadProfessions();

        ArrayAdapter countryadap = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, scmvData.countryArray);
        spcountry.setAdapter(countryadap);
        spcountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected country name is kept in countr. Choosing India points statesA at
                // scmvData.statesArray.
                countr = spcountry.getSelectedItem().toString();
               if(countr.equals("India")){
                    statesA = scmvData.statesArray;
               }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

         });
        // The adapter is built once here, from statesA as it stands during onCreate.
        ArrayAdapter stateaa = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,statesA);
        spstate.setAdapter(stateaa);
        spstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              state = spstate.getSelectedItem().toString();
                // Hands the chosen state name to scmvData. The district adapter below wraps
                // scmvData.districtsa as it is when onCreate builds it.
                scmvData.selectedState(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter dstrctaa = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, scmvData.districtsa);
        spdistrict.setAdapter(dstrctaa);
        spdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The chosen district name goes into district, which is sent as the district
               // parameter.
               district = spdistrict.getSelectedItem().toString();
                scmvData.selectedDistrict(district);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity. The call still falls through to super, and its result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadSpinnersData() {
        // Fills the occupation type spinner from scmvData.categoryType. The selected text is
        // stored in occupationType.
        ArrayAdapter occtypeary = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, scmvData.categoryType);
        occupationtySp.setAdapter(occtypeary);
        occupationtySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                occupationType=occupationtySp.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private  void loadProfessions(){
        RequestQueue queue = Volley.newRequestQueue(this);
        // A GET with no request body. The response is expected to be an object whose data array
        // holds elements with a profession string.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.example/mapp/mobile/professions", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response", String.valueOf(response));
                try {
                    // If data is absent, getJSONArray throws a JSONException. It is caught below,
                    // and the spinner stays without entries.
                    JSONArray jsonarray = response.getJSONArray("data");
                    // An empty array adds nothing, so the spinner keeps no adapter.
                    if (jsonarray != null && jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject obj = jsonarray.getJSONObject(i);

                            Model model = new Model();
                            // The Model returned by Utils.load_Professions replaces the one just
                            // created. That returned object is what goes into promodel.
                            model = Utils.load_Professions(obj);
                            promodel.add(model);

                            profs =obj.getString("profession");

                            professions.add(profs);
                            // A new adapter over the whole list so far is set on every pass, along
                            // with a new listener. With three elements, the adapter left after the
                            // loop is the third one, holding all three names.
                            ArrayAdapter profarray = new ArrayAdapter(UpdateProfile.this, android.R.layout.simple_spinner_item,professions);
                            profarray.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                           ProfessionSp.setAdapter(profarray);
                            ProfessionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Because promodel is filled in the same order as professions,
                                    // the Model at the clicked position gives the id sent as
                                    // profession.
                                    profid =promodel.get(position).getProf_id();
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
                // A server response with a body is parsed as JSON, and any failure is only
                // printed. A toast appears only when there is no response or no body, such as when
                // no connection is made.
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statuscode = response.statusCode;
                        if (json != null) {
                            JSONObject jObj = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(UpdateProfile.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                }

            }
        }) {

        };
        queue.add(jsonObjectRequest);
    }

public void Update_Profile(){
    // Text is read into fields so that getParams can send it after validation.
    surname = edsurname.getText().toString();
    firstname = edfirstname.getText().toString();
    email = edemail.getText().toString();
    pincode = edpincode.getText().toString();
    subProf = subProfed.getText().toString();
    CompName = CompNameed.getText().toString();
    IDnumber = IDProffNumbered.getText().toString();
    // Checks run top to bottom. The first failure marks its field and stops, so only one error
    // shows per tap. A value of A fails the length test, while Al passes.
    if (surname.equals("") || surname == null || surname.isEmpty() || surname.length() < 2) {
        edsurname.setError("Please enter first name");
    } else if (firstname.equals("") || firstname == null || firstname.isEmpty() || firstname.length() < 2) {
        edfirstname.setError("Please enter last name");
    } else if(!email.matches("[a-zA-Z0-9._-]+@[a-z]+.[a-z]+")) {
        edemail.setError("please enter valid email");
    }else if (pincode.equals("") || pincode == null || pincode.isEmpty() || pincode.length() < 2) {
        edpincode.setError("Please enter valid pincode");
    }else if (subProf.equals("") || subProf == null || subProf.isEmpty() || subProf.length() < 2) {
        subProfed.setError("Please enter valid sub profession");
    }else if (CompName.equals("") || CompName == null || CompName.isEmpty() || CompName.length() < 2) {
        CompNameed.setError("Please enter valid comp name");
    }else if (IDnumber.equals("") || IDnumber == null || IDnumber.isEmpty() || IDnumber.length() < 4) {
            IDProffNumbered.setError("Please enter id proof number");
   }else {
        UpdateDatatoServer();
    }

}

    private void UpdateDatatoServer() {
        // Each submission creates and shows a new dialog. Both the success and error listeners
        // cancel it.
        progressDialog = new ProgressDialog(UpdateProfile.this);
        progressDialog.setMessage("Updating profile...");
        progressDialog.show();

        // The request is a form POST whose body comes from getParams below. The response is
        // handled as a raw string and parsed here.
        StringRequest UpdateProfile_req = new StringRequest(Request.Method.POST, "https://api.example/mapp/mobile/profile_update",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject profile_updateJson = new JSONObject(response);
                            // getString returns the string form of the value, so a JSON boolean
                            // false compares equal to the text false.
                            err = profile_updateJson.getString("error"); // error from server
                            msg = profile_updateJson.getString("message");
                            // Both branches show the server's message; only its wording tells the
                            // user whether the update succeeded.
                            if (err.equals("false")) {
                                Toast.makeText(UpdateProfile.this, "" + msg, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(UpdateProfile.this, "" + msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This sits after the try/catch, so the dialog is dismissed even when the
                        // response is not valid JSON.
                        progressDialog.cancel();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ErrorMessage", String.valueOf(error));
                NetworkResponse response = error.networkResponse;
                // As with the profession request, a toast is shown only when no response body came
                // back. Either way the dialog is cancelled afterwards.
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statuscode = response.statusCode;
                        if (json != null) {
                            JSONObject jObj = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(UpdateProfile.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                }
                progressDialog.cancel();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params_UpdateProfile = new HashMap<String, String>();
                params_UpdateProfile.put("first_name", surname);

                params_UpdateProfile.put("last_name", firstname);
                params_UpdateProfile.put("email_id", email);
                params_UpdateProfile.put("phone_no",MOB);
                params_UpdateProfile.put("uid", UID);
                params_UpdateProfile.put("company_name", CompName);
                params_UpdateProfile.put("profession", profid);
                params_UpdateProfile.put("sub_profession",subProf);
                params_UpdateProfile.put("country", cid);
                params_UpdateProfile.put("state", state);
                params_UpdateProfile.put("district", district);
                params_UpdateProfile.put("mandal", mandal);
                params_UpdateProfile.put("village", village);
                params_UpdateProfile.put("pin_code", pincode);
                params_UpdateProfile.put("idproof_type", idtyPE);
                params_UpdateProfile.put("idproof_number", IDnumber);
                return params_UpdateProfile;
            }
        };
        // A new request queue is created for each submission rather than reused.
        RequestQueue UpdateProfilere = Volley.newRequestQueue(this);
        UpdateProfilere.add(UpdateProfile_req);
    }
}
