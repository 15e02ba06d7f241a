/*
 * Posted on the EventBus when a location message failed to send, so the chat list can show the
 * message in its new state.
 */
package newsevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class LocationMessageEvent {
    public IMMessage message;

    public LocationMessageEvent(IMMessage message) {
        this.message = message;
    }
}
