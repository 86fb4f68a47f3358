/*
 * Lists matrimony profiles in a RecyclerView with a searchable text filter; tapping a row opens
 * FinalScreen with the full profile. Each row shows name, gothram, occupation, salary, address and
 * a photo. mList holds the rows being shown and FilteredmList holds the complete list from the
 * constructor. The filter reads the full list and replaces mList with its result, and both binding
 * and the click handler read mList, so a tap opens the profile as displayed. On tap the Model is
 * flattened into a JSON string passed as the "data" extra, with ref "Matrimony".
 */
package com.zallario.obcips.adapter.Matrimony;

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

public class MatrimonyAdapter extends RecyclerView.Adapter<MatrimonyAdapter.ReclerViewHolder> implements Filterable {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    ArrayList<Model> mList;
    /**
     * Complete profile list; it is never reassigned, so the filter always searches it and an empty
     * query restores it.
     */
    ArrayList<Model> FilteredmList;
    JSONArray jsonArray;
    /**
     * Each click replaces this with a fresh JSONObject before filling it, so no keys carry over
     * between profiles.
     */
    JSONObject object;
    ContactsAdapterListener listener;

    public class ReclerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img;
        TextView matrimony_name,matrimony_gothram,matrimony_occupation,matrimony_salary,matrimony_address;


        public ReclerViewHolder(View itemView) {
            super(itemView);
            img =  itemView.findViewById(R.id.matrimonyImg);
            matrimony_name =  itemView.findViewById(R.id.matrimonyNme);
            matrimony_gothram= itemView.findViewById(R.id.MatrimonyGthrm);
            matrimony_occupation= itemView.findViewById(R.id.MatrimonyOcptn);
            matrimony_salary= itemView.findViewById(R.id.MatrimonySary);
            matrimony_address= itemView.findViewById(R.id.MatrimonyAdrs);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes mList, the same list the row was bound from, so after filtering the
                    // tap resolves to the visible profile.
                    Model model = mList.get(getAdapterPosition());
                   String frag_ref = "Matrimony";

                    // Copies all nineteen profile fields under snake_case keys. The next screen
                    // receives them only as this JSON string, so a key added or renamed here must
                    // match how it is read there. If put throws JSONException, the catch below
                    // prints it and FinalScreen is not started.
                    try {
                        object = new JSONObject();
                        object.put("id", model.getMatrimonyId());
                        object.put("surname", model.getMatrimonySurname());
                        object.put("name", model.getMatrimonyName());
                        object.put("father_name", model.getMatrimonyFatherName());
                        object.put("dob", model.getMatrimonyDOB());
                        object.put("height", model.getMatrimonyHeight());
                        object.put("gothram", model.getMatrimonyGothram());
                        object.put("email", model.getMatrimonyEmail());
                        object.put("address", model.getMatrimonyAddress());
                        object.put("village", model.getMatrimonyVillage());
                        object.put("gender", model.getMatrimonyGender());
                        object.put("contact_person1", model.getMatrimonyContactPerson1());
                        object.put("contact_person2", model.getMatrimonyContactPerson2());
                        object.put("contact_person3", model.getMatrimonyContactPerson3());
                        object.put("photo1", model.getMatrimonyPhoto1());
                        object.put("photo2", model.getMatrimonyPhoto2());
                        object.put("occupation", model.getMatrimonyOccupation());
                        object.put("job_place", model.getMatrimonyJobPlace());
                        object.put("salary", model.getMatrimonySalary());

                        context.startActivity(new Intent(context, FinalScreen.class).putExtra("data", object.toString()).putExtra("ref",frag_ref));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    /**
     * Stores the same list object as both FilteredmList and mList, so until the first filter
     * result is published the shown rows and the full list are one object.
     */
    public MatrimonyAdapter(Context applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray,ContactsAdapterListener listener) {
        this.context = applicationContext;
        this.jsonArray = jsonarray;
        this.FilteredmList = bsnsCatList;
        this.mList = bsnsCatList;
        this.listener = listener;
    }


    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.matrimony_adapter, parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
        Model adapter = mList.get(position);
        holder.matrimony_name.setText(adapter.getMatrimonyName());
        holder.matrimony_gothram.setText(adapter.getMatrimonyGothram());
        holder.matrimony_occupation.setText(adapter.getMatrimonyOccupation());
        // Salary and address get "Sal: " and "Dist: " prefixes; the address field is the value
        // shown under the Dist label.
        holder.matrimony_salary.setText("Sal: " +adapter.getMatrimonySalary());
        holder.matrimony_address.setText("Dist: " +adapter.getMatrimonyAddress());

       // The list shows only photo1. Glide shows loading_icon as a thumbnail while it loads and
       // skips the disk cache, so the image is fetched again when the row is rebound unless it is
       // still in memory.
       Glide.with(context).load(adapter.getMatrimonyPhoto1())
                .thumbnail(Glide.with(context).load(R.raw.loading_icon))
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Model> shown;


                if (charString.isEmpty()) {
                    shown = FilteredmList;
                } else {
                    ArrayList<Model> filteredList = new ArrayList<>();
                    for (Model row : FilteredmList) {

                        // match on full name or any of the profile's text fields
                        String username = row.getMatrimonySurname() + " " + row.getMatrimonyName();
                        // The combined "surname name" string lets a query that spans both parts
                        // match, e.g. "rao kiran" for surname Rao and name Kiran, which neither
                        // field contains alone. Every field is compared in lower case except
                        // contact_person3, which is matched against the raw query, so "98" matches
                        // a number containing 98. The checks short-circuit, so later fields are
                        // read only when earlier ones fail.
                        if (username.toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonySurname().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyContactPerson3().contains(charSequence) || row.getMatrimonyName().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyOccupation().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyAddress().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyGothram().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyFatherName().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyEmail().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyContactPerson1().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonyJobPlace().toLowerCase().contains(charString.toLowerCase()) || row.getMatrimonySalary().toLowerCase().contains(charString.toLowerCase())) {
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
                // Replaces the reference and calls notifyDataSetChanged, which redraws every row.
                // Because FilteredmList is left alone, a later, shorter query is still applied to
                // the full list, not the narrowed one.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ContactsAdapterListener {
        void onContactSelected(Model contact);
    }
}
