/*
 * Posted on the EventBus when a locked private picture is tapped: the partner's user id, the
 * message holding the picture and the row position.
 */
package newsevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class PrivatePhotoClickEvent {
    public String userId;
    public IMMessage message;
    public int position;

    public PrivatePhotoClickEvent(String userId, IMMessage message, int position) {
        this.userId = userId;
        this.message = message;
        this.position = position;
    }
}
