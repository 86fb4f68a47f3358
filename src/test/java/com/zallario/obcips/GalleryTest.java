/*
 * Walks the gallery: the screen shows categories and videos, the first category opens an image
 * screen whose images must be served, and the first video opens a player whose WebView loads an
 * embed URL. Each step waits for asynchronous loading before asserting.
 */
package com.zallario.obcips;

import static com.zallario.obcips.NewsTest.content;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.toolbox.NetworkImageView;
import com.zallario.obcips.activities.GalleryImages.Gallery;
import com.zallario.obcips.activities.GalleryImages.ShowGalleryImages;
import com.zallario.obcips.activities.YouTube.PlayVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends Screens {

    @Test
    public void aCategoryShowsItsImagesAndAVideoPlays() {
        tile("Gallery");
        Gallery gallery = next(Gallery.class);
        // Categories and videos load separately, so the test waits until texts from both are on
        // screen.
        waitUntil("categories and videos", () -> screen(gallery).containsAll(List.of("Annual Meet 2026", "Blood Donation Camp", "Annual Meet 2026 highlights", "2026-11-30")));
        ((RecyclerView) gallery.findViewById(R.id.galleryCatList)).getChildAt(0).performClick();
        ShowGalleryImages images = next(ShowGalleryImages.class);
        // The first child of the image screen's content holds the image views and their captions,
        // four children in all.
        ViewGroup list = (ViewGroup) ((ViewGroup) content(images)).getChildAt(0);
        waitUntil("the images", () -> list.getChildCount() == 4);
        // Volley's ImageLoader hands over the served images after a 100 ms batching delay.
        waitUntil("the images served", () -> {
            // Each poll advances the main looper by 100 ms so the batched response gets delivered;
            // children 0 and 2 are the image views and both must have drawables.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((NetworkImageView) list.getChildAt(0)).getDrawable() != null && ((NetworkImageView) list.getChildAt(2)).getDrawable() != null;
        });
        assertEquals(List.of("Stage", "Audience", "Annual Meet 2026"), screen(images));

        ((RecyclerView) gallery.findViewById(R.id.videosList)).getChildAt(0).performClick();
        PlayVideos video = next(PlayVideos.class);
        assertEquals("https://www.youtube.com/embed/obcips-meet-2026", shadowOf((WebView) content(video)).getLastLoadedUrl());
    }
}
