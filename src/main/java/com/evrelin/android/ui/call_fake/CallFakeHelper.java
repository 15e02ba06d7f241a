/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.evrelin.android.ui.call_fake;

public final class CallFakeHelper {
}
