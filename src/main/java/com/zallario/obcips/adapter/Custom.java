/*
 * Backs the home grid: each cell shows names[position] with images[position], and its click
 * listener compares that label with fixed strings to pick a destination. Most labels start an
 * activity from ctx, three of them the same Categories screen told apart by a ref extra. Careers
 * instead replaces the fragment in mkdf_container. A label that matches none of the strings does
 * nothing on tap.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallario.obcips.R;
import com.zallario.obcips.activities.BloodDonors;
import com.zallario.obcips.activities.Categories;
import com.zallario.obcips.activities.Educations;
import com.zallario.obcips.activities.GalleryImages.Gallery;
import com.zallario.obcips.activities.ListCommittes;
import com.zallario.obcips.activities.newsNevents;
import com.zallario.obcips.fragment.nav_Career;

/**
 * Home grid adapter; each label both displays and selects the screen opened on tap.
 */
public class Custom extends ArrayAdapter {
    String names[];
    /**
     * Read with the same index as names, so it must be in the same order and at least as long, or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    Integer images[];
    Context ctx;

    public Custom(Context context, String[] nameslist, Integer[] imagesary) {
        // The superclass counts nameslist, so the grid has names.length cells.
        super(context, R.layout.custom, nameslist);
        ctx = context;
        names = nameslist;
        images = imagesary;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View grid, @NonNull ViewGroup parent) {
        // A recycled cell is reused, and its old listener is replaced below, so a tap always acts
        // on the position the cell now shows.
        View view = grid != null ? grid : LayoutInflater.from(ctx).inflate(R.layout.custom, parent, false);
        TextView text = view.findViewById(R.id.c_txt);
        ImageView img = view.findViewById(R.id.c_img);
        text.setText(names[position]);
        img.setImageResource(images[position]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is by exact text, so a label changed in the caller's array no longer
                // matches anything; this includes the spellings Bussiness and Voluntry as they
                // stand. The Careers branch casts ctx, so it needs a FragmentActivity whose layout
                // holds mkdf_container.
                String selected = names[position];
                if (selected.equals("Professions")) {
                    // The category labels differ only in ref; the label itself goes on as title.
                    ctx.startActivity(new Intent(ctx, Categories.class).putExtra("ref", "professions").putExtra("title", selected));
                } else if (selected.equals("Bussiness Listing")) {
                    ctx.startActivity(new Intent(ctx, Categories.class).putExtra("ref", "businesses").putExtra("title", selected));
                } else if (selected.equals("Politicians")) {
                    ctx.startActivity(new Intent(ctx, Categories.class).putExtra("ref", "politicians").putExtra("title", selected));
                } else if (selected.equals("Careers")) {
                    // nav_Career is a Fragment: it takes the home grid's place in MKDF, and back
                    // brings the grid again.
                    ((FragmentActivity) ctx).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mkdf_container, new nav_Career()).addToBackStack(null).commit();
                } else if (selected.equals("Voluntry")) {
                    ctx.startActivity(new Intent(ctx, Educations.class));
                } else if (selected.equals("About OBC IPS")) {
                    ctx.startActivity(new Intent(ctx, ListCommittes.class));
                } else if (selected.equals("Infocus")) {
                    ctx.startActivity(new Intent(ctx, newsNevents.class));
                } else if (selected.equals("Blood Donor")) {
                    ctx.startActivity(new Intent(ctx, BloodDonors.class));
                } else if (selected.equals("Gallery")) {
                    ctx.startActivity(new Intent(ctx, Gallery.class));
                }
            }
        });
        return view;
    }
}
