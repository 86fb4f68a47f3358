/*
 * Shows the members of one committee. The "ref" extra picks the endpoint and also becomes the
 * title. DataLoader fetches the JSON array, each object is parsed into members, and the adapter is
 * attached once the list is full.
 */
package com.zallario.obcips.activities.Committees;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.adapter.Committee.CommitteeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The members of the committee ListCustom names in "ref".
 */
public class Committee extends AppCompatActivity {
    RecyclerView membersList;
    ArrayList<Model> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ref = getIntent().getStringExtra("ref");
        setTitle(ref);
        String url;
        // Three labels are matched exactly and case-sensitively; any other ref falls through to
        // the constitution committee endpoint. A null ref throws at this equals call.
        if (ref.equals("State Committee")) {
            url = Constants.statecommittee_get;
        } else if (ref.equals("District Committee")) {
            url = Constants.districtcommittee_get;
        } else if (ref.equals("Eminent Personalities")) {
            url = Constants.eminentpersonalities_get;
        } else {
            url = Constants.constitutioncommittee_get;
        }
        // The RecyclerView is built in code, so no layout file is needed; it stays empty until the
        // callback sets the adapter.
        membersList = new RecyclerView(this);
        membersList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(membersList);
        DataLoader.load(this, url, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    members.add(Utils.load_CommitteMembers(data.getJSONObject(i)));
                }
                // The adapter gets both the parsed list and the raw JSON array.
                membersList.setAdapter(new CommitteeAdapter(Committee.this, members, data));
            }
        });
    }
}
