package com.zallario.obcips;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.LoginN;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Drives the app's real screens against the backend stand-in, as a device would. */
public abstract class Screens {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Starts an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity open(Class<? extends Activity> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the next activity the app started, checking its class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return expected.cast(open(intent));
    }

    /** Lets the main looper run until the condition holds, as replies arrive from the stand-in. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views below the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Types the number and password into the login screen and taps the button. */
    public static LoginN login(String mobile, String password, int button) {
        LoginN login = (LoginN) open(LoginN.class);
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        login.findViewById(button).performClick();
        return login;
    }

    /** Logs member 1 in, opens the launcher and taps the home tile with this label. */
    public static MKDF tile(String label) {
        new SessionManger(RuntimeEnvironment.getApplication()).createLoginSession("1", "9849012345", "Srinivas Reddy");
        MKDF home = (MKDF) open(MKDF.class);
        click((GridView) home.findViewById(R.id.main_homeGrid), label);
        return home;
    }

    /** Taps the row of the list whose label is this. */
    public static void click(AbsListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        fail("no row " + label);
    }

    /** The texts the screen shows. */
    public static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Types into the field, which the tap puts the cursor in first. */
    public static void type(Activity a, int id, String text) {
        shadowOf(a).setCurrentFocus(a.findViewById(id));
        ((EditText) a.findViewById(id)).setText(text);
    }
}
