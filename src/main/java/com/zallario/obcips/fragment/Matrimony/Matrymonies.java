/*
 * Shows a list of marriage profiles fetched from a remote service, filtered by gender through a
 * spinner and by text through a toolbar search view. Choosing a spinner entry maps "Bride" or
 * "Bridegroom" to "female" or "male" and calls loadMatrimonies, which POSTs that value and turns
 * the JSON reply into Model objects via Utils.load_BriderBridegroom. A good reply builds a new
 * MatrimonyAdapter; a reply whose error field is not "FALSE" swaps the list for the empty-state
 * layout. The search view sends each query to the current adapter's filter, so it only works after
 * a successful load.
 */
package com.zallario.obcips.fragment.Matrimony;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.zallario.obcips.Commons.Sendget;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.Matrimony.MatrimonyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Matrymonies extends Fragment implements MatrimonyAdapter.ContactsAdapterListener {
    /**
     * Backing list for the adapter, cleared at the start of every load and again before it is
     * refilled.
     */
    public ArrayList<Model> matrimony_catlist = new ArrayList<>();
    /**
     * Profile names gathered from replies and copied into strArrData after each successful load;
     * it is not cleared between loads.
     */
    public ArrayList<String> listm=new ArrayList<String>();
    Model model;
    RecyclerView matrimonyListRV;
    AlertDialog alertDialog;
    View dailogView;
    LayoutInflater layoutInflater;
    Sendget sendget;
    AlertDialog.Builder alBuilder;

    TextView bride,bridegrrom;
    /**
     * Static, so it holds the search view from the last menu created by any instance; it is null
     * until onCreateOptionsMenu runs.
     */
    public static SearchView searchView =null;
    String error, message;
    MatrimonyAdapter adapter;
    MatrimonyAdapter.ContactsAdapterListener listener;
    JSONArray jsonArray;
    Spinner searchBridenBrideGroom,filtermat;
    String selectedBRIDEORBRIDEGRROM;
    LinearLayout datanot;
    ProgressDialog progressDialog;
    private SimpleCursorAdapter myAdapter;
    /**
     * Starts as a single placeholder entry and is replaced by the names array after a reply with
     * data.
     */
    private String[] strArrData = {"No Suggestions"};
    /**
     * Order sets spinner positions: index 0 is "Bridegroom", so the spinner's initial selection
     * triggers a "male" load when the view is laid out.
     */
    String[] filterary={"Bridegroom","Bride"};

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.matrimony_view, container, false);
        sendget = new Sendget(getActivity());
        matrimonyListRV = v.findViewById(R.id.MatrimonyListRV);
        filtermat=v.findViewById(R.id.filtermat);
        datanot=v.findViewById(R.id.datanot);

        datanot.setVisibility(View.GONE);
        matrimonyListRV.setVisibility(View.VISIBLE);

        ArrayAdapter am=new ArrayAdapter(getActivity(),android.R.layout.simple_dropdown_item_1line,filterary);
        filtermat.setAdapter(am);
        filtermat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only these two labels map to a request; any other text in filterary would select
                // nothing and load nothing.
                selectedBRIDEORBRIDEGRROM=filtermat.getSelectedItem().toString();

                // the server expects the gender of the listed profiles
                if(selectedBRIDEORBRIDEGRROM.equals("Bride")){
                    loadMatrimonies("female");
                }else if(selectedBRIDEORBRIDEGRROM.equals("Bridegroom")){
                    loadMatrimonies("male");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Without this call the fragment's onCreateOptionsMenu is never invoked and the search
        // view is never set up.
        setHasOptionsMenu(true);
        String[] from = { "fishName" };
        int[] to = { android.R.id.text1 };
        // Built with a null cursor, so it shows nothing until a cursor with a "fishName" column is
        // swapped in.
        myAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);



        model = new Model();

        return v;
    }

    /**
     * Sends one form POST per call with a fresh RequestQueue and a fresh ProgressDialog, then
     * handles the reply on the main thread in the listeners below.
     */
    private void loadMatrimonies(final String searchFilter) {
        matrimony_catlist.clear();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Finding matches...");
        progressDialog.show();

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://matrimony-api.example/mapp/mobile/matrimony",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String res) {
                                // getActivity() returns null once the fragment is detached, so
                                // late replies skip all view and Toast work.
                                if (getActivity() == null) return;
                                Log.d("Response", String.valueOf(res));
                                try {
                                    JSONObject response = new JSONObject(res);
                                    // Both keys must be present or getString throws and the catch
                                    // below takes over; the comparison is exact and
                                    // case-sensitive, so "false" counts as an error.
                                    error = response.getString("error");
                                    message = response.getString("message");
                                    if (error.equals("FALSE")) {
                                        matrimonyListRV.setVisibility(View.VISIBLE);
                                        datanot.setVisibility(View.GONE);
                                        jsonArray = response.getJSONArray("data");
                                        // An empty data array leaves the list visible and sets no
                                        // new adapter.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            matrimony_catlist.clear();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                model = new Model();
                                                model = Utils.load_BriderBridegroom(obj);
                                                matrimony_catlist.add(model);

                                                // getString throws if "name" is missing; for 5 items
                                                // where item 2 lacks it, models 0 to 2 are added,
                                                // only 2 names are added, and no adapter is set.
                                                listm.add(String.valueOf(obj.getString("name")));
                                            }



                                            strArrData = listm.toArray (
                                                    new String [listm.size()]);
                                            // The adapter receives both the parsed models and the
                                            // raw JSON array, which must stay aligned index by
                                            // index.
                                            adapter = new MatrimonyAdapter(getActivity(), matrimony_catlist, jsonArray, listener);
                                            matrimonyListRV.setAdapter(adapter);
                                            matrimonyListRV.setHasFixedSize(true);
                                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                            matrimonyListRV.setLayoutManager(layoutManager);


                                        }
                                    }
                                    else{
                                        matrimonyListRV.setVisibility(View.GONE);
                                        datanot.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Exception", "Exception Found");
                                }
                                // Placed after the try/catch so the dialog closes on parse
                                // failures as well as on success.
                                progressDialog.cancel();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (getActivity() == null) return;
                                Log.d("Error", String.valueOf(error));
                                // networkResponse is null when no HTTP reply arrived (for example
                                // no connection or a timeout); only that case shows the toast.
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String json = null;
                                    try {
                                        // Decodes the body with the platform default charset; any
                                        // parse failure is only printed.
                                        json = new String(response.data);
                                        int status = response.statusCode;
                                        JSONObject myObj = null;
                                        if (json != null) {
                                            myObj = new JSONObject(json);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Network error, please try later", Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.cancel();
                            }
                        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("gender", searchFilter);
                return hashMap;
            }
        };
        queue.add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.search_filter, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Relies on the search_filter menu having an item with id searchng whose action view is a
        // support SearchView; otherwise the cast or the call fails.
        searchView = (SearchView) menu.findItem(R.id.searchng).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lifts the default width cap so the expanded search view can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (adapter != null) {
                    // Filter.filter runs in the background and publishes results later; returning
                    // false lets SearchView also perform its default submit action.
                    adapter.getFilter().filter(query);
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.d("onQueryTextChage", "onQueryTextChage");
                if (adapter != null) {
                    // Refilters on every keystroke; before the first successful load adapter is
                    // null and typing has no effect.
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    @Override
    public void onContactSelected(Model model) {

    }
}
