/*
 * Lists people in a RecyclerView with name, profession name, district and photo, narrows them with
 * a text query, and opens FinalScreen with a tapped person's full record. The constructor stores
 * one list reference in both mList and FilteredmList. Binding, counting and clicks read mList,
 * while each search scans FilteredmList, so queries never compound. getFilter's worker step builds
 * the match list, and its publish step replaces mList and redraws. A tap turns the row into a JSON
 * string and starts FinalScreen with it and the "Users" reference.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.google.gson.JsonSyntaxException;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.FinalScreen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ReclerViewHolder> implements Filterable{

    Context context;
    JSONArray jsonArray;
    /**
     * mList is whatever the last published filter produced. FilteredmList stays the complete list
     * given to the constructor, and an empty query returns to it.
     */
    ArrayList<Model> mList, FilteredmList;
    ContactsAdapterListener listener;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * One object reused across all holders and rebuilt on every tap.
     */
    JSONObject object;
    AnimationDrawable animationDrawable;


    public UserListAdapter(FragmentActivity applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray, ContactsAdapterListener contactsAdapterListener) {
        this.context = applicationContext;
        FilteredmList = bsnsCatList;
        this.mList = bsnsCatList;
        this.jsonArray = jsonarray;
        listener = contactsAdapterListener;

    }

    @Override
    public UserListAdapter.ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_list_adapter, parent, false);
        return new UserListAdapter.ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserListAdapter.ReclerViewHolder holder, final int position) {
        // Position indexes mList, the current filter result.
        final Model adapter = mList.get(position);
        // Joins first and last name with a single space; the filter below matches against the same
        // joined form.
        holder.user_name.setText(adapter.getPerson_firstName() + " " + adapter.getPerson_lastname());
        holder.user_desgn.setText(adapter.getPerson_professionName());
        // The label is prefixed here rather than in the layout, so the filter matches only the raw
        // district value.
        holder.user_address.setText("Dist: "+adapter.getPerson_Dist());

        // Loads the person's image with the raw loading_icon as a thumbnail and the avatar
        // drawable if loading fails. Glide's disk cache is bypassed, so rebinding may fetch the
        // image again.
        Glide
                .with(context)
                .load(adapter.getPerson_image())
                .thumbnail(
                        Glide.with(context)
                                .load(R.raw.loading_icon)
                )
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.avatar)
                .into(holder.user_img);
    }

    @Override
    public int getItemCount() {
        // Size of the filtered list, so the RecyclerView never asks for a position past the
        // current matches.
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
                        // The joined name lets a query span the space between the two names. For
                        // example, "n s" matches a first name ending in "n" followed by a last
                        // name starting with "s".
                        String uName = row.getPerson_firstName() + " " +row.getPerson_lastname();

                        // A row matches if any listed field contains the lowercased query.
                        if (uName.toLowerCase().contains(charString.toLowerCase()) ||
                                row.getPerson_firstName().toLowerCase().contains(charString.toLowerCase())
                                || row.getPerson_lastname().toLowerCase().contains(charString.toLowerCase())
                                || row.getPerson_Dist().toLowerCase().contains(charString.toLowerCase())
                                || row.getPerson_emailId().toLowerCase().contains(charString.toLowerCase())
                                || row.getPerson_phonenumber().contains(charSequence)
                                || row.getPerson_mondal().toLowerCase().contains(charString.toLowerCase())
                                || row.getPerson_state().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread, so replacing mList and notifying together keeps the count
                // and bindings consistent.
                mList = (ArrayList<Model>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * One row's views. The click listener is set once here and reads its position when tapped, so
     * recycled holders open the row they currently show.
     */
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        TextView user_name, user_desgn, user_address;
        CircleImageView user_img;

        public ReclerViewHolder(View itemView) {
            super(itemView);
            user_img = itemView.findViewById(R.id.user_img);
            user_name = itemView.findViewById(R.id.user_nme);
            user_desgn = itemView.findViewById(R.id.userDesgn);
            user_address = itemView.findViewById(R.id.Useraddress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's place in the filtered mList, so the tap
                    // opens the person shown.
                    final Model adapter = mList.get(getAdapterPosition());
                    final String frag_ref = "Users";
                    try {
                        // The keys are snake_case names, and the whole object is sent as the
                        // "data" string extra.
                        object = new JSONObject();
                        object.put("id",adapter.getPerson_id());
                        object.put("first_name",adapter.getPerson_firstName());
                        object.put("last_name",adapter.getPerson_lastname());
                        object.put("email_id",adapter.getPerson_emailId());
                        object.put("phone_no",adapter.getPerson_phonenumber());
                        object.put("profession_type",adapter.getPerson_professionType());
                        object.put("profession",adapter.getPerson_subProfession());
                        object.put("sub_profession",adapter.getPerson_subProfession());
                        object.put("company_name",adapter.getPerson_compenyName());
                        object.put("country",adapter.getPerson_country());
                        object.put("state",adapter.getPerson_state());
                        object.put("district",adapter.getPerson_Dist());
                        object.put("mandal",adapter.getPerson_mondal());
                        object.put("village",adapter.getPerson_village());
                        object.put("house_no",adapter.getPerson_houseNum());
                        object.put("pin_code",adapter.getPerson_pincode());
                        object.put("idproof_type",adapter.getPerson_idType());
                        object.put("idproof_number",adapter.getPerson_idnumber());
                        object.put("name",adapter.getPerson_professionName());
                        object.put("image",adapter.getPerson_image());
                        object.put("dob",adapter.getPerson_dob());
                        object.put("gender",adapter.getPerson_gender());
                        object.put("consituency",adapter.getConstitency());
                        object.put("party_name",adapter.getPartyname());
                        object.put("party_post",adapter.getPartypost());
                        object.put("about_me",adapter.getTellaboutme());
                        // Logs the outgoing JSON under the "LOGit" tag before the screen starts.
                        Log.d("LOGit", object.toString());
                        // The order of putExtra calls does not matter; the Intent holds both
                        // "data" and "ref" by key.
                        context.startActivity(new Intent(context, FinalScreen.class).putExtra("data",object.toString()).putExtra("ref",frag_ref));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public interface ContactsAdapterListener {
        void onContactSelected(Model contact);
    }
}
