/*
 * Binds a list of Model video entries to RecyclerView rows, each showing a title, posting text and
 * a circular thumbnail, and opens PlayVideos when a row is tapped. The constructor supplies the
 * list and a parallel JSONArray, and both are read by the same row position. The row count comes
 * from the list, and a tap also reads the JSON entry at that position before the activity is
 * started.
 */
package com.zallario.obcips.adapter.YouTube;

import android.content.Context;
import android.content.Intent;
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
import com.zallario.obcips.activities.YouTube.PlayVideos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ReclerViewHolder> {
    ArrayList<Model> mList;
    Context context;
    JSONArray jsonArray;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public VideoAdapter(Context applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray)
    {
        this.context = applicationContext;
        this.jsonArray = jsonarray;
        this.mList = bsnsCatList;
    }

    @Override
    public ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.video_adapter,parent,false);
        return new ReclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReclerViewHolder holder, int position)
    {
        Model adapter = mList.get(position);
        holder.video_title.setText(adapter.getVideoTitle());
        holder.postedon.setText(adapter.getVideoPostedOn());
        // While the thumbnail URL loads, the raw loading_icon is shown in its place. With
        // DiskCacheStrategy.NONE, the image is fetched again rather than read from Glide's disk
        // cache.
        Glide.with(context).load(adapter.getVideoThumbnail())
                .thumbnail(Glide.with(context).load(R.raw.loading_icon))
                .fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.img);

    }

    @Override
    public int getItemCount() {
        // Only mList decides how many rows exist; jsonArray's length plays no part here.
        return mList.size();
    }

    /**
     * Looks up the three views once per holder and attaches the tap handler.
     */
    public class ReclerViewHolder extends RecyclerView.ViewHolder{
        CircleImageView img;
        TextView video_title,postedon;
        public ReclerViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.video_Thumbnail);
            video_title = itemView.findViewById(R.id.video_Title);
            postedon = itemView.findViewById(R.id.video_postedOn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported when the row's item has been removed or a layout is
                    // pending, and mList.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Model adapter = mList.get(getAdapterPosition());
                    String frag_ref = "Videos";
                    try {
                        // getJSONObject throws JSONException when the index has no entry or holds
                        // no object. Because startActivity sits inside the same try, such a row
                        // starts nothing and only prints the trace.
                        JSONObject jsonObject = jsonArray.getJSONObject(getAdapterPosition());
                        String details = jsonObject.toString();
                        // The extras carry the video id under "profId", the fixed text "Videos"
                        // under "refFrom", and the link under "videoLink".
                        context.startActivity(new Intent(context, PlayVideos.class).putExtra("profId",adapter.getVideoId()).putExtra("refFrom",frag_ref).putExtra("videoLink",adapter.getVideoLink()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
