/*
 * Stand-in for the NetEase NIM IM SDK: the login status of the IM client.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    /** The backend refused the account and token (code 302); the client does not retry. */
    PWD_ERROR;

    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
