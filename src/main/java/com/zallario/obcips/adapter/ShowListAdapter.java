/*
 * Displays a list of job postings in a RecyclerView, narrows them with a text query, and opens
 * FinalScreen for a tapped posting. The constructor stores one list reference in both mList and
 * FilteredmList. mList is what binding, counting and clicks read, while FilteredmList stays the
 * full source that every search scans. getFilter's worker step scans FilteredmList and its publish
 * step swaps mList and redraws. A click turns the tapped row into a JSON string and starts
 * FinalScreen with it and the "Careers" reference.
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
import com.zallario.obcips.activities.FinalScreen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListAdapter extends RecyclerView.Adapter<ShowListAdapter.ReclerViewHolder> implements Filterable{

    Context context;
    JSONArray jsonArray;
    /**
     * mList is the list on screen and is replaced by each published filter result. FilteredmList
     * keeps the constructor's list, so a new query searches every row rather than the previous
     * result.
     */
    ArrayList<Model> mList, FilteredmList;
    /**
     * Rebuilt on every item click and shared by all view holders of this adapter, so each tap
     * overwrites the previous contents.
     */
    JSONObject object;
    ContactsAdapterListener listener;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ShowListAdapter(FragmentActivity applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray,ContactsAdapterListener contactsAdapterListener) {
        this.context = applicationContext;
        FilteredmList = bsnsCatList;
        this.mList = bsnsCatList;
        this.jsonArray = jsonarray;
        listener = contactsAdapterListener;
    }



    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.showlistadap, parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, final int position) {
        // Reads from mList, so a position refers to the current filter result rather than the full
        // list.
        final Model adapter = mList.get(position);
        holder.career_name.setText(adapter.getCareer_CompName());
        holder.career_Title.setText(""+adapter.getCareer_jonTitle());
        holder.job_exp.setText("Exp: "+adapter.getCareer_CompExpe());
        holder.job_loc.setText("Location: "+adapter.getCareer_Location());
        holder.postedOn.setText("Posted On: "+adapter.getCareer_PostedOn());

        // Loads the company image into the circular view and shows the raw loading_icon resource
        // as a thumbnail until it arrives. DiskCacheStrategy.NONE skips Glide's disk cache, so a
        // rebound row fetches the image again unless it is still in memory.
        Glide
                .with(context)
                .load(adapter.getCareer_CompImage())
                .thumbnail(
                        Glide.with(context)
                                .load(R.raw.loading_icon)
                )
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.career_img);

    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows: after a query with two matches, the RecyclerView asks for
        // positions 0 and 1 only.
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Model> shown;
                // An empty query hands back the constructor list itself, which brings every row
                // back.
                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // A row matches when any listed field contains the query regardless of
                        // case. For example, "Dev" becomes "dev" and matches the job title
                        // "Android Developer". The contact number is checked against the raw query
                        // without lowercasing, which is enough for digits.
                        if (row.getCareer_CompName().toLowerCase().contains(charString.toLowerCase()) || row.getCareer_CotactNum().contains(charSequence)
                                || row.getCareer_CompExpe().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_CompJobRole().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_Desc().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_jonTitle().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_Location().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_ContactName().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_CompEmail().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_CompWebsite().toLowerCase().contains(charString.toLowerCase())
                                || row.getCareer_PostedOn().toLowerCase().contains(charString.toLowerCase()) ) {
                            // Matches are appended in source order, so the filtered list keeps the
                            // original ordering.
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping mList here on the UI thread and then calling notifyDataSetChanged keeps
                // getItemCount and onBindViewHolder reading the same list.
                mList = (ArrayList<Model>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the five text views and the circular image of one row. The click listener is attached
     * once per holder and looks up its row only at tap time, so recycled holders always open their
     * current row.
     */
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        TextView career_name, career_Title, job_exp,job_loc,postedOn;
        CircleImageView career_img;

        public ReclerViewHolder(View itemView) {
            super(itemView);
            career_img = itemView.findViewById(R.id.career_img);
            career_name = itemView.findViewById(R.id.caree_nme);
            career_Title = itemView.findViewById(R.id.career_JobTitle);
            job_exp = itemView.findViewById(R.id.job_exp);
            job_loc = itemView.findViewById(R.id.job_loc);
            postedOn = itemView.findViewById(R.id.career_PostedOn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition indexes the filtered mList, so a tap opens the row the
                    // user actually sees. A tap while a change is pending (no position) is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    final Model adapter = mList.get(getAdapterPosition());
                    final String frag_ref = "Careers";
                    try {

                        // The row goes out as a JSON string under snake_case keys in the "data"
                        // extra, alongside "ref" set to "Careers".
                        object = new JSONObject();
                        object.put("company_name",adapter.getCareer_CompName());
                        object.put("company_image",adapter.getCareer_CompImage());
                        object.put("experience",adapter.getCareer_CompExpe());
                        object.put("job_role",adapter.getCareer_CompJobRole());
                        object.put("description",adapter.getCareer_Desc());
                        object.put("job_title",adapter.getCareer_jonTitle());
                        object.put("posted_on",adapter.getCareer_PostedOn());
                        object.put("location",adapter.getCareer_Location());
                        object.put("contact_name",adapter.getCareer_ContactName());
                        object.put("contact_number",adapter.getCareer_CotactNum());
                        object.put("company_email",adapter.getCareer_CompEmail());
                        object.put("company_website",adapter.getCareer_CompWebsite());
                        // The context is the FragmentActivity from the constructor, so starting an
                        // activity from it needs no new-task flag.
                        context.startActivity(new Intent(context, FinalScreen.class).putExtra("ref",frag_ref).putExtra("data",object.toString()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Callback type taken by the constructor and kept in listener.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(Model contact);
    }
}
