/*
 * Bridges Firebase messaging and the app. A data message is turned into one JSON string, broadcast
 * locally as pushNotification and shown through NotificationUtils. A new token is stored in
 * preferences, subscribed to the global topic and handed to sendToken, which reads it back from
 * preferences. sendToken is static, so any Context can call it.
 */
package com.zallario.obcips.fbUtils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.SessionManger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives pushed news items (title, description, imageurl, date) and the device's token, which
 * is kept, subscribed to "global", sent to the server once a member is logged in and announced
 * with "registrationComplete".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> message = remoteMessage.getData();
        // Converted once, so the broadcast and the notification's tap intent carry the same
        // string.
        String data = new JSONObject(message).toString();
        // An open NewsShowScreen hears of it; the notification is shown either way.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification").putExtra("message", data));
        // A missing title or description key passes null to the notification.
        new NotificationUtils(getApplicationContext()).showNotificationMessage(message.get("title"), message.get("description"), data);
    }

    @Override
    public void onNewToken(final String token) {
        // apply updates the in-memory preferences at once, so sendToken, called two lines later,
        // already reads the new token before the disk write finishes.
        getSharedPreferences(SessionManger.TOKEN_FIREBASE_SHAREDPREF, MODE_PRIVATE).edit()
                .putString(SessionManger.TOKEN_FIREBASE_EDITOR_TAG, token).apply();
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        sendToken(this);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete").putExtra("token", token));
    }

    /** Posts the kept token with the logged-in member's id; with no token or no member, nothing. */
    public static void sendToken(Context context) {
        final String token = context.getSharedPreferences(SessionManger.TOKEN_FIREBASE_SHAREDPREF, MODE_PRIVATE)
                .getString(SessionManger.TOKEN_FIREBASE_EDITOR_TAG, null);
        final String userId = new SessionManger(context).getUserDetails().get(SessionManger.KEY_USER_ID);
        // The token stays stored, so a later call can still send it.
        if (token == null || userId == null) return;
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.insert_token, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("insert_token", res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.toString());
            }
        }) {
            // Volley sends these as form fields of the POST body; token and userId hold the values
            // read when the request was built.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hmap = new HashMap<String, String>();
                hmap.put(Constants.FIREBASE_TOKEN_KEY, token);
                hmap.put(Constants.USER_ID_FIREBASE_TOKEN, userId);
                return hmap;
            }
        };
        Volley.newRequestQueue(context).add(sr);
    }
}
