/*
 * Posted on the EventBus when the VIP membership was bought or renewed. Carries no data.
 */
package app.model;

public class VipEvent {
}
