/*
 * Runs a one-minute countdown on the resend label and lets the user request a new OTP once it
 * ends. onCreate binds the views, then starts the timer. Each tick and the finish copy the label
 * text into resend_now, and the label's click handler compares that copy with "Resend OTP" to
 * decide whether to send. SubMitData shows a blocking progress dialog, POSTs the mobile number to
 * the OTP login endpoint, and cancels the dialog in both the success and error callbacks.
 * The verify button checks the typed code with the server for the number from the
 * "mobile_number" extra and, on success, opens Password to choose the new member's password.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OTP extends AppCompatActivity implements View.OnClickListener{


    TextView resendt;
    EditText otpe;
    String errres,msgres;
    String mobilenum;
    /**
     * Mirrors the current label text and acts as the only gate on resending.
     */
    String resend_now;
    ProgressDialog progressDialog;
    Button OTP_C;
    Intent i;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp);
        mobilenum=getIntent().getStringExtra("mobile_number");
        IntializeViews();
        // Runs after IntializeViews because the timer writes to resendt on every tick.
        setupCountDownTimer();
    }
  private void IntializeViews()
  {
      otpe=findViewById(R.id.otp);
      resendt=findViewById(R.id.resend);
      OTP_C=findViewById(R.id.OTP_CLICK);
      OTP_C.setOnClickListener(this);
  }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.OTP_CLICK:
                VerifyOTP();
                break;
        }
    }

    private void setupCountDownTimer()
    {
        // 60000 ms in total, ticking every 1000 ms, so about sixty label updates.
        new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Splits the remaining milliseconds into hours, leftover minutes and leftover
                // seconds. For example, 45000 ms gives 0, 0 and 45, which shows "Resend OTP after
                // 00:00:45".
                resendt.setText("Resend OTP after "+String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                resendt.setTextColor(ContextCompat.getColor(OTP.this,R.color.level_2));
                resend_now= resendt.getText().toString();
        }

            @Override
            public void onFinish()
            {
                // This must be exactly the string the click handler compares against, or resending
                // never unlocks.
                resendt.setText("Resend OTP");
                resendt.setTextColor(ContextCompat.getColor(OTP.this,R.color.resendotpcolor));
                resend_now= resendt.getText().toString();

            }
        }.start();

        resendt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The timer is never restarted after a send. Once it has finished, the label stays
                // "Resend OTP" and every later click sends another request.
                if(resend_now.equals("Resend OTP"))
                {
                    SubMitData();

                }
                else
                {
                    Toast.makeText(OTP.this,"Wait for sometime",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void VerifyOTP()
    {
        final String otp=otpe.getText().toString();
        if(otp.length()==0)
        {
            Toast.makeText(OTP.this,"Please enter a vlaid OTP",Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog=new ProgressDialog(OTP.this);
        progressDialog.setMessage("Verifying...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest verify_req=new StringRequest(com.android.volley.Request.Method.POST, Constants.verify_OtpSignUp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject verify_json=new JSONObject(response);
                            if(verify_json.getString("error").equals("FALSE"))
                            {
                                startActivity(new Intent(getApplicationContext(),Password.class).putExtra("mobile_num",mobilenum));
                                finish();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),verify_json.getString("message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Network error, please try later",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> params_verify=new HashMap<>();
                params_verify.put("mobile_number",mobilenum);
                params_verify.put("otp",otp);
                return params_verify;
            }
        };

        Volley.newRequestQueue(getApplicationContext()).add(verify_req);
    }

    /**
     * Pads each of hours, minutes and seconds to two digits.
     */
    private static final String FORMAT = "%02d:%02d:%02d";


public void SubMitData()
    {
        progressDialog=new ProgressDialog(OTP.this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user waits until one of the callbacks cancels it.
        progressDialog.setCancelable(false);
        progressDialog.show();

       StringRequest login_req=new StringRequest(com.android.volley.Request.Method.POST, "https://members.example/mapp/mobile/login_otp",
               new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {

                       try {
                           Log.d("JsonResponse",response);
                           JSONObject login_json_resposne=new JSONObject(response);
                           errres=login_json_resposne.getString("error");
                           msgres=login_json_resposne.getString("message");

                           // The server returns error as a string. Any value other than the exact,
                           // case-sensitive "FALSE" shows the server message. On "FALSE" nothing
                           // is shown.
                           if(!errres.equals("FALSE"))
                           {
                               Toast.makeText(getApplicationContext(),""+msgres.toString(),Toast.LENGTH_LONG).show();
                           }

                       } catch (JSONException e) {
                           e.printStackTrace();
                       }

                // Outside the try, so the dialog closes even when the response is not valid JSON.
                progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError error) {
               Log.d("ErrorMessage",String.valueOf(error));
               NetworkResponse networkResponse = error.networkResponse;
               // Only a failure with no response body shows the generic toast. A failure that has
               // a body closes the dialog without any message.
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
                   Toast.makeText(getApplicationContext(),"Some error occured, please try later",Toast.LENGTH_SHORT).show();

               }
               progressDialog.cancel();
           }
       })
       {
           // Volley sends these pairs as the form body of the POST.
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {
               HashMap<String,String> params_login=new HashMap<>();
               params_login.put("mobile_number",mobilenum);
               return params_login;
           }
       };

       // Each call creates a fresh request queue.
       RequestQueue login_rq= Volley.newRequestQueue(getApplicationContext());
       login_rq.add(login_req);
   }
}
