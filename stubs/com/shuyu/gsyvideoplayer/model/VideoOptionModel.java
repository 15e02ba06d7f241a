/*
 * Stand-in for GSYVideoPlayer: one engine option passed to a player manager. The stand-in engine
 * takes no options, so none are ever made.
 */
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
}
