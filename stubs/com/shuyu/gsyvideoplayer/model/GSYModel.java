/*
 * Stand-in for GSYVideoPlayer: what a player manager is asked to prepare — the URL and its
 * headers, looping, speed and cache settings.
 */
package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

public class GSYModel {

    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;
    private final float speed;
    private final boolean isCache;
    private final File cachePath;
    private final String overrideExtension;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean isCache,
                    File cachePath, String overrideExtension) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = loop;
        this.speed = speed;
        this.isCache = isCache;
        this.cachePath = cachePath;
        this.overrideExtension = overrideExtension;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }
}
