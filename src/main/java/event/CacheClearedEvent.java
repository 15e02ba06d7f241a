/*
 * Posted on the EventBus after the app caches were cleared. Carries no data.
 */
package event;

public class CacheClearedEvent {
}
