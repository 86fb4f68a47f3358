package com.zallario.obcips.Commons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view under the name PoliticianAdapter gives it.
 */
public class CircleImage extends CircleImageView {

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
