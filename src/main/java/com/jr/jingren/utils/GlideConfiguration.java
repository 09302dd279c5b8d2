/*
 * A Glide module whose only option makes decoding prefer the ARGB_8888 pixel format; it registers
 * no extra components.
 */
package com.jr.jingren.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Leaves Glide's registry unchanged.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
