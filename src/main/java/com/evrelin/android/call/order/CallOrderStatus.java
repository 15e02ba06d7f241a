/*
 * Call outcome codes 1 to 5, which OrderLauncher sends as the netcall attachment status: complete,
 * canceled, rejected, timeout, busy.
 */
package com.evrelin.android.call.order;

public enum CallOrderStatus {
    // 订单状态
    Status_Complete(1),
    Status_Canceled(2),
    Status_Rejected(3),
    Status_Timeout(4),
    Status_Busy(5);

    private int code;

    CallOrderStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
