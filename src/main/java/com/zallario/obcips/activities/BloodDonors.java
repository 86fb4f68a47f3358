/*
 * Lists blood donors in a RecyclerView built in code and filters them with a toolbar search. The
 * adapter is created over the empty donors list first. DataLoader's callback later fills that same
 * list and notifies the adapter, so the list object must never be replaced. The search box passes
 * every text change and every submit to the adapter's filter.
 */
package com.zallario.obcips.activities;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.BD_r.Blood_donor_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The blood donors, narrowed by the search box; a donor's call button calls them.
 */
public class BloodDonors extends AppCompatActivity {
    RecyclerView donorsList;
    ArrayList<Model> donors = new ArrayList<>();
    Blood_donor_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Blood Donors");
        // The call button calls only once this is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        // donors is the same list object that the loader callback below fills; the two null
        // arguments are passed as they stand.
        adapter = new Blood_donor_adapter(this, donors, null, null);
        donorsList = new RecyclerView(this);
        donorsList.setLayoutManager(new LinearLayoutManager(this));
        donorsList.setAdapter(adapter);
        setContentView(donorsList);
        DataLoader.load(this, Constants.blood_donors_list, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    // Each JSON object becomes one Model through Utils.load_Donors. A
                    // JSONException from getJSONObject propagates out of onData.
                    donors.add(Utils.load_Donors(data.getJSONObject(i)));
                }
                // This is needed because the items were added to a list the adapter already holds,
                // and it must be told to redraw.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_filter, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.searchng).getActionView();
        // Lets the expanded search field take the whole toolbar width instead of its default
        // maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView to do its own default submit handling
                // after the filter runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }
}
