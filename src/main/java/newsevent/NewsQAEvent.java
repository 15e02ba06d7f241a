/*
 * Posted on the EventBus when the user answers a partner's Q&A card: the partner's user id and the
 * question message.
 */
package newsevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NewsQAEvent {
    public String userId;
    public IMMessage message;

    public NewsQAEvent(String userId, IMMessage message) {
        this.userId = userId;
        this.message = message;
    }
}
