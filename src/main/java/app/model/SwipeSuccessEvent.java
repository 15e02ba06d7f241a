/*
 * Posted on the EventBus when a swipe ended in a match. Carries no data.
 */
package app.model;

public class SwipeSuccessEvent {
}
