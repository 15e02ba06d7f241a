/*
 * Posted on the EventBus when the server reports the session expired, so the user is logged out.
 * Carries no data.
 */
package event;

public class LogoutEvent {
}
