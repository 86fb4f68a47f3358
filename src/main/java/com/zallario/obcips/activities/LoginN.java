/*
 * Handles three actions from one screen. login posts the mobile number and password to
 * Constants.login_url and routes on the reply. requestOtp posts only the number, to the login-OTP
 * or sign-up endpoint chosen by the button, and on success opens the given screen with the number.
 * Both methods store the input in fields before queueing, show a progress dialog that cannot be
 * cancelled, and close it in both the response and the error listener.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.MKDF;
import com.zallario.obcips.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with mobile number and password; a successful login starts the session and opens MKDF,
 * or PUpdate while the member's profile is not complete. The same number can instead get an OTP
 * to log in with (OTPVerifyScreen) or to sign up with (OTP).
 */
public class LoginN extends AppCompatActivity {

    EditText mobileet, passwordet;
    Button loginbtn, otpbtn, signupbtn;
    /**
     * These are fields, not locals, because getParams runs later, when Volley builds the request
     * body, and reads them then.
     */
    String mobile, password;
    /**
     * A new dialog replaces this one on every request; the listener that finishes that request
     * cancels it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginn);
        mobileet = findViewById(R.id.login_mobile);
        passwordet = findViewById(R.id.login_password);
        loginbtn = findViewById(R.id.login_button);
        // A caller may pass Registration_Success as true to show this notice; when the extra is
        // missing it defaults to false.
        if (getIntent().getBooleanExtra("Registration_Success", false)) {
            Toast.makeText(this, "Registration successful, please login", Toast.LENGTH_LONG).show();
        }
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        otpbtn = findViewById(R.id.login_otp_button);
        otpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOtp(Constants.new_LoginwithMobile, OTPVerifyScreen.class);
            }
        });
        signupbtn = findViewById(R.id.signup_button);
        signupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOtp(Constants.request_OtpSignUp, OTP.class);
            }
        });
    }

    // Sends the number an OTP, then opens the screen where the member types it.
    private void requestOtp(String url, final Class<?> next) {
        // Trimmed, so spaces at either end are not sent. Only emptiness is checked, not length or
        // digits.
        mobile = mobileet.getText().toString().trim();
        if (mobile.length() == 0) {
            mobileet.setError("Please enter your mobile number");
            return;
        }
        progressDialog = new ProgressDialog(LoginN.this);
        progressDialog.setMessage("Sending OTP...");
        // Not cancelable, so Back cannot dismiss it; it stays until one of the listeners cancels
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest otp_req = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject otpjson = new JSONObject(response);
                            // Success means the ERROR_KEY field equals ERROR_FALSE_SMAL_KEY; any
                            // other value shows the server's MESSAGE_KEY text. A missing key
                            // throws JSONException, which is only logged.
                            if (otpjson.getString(Constants.ERROR_KEY).equals(Constants.ERROR_FALSE_SMAL_KEY)) {
                                // The next screen receives the trimmed number under
                                // MOBILE_NUM_KEY.
                                startActivity(new Intent(getApplicationContext(), next).putExtra(Constants.MOBILE_NUM_KEY, mobile));
                            } else {
                                Toast.makeText(getApplicationContext(), otpjson.getString(Constants.MESSAGE_KEY), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the dialog also closes when the reply is
                        // not valid JSON.
                        progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, such as no connection, a timeout or an HTTP error status,
                // lands here with the same generic message.
                Toast.makeText(getApplicationContext(), "Network error, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params_otp = new HashMap<>();
                params_otp.put(Constants.MOBILE_NUM_KEY, mobile);
                return params_otp;
            }
        };

        // A new request queue is created on every call.
        Volley.newRequestQueue(getApplicationContext()).add(otp_req);
    }

    private void login() {
        mobile = mobileet.getText().toString().trim();
        // The password is sent exactly as typed and is not trimmed, so leading or trailing spaces
        // count.
        password = passwordet.getText().toString();
        if (mobile.length() == 0) {
            mobileet.setError("Please enter your mobile number");
            return;
        }
        if (password.length() == 0) {
            passwordet.setError("Please enter your password");
            return;
        }
        progressDialog = new ProgressDialog(LoginN.this);
        progressDialog.setMessage("Logging in...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest login_req = new StringRequest(com.android.volley.Request.Method.POST, Constants.login_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject loginjson = new JSONObject(response);
                            // There are three outcomes. Success with PROFILE_UPDATE_KEY not equal
                            // to "1" sends the user id and phone to PUpdate without creating a
                            // session. Success with "1" creates the session and opens MKDF.
                            // Anything else shows the server's message and leaves the member here.
                            // Because of &&, PROFILE_UPDATE_KEY is read only after the error check
                            // passes.
                            if (loginjson.getString(Constants.ERROR_KEY).equals(Constants.ERROR_FALSE_SMAL_KEY)
                                    && !loginjson.getString(Constants.PROFILE_UPDATE_KEY).equals("1")) {
                                startActivity(new Intent(getApplicationContext(), PUpdate.class)
                                        .putExtra("sessionUserID", loginjson.getString("user_id")).putExtra("sessionPhone", mobile));
                                // finish removes the login screen so Back does not return to it.
                                finish();
                            } else if (loginjson.getString(Constants.ERROR_KEY).equals(Constants.ERROR_FALSE_SMAL_KEY)) {
                                // Stores the user id from the reply, the trimmed mobile number and
                                // the reply's username through SessionManger.
                                new SessionManger(getApplicationContext()).createLoginSession(loginjson.getString("user_id"),
                                        mobile, loginjson.getString("username"));
                                startActivity(new Intent(getApplicationContext(), MKDF.class));
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), loginjson.getString(Constants.MESSAGE_KEY), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs for every outcome above, including a JSONException from a missing
                        // key.
                        progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Network error, please try later", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params_login = new HashMap<>();
                params_login.put(Constants.MOBILE_NUM_KEY, mobile);
                params_login.put(Constants.PASSWORD_KEY, password);
                return params_login;
            }
        };

        RequestQueue login_rq = Volley.newRequestQueue(getApplicationContext());
        login_rq.add(login_req);
    }
}
