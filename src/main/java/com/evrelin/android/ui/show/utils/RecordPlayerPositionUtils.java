/*
 * Stores playback positions per player id, grouped by activity, in a process-wide enum singleton.
 * Each activity is keyed by its toString() value. trackActivity registers one lifecycle observer
 * per key, and that observer drops the activity's positions on ON_DESTROY. savePosition and
 * getPosition write and read the nested map. An activity's positions are cleared only through the
 * observer that trackActivity adds.
 */
package com.evrelin.android.ui.show.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.HashSet;

public enum RecordPlayerPositionUtils {
    INSTANCE;

    private final HashMap<String, HashMap<Long, Long>> positionsByActivity = new HashMap<>();
    private final HashSet<String> observedActivities = new HashSet<>();

    public void trackActivity(FragmentActivity activity){
        String key = activity.toString();
        // HashSet.add returns false when the key is already present, so repeated calls for the
        // same activity register no second observer.
        if(observedActivities.add(key)){
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observedActivities.remove(key);
                        positionsByActivity.remove(key);
                        // The observer also removes itself from the lifecycle, so a destroyed
                        // activity no longer holds it.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public long getPosition(Activity activity, long playerId){
        String key = activity.toString();
        final HashMap<Long, Long> positions = positionsByActivity.get(key);
        Long position = positions != null ? positions.get(playerId) : null;

        // Returns 0L when the activity has no map or the player was never saved.
        return position != null ? position : 0L;
    }

    public void savePosition(Activity activity, long playerId, long position){
        String key = activity.toString();
        HashMap<Long, Long> positions = positionsByActivity.get(key);
        // The inner map is created on the first save. A later save for the same playerId
        // overwrites the earlier one: saving 1500 and then 3000 leaves 3000.
        if(positions == null){
            positions = new HashMap<>();
            positionsByActivity.put(key, positions);
        }
        positions.put(playerId, position);
    }
}
