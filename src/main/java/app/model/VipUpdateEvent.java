/*
 * Posted on the EventBus when a membership purchase is started from a buy screen. Carries no data.
 */
package app.model;

public class VipUpdateEvent {
}
