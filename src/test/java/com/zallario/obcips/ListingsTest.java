/*
 * Covers institutes and matrimony: browsing, searching and opening details, and filling the add
 * forms, whose submissions are checked against the Backend's tables. Each test logs in as user id
 * 2, which the stored profile's userid must match. The forms are reached through the options menu:
 * menu builds it the way the action bar does, and pick selects an item, then runs pending fragment
 * transactions so the form's views exist before type fills them. A photo is picked by answering
 * the started gallery intent with a registered content URI, and dialogs are checked through the
 * latest AlertDialog that is showing.
 */
package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.Educations;
import com.zallario.obcips.activities.FinalScreen;
import com.zallario.obcips.activities.Matrimony.Matrimoney;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Institutes (browse, add) and matrimony (browse matches, add a profile). */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ListingsTest extends Screens {

    @Before
    public void login() {
        // User id 2 is what the matrimony test later finds stored as the profile's userid.
        new SessionManger(RuntimeEnvironment.getApplication()).createLoginSession("2", "8885123456", "Lakshmi Prasanna");
    }

    /** The activity's options menu, its fragments' items included, as the action bar builds it. */
    private static Menu menu(AppCompatActivity screen) {
        // Passing a MenuBuilder to onCreatePanelMenu collects the activity's and its fragments'
        // items, which onOptionsItemSelected can then be given.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    private static void pick(AppCompatActivity screen, int item) {
        assertTrue(screen.onOptionsItemSelected(menu(screen).findItem(item)));
        // The selected item swaps fragments through a transaction; running it now makes the form's
        // views findable at once.
        screen.getSupportFragmentManager().executePendingTransactions();
    }

    /** The text each row of the list shows in the given view, the rows below the screen included. */
    private static List<String> column(RecyclerView list, int view) {
        // Binding a fresh holder for each position reads every item, also those past the attached
        // children; the cast is unchecked because the adapter's holder type is not known here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(view)).getText().toString());
        }
        return out;
    }

    /** Picks a photo in the gallery the form opened. */
    private static void pickPhoto(Activity screen) {
        // The form's image button started a gallery intent; it is taken off the queue and answered
        // with RESULT_OK.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The registered bytes let the form read the content URI through the resolver as if a
        // three-byte image were there.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private static AlertDialog shownAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not an AlertDialog or is not showing, so
        // waitUntil can poll for it.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Presses a dialog's button; the dialog hands the press on through the main looper. */
    private static void press(View button) {
        button.performClick();
        // Idling the main looper runs the posted button handler before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the detail screen and returns the address of what it opens (for a mail chooser, its mail's). */
    private static Uri action(Activity detail, int row) {
        // Granted so a phone row starts its call instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(row).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Mail rows start a chooser, so the data of the intent inside it is returned; other rows
        // return their own intent's data.
        return (Intent.ACTION_CHOOSER.equals(opened.getAction()) ? (Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT) : opened).getData();
    }

    private static List<Map<String, String>> table(String name) {
        return Backend.start().table(name);
    }

    @Test
    public void voluntryTileListsInstitutesSearchesThemAndOpensTheDetails() {
        tile("Voluntry");
        Educations edu = next(Educations.class);
        RecyclerView list = edu.findViewById(R.id.institutesRV);
        // column reads from the adapter itself, so only the adapter's presence is awaited, not
        // laid-out rows.
        waitUntil("the institutes", () -> list.getAdapter() != null);
        assertTrue(column(list, R.id.InstD_nme).containsAll(Arrays.asList("Vasavi Engineering College", "Gandhi Medical College")));
        ((SearchView) menu(edu).findItem(R.id.searchng).getActionView()).setQuery("mbbs", false);
        // Waiting on attached children shows the filter reached the displayed list; column then
        // checks that the adapter holds only that row.
        waitUntil("the search", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Gandhi Medical College"), column(list, R.id.InstD_nme));
        assertEquals(Arrays.asList("Courses: MBBS, MD"), column(list, R.id.InstCoursesOffered));
        list.getChildAt(0).performClick();
        FinalScreen detail = next(FinalScreen.class);
        assertTrue(texts(detail.findViewById(R.id.EducationsLayout)).containsAll(Arrays.asList(
                "MBBS, MD", "9848033449", "office@gandhi.example", "Musheerabad, Secunderabad")));
        assertEquals("office@gandhi.example", action(detail, R.id.emailinstEdu).getSchemeSpecificPart());
        assertEquals("9848033449", action(detail, R.id.mobileNumEdu).getSchemeSpecificPart());
        assertEquals("http://gandhi.example", action(detail, R.id.websiteinstlay).toString());
    }

    private static Educations instituteForm(String phone) {
        // Opens the add form and fills every text field except the category, which needs the
        // category list; the phone comes from the caller so a valid or a too-short number can be
        // passed.
        Educations edu = (Educations) open(Educations.class);
        pick(edu, R.id.addNew);
        type(edu, R.id.instName, "Sri Chaitanya College");
        type(edu, R.id.instafltdby, "Board of Intermediate");
        type(edu, R.id.instcursofrd, "MPC, BiPC");
        type(edu, R.id.instphone, phone);
        type(edu, R.id.instemail, "office@chaitanya.example");
        type(edu, R.id.instwebsite, "http://chaitanya.example");
        type(edu, R.id.InstDesc, "Junior college with coaching");
        type(edu, R.id.InstAddress, "Kukatpally, Hyderabad");
        return edu;
    }

    @Test
    public void addedInstituteIsStoredWithItsCategoryAndPhotoAndListed() {
        Educations edu = instituteForm("9866123456");
        EditText category = edu.findViewById(R.id.InstCategory);
        ListView categories = edu.findViewById(R.id.instlist);
        // The categories arrive asynchronously, so the field is clicked again on each poll until
        // the list holds three choices.
        waitUntil("the categories", () -> {
            category.performClick();
            return categories.getAdapter().getCount() == 3;
        });
        // Picking position 1 shows Medical in the field but stores category 2, as the assertion on
        // the stored row shows.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        assertEquals("Medical", category.getText().toString());
        edu.findViewById(R.id.addImageEdu).performClick();
        pickPhoto(edu);
        edu.findViewById(R.id.addInstituteb).performClick();
        // The confirmation appears only after the submission was answered, so the stored row is
        // read only then.
        waitUntil("the confirmation", () -> shownAlert() != null);
        Map<String, String> stored = Backend.find(table("institutes"), "name", "Sri Chaitanya College");
        assertEquals("2", stored.get("category"));
        assertEquals("9866123456", stored.get("phone_no"));
        // The picked photo is stored as an uploaded file's URL, not as the content URI.
        assertTrue(stored.get("image").startsWith("https://portal.example/mapp/upload/"));
        // Confirming opens a fresh institute list, which must include the new entry.
        press(shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        Educations again = next(Educations.class);
        RecyclerView list = again.findViewById(R.id.institutesRV);
        waitUntil("the institutes", () -> list.getAdapter() != null);
        assertTrue(column(list, R.id.InstD_nme).contains("Sri Chaitanya College"));
    }

    @Test
    public void instituteFormMarksBadFieldsAndSendsNothing() {
        // Comparing the table's size before and after shows nothing was submitted.
        int before = table("institutes").size();
        Educations edu = instituteForm("12345");
        // A two-character name, a five-digit phone and no category must each be flagged, while the
        // filled address keeps its error hidden.
        type(edu, R.id.instName, "ab");
        edu.findViewById(R.id.addInstituteb).performClick();
        assertEquals("Please fille mandatory fileds", ShadowToast.getTextOfLatestToast());
        for (int error : new int[]{R.id.error_instName, R.id.error_instphone, R.id.error_InstCategory}) {
            assertEquals(View.VISIBLE, edu.findViewById(error).getVisibility());
        }
        assertEquals("Enter Mobile", ((TextView) edu.findViewById(R.id.error_instphone)).getText().toString());
        // The error view of a valid field stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, edu.findViewById(R.id.error_InstAddress).getVisibility());
        assertEquals(before, table("institutes").size());
    }

    @Test
    public void matrimonyMenuListsMatchesByGenderAndOpensTheProfile() {
        // The home screen's own options menu leads to matrimony.
        MKDF home = (MKDF) open(MKDF.class);
        assertTrue(home.onOptionsItemSelected(menu(home).findItem(R.id.menu_matrimony)));
        Matrimoney matches = next(Matrimoney.class);
        RecyclerView list = matches.findViewById(R.id.MatrimonyListRV);
        waitUntil("the bridegrooms", () -> list.getAdapter() != null);
        // The first list shown holds only grooms.
        List<String> grooms = column(list, R.id.matrimonyNme);
        assertTrue(grooms.containsAll(Arrays.asList("Anil Kumar", "Suresh")));
        assertFalse(grooms.contains("Swathi"));
        // The spinner installs a new adapter rather than updating the old one, so waiting for a
        // different adapter object shows the switch happened.
        RecyclerView.Adapter<?> groomList = list.getAdapter();
        ((Spinner) matches.findViewById(R.id.filtermat)).setSelection(1);
        waitUntil("the brides", () -> list.getAdapter() != groomList && list.getChildCount() > 0);
        List<String> brides = column(list, R.id.matrimonyNme);
        assertTrue(brides.contains("Swathi"));
        assertFalse(brides.contains("Anil Kumar"));
        // The bride checked first must be the first row, whose detail screen is opened below.
        assertEquals("Swathi", brides.get(0));
        list.getChildAt(0).performClick();
        FinalScreen detail = next(FinalScreen.class);
        assertTrue(texts(detail.findViewById(R.id.MatrimonyLayout)).containsAll(Arrays.asList(
                "Ramulu", "21/1/1995", "female", "Lecturer", "Bhongir,Nalgonda", "9849033344")));
        assertEquals("swathi.gajula@mail.example", action(detail, R.id.layoutemailmat).getSchemeSpecificPart());
        assertEquals("9849033344", action(detail, R.id.layoutmobmat).getSchemeSpecificPart());
    }

    private static Matrimoney profileForm(String contactNumber) {
        // Fills every text field except gender and date of birth, which have their own dialogs;
        // contactNumber goes into the mobile field that is checked for ten digits.
        Matrimoney screen = (Matrimoney) open(Matrimoney.class);
        pick(screen, R.id.addNew);
        type(screen, R.id.matrimonySurname, "Madipalli");
        type(screen, R.id.matrimonyName, "Divya");
        type(screen, R.id.matrimonyFatherName, "Rajaiah");
        type(screen, R.id.matrimonyHeight, "5.4");
        type(screen, R.id.matrimonyGothram, "Kasyapa");
        type(screen, R.id.matrimonyEmail, "divya@mail.example");
        type(screen, R.id.matrimoNyVillage, "Siddipet");
        type(screen, R.id.matrimonyAddress, "Siddipet town");
        type(screen, R.id.matrimonyContactPerson1, "Rajaiah");
        type(screen, R.id.matrimonyContactPerson2, contactNumber);
        type(screen, R.id.matrimonyContactPerson3, "MBA");
        type(screen, R.id.matrimonyOccupation, "Banker");
        type(screen, R.id.matrimonyJobPlace, "Hyderabad");
        type(screen, R.id.matrimonySalary, "45,000");
        return screen;
    }

    private static DatePickerDialog datePicker(Matrimoney screen) {
        screen.findViewById(R.id.dofbir).performClick();
        // The date picker is a DialogFragment added under a tag, so the test waits for the
        // fragment and then takes its dialog.
        waitUntil("the date picker", () -> screen.getSupportFragmentManager().findFragmentByTag("Select Date of Birth") != null);
        return (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Select Date of Birth")).getDialog();
    }

    @Test
    public void addedProfileIsStoredAndListedUnderItsGender() {
        Matrimoney screen = profileForm("9866012345");
        // Gender is chosen in an alert with radio buttons; its OK button writes the choice into
        // the field.
        screen.findViewById(R.id.matrimonyGender).performClick();
        AlertDialog gender = shownAlert();
        gender.findViewById(R.id.femalerad).performClick();
        gender.findViewById(R.id.alertOk).performClick();
        assertEquals("female", ((EditText) screen.findViewById(R.id.matrimonyGender)).getText().toString());
        DatePickerDialog date = datePicker(screen);
        // updateDate takes a zero-based month, so month 2 shows as 3 in the day/month/year text
        // checked below.
        date.updateDate(1996, 2, 5);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("5/3/1996", ((EditText) screen.findViewById(R.id.dofbir)).getText().toString());
        screen.findViewById(R.id.matrimonyBtn).performClick();
        waitUntil("the confirmation", () -> shownAlert() != null);
        Map<String, String> stored = Backend.find(table("matrimony"), "name", "Divya");
        assertEquals("female", stored.get("gender"));
        assertEquals("5/3/1996", stored.get("dob"));
        // The stored profile carries the logged-in user's id.
        assertEquals("2", stored.get("userid"));
        assertTrue(stored.get("photo1").startsWith("https://portal.example/mapp/upload/"));
        press(shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming returns to the home screen; the list is reopened to see under which gender
        // the profile is listed.
        next(MKDF.class);
        Matrimoney matches = (Matrimoney) open(Matrimoney.class);
        RecyclerView list = matches.findViewById(R.id.MatrimonyListRV);
        waitUntil("the bridegrooms", () -> list.getAdapter() != null);
        // A female profile must not be among the grooms, only among the brides after the switch.
        assertFalse(column(list, R.id.matrimonyNme).contains("Divya"));
        RecyclerView.Adapter<?> groomList = list.getAdapter();
        ((Spinner) matches.findViewById(R.id.filtermat)).setSelection(1);
        waitUntil("the brides", () -> list.getAdapter() != groomList);
        assertTrue(column(list, R.id.matrimonyNme).contains("Divya"));
    }

    @Test
    public void profileFormRefusesBadFields() {
        Matrimoney screen = profileForm("0123456789");
        DatePickerDialog date = datePicker(screen);
        // A birth date five years back is refused with a toast and leaves the field empty.
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 5, 0, 1);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("should be atlast 10 years old", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.dofbir)).getText().toString());
        // The contact number has ten digits but starts with 0 and is refused, while the filled
        // name gets no error.
        screen.findViewById(R.id.matrimonyBtn).performClick();
        assertEquals("Enter a valid 10 digit mobile number", ((EditText) screen.findViewById(R.id.matrimonyContactPerson2)).getError().toString());
        assertNull(((EditText) screen.findViewById(R.id.matrimonyName)).getError());
    }
}
