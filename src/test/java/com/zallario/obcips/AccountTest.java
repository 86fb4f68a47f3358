/*
 * Robolectric tests of the account flows: OTP and password login, sign-up, OTP resend, password
 * rules, first-login profile completion, profile editing with a photo upload, and logout. They run
 * against the local backend from Backend.start and read back the SMS it sent and the members table
 * it stores. Each test therefore checks both what the screens show and what the server kept. The
 * helpers here click buttons by label, pick drawer items, wait for activity starts and toasts, and
 * reduce SMS text to digits.
 */
package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.LoginN;
import com.zallario.obcips.activities.OTP;
import com.zallario.obcips.activities.OTPVerifyScreen;
import com.zallario.obcips.activities.PUpdate;
import com.zallario.obcips.activities.Password;
import com.zallario.obcips.activities.Profile_edit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Screens {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the screens write, so a login made by the app is visible to the
     * asserts.
     */
    private final SessionManger session = new SessionManger(app);

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds a Button among the window's touchable views by its text and clicks the first match;
     * the test fails when no button carries the label.
     */
    private static void button(Activity a, String label) {
        for (View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
                v.performClick();
                return;
            }
        }
        fail("no button " + label);
    }

    /**
     * The peek does not consume the start, so next can still take it once the asynchronous
     * response has triggered it.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        waitUntil(cls.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        return next(cls);
    }

    /**
     * Keeps only the digits of the last SMS sent to the number, so a text such as "code 482913"
     * yields 482913; returns null when nothing was sent.
     */
    private static String sms(String mobile) {
        String text = Backend.start().lastSms(mobile);
        return text == null ? null : text.replaceAll("\\D", "");
    }

    private static Map<String, String> member(String mobile) {
        return Backend.find(Backend.start().table("members"), "mobile_number", mobile);
    }

    private static void toast(String text) {
        // Waits because the toast only appears after the server answers.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a picker field and chooses the item from the list the drawer shows. */
    private static void pick(Activity a, int field, int list, String item) {
        // The tap opens the drawer list. Items are matched by toString, and performItemClick gets
        // no view, with i as both position and id.
        a.findViewById(field).performClick();
        ListView l = a.findViewById(list);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (l.getAdapter().getItem(i).toString().equals(item)) {
                l.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + item + " to pick");
    }

    @Test
    public void otpLoginReachesHomeWithASession() {
        login("9849012345", "", R.id.login_otp_button);
        OTPVerifyScreen verify = opened(OTPVerifyScreen.class);
        type(verify, R.id.input_otp, sms("9849012345"));
        verify.findViewById(R.id.btn_Verify).performClick();
        opened(MKDF.class);
        assertEquals("Srinivas Reddy", session.getUserDetails().get(SessionManger.KEY_UserName));
        assertEquals("1", session.getUserDetails().get(SessionManger.KEY_USER_ID));
        // Nothing further was queued after home, so login went straight there.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyOrWrongOtpIsRefused() {
        login("8885123456", "", R.id.login_otp_button);
        OTPVerifyScreen verify = opened(OTPVerifyScreen.class);
        verify.findViewById(R.id.btn_Verify).performClick();
        // The empty check happens before any request, so its toast is there at once without
        // waiting.
        assertEquals("Please enter a vlaid OTP", ShadowToast.getTextOfLatestToast());
        String code = sms("8885123456");
        // Types a code that surely differs from the sent one: 654321 only when the sent code
        // happens to be 123456.
        type(verify, R.id.input_otp, code.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.btn_Verify).performClick();
        toast("Invalid OTP");
        assertFalse(session.isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signUpFromNumberToPasswordToLogin() {
        login("9000012345", "", R.id.signup_button);
        OTP otp = opened(OTP.class);
        otp.findViewById(R.id.OTP_CLICK).performClick();
        assertEquals("Please enter a vlaid OTP", ShadowToast.getTextOfLatestToast());
        type(otp, R.id.otp, sms("9000012345"));
        otp.findViewById(R.id.OTP_CLICK).performClick();
        Password password = opened(Password.class);
        type(password, R.id.passworded, "sagar@12");
        type(password, R.id.reenterpwded, "sagar@12");
        button(password, "Submit");
        opened(LoginN.class);
        assertEquals("Registration successful, please login", ShadowToast.getTextOfLatestToast());
        login("9000012345", "sagar@12", R.id.login_button);
        // A first password login of a newly registered member opens PUpdate with that member's
        // backend id, not home.
        assertEquals(member("9000012345").get("id"), opened(PUpdate.class).getIntent().getStringExtra("sessionUserID"));
    }

    @Test
    public void resendWaitsForTheCountdownThenSendsANewCode() {
        // Seeds an SMS with no digits, so sms() yields an empty string of length 0, and the later
        // wait for length 6 passes only on a fresh code.
        Backend.start().sms("9000054321", "old");
        OTP otp = (OTP) open(new Intent(app, OTP.class).putExtra("mobile_number", "9000054321"));
        // Pressed during the countdown, resend is refused with a toast.
        otp.findViewById(R.id.resend).performClick();
        assertEquals("Wait for sometime", ShadowToast.getTextOfLatestToast());
        // Advances the main looper's clock past the countdown so the button text returns to Resend
        // OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", text(otp, R.id.resend));
        otp.findViewById(R.id.resend).performClick();
        waitUntil("a new code", () -> sms("9000054321").length() == 6);
    }

    @Test
    public void passwordsMustMatchAndHaveSixToElevenCharacters() {
        Password password = (Password) open(new Intent(app, Password.class).putExtra("mobile_num", "9000099999"));
        EditText first = password.findViewById(R.id.passworded), again = password.findViewById(R.id.reenterpwded);
        // Both are seven characters long, so only the mismatch can fail.
        first.setText("secret1");
        again.setText("secret2");
        button(password, "Submit");
        assertEquals("passwords do not match", first.getError().toString());
        assertEquals("passwords do not match", again.getError().toString());
        // These match but are five characters long, one below the allowed range.
        first.setText("abc12");
        again.setText("abc12");
        button(password, "Submit");
        assertEquals("Please enter atleat 6 to 11 charatcter", first.getError().toString());
        // Validation fails before any dialog opens, so none is left showing.
        assertNull("no signing-up dialog is left spinning", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstLoginCompletesTheProfileThenOpensHome() {
        // This member's profile is not yet complete, so password login opens PUpdate, and no
        // session exists until the form is saved.
        login("7702345678", "ravi2024", R.id.login_button);
        PUpdate p = opened(PUpdate.class);
        assertFalse(session.isLoggedIn());
        type(p, R.id.firstnamepu, "Ravi");
        type(p, R.id.nameupu, "Teja Goud");
        type(p, R.id.emailpu, "ravi.teja@mail.example");
        p.findViewById(R.id.genderpu).performClick();
        // Gender is chosen in a dialog: the male radio button, then OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.malerad).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertOk).performClick();
        p.findViewById(R.id.dobup).performClick();
        // Idling commits the date picker fragment so it can be found by its tag; onDateSet then
        // gets month index 5, which is zero-based and means June.
        shadowOf(Looper.getMainLooper()).idle();
        ((PUpdate.DatePickerFragment) p.getSupportFragmentManager().findFragmentByTag("Select Date of Birth")).onDateSet(null, 1992, 5, 9);
        pick(p, R.id.subcaste, R.id.customalertList, "Goud");
        pick(p, R.id.countrypu, R.id.customalertList, "India");
        pick(p, R.id.statepu, R.id.customalertList, "Telangana");
        pick(p, R.id.districtpu, R.id.customalertList, "Hyderabad");
        pick(p, R.id.mandalpu, R.id.customalertList, "Amberpet");
        pick(p, R.id.consistencyEt, R.id.customalertList, "Secunderabad");
        type(p, R.id.hnopu, "2-3-64");
        type(p, R.id.villagepu, "Amberpet");
        type(p, R.id.pcodeup, "500013");
        pick(p, R.id.professionup, R.id.customalertList, "Profession");
        // The sub-profession pick waits until the latest dialog, shown after the profession
        // choice, has closed.
        waitUntil("the professions", () -> !ShadowDialog.getLatestDialog().isShowing());
        pick(p, R.id.subprofup, R.id.customalertList, "Engineers");
        // Without the terms box checked, the submit is refused with a toast.
        p.findViewById(R.id.pubtn).performClick();
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) p.findViewById(R.id.termsaccpt)).setChecked(true);
        p.findViewById(R.id.pubtn).performClick();
        opened(MKDF.class);
        // The stored name joins the two name fields with a space.
        assertEquals("Ravi Teja Goud", session.getUserDetails().get(SessionManger.KEY_UserName));
        Map<String, String> ravi = member("7702345678");
        assertEquals("1", ravi.get("profile_updated"));
        assertEquals("Hyderabad", ravi.get("district"));
        // profession is stored as an id, 2 here, not as the label that was picked.
        assertEquals("2", ravi.get("profession"));
        assertTrue(ravi.get("image").startsWith("https://portal.example/mapp/upload/"));
    }

    @Test
    public void profileUpdateNamesEveryMissingField() {
        // Opens PUpdate directly with the extras a login would pass, so no server login is needed.
        PUpdate p = (PUpdate) open(new Intent(app, PUpdate.class).putExtra("sessionUserID", "3").putExtra("sessionPhone", "7702345678"));
        type(p, R.id.emailpu, "ravi.teja@mail.example");
        p.findViewById(R.id.pubtn).performClick();
        // With only the email typed, every one of these inline errors shows.
        for (int id : new int[]{R.id.error_country, R.id.error_fname, R.id.error_name, R.id.error_gender, R.id.error_dob,
                R.id.error_subcaste, R.id.error_profession, R.id.error_subprof}) {
            assertEquals(View.VISIBLE, p.findViewById(id).getVisibility());
        }
        assertEquals("Enter Country", text(p, R.id.error_country));
        // The state error stays hidden while no country is chosen; once India is picked, the next
        // submit asks for the state.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.error_state).getVisibility());
        pick(p, R.id.countrypu, R.id.customalertList, "India");
        p.findViewById(R.id.pubtn).performClick();
        assertEquals("Enter State", text(p, R.id.error_state));
        assertEquals("Enter House Number", text(p, R.id.error_hno));
        assertEquals(View.INVISIBLE, p.findViewById(R.id.error_country).getVisibility());
        // Validation uses inline errors only: no toast and no activity start.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void editProfileSavesChangesAndUploadsAPhoto() throws Exception {
        // User id 99 has no member row, so the server refuses the profile load, and the loading
        // dialog must still close.
        session.createLoginSession("99", "9000000099", "Gone Member");
        open(Profile_edit.class);
        waitUntil("the loading dialog to close on the server's refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        session.createLoginSession("2", "8885123456", "Lakshmi Prasanna");
        MKDF home = (MKDF) open(MKDF.class);
        shadowOf(home).clickMenuItem(R.id.menu_edit_profile);
        Profile_edit edit = next(Profile_edit.class);
        // Waits for the stored profile to fill the form before anything is changed.
        waitUntil("the profile", () -> text(edit, R.id.villagepE).equals("Jammikunta"));
        assertEquals("Karimnagar", text(edit, R.id.districtpE));
        type(edit, R.id.villagepE, "Veenavanka");
        pick(edit, R.id.statepE, R.id.customalertListE, "Telangana");
        pick(edit, R.id.districtpE, R.id.customalertListE, "Karimnagar");
        pick(edit, R.id.mandalpE, R.id.customalertListE, "Veenavanka");
        pick(edit, R.id.consistencyEtE, R.id.customalertListE, "Karimnagar");
        edit.findViewById(R.id.dobupE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Twelve years before now. onDateSet with month index 0 and day 5 makes the field read
        // 5/1/year: day first, month one-based.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 12;
        ((Profile_edit.DatePickerFragment) edit.getSupportFragmentManager().findFragmentByTag("Select Date of Birth")).onDateSet(null, year, 0, 5);
        assertEquals("5/1/" + year, text(edit, R.id.dobupE));
        edit.findViewById(R.id.pEbtn).performClick();
        toast("Profile updated succefully");
        // A successful save finishes the screen.
        assertTrue(edit.isFinishing());
        Map<String, String> lakshmi = member("8885123456");
        assertEquals("Veenavanka", lakshmi.get("village"));
        assertEquals("Veenavanka", lakshmi.get("mandal"));
        assertEquals("5/1/" + year, lakshmi.get("dob"));
        // The sub-profession was not touched, so it keeps its stored value.
        assertEquals("Teacher", lakshmi.get("sub_profession"));

        // Storage was refused for good before, so the member is sent to the settings and grants it there.
        app.getSharedPreferences("permissionStatus2", 0).edit().putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true).commit();
        // Built with a controller so the test can pause, stop and restart it around each result.
        ActivityController<Profile_edit> photoScreen = Robolectric.buildActivity(Profile_edit.class).setup();
        Profile_edit again = photoScreen.get();
        shadowOf(again).getNextStartedActivityForResult(); // the home menu's start of the first edit screen
        // Tapping the image opens a dialog; accepting it sends the member to the app's settings,
        // started for a result.
        again.findViewById(R.id.Image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(again).getNextStartedActivityForResult().intent;
        // The grant happens while the settings screen is up; the screen is then stopped and gets
        // the settings result as it would on return.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photoScreen.pause().stop();
        shadowOf(again).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // On resume, with the permission now granted, the screen opens the image chooser.
        photoScreen.restart().resume();
        Intent chooser = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Only one chooser start is queued, so the result and the resume did not both open it.
        assertNull("the picker opens once", shadowOf(again).getNextStartedActivityForResult());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Any real image bytes will do; the resolver serves them for the content URI the chooser
        // returns.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/placeholder.png"));
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        photoScreen.pause().stop();
        // The chooser result carries the photo URI, which the screen reads through the content
        // resolver and uploads.
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        photoScreen.restart().resume();
        toast("Profile image updated");
        // After the upload, the resume does not open the chooser again.
        assertNull("the picker is not reopened", shadowOf(again).getNextStartedActivityForResult());
        String image = member("8885123456").get("image");
        assertTrue(image.startsWith("https://portal.example/mapp/upload/"));
        // The stored URL is actually served, so the upload reached the server.
        assertEquals(200, ((HttpURLConnection) new URL(image).openConnection()).getResponseCode());
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() {
        session.createLoginSession("1", "9849012345", "Srinivas Reddy");
        MKDF home = (MKDF) open(MKDF.class);
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        assertFalse(session.isLoggedIn());
        int flags = shadowOf(app).peekNextStartedActivity().getFlags();
        // CLEAR_TOP on the login start removes the screens above it from the task.
        assertTrue("the screens behind login are closed", (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        next(LoginN.class);
        // Home finishes too, so back cannot return to it.
        assertTrue(home.isFinishing());
    }
}
