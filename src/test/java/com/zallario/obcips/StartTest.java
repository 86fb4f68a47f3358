package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.LoginN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Screens {

    @Test
    public void launcherWithoutSessionOpensLogin() {
        open(MKDF.class);
        next(LoginN.class);
    }

    @Test
    public void launcherWithSessionShowsTheNineTiles() {
        new SessionManger(RuntimeEnvironment.getApplication()).createLoginSession("1", "9849012345", "Srinivas Reddy");
        MKDF home = (MKDF) open(MKDF.class);
        GridView grid = home.findViewById(R.id.main_homeGrid);
        assertEquals(9, grid.getAdapter().getCount());
        assertTrue(screen(home).containsAll(java.util.Arrays.asList(
                "About OBC IPS", "Politicians", "Bussiness Listing", "Careers", "Gallery")));
    }

    @Test
    public void offlineHomeShowsTheDialogWhoseOkCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MKDF home = (MKDF) open(MKDF.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
