package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.LoginN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Screens {

    @Test
    public void rightPasswordStartsTheSessionAndOpensHome() {
        login("9849012345", "srinu@123", R.id.login_button);
        SessionManger session = new SessionManger(RuntimeEnvironment.getApplication());
        waitUntil("the session", session::isLoggedIn);
        assertEquals("Srinivas Reddy", session.getUserDetails().get(SessionManger.KEY_UserName));
        assertEquals("9849012345", session.getUserDetails().get(SessionManger.KEY_MOBILE_NUM));
        next(MKDF.class);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        login("9849012345", "wrong-one", R.id.login_button);
        waitUntil("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManger(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() {
        LoginN login = login("9849012345", "", R.id.login_button);
        assertTrue(((EditText) login.findViewById(R.id.login_password)).getError() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
