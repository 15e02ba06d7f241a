/*
 * Stand-in for the NetEase NIM IM SDK: options passed to NIMClient.init (none are read).
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
