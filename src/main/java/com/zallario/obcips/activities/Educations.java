/*
 * Lists institutes with a search filter and hosts the add-institute form. The adapter exists only
 * after DataLoader's callback builds it, so the search listener checks for null, and a query typed
 * before then is dropped. The Add menu item swaps addInstitute into edu_container on the back
 * stack.
 */
package com.zallario.obcips.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.InstitutesListAdapter;
import com.zallario.obcips.fragment.addInstitute;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The institutes list with its search; a tap opens FinalScreen "Institute Details", the menu's
 * Add shows the addInstitute form.
 */
public class Educations extends AppCompatActivity {

    /**
     * Filled once by loadInstitutes' callback and then handed to the adapter.
     */
    ArrayList<Model> institutes = new ArrayList<>();
    RecyclerView institutesRV;
    /**
     * Stays null until the institutes arrive.
     */
    InstitutesListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.educations);
        institutesRV = findViewById(R.id.institutesRV);
        institutesRV.setLayoutManager(new LinearLayoutManager(this));
        loadInstitutes();
    }

    private void loadInstitutes() {
        DataLoader.load(this, Constants.InstitutesList, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray jsonArray) throws JSONException {
                for (int i = 0; i < jsonArray.length(); i++) {
                    institutes.add(Utils.load_Institute_Details(jsonArray.getJSONObject(i)));
                }
                adapter = new InstitutesListAdapter(Educations.this, institutes, jsonArray, null);
                institutesRV.setAdapter(adapter);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_filter, menu);
        // Two menu resources are inflated into the same menu: the search first, then Add.
        getMenuInflater().inflate(R.menu.add_new, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.searchng).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit is handled exactly like a text change.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Guards against queries typed before the data arrives; such a query is not
                // replayed later.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.addNew) {
            // addToBackStack lets Back remove the form and show the list again instead of closing
            // the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.edu_container, new addInstitute()).addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
