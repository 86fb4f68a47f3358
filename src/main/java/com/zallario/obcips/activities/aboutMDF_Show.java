/*
 * Shows one about entry from its intent extras: name becomes both the title and the heading, desc
 * the body, and image loads through the app's shared Volley ImageLoader.
 */
package com.zallario.obcips.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.R;

/**
 * One about entry: its name, image and description as aboutMDF_Adapter passes them.
 */
public class aboutMDF_Show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutmdf_show);
        setTitle(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.aboutmdfName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.aboutmdfDesc)).setText(getIntent().getStringExtra("desc"));
        NetworkImageView image = findViewById(R.id.aboutmdfImage);
        image.setImageUrl(getIntent().getStringExtra("image"), AppController.getInstance().getImageLoader());
        // When the image URL fails to load, the logo resource is shown in its place.
        image.setErrorImageResId(R.drawable.mkdf_logo);
    }
}
