/*
 * Wraps one IMMessage in a public mutable field.
 */
package app.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImMessageHolder {
    public IMMessage message;

    public ImMessageHolder(IMMessage message) {
        this.message = message;
    }
}
