/*
 * An empty final class that has no fields, methods or behaviour.
 */
package com.evrelin.android.ui.buy;

public final class BuyEmptyMarkerB {
}
