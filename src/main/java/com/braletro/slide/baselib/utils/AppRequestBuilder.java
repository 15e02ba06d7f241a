/*
 * Glide request builder that AppRequestManager hands out for every load. It is a plain
 * RequestBuilder with the project's own type, so the manager's typed entry points can return it;
 * all options, loading and target calls are Glide's own.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                             @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
