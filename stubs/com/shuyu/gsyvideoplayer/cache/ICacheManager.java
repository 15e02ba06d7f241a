/*
 * Stand-in for GSYVideoPlayer: the play-while-caching manager handed to a player manager. No cache
 * is kept here (the stand-in engine reads only a file's header), so it declares nothing.
 */
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
