/*
 * Fills the Infocus screen from two independent DataLoader requests. Rows from newsSliderURL
 * become slider models for the ViewPager, and rows from newsEventsURL become news models for the
 * RecyclerView. The two callbacks share no state and may finish in either order, each setting its
 * own adapter once its loop is done.
 */
package com.zallario.obcips.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.NewsEventsAdapter;
import com.zallario.obcips.adapter.ViewPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Infocus: the news slider above the list of news and events; a tap opens NewsShowScreen.
 */
public class newsNevents extends AppCompatActivity {
    ViewPager newsSlider;
    RecyclerView newsEventsList;
    /**
     * Appended to only in the slider callback; newsList below belongs to the list callback.
     */
    ArrayList<Model> sliderList = new ArrayList<>();
    ArrayList<Model> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_nevents);
        setTitle("Infocus");
        newsSlider = findViewById(R.id.newsSlider);
        newsEventsList = findViewById(R.id.newsEventsList);

        DataLoader.load(this, Constants.newsSliderURL, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    sliderList.add(Utils.load_SliderNews(data.getJSONObject(i)));
                }
                // ViewPagerAdapter takes the list first and the context second, the reverse of
                // NewsEventsAdapter below.
                newsSlider.setAdapter(new ViewPagerAdapter(sliderList, newsNevents.this));
            }
        });
        DataLoader.load(this, Constants.newsEventsURL, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    newsList.add(Utils.load_NewsEvents(data.getJSONObject(i)));
                }
                // The raw array goes alongside the models, and the fourth argument is null. The
                // layout manager is set only here, so the RecyclerView has none until this
                // response arrives.
                newsEventsList.setAdapter(new NewsEventsAdapter(newsNevents.this, newsList, data, null));
                newsEventsList.setLayoutManager(new LinearLayoutManager(newsNevents.this));
            }
        });
    }
}
