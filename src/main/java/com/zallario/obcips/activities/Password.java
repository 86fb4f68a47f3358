/*
 * Collects a new password twice and registers it on the server for the mobile number from the
 * "mobile_num" extra. Submit_Pass is a layout click handler. It requires the two entries to match
 * and hold 6 to 11 characters before uploadToServer POSTs the number and password. A response
 * whose "error" is "false" opens Login with Registration_Success set to true, and any other value
 * shows the server message.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Password extends AppCompatActivity {

EditText edpass,edrepassl;
String pwd,repwd,mobile_num,error,message;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password);
        edpass=findViewById(R.id.passworded);
        edrepassl=findViewById(R.id.reenterpwded);

    }

    public void Submit_Pass(View view) {
        mobile_num=getIntent().getStringExtra("mobile_num");
        pwd=edpass.getText().toString();
        repwd=edrepassl.getText().toString();
        // An exact string comparison. A mismatch marks both fields.
        if(!pwd.equals(repwd))
        {
            edpass.setError("passwords do not match");
            edrepassl.setError("passwords do not match");

        }
        else if(pwd.length()<6 || pwd.length()>11)
        {
            edpass.setError("Please enter atleat 6 to 11 charatcter");
        }
        else
        {
            // Reached only when both entries match and the length is 6 to 11 inclusive. For
            // example, 6 or 11 characters pass, while 5 or 12 fail.
            progressDialog=new ProgressDialog(Password.this);
            progressDialog.setMessage("Signing up...");
            progressDialog.show();
            uploadToServer();

        }

    }

    public void Cancel_Pass(View view)
    {
        finish();
    }

  private void uploadToServer()
    {
        StringRequest reg_req=new StringRequest(com.android.volley.Request.Method.POST, "https://members.example/mapp/mobile/register",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject signup_json_resposne=new JSONObject(response);
                            error=signup_json_resposne.getString("error");
                            message=signup_json_resposne.getString("message");
                            // The comparison is against lowercase "false" and is case-sensitive,
                            // so "FALSE" here would count as failure.
                            if(error.equals("false"))
                            {
                                // This screen is not finished, so it stays on the back stack under
                                // Login.
                                startActivity(new Intent(getApplicationContext(),LoginN.class).putExtra("Registration_Success",true));
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),""+message,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after parsing, whether or not the JSON was valid.
                        progressDialog.cancel();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Some error occured, please try later",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        })
        {
            // The form body pairs the number with the password the user typed.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
               HashMap<String,String> signup_param=new HashMap<>();
                signup_param.put("mobile_number",mobile_num);
                signup_param.put("password",pwd);
                return signup_param;
            }
        };

        // A new queue is created for each submission.
        RequestQueue signup_rq= Volley.newRequestQueue(getApplicationContext());
        signup_rq.add(reg_req);


    }
}
