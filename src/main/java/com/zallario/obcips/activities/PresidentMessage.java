/*
 * Lists the about entries in a RecyclerView built in code rather than inflated. DataLoader fetches
 * Constants.aboutmkdf, Utils.load_AboutMDF turns each JSON row into a Model, and aboutMDF_Adapter
 * receives both the models and the raw array.
 */
package com.zallario.obcips.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.adapter.aboutMDF_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The president's message and the other about entries; a tap opens aboutMDF_Show.
 */
public class PresidentMessage extends AppCompatActivity {
    RecyclerView aboutList;
    ArrayList<Model> aboutMDFList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("President Message");
        // The list is the whole content view, and its layout manager is set before setContentView,
        // so only the adapter is missing until data arrives.
        aboutList = new RecyclerView(this);
        aboutList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(aboutList);
        DataLoader.load(this, Constants.aboutmkdf, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    aboutMDFList.add(Utils.load_AboutMDF(data.getJSONObject(i)));
                }
                // Set after the loop, so the adapter starts with every row; the raw array is
                // passed alongside the models in the same order.
                aboutList.setAdapter(new aboutMDF_Adapter(PresidentMessage.this, aboutMDFList, data));
            }
        });
    }
}
