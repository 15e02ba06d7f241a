/*
 * Gives call error kinds numeric codes, read through getCode: status error 2000, token error 2021.
 */
package com.evrelin.android.call.manager;

public enum CallErrorCode {
    ERROR_STATUS(2000),
    ERROR_TOKEN(2021);
    private int code;

    CallErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
