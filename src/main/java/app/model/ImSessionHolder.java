/*
 * Carries either an IMMessage or a peerId and sessionId pair. Whichever constructor is used, the
 * fields of the other form stay null, so readers must check which form is set.
 */
package app.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImSessionHolder {
    public IMMessage message;
    public String peerId;
    public String sessionId;

    public ImSessionHolder(IMMessage message) {
        this.message = message;
    }

    public ImSessionHolder(String peerId, String sessionId) {
        this.peerId = peerId;
        this.sessionId = sessionId;
    }
}
