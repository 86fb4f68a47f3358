/*
 * Keeps the logged-in user's id, mobile number and name in a private SharedPreferences file named
 * by PREF_NAME, together with a boolean flag that marks the session as active. createLoginSession
 * writes all four values, and isLoggedIn and getUserDetails read them back. checkLogin sends the
 * user to LoginN when there is no session, and logoutUser does so after clearing it.
 */
package com.zallario.obcips.Commons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zallario.obcips.activities.LoginN;

import java.util.HashMap;

public class SessionManger {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "VDTL";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_MOBILE_NUM = "mobileNum";
    public static final String KEY_UserName = "username";

    //SharedPreferences where FireBase Token will be saved
    public static final String TOKEN_FIREBASE_SHAREDPREF = "TOKEN_FIREBASE_SHAREDPREF";
    public static final String TOKEN_FIREBASE_EDITOR_TAG = "TOKEN_FIREBASE_EDITOR_TAG";

    public SessionManger(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    //Session Add User Name
    public void createLoginSession(String userID, String mobileNum, String sessionUsername) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_ID, userID);
        editor.putString(KEY_MOBILE_NUM, mobileNum);
        editor.putString(KEY_UserName, sessionUsername);
        // commit writes synchronously, so the values are stored by the time this returns.
        editor.commit();
    }

    public void checkLogin() {
        if (!this.isLoggedIn()) {
            Intent i = new Intent(_context, LoginN.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);
        }

    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // Keys that were never written, or were removed by logoutUser, come back as null values in
        // the map.
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_MOBILE_NUM, pref.getString(KEY_MOBILE_NUM, null));
        user.put(KEY_UserName, pref.getString(KEY_UserName,null));
        return user;
    }

    //Logout CLoear SharedPreferences
    public void logoutUser()
    {
        // clear removes every key in this file, the login flag included, before commit. LoginN
        // then starts as a new task with the activities above it cleared.
        editor.clear();
        editor.commit();
        Intent i = new Intent(_context, LoginN.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

}
