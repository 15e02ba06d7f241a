/*
 * Checked exception that sorts failures into one of five type codes (network, server, parse, HTTP,
 * unknown). It carries either a message or a cause. getMessage never returns null: the form built
 * from a cause gives an empty string.
 */
package com.braletro.slide.baselib.http;

public class ApiException2 extends Exception {
    public static final int TYPE_NETWORK = 0;
    public static final int TYPE_SERVER = 1;
    public static final int TYPE_PARSE = 2;
    public static final int TYPE_HTTP = 3;
    public static final int TYPE_UNKNOWN = 4;
    private String message;
    private int type;

    private Throwable cause;

    /**
     * This form sets no message, so getMessage returns an empty string, and the cause is kept in
     * this class's own field.
     */
    public ApiException2(Throwable cause, int type) {
        this.cause = cause;
        this.type = type;
    }

    public ApiException2(String msg, int type) {
        super(msg);
        message = msg;
        this.type = type;
    }

    @Override
    public String getMessage() {
        return message == null ? "" : message;
    }

    public int getType() {
        return type;
    }
}
