package com.zallario.obcips.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.zallario.obcips.R;
import com.zallario.obcips.adapter.ListCustom;

/**
 * About OBC IPS: the about page, the president's message and the committees, each opened by
 * ListCustom on its label.
 */
public class ListCommittes extends AppCompatActivity {
    String[] names = {"About OBC IPS", "President Message", "Eminent Personalities", "State Committees", "District Committees", "Constitution Committees"};
    Integer[] images = {R.mipmap.ic_launcher, R.drawable.avatar, R.drawable.prof, R.drawable.poli, R.drawable.bus, R.drawable.edu};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("About OBC IPS");
        ListView committesList = new ListView(this);
        committesList.setAdapter(new ListCustom(this, names, images));
        setContentView(committesList);
    }
}
