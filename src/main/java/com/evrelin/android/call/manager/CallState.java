/*
 * Lists the call lifecycle states, idle, invited, calling out and in dialog, with values 0 to 3
 * read through getValue.
 */
package com.evrelin.android.call.manager;

public enum CallState {
    STATE_IDLE(0),
    STATE_INVITED(1),
    STATE_CALL_OUT(2),
    STATE_DIALOG(3);
    private int code;

    CallState(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }
}
