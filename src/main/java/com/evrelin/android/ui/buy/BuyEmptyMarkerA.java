/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.evrelin.android.ui.buy;

public final class BuyEmptyMarkerA {
}
