/*
 * Shows institute Model rows in a RecyclerView with name, affiliation, courses and a remote image,
 * and narrows them by a search string. The constructor stores one list in both mList and
 * FilteredmList. mList is what getItemCount, onBindViewHolder and row taps read. FilteredmList
 * stays the full set that every search scans. publishResults swaps mList for the matched rows and
 * redraws, so bind and tap positions index the list on screen. A tap packs the row's fields into a
 * JSON string and starts FinalScreen with it.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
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

public class InstitutesListAdapter extends RecyclerView.Adapter<InstitutesListAdapter.ReclerViewHolder> implements Filterable {

     ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Context context;
    /**
     * Rows currently on screen; each published filter result replaces it, so it may be a subset of
     * FilteredmList.
     */
    ArrayList<Model> mList;
    /**
     * Full list given to the constructor; the filter only reads it, so clearing the query brings
     * every row back.
     */
    ArrayList<Model> FilteredmList;
    public interface ContactsAdapterListener {
        void onContactSelected(Model mList);
    }

    /**
     * Rebuilt on each tap; only its string form leaves the click handler.
     */
    JSONObject object;
    JSONArray jsonArray;
    ContactsAdapterListener listener;

    /**
     * Both list fields get the same reference, so until the first filter result is published they
     * are one object.
     */
    public InstitutesListAdapter(Context activity , ArrayList<Model>mList, JSONArray jsonarray, ContactsAdapterListener listener) {
         context = activity;
         this.FilteredmList = mList;
         this.mList = mList;
         this.jsonArray = jsonarray;
         this.listener = listener;
    }
    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.institutes_list_adapter,parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
            // The position indexes mList, the filtered list, which keeps it in step with
            // getItemCount.
            Model adapter = mList.get(position);
            holder.Inst_name.setText(adapter.getInstitute_Name());
            holder.Inst_affliatedBy.setText("Affliated By: "+ adapter.getInstitute_AffliatedBy());
            holder.Inst_CoursesOfferedBy.setText("Courses: "+adapter.getIstitute_CoursesOfferedBy());
            // Glide shows the raw loading_icon as a thumbnail until the institute image arrives.
            // DiskCacheStrategy.NONE keeps results off disk, so a rebound row fetches again unless
            // Glide's memory cache still holds the image. dontAnimate swaps images in recycled
            // rows without a fade.
            Glide.with(context)
                    .load(adapter.getInstitute_Img())
                    .thumbnail(Glide.with(context)
                            .load(R.raw.loading_icon))
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Inst_img);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a query with no match gives zero rows.
        return mList.size();
    }
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        CircleImageView Inst_img;
        TextView Inst_name,Inst_affliatedBy,Inst_CoursesOfferedBy;
        public ReclerViewHolder(View itemView) {
            super(itemView);
            Inst_img = itemView.findViewById(R.id.InstD_img);
            Inst_name = itemView.findViewById(R.id.InstD_nme);
            Inst_affliatedBy = itemView.findViewById(R.id.InstituteAffliatedBy);
            Inst_CoursesOfferedBy = itemView.findViewById(R.id.InstCoursesOffered);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 (NO_POSITION) while a change is pending; such a tap
                    // is ignored. The row read is from the filtered list, matching what was tapped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Model adapter = mList.get(getAdapterPosition());
                    String frag_ref = "Institute Details";
                    try {

                        // These key names are what the next screen receives, as one JSON string in
                        // the data extra.
                        object = new JSONObject();
                        object.put("id", adapter.getInstitute_Id());
                        object.put("name", adapter.getInstitute_Name());
                        object.put("image", adapter.getInstitute_Img());
                        object.put("affilliated_by", adapter.getInstitute_AffliatedBy());
                        object.put("courses_offered", adapter.getIstitute_CoursesOfferedBy());
                        object.put("phone_no", adapter.getInstitute_Phone());
                        object.put("email", adapter.getInstitute_Email());
                        object.put("website",adapter.getInstitute_Website());
                        object.put("description", adapter.getInstitute_Desc());
                        object.put("address", adapter.getInstitute_Location());

                        // The ref extra carries the fixed label Institute Details next to the JSON
                        // payload.
                        context.startActivity(new Intent(context, FinalScreen.class)
                                        .putExtra("data", object.toString())
                                        .putExtra("ref", frag_ref)
                        );
                    }catch (JSONException e){
                        // If a put throws JSONException, startActivity is never reached and the
                        // tap opens nothing.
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
                // An empty query returns the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // A row is kept when any field contains the query as a substring. Every
                        // field except phone is compared in lower case; phone is compared with the
                        // raw query. For example, "eng" keeps a row whose courses read "B.Tech
                        // Engineering", and "98" keeps a row whose phone contains 98.
                        if (row.getInstitute_Name().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getInstitute_Phone().contains(charSequence)||
                                row.getInstitute_AffliatedBy().toLowerCase().contains(charString.toLowerCase())||
                                row.getIstitute_CoursesOfferedBy().toLowerCase().contains(charString.toLowerCase())||
                                row.getInstitute_Email().toLowerCase().contains(charString.toLowerCase())||
                                row.getInstitute_Website().toLowerCase().contains(charString.toLowerCase())||
                                row.getInstitute_Desc().toLowerCase().contains(charString.toLowerCase())||
                                row.getInstitute_Location().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread; replacing mList before notifyDataSetChanged keeps bind
                // and tap positions matched to the new list.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
