/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.evrelin.android.call.invited;

public final class CallConstants {
}
