/*
 * Posted on the EventBus when the user picks a gift in a partner's ask-for-gift message; userId is
 * the partner the gift is for and gift the picked entry.
 */
package newsevent;

import gift.model.GiftInfo;

public class GiftSelectedEvent {
    public String userId;
    public GiftInfo gift;

    public GiftSelectedEvent(String userId, GiftInfo gift) {
        this.userId = userId;
        this.gift = gift;
    }
}
