/*
 * Keeps one BaseExoVideoPlayer per string key in a static, process-wide map and lets callers
 * pause, resume, release and drop players one key at a time or for every key containing a context
 * string. Players are created lazily by getPlayer and dropped only by remove, so each
 * release-and-drop path is a release followed by a remove. The *Matching methods scan every key
 * with String.contains, so a context string embedded in several media keys groups those players
 * together.
 */
package com.braletro.slide.baselib.videoplayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerManager {

    /**
     * Shared by all callers and threads. Being a ConcurrentHashMap, it lets the matching loops
     * iterate while other threads add or remove entries without a ConcurrentModificationException.
     */
    private static ConcurrentHashMap<String, BaseExoVideoPlayer> players = new ConcurrentHashMap<>();

    public static void releaseMatching(String contextKey) {
        if (players.size() > 0) {
            // Matching keys are collected here and removed only after the loop, so every matching
            // player is released before any entry leaves the map.
            List<String> removeList = new ArrayList<>();
            for (Map.Entry<String, BaseExoVideoPlayer> stringBaseExoVideoPlayerEntry : players.entrySet()) {
                // Substring match: contextKey "Home" selects both "Home_1" and "MyHomePage", and
                // an empty contextKey selects every key.
                if (stringBaseExoVideoPlayerEntry.getKey().contains(contextKey)) {
                    release(stringBaseExoVideoPlayerEntry.getKey());
                    removeList.add(stringBaseExoVideoPlayerEntry.getKey());
                }
            }
            for (String removeKey : removeList) {
                remove(removeKey);
            }
        }
    }

    /**
     * Fires the player's completion listener, then frees the media player. The map entry stays, so
     * a caller that wants it gone must also call remove. Each step goes through getPlayer, so an
     * unknown key gets a player created, stored and then released, and an empty key throws.
     */
    public static void release(String key) {
        if (getPlayer(key).listener() != null) {
            getPlayer(key).listener().onCompletion();
        }
        getPlayer(key).releaseMediaPlayer();
    }

    /**
     * 释放并且移除该key的引擎对像
     */
    public static void releaseAndRemove(String key) {
        // 停止+释放
        release(key);
        remove(key);
    }

    /**
     * Synchronized so that two threads asking for the same missing key cannot each create and
     * store their own player. A null or empty key throws IllegalStateException and is never
     * stored.
     */
    public static synchronized BaseExoVideoPlayer getPlayer(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key can not be empty !!!");
        }
        BaseExoVideoPlayer player = players.get(key);
        if (player == null) {
            player = new BaseExoVideoPlayer();
            players.put(key, player);
        }
        return player;
    }

    public static void pauseMatching(String contextKey) {
        if (players.size() > 0) {
            for (Map.Entry<String, BaseExoVideoPlayer> stringBaseExoVideoPlayerEntry : players.entrySet()) {
                if (stringBaseExoVideoPlayerEntry.getKey().contains(contextKey)) {
                    stringBaseExoVideoPlayerEntry.getValue().pauseVideo();
                }
            }
        }
    }

    /**
     * 暂停该key对应的已缓存播放器
     */
    public static void pause(String mediaKey) {
        // Uses a plain get, so unlike release this never creates a player; an unknown key is a
        // no-op.
        if (players.size() > 0) {
            BaseExoVideoPlayer exoVideoPlayer = players.get(mediaKey);
            if (exoVideoPlayer != null) {
                exoVideoPlayer.pauseVideo();
            }
        }
    }


    /**
     * Does the same work as pauseMatching: matching players are paused, not released, and stay in
     * the map.
     */
    public static void stopMatching(String contextKey) {
        if (players.size() > 0) {
            for (Map.Entry<String, BaseExoVideoPlayer> stringBaseExoVideoPlayerEntry : players.entrySet()) {
                if (stringBaseExoVideoPlayerEntry.getKey().contains(contextKey)) {
                    stringBaseExoVideoPlayerEntry.getValue().pauseVideo();
                }
            }
        }
    }

    /**
     * 通过上下文关联 来管理其属于自己上下文创建的引擎对象
     *
     * @param contextKey 事件上下文
     */
    public static void releaseAndRemoveMatching(String contextKey) {
        if (players.size() > 0) {
            List<String> removeList = new ArrayList<>();
            for (Map.Entry<String, BaseExoVideoPlayer> stringBaseExoVideoPlayerEntry : players.entrySet()) {
                if (stringBaseExoVideoPlayerEntry.getKey().contains(contextKey)) {
                    // 停止+释放
                    releaseInternal(stringBaseExoVideoPlayerEntry.getKey());
                    removeList.add(stringBaseExoVideoPlayerEntry.getKey());
                }
            }
            for (String removeKey : removeList) {
                remove(removeKey);
            }
        }
    }


    /**
     * 释放并且移除该key的引擎对像
     */
    public static void releaseAndRemoveKey(String key) {
        // 停止+释放
        releaseInternal(key);
        remove(key);
    }

    /**
     * Same steps as release: the completion callback, then releaseMediaPlayer, with getPlayer
     * creating the player first if the key is absent.
     */
    private static void releaseInternal(String key) {
        if (getPlayer(key).listener() != null) {
            getPlayer(key).listener().onCompletion();
        }
        getPlayer(key).releaseMediaPlayer();
    }


    /**
     * 通过上下文关联 来管理其属于自己上下文创建的引擎对象
     *
     * @param contextKey 事件上下文
     */
    public static void releaseMatchingInternal(String contextKey) {
        if (players.size() > 0) {
            List<String> removeList = new ArrayList<>();
            for (Map.Entry<String, BaseExoVideoPlayer> stringBaseExoVideoPlayerEntry : players.entrySet()) {
                if (stringBaseExoVideoPlayerEntry.getKey().contains(contextKey)) {
                    // 停止+释放
                    releaseInternal(stringBaseExoVideoPlayerEntry.getKey());
                    removeList.add(stringBaseExoVideoPlayerEntry.getKey());
                }
            }
            for (String removeKey : removeList) {
                remove(removeKey);
            }
        }
    }

    /**
     * Resumes the cached player for mediaKey if there is one. Like pause, it never creates a
     * player for an unknown key.
     */
    public static void resetPlayer(String mediaKey) {
        if (players.size() > 0) {
            if (players.containsKey(mediaKey)) {
                BaseExoVideoPlayer exoVideoPlayer = players.get(mediaKey);
                if (exoVideoPlayer != null) {
                    exoVideoPlayer.resumeVideo();
                }
            }
        }
    }

    public static void remove(String key) {
        players.remove(key);
    }
}
