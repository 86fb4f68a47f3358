/*
 * Runs one form POST per call and turns the JSON reply into a callback or a toast. A progress
 * dialog is shown first and closed on every outcome: a data reply, a server message, a JSON parse
 * failure or a network error. The caller's map is sent as the request's form fields. Each call
 * builds its own Volley queue instead of the shared one in AppController.
 */
package com.zallario.obcips.Commons;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one list for a screen: posts the params to the url and hands the "data" array of a reply
 * whose "error" is "FALSE" to the listener; otherwise the server's message is shown.
 */
public class DataLoader {

    public interface DataListener {
        /**
         * A JSONException thrown here is caught inside load, so a parse failure in the listener
         * only prints a stack trace and closes the dialog.
         */
        void onData(JSONArray data) throws JSONException;
    }

    public static void load(final Activity activity, String url, final Map<String, String> params, final DataListener listener) {
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("Dt", res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Both keys come from Constants; a reply missing the error key throws and
                    // lands in the catch below.
                    if (jsonObject.getString(Constants.ERROR_KEY).equals(Constants.ERROR_FALSE_SMAL_KEY)) {
                        listener.onData(jsonObject.getJSONArray("data"));
                    } else {
                        Toast.makeText(activity, jsonObject.getString(Constants.MESSAGE_KEY), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes on the data branch, the message
                // branch and on malformed JSON alike.
                pDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
                Toast.makeText(activity, "Network error, please try later", Toast.LENGTH_SHORT).show();
                pDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The caller's map is returned as given; Volley encodes its entries as the form
                // body, and changes made to the map after load returns can still be sent.
                return params;
            }
        };
        // A new queue is created per call, so requests made through this method do not share
        // AppController's queue or its image cache.
        RequestQueue rq = Volley.newRequestQueue(activity);
        rq.add(sr);
    }
}
