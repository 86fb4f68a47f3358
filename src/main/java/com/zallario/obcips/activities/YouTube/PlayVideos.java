/*
 * Loads the intent's videoLink extra into a full-screen WebView with JavaScript enabled.
 */
package com.zallario.obcips.activities.YouTube;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video VideoAdapter passes ("videoLink") in a web view.
 */
public class PlayVideos extends AppCompatActivity {
    WebView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Videos");
        videoView = new WebView(this);
        videoView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the pages a link navigates to inside this view instead of
        // handing them to another app.
        videoView.setWebViewClient(new WebViewClient());
        setContentView(videoView);
        videoView.loadUrl(getIntent().getStringExtra("videoLink"));
    }
}
