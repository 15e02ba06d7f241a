/*
 * Stand-in for AndroidAutoSize: the marker interface an Activity implements to opt out of
 * screen-density adaptation. This build does no density adaptation, so the marker has no effect.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
