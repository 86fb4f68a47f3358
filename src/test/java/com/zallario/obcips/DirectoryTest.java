/*
 * Drives the member directory from a home-screen tile through a category list and a member list to
 * the detail screen, checking titles, shown texts, the map marker and the intents the detail rows
 * start. The @Before method runs before every test, so each test starts logged in with CALL_PHONE
 * granted. The tests call tile, next, screen, texts, open and waitUntil from the Screens base
 * class. tapRow lays a RecyclerView out at a fixed size so its rows exist to be clicked, and map
 * waits for the map's asynchronous callback. Started intents come off the application shadow's
 * queue in order, so each click's intent is read before the next click.
 */
package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.Categories;
import com.zallario.obcips.activities.FinalScreen;
import com.zallario.obcips.activities.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends Screens {

    @Before
    public void loggedIn() {
        // A stored login session lets the screens open as a signed-in user; the id, phone and name
        // are fixture values.
        new SessionManger(RuntimeEnvironment.getApplication()).createLoginSession("1", "9849012345", "Srinivas Reddy");
        // Granted before any screen opens, so tapping a phone row can start its tel: intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Waits for the list's rows and taps the one that shows the text. */
    private static void tapRow(View screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // The adapter is set and filled asynchronously, so rows are looked for only once it
        // reports at least one item.
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // An explicit measure and layout at 480 by 2000 pixels makes the RecyclerView attach child
        // views for the rows that fit, so only rows within that height can be found and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Only attached children are searched; the first row whose texts include the string is
        // clicked and the search stops there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists every text in the list, showing what was there instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static GoogleMap map(FragmentActivity a) {
        // getMapAsync hands the map to a callback, so a one-element array carries it out of the
        // lambda while waitUntil polls until it is set.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static Intent nextStarted() {
        // Takes the oldest started activity intent not yet read off the queue; null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void professionsReachTheMemberAndTheMapMarksTheMembersPlace() {
        // The detail title is the tile's name, while the category name appears among the detail
        // texts.
        tile("Professions");
        Categories professions = next(Categories.class);
        tapRow(professions.getWindow().getDecorView(), R.id.careerlIST, "Doctors");
        Users doctors = next(Users.class);
        assertEquals("Doctors", doctors.getTitle());
        tapRow(doctors.getWindow().getDecorView(), R.id.usersRV, "Kiran Goud");
        FinalScreen details = next(FinalScreen.class);
        assertEquals("Professions", details.getTitle());
        assertTrue(screen(details).containsAll(List.of("Kiran Goud", "Doctors", "kiran.goud@mail.example", "9848011111",
                "Professional Skills", "Cardiologist", "Working at", "Care Hospitals", "Heart specialist for 15 years")));
        // The marker is added only after the map is ready, so it is polled for; the position is
        // compared within 1e-9 and the zoom exactly.
        GoogleMap map = map(details);
        waitUntil("the marker", () -> !map.markers.isEmpty());
        assertEquals(17.4375, map.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(78.4482, map.markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(9f, map.cameraZoom, 0);

        // The e-mail row starts a chooser; the mail intent inside it, under EXTRA_INTENT, carries
        // the address as the scheme-specific part of its data URI.
        details.findViewById(R.id.UserEmailLayout).performClick();
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kiran.goud@mail.example", mail.getData().getSchemeSpecificPart());
        // Unlike the e-mail row, the phone row starts its intent directly, with a tel: URI.
        details.findViewById(R.id.UserPhoneLayout).performClick();
        assertEquals("tel:9848011111", nextStarted().getDataString());
    }

    @Test
    public void businessesReachTheirMember() {
        tile("Bussiness Listing");
        Categories businesses = next(Categories.class);
        tapRow(businesses.getWindow().getDecorView(), R.id.careerlIST, "Textiles");
        Users textiles = next(Users.class);
        tapRow(textiles.getWindow().getDecorView(), R.id.usersRV, "Suresh Mudiraj");
        FinalScreen details = next(FinalScreen.class);
        // The business path ends on a detail screen titled Business, showing the service and
        // business-name rows.
        assertEquals("Business", details.getTitle());
        assertTrue(screen(details).containsAll(List.of("Suresh Mudiraj", "Services", "Handloom sarees", "Bussiness Name", "Suresh Silks")));
    }

    @Test
    public void politiciansReachTheirMemberAndShareTheProfile() {
        tile("Politicians");
        Categories politicians = next(Categories.class);
        tapRow(politicians.getWindow().getDecorView(), R.id.careerlIST, "MLA");
        Users mlas = next(Users.class);
        tapRow(mlas.getWindow().getDecorView(), R.id.usersRV, "Venkat Rao");
        FinalScreen details = next(FinalScreen.class);
        assertEquals("Politicians", details.getTitle());
        assertTrue(screen(details).containsAll(List.of("Venkat Rao", "Party Name", "Party Post", "Serving the constituency since 2014")));

        // The share handler is called directly with a null view; its chooser wraps a text intent
        // whose EXTRA_TEXT starts with the name line, double spaces included.
        details.FinalScreenShare(null);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name:  Venkat  Rao\n"));
    }

    @Test
    public void careersListNewestFirstAndApplyMailsTheCompany() {
        // The Careers tile keeps the home screen: the careers list appears inside it, so the test
        // waits for the list view there instead of calling next.
        MKDF home = tile("Careers");
        waitUntil("the careers", () -> home.findViewById(R.id.careerlIST) != null);
        RecyclerView list = home.findViewById(R.id.careerlIST);
        // tapRow both clicks the matching row and lays the list out, which the ordering check
        // below relies on.
        tapRow(home.getWindow().getDecorView(), R.id.careerlIST, "Krishna Agro Foods");
        // Child order need not match screen order, so whichever of the first two children sits
        // higher is taken as the top row; this needs at least two rows and confirms the newest
        // posting sorts first.
        View top = list.getChildAt(0).getTop() < list.getChildAt(1).getTop() ? list.getChildAt(0) : list.getChildAt(1);
        assertEquals(List.of("Krishna Agro Foods", "Sales Executive", "Exp: 1-3 years", "Location: Vijayawada", "Posted On: 2026-12-01"),
                texts(top));
        // The click made inside tapRow is what opened this detail screen; it is read only after
        // the row check.
        FinalScreen details = next(FinalScreen.class);
        assertEquals("Careers", details.getTitle());
        assertTrue(screen(details).containsAll(List.of("Krishna Agro Foods", "Sales Executive", "Company Email", "hr@krishnaagro.example")));

        details.findViewById(R.id.applyButton).performClick();
        // Apply starts a mail chooser whose inner intent holds the company's address.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("hr@krishnaagro.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        // The website row opens its URL directly, without a chooser.
        details.findViewById(R.id.websiteLayout).performClick();
        assertEquals("http://krishnaagro.example", nextStarted().getDataString());
        GoogleMap map = map(details);
        waitUntil("the marker", () -> !map.markers.isEmpty());
        assertEquals(16.5062, map.markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aSearchBeforeTheCareersArriveLeavesThemToCome() {
        MKDF home = tile("Careers");
        waitUntil("the careers screen", () -> home.findViewById(R.id.careerlIST) != null);
        // The query is set as soon as the list view exists, possibly before the careers load, and
        // the matching row must still show up afterwards.
        find(home.getWindow().getDecorView(), SearchView.class).setQuery("agro", false);
        tapRow(home.getWindow().getDecorView(), R.id.careerlIST, "Krishna Agro Foods");
    }

    @Test
    public void searchNarrowsTheMembersAndAnEmptyCategorySaysSo() {
        // Opens the member list directly with the extras profId, refFrom and profess, skipping the
        // category screen.
        Users doctors = (Users) open(new Intent(RuntimeEnvironment.getApplication(), Users.class)
                .putExtra("profId", "1").putExtra("refFrom", "professions").putExtra("profess", "Doctors"));
        RecyclerView list = doctors.findViewById(R.id.usersRV);
        // Exactly two members are expected before filtering, so the narrowing to one below shows
        // the filter worked.
        waitUntil("the doctors", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SearchView search = find(doctors.getWindow().getDecorView(), SearchView.class);
        // The query matches a field other than the member's name.
        search.setQuery("vijayawada", false);
        waitUntil("the filter", () -> list.getAdapter().getItemCount() == 1);
        tapRow(doctors.getWindow().getDecorView(), R.id.usersRV, "Anitha Yadav");

        Users lawyers = (Users) open(new Intent(RuntimeEnvironment.getApplication(), Users.class)
                .putExtra("profId", "3").putExtra("refFrom", "professions").putExtra("profess", "Lawyers"));
        // This category has no members, so the screen hides the list and shows the donorefo
        // message view instead.
        waitUntil("the answer", () -> lawyers.findViewById(R.id.donorefo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lawyers.findViewById(R.id.usersRV).getVisibility());
        assertTrue(screen(lawyers).contains("No members found"));
        // Searching an empty category keeps the empty message in place.
        find(lawyers.getWindow().getDecorView(), SearchView.class).setQuery("lawyer", false);
        assertTrue(screen(lawyers).contains("No members found"));
    }

    /**
     * Depth-first search that returns the first view in child order, the root included, that is an
     * instance of the type; null when none is.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
