/*
 * Shows one gallery category's images as a scrolling column built in code. The category id from
 * the intent is posted to Constants.gallery_images. For each returned object, the callback adds an
 * image view followed by its caption.
 */
package com.zallario.obcips.activities.GalleryImages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The images of the gallery category GalleryAdapter passes ("galleryId", "galleryTiutle").
 */
public class ShowGalleryImages extends AppCompatActivity {
    LinearLayout galleryImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("galleryTiutle"));
        galleryImages = new LinearLayout(this);
        galleryImages.setOrientation(LinearLayout.VERTICAL);
        // The column sits in a ScrollView so any number of images can be scrolled to instead of
        // being cut off at the screen's edge.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(galleryImages);
        setContentView(scroll);

        HashMap<String, String> hmap = new HashMap<String, String>();
        // If the galleryId extra is missing, getStringExtra returns null and null is stored in the
        // map.
        hmap.put(Constants.gallery_catId, getIntent().getStringExtra("galleryId"));
        DataLoader.load(this, Constants.gallery_images, hmap, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    Model model = Utils.loadGalleryImages(data.getJSONObject(i));
                    NetworkImageView image = new NetworkImageView(ShowGalleryImages.this);
                    // Lets the view size itself to keep the image's aspect ratio.
                    image.setAdjustViewBounds(true);
                    // This logo is shown when the image URL fails to load.
                    image.setErrorImageResId(R.drawable.mkdf_logo);
                    image.setImageUrl(model.getGalleryimages(), AppController.getInstance().getImageLoader());
                    galleryImages.addView(image);
                    // The caption is added directly below its image, so the column alternates
                    // image, name, image, name.
                    TextView name = new TextView(ShowGalleryImages.this);
                    name.setText(model.getGalleryname());
                    galleryImages.addView(name);
                }
            }
        });
    }
}
