/*
 * The app's Glide module, in the form Glide's annotation processor generates it: Glide finds this
 * class by name when it starts and takes its request-manager factory, so every Glide.with(...)
 * hands out the app's typed AppRequestManager (GlideHelper casts to it).
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.braletro.slide.baselib.utils.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
