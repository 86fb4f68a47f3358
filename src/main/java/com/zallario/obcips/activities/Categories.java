/*
 * Loads one category list and picks both the data parser and the adapter from the "ref" extra.
 * loadCategories chooses the URL, and DataLoader returns a JSON array. Each object is parsed into
 * catList with the matching Utils loader, and then the adapter and layout manager are set. Only
 * "professions" and "businesses" are matched explicitly; any other ref takes the politicians path.
 */
package com.zallario.obcips.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallario.obcips.Commons.Constants;
import com.zallario.obcips.Commons.DataLoader;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.Utils;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.PoliticianAdapter;
import com.zallario.obcips.adapter.ShowGridAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The directory's category lists, from the endpoint the "ref" extra names ("professions",
 * "businesses" or "politicians"): professions in ShowGridAdapter's grid, politicians in
 * PoliticianAdapter's list, businesses in a grid whose tap opens Users as ShowGridAdapter does.
 */
public class Categories extends AppCompatActivity {
    /**
     * Read once in onCreate and compared in every branch below, so it must be non-null.
     */
    String ref;
    RecyclerView catRv;
    /**
     * Filled once by the loader callback; BusinessAdapter reads it by position.
     */
    ArrayList<Model> catList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_careers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ref = getIntent().getStringExtra("ref");
        setTitle(getIntent().getStringExtra("title"));
        catRv = findViewById(R.id.careerlIST);
        // The shared list layout's pull-to-refresh is not used here.
        findViewById(R.id.career_refresh).setEnabled(false);
        loadCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen and returns to whatever opened it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadCategories() {
        // Example: ref "businesses" loads Constants.bussiness_link, while "politicians" or any
        // unmatched value loads Constants.politicians_link.
        String url = ref.equals("professions") ? Constants.professions_link
                : ref.equals("businesses") ? Constants.bussiness_link : Constants.politicians_link;
        DataLoader.load(this, url, null, new DataLoader.DataListener() {
            @Override
            public void onData(JSONArray jsonarray) throws JSONException {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    // The parser follows the same three-way choice as the URL, so each object is
                    // read by the loader that matches its endpoint.
                    catList.add(ref.equals("professions") ? Utils.load_ProfessionsAll(obj)
                            : ref.equals("businesses") ? Utils.load_Bussineess(obj) : Utils.load_Politicain(obj));
                }
                if (ref.equals("professions")) {
                    catRv.setAdapter(new ShowGridAdapter(Categories.this, catList, jsonarray, null));
                } else if (ref.equals("businesses")) {
                    catRv.setAdapter(new BusinessAdapter());
                } else {
                    catRv.setAdapter(new PoliticianAdapter(Categories.this, catList, jsonarray, null));
                }
                // Only ref "politicians" gets a vertical list; "professions", "businesses" and any
                // other value get a three-column grid.
                catRv.setLayoutManager(ref.equals("politicians") ? new LinearLayoutManager(Categories.this)
                        : new GridLayoutManager(Categories.this, 3));
            }
        });
    }

    /**
     * Business categories in ShowGridAdapter's cells; a tap sends Users the id and name with
     * refFrom "businesses", which Users.loadBsnsUsers lists.
     */
    class BusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
            // looked up again on each bind instead of being held in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Categories.this).inflate(R.layout.showgridadapter, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Declared final so the click listener below can capture this row's model.
            final Model business = catList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.cat_name)).setText(business.getBussiness_name());
            // The loading animation from res/raw shows as the thumbnail until the image arrives.
            // With DiskCacheStrategy.NONE nothing is written to Glide's disk cache, so an image is
            // fetched again once its memory cache entry is gone.
            Glide.with(Categories.this)
                    .load(business.getBussiness_image())
                    .thumbnail(Glide.with(Categories.this).load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) holder.itemView.findViewById(R.id.cat_img));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras sent are profId (the business id), refFrom fixed to "businesses",
                    // and profess (the business name).
                    startActivity(new Intent(Categories.this, Users.class)
                            .putExtra("profId", business.getBussiness_id())
                            .putExtra("refFrom", "businesses")
                            .putExtra("profess", business.getBussiness_name()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is attached only after catList is filled, so this count is already final
            // the first time it runs.
            return catList.size();
        }
    }
}
