/*
 * Shows news and event Model rows in a RecyclerView with title, posted date and a remote image,
 * and narrows them by a search string. mList is the list drawn and tapped. FilteredmList is the
 * constructor's full list, which every search scans. publishResults replaces mList and redraws.
 * Tapping a row packs its fields into a JSON string and starts NewsShowScreen with it and the
 * label NewsEvents.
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
import com.zallario.obcips.activities.NewsShowScreen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsEventsAdapter extends RecyclerView.Adapter<NewsEventsAdapter.ReclerViewHolder> implements Filterable {

     ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Context context;
    /**
     * Rows currently drawn; each published filter result replaces it.
     */
    ArrayList<Model> mList;
    /**
     * Full constructor list; searches read it and never shrink it, so an empty query restores all
     * rows.
     */
    ArrayList<Model> FilteredmList;
    public interface ContactsAdapterListener {
        void onContactSelected(Model mList);
    }

    /**
     * Reassigned on every tap; only its string form is passed on.
     */
    JSONObject object;
    JSONArray jsonArray;
    ContactsAdapterListener listener;

    /**
     * mList and FilteredmList start as the same reference until a filter result is published.
     */
    public NewsEventsAdapter(FragmentActivity activity , ArrayList<Model>mList, JSONArray jsonarray, ContactsAdapterListener listener) {
         context = activity;
         this.FilteredmList = mList;
         this.mList = mList;
         this.jsonArray = jsonarray;
         this.listener = listener;
    }
    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_events_adapter,parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
            // Reads from the filtered list, matching the count that getItemCount reports.
            Model adapter = mList.get(position);
            holder.NE_Title.setText(adapter.getNewsEventsTitle());
            holder.NE_date.setText("Posted at: "+ adapter.getNewsEventsDate());
            // The raw loading_icon shows as a thumbnail until the news image loads. With
            // DiskCacheStrategy.NONE nothing is written to disk, so a rebound row may fetch the
            // image again.
            Glide.with(context)
                    .load(adapter.getNewsEventsImage())
                    .thumbnail(Glide.with(context)
                            .load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.NE_img);
    }

    @Override
    public int getItemCount() {
        // Zero when a search matches nothing, which leaves the list empty.
        return mList.size();
    }
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        CircleImageView NE_img;
        TextView NE_Title,NE_date,NE_type;
        public ReclerViewHolder(View itemView) {
            super(itemView);
            NE_img = itemView.findViewById(R.id.NE_img);
            NE_Title = itemView.findViewById(R.id.NewsEventsTitle);
            NE_date = itemView.findViewById(R.id.NEate);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition indexes mList, the filtered list, so the row read is the
                    // one displayed.
                    Model adapter = mList.get(getAdapterPosition());
                    String frag_ref = "NewsEvents";
                    try {

                        // The JSON holds id, title, description, image, date and type as keys; the
                        // next screen receives them only as this string.
                        object = new JSONObject();
                        object.put("id", adapter.getNewsEventsID());
                        object.put("title", adapter.getNewsEventsTitle());
                        object.put("description", adapter.getNewsEventsDesc());
                        object.put("image", adapter.getNewsEventsImage());
                        object.put("date", adapter.getNewsEventsDate());
                        object.put("type", adapter.getNewsEventsType());

                        // The ref extra is the fixed label NewsEvents; the data extra is the
                        // serialized JSON.
                        context.startActivity(new Intent(context, NewsShowScreen.class)
                        .putExtra("ref",frag_ref)
                        .putExtra("data", object.toString()));
                    }catch (JSONException e){
                        // A JSONException from put skips startActivity, so the tap opens nothing.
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
                String charString = charSequence.toString();
                ArrayList<Model> shown;
                // An empty query returns the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // A row is kept when its title, description or date text contains the
                        // query, all compared in lower case. For example, "meet" keeps a row
                        // titled "Annual Meeting".
                        if (row.getNewsEventsTitle().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getNewsEventsDesc().toLowerCase().contains(charString.toLowerCase())||
                                row.getNewsEventsDate().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                Log.d("filterResults", filterResults.toString());
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping mList before notifyDataSetChanged keeps bind and tap positions in step
                // with what is drawn.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
