/*
 * Lists gallery categories in a RecyclerView, each row showing a category name and a round cover
 * image loaded by Glide. Tapping a row opens ShowGalleryImages with that category's id and title
 * as extras. The Model list drives what is drawn, while each tap also reads the JSONArray passed
 * alongside by the same position. A tap on a position past the end of the array therefore throws
 * JSONException, which is caught and keeps the activity from starting.
 */
package com.zallario.obcips.adapter.Gallery;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.CircleImageView;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.GalleryImages.ShowGalleryImages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ReclerViewHolder> {

    Context context;
    ArrayList<Model> mList;
    JSONArray jsonArray;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public class ReclerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView nwimg;
        TextView name;

        public ReclerViewHolder(View itemView) {
            super(itemView);
            nwimg = itemView.findViewById(R.id.gallerycat_img);
            name = itemView.findViewById(R.id.gallerycat_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition gives the row's current position; the same index is used for
                    // both the model and the JSON array.
                    Model adapter = mList.get(getPosition());
                    try {
                        // If the array has no object at this index, getJSONObject throws
                        // JSONException and skips the startActivity below, since it sits later in
                        // the same try block.
                        String data = jsonArray.getJSONObject(getPosition()).toString();

                        // The receiving activity must read these extras under exactly the keys
                        // galleryId and galleryTiutle as spelled here.
                        context.startActivity(new Intent(context, ShowGalleryImages.class)
                                .putExtra("galleryId",adapter.getGalleryCatId())
                                .putExtra("galleryTiutle",adapter.getGalleryCatname())
                        );


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                }
            });
        }
    }

    /**
     * Takes a FragmentActivity, so context is an Activity and startActivity in the click handler
     * needs no NEW_TASK flag.
     */
    public GalleryAdapter(FragmentActivity applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray) {
        this.context = applicationContext;
        this.mList = bsnsCatList;
        this.jsonArray = jsonarray;
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position) {
        Model adapter = mList.get(position);

        holder.name.setText(adapter.getGalleryCatname());
        Glide.with(context).load(adapter.getGalleryCatImage())
                .thumbnail(Glide.with(context).load(R.raw.loading_icon))
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.nwimg);
    }

    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_gallery_adapter, parent, false);
        return new ReclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
