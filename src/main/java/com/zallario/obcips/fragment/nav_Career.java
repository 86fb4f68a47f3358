/*
 * Shows careers fetched from the server in a RecyclerView, with pull-to-refresh and a search box
 * in the options menu. loadCareers runs once after the view is posted and again on each refresh;
 * it clears careersList, rebuilds it from the response and replaces the adapter. The search box
 * filters whichever adapter is current at the time.
 */
package com.zallario.obcips.fragment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.ShowListAdapter;
import com.zallario.obcips.adapter.ShowListAdapter.ContactsAdapterListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class nav_Career extends Fragment implements ShowListAdapter.ContactsAdapterListener {
    ShowListAdapter adapter;
    /**
     * Rebuilt on each load and handed to a new adapter.
     */
    ArrayList<Model> careersList = new ArrayList<>();
    ArrayList<String> listc = new ArrayList<>();
    /**
     * Static, so it holds the search view from the most recent menu creation.
     */
    public static SearchView searchView;
    Model model;
    RecyclerView careersLv;
    SwipeRefreshLayout careesRefresh;
    /**
     * Data array from the latest successful reply, also passed to the adapter.
     */
    JSONArray jsonarray;
    ProgressDialog pDialog;
    ContactsAdapterListener listener;
    String errres, msgres;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nav_careers, container, false);
        careersLv = v.findViewById(R.id.careerlIST);
        careesRefresh = v.findViewById(R.id.career_refresh);

        model = new Model();
        model.fragnumber = 3;
        setHasOptionsMenu(true);
        String[] from = {"fishName"};
        int[] to = {android.R.id.text1};
        // Posting delays the first load until the view is attached, after onCreateView has
        // returned.
        careesRefresh.post(new Runnable() {
            @Override
            public void run() {
                loadCareers();
            }
        });
        careesRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCareers();
            }
        });
        return v;
    }

    private void loadCareers() {
        // Cleared first so that a refresh replaces the entries rather than appending to them.
        careersList.clear();

        // A new dialog on each call; both listeners cancel it when the request ends.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.show();
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://backend.example/mapp/mobile/careers",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", String.valueOf(response));
                        // Stops the refresh spinner as soon as any reply arrives.
                        careesRefresh.setRefreshing(false);
                        try {
                            errres = response.getString("error");
                            msgres = response.getString("message");
                            // Data is read only when error is the string FALSE, and any other
                            // value shows "No data found". A missing error or message key throws
                            // and is caught below.
                            if (errres.equals("FALSE")) {
                                jsonarray = response.getJSONArray("data");
                                if (jsonarray != null && jsonarray.length() > 0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject obj = jsonarray.getJSONObject(i);
                                        final Model model = new Model();
                                        Model careerModel = Utils.load_Careers(obj);
                                        careersList.add(careerModel);
                                        String cmpNameStr = obj.getString("company_name");
                                        listc.add(cmpNameStr);
                                    }

                                    // Runs only for a non-empty array, so a load with no entries
                                    // sets no new adapter.
                                    adapter = new ShowListAdapter(getActivity(), careersList, jsonarray, listener);
                                    careersLv.setAdapter(adapter);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    // Reverse layout with stack-from-end puts the last array entry
                                    // at the top and the first at the bottom, with the list
                                    // filling from the top.
                                    linearLayoutManager.setReverseLayout(true);
                                    linearLayoutManager.setStackFromEnd(true);
                                    careersLv.setLayoutManager(linearLayoutManager);
                                }
                            } else {
                                Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Exception", "Exception Found");
                        }
                        // Reached after success, after a non-FALSE error and after a caught
                        // JSONException alike.
                        pDialog.cancel();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error", String.valueOf(error));
                        careesRefresh.setRefreshing(false);
                        NetworkResponse response = error.networkResponse;
                        // A body is parsed but not shown, and the toast appears only when no body
                        // came back.
                        if (response != null && response.data != null) {
                            String errorString = new String(response.data);
                            try {
                                int status = response.statusCode;
                                JSONObject jsonObject = null;
                                if (errorString != null) {
                                    jsonObject = new JSONObject(errorString);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Some error occured,please try again later", Toast.LENGTH_SHORT).show();
                        }
                        pDialog.cancel();
                    }
                });
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs because onCreateView called setHasOptionsMenu(true).
        inflater.inflate(R.menu.search_filter, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.searchng).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded search view use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change filter the current adapter. Until the first
                // load creates one, the null check makes searching do nothing.
                if (adapter != null) adapter.getFilter().filter(query);
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.d("onQueryTextChage", "onQueryTextChage");
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }
        });
    }

    @Override
    public void onContactSelected(Model model) {

    }
}
