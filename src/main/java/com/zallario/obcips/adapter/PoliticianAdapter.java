/*
 * Lists politician Model rows by name in a RecyclerView and filters them by a case-insensitive
 * substring of the name. mList holds the rows drawn and tapped. FilteredmList keeps the
 * constructor's full list for every search, and publishResults swaps mList and redraws. A tap
 * starts the Users activity with the politician's id and name and the label politicians, as long
 * as jsonArray has a JSON object at the tapped position.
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
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.CircleImage;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.Users;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PoliticianAdapter extends RecyclerView.Adapter<PoliticianAdapter.ReclerViewHolder> implements Filterable {

     ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Context context;
    /**
     * Rows on screen; replaced by each published filter result.
     */
    ArrayList<Model> mList;
    /**
     * Full list from the constructor; searches scan it, and an empty query returns it whole.
     */
    ArrayList<Model> FilteredmList;
    public interface ContactsAdapterListener {
        void onContactSelected(Model mList);
    }

    JSONArray jsonArray;
    ContactsAdapterListener listener;

    /**
     * Both list fields start as one reference; jsonArray is kept apart from them and is read by
     * tap position.
     */
    public PoliticianAdapter(FragmentActivity activity , ArrayList<Model>mList, JSONArray jsonarray, ContactsAdapterListener listener) {
         context = activity;
         this.FilteredmList = mList;
         this.mList = mList;
         this.jsonArray = jsonarray;
         this.listener = listener;
    }
    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_politician_adapter,parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
            // Only the name text is bound from the row at this position in mList.
            Model adapter = mList.get(position);
            holder.name.setText(adapter.getPolitician_Name());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        CircleImage img;
        TextView name;
        public ReclerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.politici_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes mList, the list currently shown, which may be filtered.
                    Model adapter = mList.get(getAdapterPosition());
                    String frag_ref = "politicians";
                    try {
                        // getJSONObject throws JSONException when the index is out of range or
                        // holds no JSON object, and it is the only call here that can. The catch
                        // then skips the launch, so a tap needs jsonArray to have an object at the
                        // same position.
                        jsonArray.getJSONObject(getAdapterPosition()).toString();

                        // profId and profess carry the politician's id and name. refFrom carries
                        // the label politicians, where ShowGridAdapter sends professions.
                        context.startActivity(new Intent(context,Users.class)
                        .putExtra("profId", adapter.getPolitician_Idl())
                        .putExtra("refFrom",frag_ref)
                        .putExtra("profess",adapter.getPolitician_Name()));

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
                // Runs off the UI thread; publishResults applies the outcome on the UI thread.
                String charString = charSequence.toString();
                ArrayList<Model> shown;
                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // Lower-casing both sides makes the test case-insensitive: the query "AN"
                        // keeps any name containing "an".
                        if (row.getPolitician_Name().toLowerCase().contains(charString.toLowerCase())) {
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
                // mList is replaced before notifyDataSetChanged so the count, bind and tap all see
                // the new rows.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
