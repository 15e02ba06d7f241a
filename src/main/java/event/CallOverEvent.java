/*
 * Posted on the EventBus when calls must end, whatever their channel (call.CallManager posts it
 * when the call features are switched off). Call screens end their call on it. Carries no data.
 */
package event;

public class CallOverEvent {
}
