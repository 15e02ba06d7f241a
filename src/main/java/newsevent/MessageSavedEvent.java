/*
 * Posted on the EventBus when a sent message was saved locally, so the chat list can update the
 * row holding it or insert it by time.
 */
package newsevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageSavedEvent {
    public IMMessage message;

    public MessageSavedEvent(IMMessage message) {
        this.message = message;
    }
}
