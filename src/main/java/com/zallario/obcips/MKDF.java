/*
 * Hosts the Main_Home fragment as the start screen and offers menu shortcuts to matrimony, profile
 * editing and logout. On a fresh start it also calls MyFirebaseMessagingService.sendToken.
 */
package com.zallario.obcips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.Profile_edit;
import com.zallario.obcips.activities.Matrimony.Matrimoney;
import com.zallario.obcips.fbUtils.MyFirebaseMessagingService;
import com.zallario.obcips.fragment.Main_Home;

/**
 * The launcher: shows the home grid in its fragment container; its menu reaches what the grid
 * does not.
 */
public class MKDF extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkdf);
        // This runs only on a fresh start. After a configuration change the fragment manager
        // restores Main_Home by itself, so replacing it again would build a second instance; the
        // token is not sent again either.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mkdf_container, new Main_Home()).commit();
            MyFirebaseMessagingService.sendToken(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mkdf_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_matrimony:
                startActivity(new Intent(this, Matrimoney.class));
                return true;
            case R.id.menu_edit_profile:
                startActivity(new Intent(this, Profile_edit.class));
                return true;
            case R.id.menu_logout:
                // The activity finishes after logoutUser so it does not stay on the back stack;
                // where the user goes next is left to logoutUser.
                new SessionManger(this).logoutUser();
                finish();
                return true;
        }
        // Menu items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
