/*
 * Holds one IMMessage in a public field set by the constructor.
 */
package app.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImMessageWrapper {
    public IMMessage message;

    public ImMessageWrapper(IMMessage message) {
        this.message = message;
    }
}
