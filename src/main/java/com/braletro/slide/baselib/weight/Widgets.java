/*
 * Declares an empty final class with no members.
 */
package com.braletro.slide.baselib.weight;

public final class Widgets {
}
