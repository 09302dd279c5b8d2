package com.jr.jingren.utils;

import android.content.Context;

import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, h builder) {
        // Asks Glide to decode into 32-bit ARGB instead of its lower-memory default.
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, g glide) {

    }
}
