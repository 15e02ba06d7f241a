/*
 * App-wide constant strings: the keys read from a push message's JSON payload, the Google keys used
 * by sign-in and the Places and geocoding calls, and the terms and privacy page addresses opened in
 * a browser. The Google values are placeholders that a release build replaces with its own keys;
 * the page addresses are placeholders too.
 */
package com.braletro.slide.baselib;

public final class Constants {

    /**
     * Push payload key holding the kind of conversation the message belongs to.
     */
    public static final String SESSION_TYPE_EXTRA = "sessionType";

    /**
     * Push payload key holding the id of the conversation (the sender's account for a P2P chat).
     */
    public static final String SESSION_ID_EXTRA = "sessionId";

    /**
     * Push payload key holding what tapping the notification should open.
     */
    public static final String JUMP_ACTION = "action";

    /**
     * JUMP_ACTION value that opens the chat with the conversation named in the payload.
     */
    public static final String CHAT_ACTION = "chat";

    /**
     * Google API key for Places and the geocoding request.
     */
    public static final String GOOGLE_API_KEY = "GOOGLE_API_KEY_PLACEHOLDER";

    /**
     * OAuth web client id whose ID token Google sign-in requests.
     */
    public static final String GOOGLE_CLIENT_ID = "GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com";

    public static final String TERMS_URL = "https://terms.example";

    public static final String PRIVACY_URL = "https://privacy.example";

    private Constants() {
    }
}
