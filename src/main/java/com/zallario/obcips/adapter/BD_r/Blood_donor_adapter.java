/*
 * Shows blood donor records in a RecyclerView list, with a text filter and a tap-to-call icon on
 * each row. The constructor stores the same list as both mList and FilteredmList. Binding,
 * counting and the call click read mList, while the filter always searches FilteredmList and swaps
 * its result into mList. An empty query puts the whole list back, so the rows shown are the full
 * list or a subset of it.
 */
package com.zallario.obcips.adapter.BD_r;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class Blood_donor_adapter extends RecyclerView.Adapter<Blood_donor_adapter.ReclerViewHolder> implements Filterable {

    Context context;
    /**
     * Rows currently on screen; publishResults replaces it wholesale, so holder positions index
     * into the filtered view.
     */
    ArrayList<Model> mList;
    /**
     * Full list the filter searches; it is never reassigned, so clearing the query restores every
     * donor.
     */
    ArrayList<Model> FilteredmList;
    JSONArray jsonArray;
    ContactsAdapterListener listener;

    public Blood_donor_adapter(Context applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray, ContactsAdapterListener listener) {
        this.listener = listener;
        this.context = applicationContext;
        this.jsonArray = jsonarray;
        this.FilteredmList = bsnsCatList;
        this.mList = bsnsCatList;


        Log.d("testing", "Blood_donor_adapter: "+bsnsCatList);
    }


    public class ReclerViewHolder extends RecyclerView.ViewHolder {
        ImageView call_img;
        TextView name,mobile,district,area;

        public ReclerViewHolder(View itemView) {
            super(itemView);
            call_img = itemView.findViewById(R.id.dimage);
            name = itemView.findViewById(R.id.dname);
            mobile = itemView.findViewById(R.id.dnumber);
            district = itemView.findViewById(R.id.ddstrct);
            area = itemView.findViewById(R.id.darea);

            call_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading mList keeps the dialed number in step with the row as displayed
                    // after filtering, since binding uses the same list.
                    Model adapter = mList.get(getAdapterPosition());
                    makeAcall(adapter.getBDRMOBILE());
                }
            });
        }
    }

    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.blood_donor_adapter, parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
        Model adapter = mList.get(position);
            Log.d("mlist", "onBindViewHolder: "+mList);
        holder.name.setText("Name : "+adapter.getBDRNAME());
        holder.mobile.setText("Mobile : "+adapter.getBDRMOBILE());
        holder.district.setText("District : "+adapter.getBDRDISTRICT());
        holder.area.setText("Area : "+adapter.getBDRAREA());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Starts a direct phone call through ACTION_CALL with a tel: URI, e.g. "9876543210" becomes
     * tel:9876543210. If CALL_PHONE is not granted, nothing happens and no permission is requested
     * here; any exception from starting the activity is only logged.
     */
    public void makeAcall(String shareMobile) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + shareMobile));
            // Check if permission is given
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // The context arrives as an application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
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
                    // Text fields are compared in lower case, so "ra" matches a name "Ravi" or an
                    // area "Rampur". The mobile number is matched against the raw query, so "98"
                    // matches "9876543210". One matching field keeps the row, and rows keep their
                    // original order.
                    for (Model row : FilteredmList) {

                        // match on name, mobile, district, area or blood group
                        if (row.getBDRNAME().toLowerCase().contains(charString.toLowerCase()) || row.getBDRMOBILE().contains(charSequence)
                                || row.getBDRDISTRICT().toLowerCase().contains(charString.toLowerCase())|| row.getBDRAREA().toLowerCase().contains(charString.toLowerCase())|| row.getBDRGROUP().toLowerCase().contains(charString.toLowerCase())) {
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
                // Swapping the list reference and calling notifyDataSetChanged redraws every row;
                // no per-item change events are sent.
                mList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ContactsAdapterListener {
        void onContactSelected(Model contact);
    }
}
