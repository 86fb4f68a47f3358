/*
 * Shows a list of users fetched from the server for the category named by the launching intent's
 * "refFrom" extra and the id in its "profId" extra. Once the layout is attached, and again on
 * every swipe-to-refresh, onCreate picks one loader by that extra. Each loader clears userList,
 * shows a progress dialog and POSTs prof_id and prof_type to the same users_list endpoint through
 * Volley. On a successful reply it turns each "data" entry into a Model, installs a new
 * UserListAdapter, and stops the refresh spinner. The search view in the action bar filters
 * whichever adapter the adapter field holds, so filtering starts working only after a load has
 * succeeded.
 */
package com.zallario.obcips.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as the adapter's contact listener, so a row selection is reported through
 * onContactSelected.
 */
public class Users extends AppCompatActivity implements UserListAdapter.ContactsAdapterListener{
    /**
     * Holds only the most recent progress dialog; each request callback cancels whichever dialog
     * this field refers to when that callback runs.
     */
    ProgressDialog pDialog;
    String msg, error, id, profId, profTitle;
    /**
     * Placeholder view, shown in place of the list whenever the server replies with an "error"
     * value other than "FALSE".
     */
    LinearLayout donorefo;
    /**
     * Shared by every loader and cleared at the start of each one, before its request is sent, so
     * the rows being shown lose their backing data until the reply arrives.
     */
    ArrayList<Model> userList = new ArrayList<>();
    Model model;
    UserListAdapter adapter;
    Context context;
    String dataFromref;
    /**
     * Last "data" array received; it is passed to the adapter together with the Models built from
     * it.
     */
    JSONArray jsonarray;
    UserListAdapter.ContactsAdapterListener listener;
    SwipeRefreshLayout refreshRVUsers;
    RecyclerView userRv;
    /**
     * Collects three strings per user, in the order first name, email, phone. Nothing here clears
     * it, so entries from earlier loads stay: two loads of two users each leave 12 entries.
     */
    ArrayList<String> listu = new ArrayList<>();
    private SearchView searchView;
    /**
     * Starts with a single placeholder entry and is replaced by a copy of listu after a successful
     * politicians or professions load.
     */
    private String[] strArrData = {"No Suggestions"};
    private SimpleCursorAdapter myAdapter;
    Intent dataFromIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The three extras below are read once; every later request reuses profId and dataFromref
        // as its POST parameters.
        dataFromIntent = getIntent();
        profId = dataFromIntent.getStringExtra("profId");
        dataFromref = dataFromIntent.getStringExtra("refFrom");
        profTitle = dataFromIntent.getStringExtra("profess");
        model = new Model();
        // The action bar title comes from the "profess" extra, not from the loaded data.
        setTitle(profTitle);

        final String[] from = new String[]{"fishName"};
        final int[] to = new int[]{android.R.id.text1};

        // Created with a null cursor, so it holds no rows until a cursor is supplied; it maps a
        // column named fishName to the row's text1 view.
        myAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_dropdown_item, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        donorefo = findViewById(R.id.donorefo);
        userRv = findViewById(R.id.usersRV);
        // The list is visible from the start; only a server-side error reply swaps in the
        // placeholder.
        donorefo.setVisibility(View.GONE);
        userRv.setVisibility(View.VISIBLE);
        refreshRVUsers = findViewById(R.id.users_refresh);
        // Posting to the refresh layout delays the first load until the view has been attached and
        // laid out, after onCreate returns.
        refreshRVUsers.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact values "professions", "businesses" and "politicians" start a
                // load; any other value leaves the list empty and HomeBackButton unchanged.
                // HomeBackButton is set right after the request is queued, on the object model
                // refers to at that moment.
                if(dataFromref.equals("professions")) {
                    loadData();
                    model.HomeBackButton = "pro";
                }
                else if(dataFromref.equals("businesses")){
                    loadBsnsUsers();
                    model.HomeBackButton = "bus";
                }
                else if(dataFromref.equals("politicians")){
                    loadPoliticians();
                    model.HomeBackButton = "pol";
                }
            }
        });


        // A swipe repeats the same dispatch as the first load. Both the success and error
        // callbacks of every loader call setRefreshing(false), which stops the spinner.
        refreshRVUsers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(dataFromref.equals("professions")) {
                    loadData();
                    model.HomeBackButton = "pro";
                }
                else if(dataFromref.equals("businesses")){
                    loadBsnsUsers();
                    model.HomeBackButton = "bus";
                }
                else if(dataFromref.equals("politicians")){
                    loadPoliticians();
                    model.HomeBackButton = "pol";
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idSel = item.getItemId();
        switch (idSel) {
            // The up arrow behaves like the back key, so an expanded search view is collapsed
            // before the activity is left.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // The superclass is still called after the home case, and its result becomes the return
        // value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Relies on searchView having been set in onCreateOptionsMenu. While the search view is
        // expanded, back only collapses it and the activity stays open.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Loads the list for the politicians category. Apart from one notifyDataSetChanged call, its
     * steps match loadData; prof_type carries whatever value dataFromref holds.
     */
    private void loadPoliticians() {
        userList.clear();
        // A new dialog is created for every call, so overlapping refreshes each show one, and the
        // field keeps only the newest.
        pDialog = new ProgressDialog(Users.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Volley sends the map from getParams as a form-encoded POST body and delivers both
        // callbacks on the main thread, so views can be changed directly inside them.
        StringRequest sr = new StringRequest(Request.Method.POST,
                "https://server.example/mapp/mobile/users_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("Dt",res);
                refreshRVUsers.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getString throws JSONException if "error" or "message" is missing; the catch
                    // below then logs it, and the dialog is still cancelled.
                    error = jsonObject.getString("error");
                    msg = jsonObject.getString("message");
                    // Success is signalled by the string "FALSE" in the "error" field; any other
                    // value, even "false" in lowercase, shows the placeholder.
                    if (error.equals("FALSE")) {
                        donorefo.setVisibility(View.GONE);
                        userRv.setVisibility(View.VISIBLE);
                        JSONObject response = new JSONObject(res);
                        jsonarray = response.getJSONArray("data");
                        // With an empty "data" array no adapter is installed, so the list stays
                        // visible but shows what the previous adapter still holds.
                        if (jsonarray != null && jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                model = new Model();

                                // The Model built on the line above is replaced at once by the one
                                // Utils.load_UsersData returns for this entry.
                                model = Utils.load_UsersData(obj);

                                userList.add(model);
                                // Reading these three keys throws if any entry lacks one, which
                                // ends the loop early; the rows already added stay in userList,
                                // but no adapter is installed.
                                listu.add(obj.getString("first_name"));
                                listu.add(obj.getString("email_id"));
                                listu.add(obj.getString("phone_no"));

                            }
                            // Converts listu into a fresh array of the same length, e.g. 4 users
                            // from a single load give 12 strings.
                            strArrData = listu.toArray(new String[listu.size()]);
                            // A new adapter replaces the field on every successful load, and the
                            // search listener in onCreateOptionsMenu filters through this field.
                            adapter = new UserListAdapter(Users.this, userList, jsonarray, listener);
                                adapter.notifyDataSetChanged();
                                userRv.setAdapter(adapter);
                                // The layout manager is replaced together with the adapter on each
                                // load.
                                userRv.setLayoutManager(new LinearLayoutManager(Users.this));
                        }

                    } else {
                        // An error reply hides the list and shows the placeholder; userList has
                        // already been cleared by this point.
                        donorefo.setVisibility(View.VISIBLE);
                        userRv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                // Placed after the try/catch, so the dialog is dismissed whether or not parsing
                // succeeded.
                pDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error",error.toString());
                refreshRVUsers.setRefreshing(false);
                // Volley leaves networkResponse null when no HTTP response came back, for example
                // when the connection failed or timed out; only that case shows the toast.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject jsonObject = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(Users.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                }
                pDialog.cancel();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                HashMap<String, String> hmap = new HashMap<String, String>();
                // These two values come from the intent extras read in onCreate and are identical
                // for all four loaders.
                hmap.put("prof_id", profId);
                hmap.put("prof_type", dataFromref);
                return hmap;
            }
        };
        // Each call builds a new request queue instead of sharing one across the activity.
        RequestQueue rq = Volley.newRequestQueue(Users.this);
        rq.add(sr);
    }

    /**
     * Loads the list for the professions category, following the same steps as loadPoliticians,
     * from clearing userList through building the adapter and cancelling the dialog.
     */
    public void loadData() {
        userList.clear();
        pDialog = new ProgressDialog(Users.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST,
                "https://server.example/mapp/mobile/users_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("Dt",res);
                refreshRVUsers.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    error = jsonObject.getString("error");
                    msg = jsonObject.getString("message");
                    if (error.equals("FALSE")) {
                        donorefo.setVisibility(View.GONE);
                        userRv.setVisibility(View.VISIBLE);
                        JSONObject response = new JSONObject(res);
                        jsonarray = response.getJSONArray("data");
                        if (jsonarray != null && jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                model = new Model();

                                model = Utils.load_UsersData(obj);

                                userList.add(model);
                                listu.add(obj.getString("first_name"));
                                listu.add(obj.getString("email_id"));
                                listu.add(obj.getString("phone_no"));

                            }
                            strArrData = listu.toArray(new String[listu.size()]);
                            adapter = new UserListAdapter(Users.this, userList, jsonarray, listener);
                                userRv.setAdapter(adapter);
                                userRv.setLayoutManager(new LinearLayoutManager(Users.this));
                        }

                    } else {
                        donorefo.setVisibility(View.VISIBLE);
                        userRv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                pDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error",error.toString());
                refreshRVUsers.setRefreshing(false);
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null) {
                            JSONObject jsonObject = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(Users.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                }
                pDialog.cancel();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                HashMap<String, String> hmap = new HashMap<String, String>();
                hmap.put("prof_id", profId);
                hmap.put("prof_type", dataFromref);
                return hmap;
            }
        };
        RequestQueue rq = Volley.newRequestQueue(Users.this);
        rq.add(sr);
    }

    /**
     * Differs from the three other loaders in two ways: it never changes the visibility of the
     * list or the placeholder, and on an error reply it shows a toast instead.
     */
    public void loadUsers() {
        userList.clear();
        pDialog = new ProgressDialog(Users.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        RequestQueue queue = Volley.newRequestQueue(Users.this); // this = context
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                "https://server.example/mapp/mobile/users_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d("Response", String.valueOf(res));
                refreshRVUsers.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    error = jsonObject.getString("error");
                    msg = jsonObject.getString("message");
                    if (error.equals("FALSE")) {

                        JSONObject response = new JSONObject(res);
                        jsonarray = response.getJSONArray("data");
                        if (jsonarray != null && jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                model = new Model();

                                model = Utils.load_UsersData(obj);

                                userList.add(model);
                                listu.add(obj.getString("first_name"));
                                listu.add(obj.getString("email_id"));
                                listu.add(obj.getString("phone_no"));

                            }
                            strArrData = listu.toArray(new String[listu.size()]);
                            // The adapter is kept in a local variable, so the adapter field, and
                            // with it search filtering, still refers to whatever adapter an
                            // earlier load installed.
                            UserListAdapter crv = new UserListAdapter(Users.this, userList, jsonarray, listener);
                            userRv.setAdapter(crv);
                            userRv.setLayoutManager(new LinearLayoutManager(Users.this));
                        }
                    } else {
                        // Shown whenever the "error" field is anything other than "FALSE"; the
                        // "message" text read above is not displayed.
                        Toast.makeText(Users.this, "Can't fetch data now", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Exception", "Exception Found");
                }
                pDialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", String.valueOf(error));
                refreshRVUsers.setRefreshing(false);

                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String json = new String(response.data);
                    try {
                        int statusCode = response.statusCode;
                        if (json != null){
                            JSONObject jsonObject = new JSONObject(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(Users.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                }
                pDialog.cancel();
            }
        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("prof_id", profId);
                params.put("prof_type", dataFromref);

                return params;
            }
        };

        queue.add(jsonObjectRequest);
    }

    /**
     * Loads the list for the businesses category. It follows the same steps as loadData, except
     * that strArrData is left unchanged.
     */
    private void loadBsnsUsers() {
        userList.clear();
            pDialog = new ProgressDialog(Users.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            StringRequest sr = new StringRequest(Request.Method.POST,
                    "https://server.example/mapp/mobile/users_list", new Response.Listener<String>() {
                @Override
                public void onResponse(String res) {
                    Log.d("Dt",res);
                    refreshRVUsers.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        error = jsonObject.getString("error");
                        msg = jsonObject.getString("message");
                        if (error.equals("FALSE")) {
                            donorefo.setVisibility(View.GONE);
                            userRv.setVisibility(View.VISIBLE);
                            JSONObject response = new JSONObject(res);
                            jsonarray = response.getJSONArray("data");
                            if (jsonarray != null && jsonarray.length() > 0) {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject obj = jsonarray.getJSONObject(i);
                                    model = new Model();

                                    model = Utils.load_UsersData(obj);

                                    userList.add(model);
                                    listu.add(obj.getString("first_name"));
                                    listu.add(obj.getString("email_id"));
                                    listu.add(obj.getString("phone_no"));

                                }

                                // As in the other loaders, this field assignment is what makes the
                                // new list reachable by the search filter.
                                adapter = new UserListAdapter(Users.this, userList, jsonarray, listener);
                                    userRv.setAdapter(adapter);
                                    userRv.setLayoutManager(new LinearLayoutManager(Users.this));
                            }

                        } else {
                            donorefo.setVisibility(View.VISIBLE);
                            userRv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("Exception", "Exception Found");
                    }
                    pDialog.cancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("error",error.toString());
                    refreshRVUsers.setRefreshing(false);
                    NetworkResponse response = error.networkResponse;
                    if (response != null && response.data != null) {
                        String json = new String(response.data);
                        try {
                            int statusCode = response.statusCode;
                            if (json != null) {
                                JSONObject jsonObject = new JSONObject(json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(Users.this, "Network error, please try later", Toast.LENGTH_SHORT).show();
                    }
                    pDialog.cancel();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    HashMap<String, String> hmap = new HashMap<String, String>();
                    hmap.put("prof_id", profId);
                    hmap.put("prof_type", dataFromref);
                    return hmap;
                }
            };
            RequestQueue rq = Volley.newRequestQueue(Users.this);
            rq.add(sr);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search intent delivered to this existing activity only clears focus from the search
        // view; the query string is read but not applied, because filtering happens in the query
        // listener.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if(searchView != null)
                searchView.clearFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_filter, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Assigns the field that onBackPressed depends on, so back handling needs this menu to
        // have been created first.
        searchView = (SearchView) menu.findItem(R.id.searchng).getActionView();
        // Connects the view to this activity's searchable configuration, which decides where
        // submitted queries are sent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Removes the default width cap, so the expanded view can stretch across the whole action
        // bar.
        searchView.setMaxWidth( Integer.MAX_VALUE );

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter is null until the first successful load, so queries typed before
                // then are ignored. Returning false lets the SearchView go on with its default
                // submit action of sending the search intent.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.d("onQueryTextChage","onQueryTextChage");
                // Filters on every keystroke, so the list narrows as the user types, without
                // waiting for a submit.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }
        });
        // Returning true tells the framework to display the menu that was just inflated.
        return true;
    }


    @Override
    public void onContactSelected(Model user) {
        // A selected row only shows a toast with that user's first name; no other screen is
        // opened.
        Toast.makeText(Users.this, user.getPerson_firstName(), Toast.LENGTH_SHORT).show();
    }

}
