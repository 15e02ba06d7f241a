/*
 * Posted on the EventBus after a feed post was published, so feed lists reload. Carries no data.
 */
package app.model;

public class FeedRefreshEvent {
}
