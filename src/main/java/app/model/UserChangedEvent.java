/*
 * Posted on the EventBus after the signed-in user's profile was reloaded or edited. Carries no data.
 */
package app.model;

public class UserChangedEvent {
}
