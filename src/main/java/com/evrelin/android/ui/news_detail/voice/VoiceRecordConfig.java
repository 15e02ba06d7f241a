/*
 * Global switch read by onTouch; false blocks recording with a toast.
 */
package com.evrelin.android.ui.news_detail.voice;

// 是否允许录音
public class VoiceRecordConfig {
    public static boolean canRecord = true;
}
