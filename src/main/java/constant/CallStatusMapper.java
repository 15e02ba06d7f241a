/*
 * Reads the status code of a call-record message (the CallOrderStatus codes OrderLauncher puts in
 * the netcall attachment) as a CallStatus, for the chat rows that show call records.
 */
package constant;

import com.evrelin.android.call.order.CallOrderStatus;

public final class CallStatusMapper {

    public enum CallStatus {
        COMPLETE,
        CANCELED,
        REJECTED,
        TIMEOUT,
        BUSY
    }

    private CallStatusMapper() {
    }

    /**
     * Throws IllegalArgumentException for a code that is not a CallOrderStatus code.
     */
    public static CallStatus fromStatus(int status) {
        if (status == CallOrderStatus.Status_Complete.getCode()) {
            return CallStatus.COMPLETE;
        } else if (status == CallOrderStatus.Status_Canceled.getCode()) {
            return CallStatus.CANCELED;
        } else if (status == CallOrderStatus.Status_Rejected.getCode()) {
            return CallStatus.REJECTED;
        } else if (status == CallOrderStatus.Status_Timeout.getCode()) {
            return CallStatus.TIMEOUT;
        } else if (status == CallOrderStatus.Status_Busy.getCode()) {
            return CallStatus.BUSY;
        }
        throw new IllegalArgumentException("Unknown call status: " + status);
    }
}
