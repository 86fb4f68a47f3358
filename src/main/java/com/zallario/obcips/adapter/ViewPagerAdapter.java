/*
 * Supplies ViewPager pages for a news slider. Each page is inflated from slider_custom, shows a
 * Model's slider title and an image fetched through the shared Volley ImageLoader, and opens
 * NewsShowScreen with that slide's fields when tapped. instantiateItem adds the page to the
 * container and returns that view as the page key. That is why isViewFromObject compares by
 * identity and destroyItem casts the key back to a View to remove it.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.activities.NewsShowScreen;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    LayoutInflater layoutInflater;
    Context mContext;
    TextView textView;
    List<Model> sliderList;
    ImageView sliderImage;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ViewPagerAdapter(ArrayList<Model> sliderList, Context mContext) {
        this.sliderList = sliderList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(mContext);
        // With a null parent, the layout gets no params from the container; addView below attaches
        // it.
        View v = layoutInflater.inflate(R.layout.slider_custom, null);
        final Model model = sliderList.get(position);
        // These fields are overwritten for every page created. The click listener relies on the
        // captured final model, not on them.
        sliderImage = v.findViewById(R.id.sliderImage);
        textView = v.findViewById(R.id.sliderTitle);
        textView.setText(model.getSliderTitle());
        // mkdf_logo serves as both the placeholder while loading and the image on failure.
        imageLoader.get(model.getSliderImage(), ImageLoader.getImageListener(sliderImage, R.drawable.mkdf_logo, R.drawable.mkdf_logo));

        ((ViewPager) container).addView(v, 0);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide's fields go as separate extras, with "data" left empty and "ref" set
                // to "SliderNews".
                mContext.startActivity(new Intent(mContext, NewsShowScreen.class)
                        .putExtra("ref","SliderNews")
                        .putExtra("data","")
                        .putExtra("sliderTitle",model.getSliderTitle())
                        .putExtra("SliderImage",model.getSliderImage())
                        .putExtra("SliderDate",model.getSliderDate())
                        .putExtra("SliderDesc",model.getSliderDesc()));
            }
        });

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the same view that instantiateItem added and returned as the key.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
