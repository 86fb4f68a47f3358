package com.zallario.obcips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.activities.NewsShowScreen;
import com.zallario.obcips.activities.newsNevents;
import com.zallario.obcips.fbUtils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends Screens {

    /** The view the screen set as its content. */
    @SuppressWarnings("unchecked")
    static <T extends View> T content(Activity a) {
        return (T) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void newsListAndSliderOpenTheItemWhichSharesIt() {
        tile("Infocus");
        newsNevents news = next(newsNevents.class);
        RecyclerView list = news.findViewById(R.id.newsEventsList);
        ViewPager slider = news.findViewById(R.id.newsSlider);
        waitUntil("the news", () -> list.getChildCount() > 0 && slider.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, slider.getAdapter().getCount());
        // Under the slider's two titles, the list starts with the newest item.
        assertEquals("Scholarship applications open", screen(news).get(2));

        list.getChildAt(0).performClick();
        NewsShowScreen item = next(NewsShowScreen.class);
        assertTrue(screen(item).containsAll(List.of("Scholarship applications open", "2026-12-05",
                "Applications for the merit scholarship for degree students are open until the end of December.")));
        item.findViewById(R.id.nshare).performClick();
        Intent chooser = shadowOf(item).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Scholarship applications open\n2026-12-05\nApplications"));

        slider.getChildAt(0).performClick();
        NewsShowScreen slide = next(NewsShowScreen.class);
        assertTrue(screen(slide).contains(((TextView) slider.getChildAt(0).findViewById(R.id.sliderTitle)).getText().toString()));
    }

    @Test
    public void aTokenBeforeLoginReachesTheServerWithTheMemberAndPushedNewsOpensFromTheNotification() {
        FirebaseMessaging.getInstance().topics.clear();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
        login("9849012345", "srinu@123", R.id.login_button);
        waitUntil("the session", new SessionManger(RuntimeEnvironment.getApplication())::isLoggedIn);
        next(MKDF.class);
        waitUntil("the stored token", () -> "1".equals(String.valueOf(
                Backend.find(Backend.start().table("tokens"), "token", "token-1")).replaceAll(".*user_id=(\\d*).*", "$1")));

        service.onMessageReceived(new RemoteMessage(Map.of("title", "Meeting postponed", "description", "The meeting moves to next Sunday.",
                "imageurl", "https://portal.example/mapp/images/agm.png", "date", "2026-12-18")));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        NewsShowScreen item = (NewsShowScreen) open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(screen(item).containsAll(List.of("Meeting postponed", "2026-12-18", "The meeting moves to next Sunday.")));
        assertEquals(0, shadowOf(nm).size());
        item.findViewById(R.id.nshare).performClick();
        Intent share = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Meeting postponed\n2026-12-18\nThe meeting moves"));

        item.onBackPressed();
        next(newsNevents.class);
    }
}
