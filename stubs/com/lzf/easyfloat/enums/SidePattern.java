/*
 * Stand-in for EasyFloat (1.x): how a dragged float window sticks to the screen sides. LEFT and
 * RIGHT keep it on that side; the RESULT_ values let it move freely while dragged and snap it to
 * that side (or the nearer horizontal one) on release; DEFAULT leaves it where it is dropped.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT, RESULT_LEFT, RESULT_RIGHT, RESULT_HORIZONTAL
}
