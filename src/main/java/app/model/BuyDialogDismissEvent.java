/*
 * Posted on the EventBus when the membership buy dialog is closed. Carries no data.
 */
package app.model;

public class BuyDialogDismissEvent {
}
