/*
 * Concrete presenter for the cover screen; it adds nothing to the contract's abstract Presenter.
 */
package com.evrelin.android.ui.call_cover;

public class CallCoverPresenter extends CallCoverContract.Presenter {
}
