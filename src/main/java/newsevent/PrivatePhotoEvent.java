/*
 * Posted on the EventBus to unlock a paid private photo or video: the strategy of the message, the
 * message, its price in diamonds, the partner's IM account and one extra string sent along with
 * the request.
 */
package newsevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import constant.StrategyType;

public class PrivatePhotoEvent {
    public StrategyType strategy;
    public IMMessage message;
    public int diamonds;
    public String accid;
    public String extra;

    public PrivatePhotoEvent(StrategyType strategy, IMMessage message, int diamonds, String accid, String extra) {
        this.strategy = strategy;
        this.message = message;
        this.diamonds = diamonds;
        this.accid = accid;
        this.extra = extra;
    }
}
