/*
 * Holds shared static API settings that can be changed: the base URL, the status value counted as
 * success, and a debug flag.
 */
package com.braletro.slide.baselib.http;

public class ApiConfig {
    public static String baseUrl = "https://api.service.example/";
    public static int successCode = 200;
    public static boolean debug;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
