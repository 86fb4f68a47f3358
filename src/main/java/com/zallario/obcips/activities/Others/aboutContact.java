/*
 * Fills the about page from the server. The views are bound first, then DataLoader fetches
 * Constants.aboutus, and its listener writes row 0's title and description fields into them.
 */
package com.zallario.obcips.activities.Others;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The about page: the server's title and description.
 */
public class aboutContact extends AppCompatActivity {
    TextView aboutTitle, aboutDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_contact);
        setTitle("About OBC IPS");
        aboutTitle = findViewById(R.id.aboutTitle);
        aboutDesc = findViewById(R.id.aboutDesc);
        DataLoader.load(this, Constants.aboutus, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // Only the first row is read; an empty array makes getJSONObject throw
                // JSONException, which onData declares rather than handles.
                JSONObject about = data.getJSONObject(0);
                aboutTitle.setText(about.getString(Constants.aboutus_title));
                aboutDesc.setText(about.getString(Constants.aboutus_description));
            }
        });
    }
}
