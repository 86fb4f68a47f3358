/*
 * Fills two lists on one screen from two independent DataLoader requests, one for photo categories
 * and one for videos. Each callback parses its JSON array into its own model list and only then
 * attaches its adapter. The two lists can therefore appear in either order, and neither waits for
 * the other.
 */
package com.zallario.obcips.activities.GalleryImages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.Gallery.GalleryAdapter;
import com.zallario.obcips.adapter.YouTube.VideoAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The gallery: photo categories (a tap opens ShowGalleryImages) above the videos (a tap opens
 * PlayVideos).
 */
public class Gallery extends AppCompatActivity {
    /**
     * Both lists come from the gallery layout and use vertical linear layout managers.
     */
    RecyclerView galleryCatList, videosList;
    ArrayList<Model> catList = new ArrayList<>();
    ArrayList<Model> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        setTitle("Gallery");
        galleryCatList = findViewById(R.id.galleryCatList);
        videosList = findViewById(R.id.videosList);
        galleryCatList.setLayoutManager(new LinearLayoutManager(this));
        videosList.setLayoutManager(new LinearLayoutManager(this));

        // Both requests start together here, and neither one depends on the other's result.
        DataLoader.load(this, Constants.GalleryCategories, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    catList.add(Utils.load_GalleryCats(data.getJSONObject(i)));
                }
                // The adapter gets both the parsed list and the raw array.
                galleryCatList.setAdapter(new GalleryAdapter(Gallery.this, catList, data));
            }
        });
        DataLoader.load(this, Constants.VideoGalleryLink, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    videoList.add(Utils.load_Vieos(data.getJSONObject(i)));
                }
                // videoList is separate from catList, so the two callbacks never write to the same
                // list.
                videosList.setAdapter(new VideoAdapter(Gallery.this, videoList, data));
            }
        });
    }
}
