/*
 * Shows a RecyclerView of "about" entries by name, each inflated from about_mdf. A tap opens
 * aboutMDF_Show with the entry's name, image and description taken from the Model. mList and
 * jsonArray are expected to share indexes, because a click looks up the same position in both
 * before starting the screen.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.aboutMDF_Show;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class aboutMDF_Adapter extends RecyclerView.Adapter<aboutMDF_Adapter.ReclerViewHolder> {
    Context context;
    JSONArray jsonArray;
    /**
     * Drives both getItemCount and binding; there is no filtering here, so positions match the
     * constructor's list.
     */
    ArrayList<Model> mList;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public aboutMDF_Adapter(Context applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray) {

        this.context = applicationContext;
        this.jsonArray = jsonarray;
        this.mList = bsnsCatList;
    }

    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.about_mdf, parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
        final Model adapter = mList.get(position);
        // Only the name is shown in the row; image and description are passed on tap.
        holder.aboutmdf_name.setText(adapter.getAboutMDFname());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ReclerViewHolder extends RecyclerView.ViewHolder {
        TextView aboutmdf_name;

        public ReclerViewHolder(View itemView) {
            super(itemView);

            aboutmdf_name = itemView.findViewById(R.id.aboutcatname);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition picks the entry currently shown by this holder.
                    final Model adapter = mList.get(getAdapterPosition());
                    try {
                        // getJSONObject throws JSONException when jsonArray has no object at this
                        // position, and that skips starting the activity.
                        jsonArray.getJSONObject(getAdapterPosition()).toString();
                        // The screen receives three string extras read from the Model, not from
                        // jsonArray.
                        context.startActivity(new Intent(context, aboutMDF_Show.class)
                                .putExtra("name",adapter.getAboutMDFname())
                                .putExtra("image",adapter.getAboutMDFimage())
                                .putExtra("desc",adapter.getAboutMDFdescription()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
