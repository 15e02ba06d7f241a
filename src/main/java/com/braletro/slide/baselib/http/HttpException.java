/*
 * Unchecked exception carrying a numeric business error code along with the message;
 * GsonResponseBodyConverter throws it when a status check fails.
 */
package com.braletro.slide.baselib.http;

public class HttpException extends RuntimeException{

    private int code;

    public HttpException(int code, String message){
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
