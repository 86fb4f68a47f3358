/*
 * Shows committee members in a RecyclerView, one row per Model in the list given to the
 * constructor. Each row shows the full name, designation and address as text, with a photo loaded
 * by Glide. Rows have no click handling. onBindViewHolder reads the list by position and
 * getItemCount reads its size, so the list must not change size without the adapter being
 * notified.
 */
package com.zallario.obcips.adapter.Committee;

import android.content.Context;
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

import java.util.ArrayList;

import org.json.JSONArray;

public class CommitteeAdapter  extends RecyclerView.Adapter<CommitteeAdapter.ReclerViewHolder> {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    ArrayList<Model> mList;
    JSONArray jsonArray;



    public class ReclerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img;
        TextView memeberName,memberDestn,memeberAddress;


        public ReclerViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.committeMemberPhoto);
            memeberName = itemView.findViewById(R.id.memberName);
            memberDestn = itemView.findViewById(R.id.memberDesgn);
            memeberAddress = itemView.findViewById(R.id.memebrAddress);

        }
    }

    public CommitteeAdapter(Context applicationContext, ArrayList<Model> bsnsCatList, JSONArray jsonarray) {
        this.context = applicationContext;
        this.jsonArray = jsonarray;
        this.mList = bsnsCatList;
    }

    @Override
    public CommitteeAdapter.ReclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.committee_adapter, parent, false);
        return new CommitteeAdapter.ReclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CommitteeAdapter.ReclerViewHolder holder, int position) {
        Model adapter = mList.get(position);
        holder.memeberName.setText(adapter.getMemebrFullname());
        holder.memberDestn.setText(adapter.getMemebrDesignation());
        holder.memeberAddress.setText(adapter.getMemeberAddress());

        // Loads the photo URL into the circular image and shows the bundled loading_icon as a
        // thumbnail until it arrives. DiskCacheStrategy.NONE keeps Glide from caching it on disk,
        // so a rebound row fetches it again unless it is still in memory. dontAnimate sets the
        // image without a transition.
        Glide.with(context).load(adapter.getMemberPhoto())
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
}
