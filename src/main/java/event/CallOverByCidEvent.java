/*
 * Posted on the EventBus to end the call on one channel: call screens whose channel id equals cid
 * (ignoring case) end their call. Posted by the timers of scripted and cover video calls.
 */
package event;

public class CallOverByCidEvent {
    public final String cid;

    public CallOverByCidEvent(String channelId) {
        this.cid = channelId;
    }
}
