/*
 * Checks the blood donor screen: four donors load, typing in the search field filters them by
 * district or blood group, and tapping a donor's image calls the donor only when CALL_PHONE is
 * granted. donors() opens the screen from its home tile and waits until the list holds four items
 * and has attached rows, so both tests start from a loaded list.
 */
package com.zallario.obcips;

import static com.zallario.obcips.NewsTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zallario.obcips.activities.BloodDonors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DonorsTest extends Screens {

    private static BloodDonors donors() {
        tile("Blood Donor");
        BloodDonors donors = next(BloodDonors.class);
        RecyclerView list = content(donors);
        // Both conditions matter: the item count shows the data arrived, the child count that rows
        // exist to be clicked.
        waitUntil("the donors", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        return donors;
    }

    @Test
    public void donorsAreListedSearchedAndCalled() {
        BloodDonors donors = donors();
        RecyclerView list = content(donors);
        // The first four texts on screen are the first donor's fields, in this order.
        assertEquals(List.of("Name : Suresh Kumar", "Mobile : 9848011111", "District : Krishna", "Area : Vijayawada"), screen(donors).subList(0, 4));

        // The search box is the text field inside the appcompat SearchView, found by the library's
        // id; setting its text filters the list.
        EditText search = donors.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        search.setText("guntur");
        waitUntil("the Guntur donors", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Name : Anitha Devi", screen(donors).get(0));
        // The query also matches a blood group, not only a district.
        search.setText("O-");
        waitUntil("the O- donor", () -> list.getAdapter().getItemCount() == 1);
        // An empty query brings all four donors back.
        search.setText("");
        waitUntil("all donors", () -> list.getAdapter().getItemCount() == 4);

        // Granted only after the screen opened, so the tap below starts ACTION_CALL with the first
        // donor's tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.getChildAt(0).findViewById(R.id.dimage).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9848011111", call.getDataString());
    }

    @Test
    public void noCallWithoutThePhonePermission() {
        BloodDonors donors = donors();
        // Without the permission, opening the screen makes it request CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(donors).getLastRequestedPermission().requestedPermissions[0]);
        ((RecyclerView) content(donors)).getChildAt(0).findViewById(R.id.dimage).performClick();
        // Drains every started intent and checks that none of them is a call.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }
}
