/*
 * Shows profession Model rows in a RecyclerView, each with its name and a remote image, and
 * narrows them by a case-insensitive substring of the profession name. mList is the list drawn and
 * tapped. FilteredmList keeps the constructor's full list for every search, and publishResults
 * swaps mList and redraws. A tap starts the Users activity with the profession's id and name and
 * the label professions, as long as jsonArray has a JSON object at the tapped position.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.Users;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowGridAdapter extends RecyclerView.Adapter<ShowGridAdapter.ReclerViewHolder> implements Filterable {

     ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Context context;
    /**
     * Rows on screen; each published filter result replaces it.
     */
    ArrayList<Model> mList;
    /**
     * Full list from the constructor that searches scan; an empty query hands it back whole.
     */
    ArrayList<Model> FilteredmList;
    public interface ContactsAdapterListener {
        void onContactSelected(Model mList);
    }

    JSONArray jsonArray;
    ContactsAdapterListener listener;

    /**
     * mList and FilteredmList start as the same reference until the first filter result is
     * published.
     */
    public ShowGridAdapter(FragmentActivity activity , ArrayList<Model>mList, JSONArray jsonarray, ContactsAdapterListener listener) {
         context = activity;
         this.FilteredmList = mList;
         this.mList = mList;
         this.jsonArray = jsonarray;
         this.listener = listener;
    }
    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.showgridadapter,parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
            // Reads from the filtered list at the bound position, matching getItemCount.
            Model adapter = mList.get(position);
            holder.name.setText(adapter.getProfessions());

            // Glide shows the raw loading_icon until the profession image arrives.
            // DiskCacheStrategy.NONE means no disk copy is kept, and dontAnimate skips the fade
            // when recycled rows change image.
            Glide.with(context)
                    .load(adapter.getProf_image())
                    .thumbnail(Glide.with(context)
                            .load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        CircleImageView img;
        TextView name;
        public ReclerViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cat_img);
            name = itemView.findViewById(R.id.cat_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition indexes the currently shown, possibly filtered, mList.
                    Model adapter = mList.get(getAdapterPosition());
                    String frag_ref = "professions";
                    try {
                        // getJSONObject is the only call in this block that can throw
                        // JSONException, which it does for an index out of range or a non-object
                        // entry. The catch then skips startActivity, so nothing opens.
                        jsonArray.getJSONObject(getAdapterPosition()).toString();

                        // profId and profess carry the profession's id and name, and refFrom is
                        // professions. PoliticianAdapter sends the same three extras with the
                        // label politicians.
                        context.startActivity(new Intent(context,Users.class)
                        .putExtra("profId",adapter.getProf_id())
                        .putExtra("refFrom",frag_ref)
                        .putExtra("profess",adapter.getProfessions()));

                    }catch (JSONException e){
                        e.printStackTrace();
                    }


                }
            });
            }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread; the result reaches publishResults on the UI thread.
                String charString = charSequence.toString();
                ArrayList<Model> shown;
                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // Case-insensitive substring test on the profession name only: the query
                        // "DOC" keeps a row named "Doctor".
                        if (row.getProfessions().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                Log.d("filterResults",filterResults.toString());
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing mList before notifyDataSetChanged keeps bind and tap positions matched
                // to the new list.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
