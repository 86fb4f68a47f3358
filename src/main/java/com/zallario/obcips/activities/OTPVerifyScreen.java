/*
 * Checks the code the user typed against the server, for the mobile number passed in the
 * "mobile_number" extra. The button handler calls VerifyOTP, which rejects an empty entry locally.
 * Otherwise it shows a blocking dialog and POSTs the number and code to the verify endpoint. A
 * response whose "error" is "FALSE" starts the session, opens MKDF and finishes this screen, and any other value shows
 * the server's message.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.MKDF;
import com.zallario.obcips.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPVerifyScreen extends AppCompatActivity implements View.OnClickListener{
    EditText otpet;
    /**
     * otp is set in VerifyOTP and read again later by getParams when the request body is built.
     */
    String otp,msg,error;
    ProgressDialog progressDialog;
    Button btnOTP;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otpverify_screen);
        otpet=findViewById(R.id.input_otp);
        btnOTP=findViewById(R.id.btn_Verify);
        btnOTP.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_Verify)
        {
            VerifyOTP();
        }
    }

    private void VerifyOTP()
    {
       // Read fresh on every click and echoed in a toast.
       final String mobi=getIntent().getStringExtra("mobile_number");
        Toast.makeText(OTPVerifyScreen.this,""+mobi,Toast.LENGTH_SHORT).show();

        otp=otpet.getText().toString();
        // Only a zero-length entry is rejected. Spaces or letters pass through to the server.
        if(otp==null || otp.length()==0)
        {
            Toast.makeText(OTPVerifyScreen.this,"Please enter a vlaid OTP",Toast.LENGTH_SHORT).show();
        }
        else
        {
            progressDialog=new ProgressDialog(OTPVerifyScreen.this);
            progressDialog.setMessage("Verifying...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            StringRequest login_req=new StringRequest(com.android.volley.Request.Method.POST, "https://members.example/mapp/mobile/verify_otp",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("JsonResponse",response);
                                JSONObject signUpjson=new JSONObject(response);
                                error=signUpjson.getString("error");
                                msg=signUpjson.getString("message");

                                // The comparison is case-sensitive, so only "FALSE" counts as
                                // success.
                                if(error.equals("FALSE"))
                                {
                                    new SessionManger(getApplicationContext()).createLoginSession(signUpjson.getString("user_id"),mobi,signUpjson.getString("username"));
                                    startActivity(new Intent(getApplicationContext(),MKDF.class));
                                    // Finishing removes this screen, so back from MKDF does not
                                    // return here.
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),""+msg.toString(),Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // After the try, so the dialog closes even on a parse error.
                            progressDialog.cancel();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ErrorMessage",String.valueOf(error));
                    NetworkResponse networkResponse = error.networkResponse;
                    // A failure that has a body closes the dialog silently. Only a missing
                    // response shows the network toast.
                    if (networkResponse != null && networkResponse.data != null) {

                        String responseBody = new String(networkResponse.data);
                        try {
                            int statusCode = networkResponse.statusCode;
                            if (responseBody != null) {
                                new JSONObject(responseBody);

                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Network error, please try later",Toast.LENGTH_SHORT).show();

                    }
                    progressDialog.cancel();
                }
            })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String,String> params_login=new HashMap<>();
                    params_login.put("mobile_number",mobi);
                    params_login.put("otp",otp);
                    return params_login;
                }
            };

            RequestQueue login_rq= Volley.newRequestQueue(getApplicationContext());
            login_rq.add(login_req);
        }
    }
}
