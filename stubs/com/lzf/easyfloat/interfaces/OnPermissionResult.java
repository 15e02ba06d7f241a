/*
 * Stand-in for EasyFloat (1.x): the answer to a request for the overlay permission.
 */
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
