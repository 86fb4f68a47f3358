/*
 * Robolectric tests for the About OBC IPS tile. The tile opens ListCommittes, whose labels lead to
 * the about page, the president's message entries and each committee's member list. Data arrives
 * asynchronously, so each check first waits with waitUntil for the expected texts and only then
 * asserts.
 */
package com.zallario.obcips;

import static com.zallario.obcips.NewsTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.zallario.obcips.activities.ListCommittes;
import com.zallario.obcips.activities.Others.aboutContact;
import com.zallario.obcips.activities.PresidentMessage;
import com.zallario.obcips.activities.aboutMDF_Show;
import com.zallario.obcips.activities.Committees.Committee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends Screens {

    /**
     * Each test starts here: tapping the home tile must start ListCommittes, and its content is
     * returned as the list of labels.
     */
    private static ListView labels() {
        tile("About OBC IPS");
        return content(next(ListCommittes.class));
    }

    @Test
    public void aboutAndPresidentMessageShowTheServersPages() {
        ListView list = labels();
        click(list, "About OBC IPS");
        aboutContact about = next(aboutContact.class);
        waitUntil("the about page", () -> screen(about).size() == 3);
        assertEquals("About OBC IPS", screen(about).get(0));
        assertTrue(screen(about).get(1).startsWith("A voluntary organisation of OBC officers"));

        click(list, "President Message");
        PresidentMessage message = next(PresidentMessage.class);
        // Waits for both entries before tapping child 1, the second row, which must start
        // aboutMDF_Show for that entry.
        waitUntil("the entries", () -> screen(message).containsAll(List.of("President Message", "Our Vision")));
        ((RecyclerView) content(message)).getChildAt(1).performClick();
        aboutMDF_Show show = next(aboutMDF_Show.class);
        // The entry's name appears twice, once as the title and once as the heading.
        assertEquals(List.of("Our Vision", "Education and opportunity for every family of the community.", "Our Vision"), screen(show));
    }

    @Test
    public void eachCommitteeLabelListsItsOwnMembers() {
        ListView list = labels();
        String[][] expected = {
                {"State Committees", "K. Venkata Rao", "P. Sujatha"},
                {"District Committees", "M. Ramesh"},
                {"Eminent Personalities", "Dr. A. Narayana"},
                {"Constitution Committees", "B. Kalyani"}};
        for (String[] committee : expected) {
            click(list, committee[0]);
            Committee members = next(Committee.class);
            // Drops the label at index 0, leaving only the member names.
            List<String> names = List.of(committee).subList(1, committee.length);
            waitUntil(committee[0], () -> screen(members).containsAll(names));
            // Three texts per member plus one more: State Committees with two members expects 3 ×
            // 2 + 1 = 7, and each of the others expects 4.
            assertEquals(3 * names.size() + 1, screen(members).size());
        }
    }
}
