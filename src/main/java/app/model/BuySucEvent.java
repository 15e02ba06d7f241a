/*
 * Posted on the EventBus when a purchase dialog closes after a successful purchase. Carries no data.
 */
package app.model;

public class BuySucEvent {
}
