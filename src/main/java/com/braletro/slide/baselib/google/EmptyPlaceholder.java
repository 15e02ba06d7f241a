/*
 * Declares an empty final class with no members or behavior.
 */
package com.braletro.slide.baselib.google;

public final class EmptyPlaceholder {
}
