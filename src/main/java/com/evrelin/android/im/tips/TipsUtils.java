/*
 * Declares an empty final class that holds no members and does nothing.
 */
package com.evrelin.android.im.tips;

public final class TipsUtils {
}
