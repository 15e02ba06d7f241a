/*
 * Declares a final class that has no members.
 */
package com.braletro.slide.baselib.videoplayer;

public final class VideoPlayerConstants {
}
