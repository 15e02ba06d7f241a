/*
 * Carries the result of a swipe-data load: either a GetSwipeDataResponse or a list of
 * SwipeGiftBean, together with a boolean flag and a message. Each constructor fills only one of
 * response or gifts and leaves the other null, so readers must check which one is present.
 */
package app.model;

import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.SwipeGiftBean;

import java.util.List;

public class SwipeDataHolder {
    public GetSwipeDataResponse response;
    public boolean flag;
    public String message;
    public List<SwipeGiftBean> gifts;

    public SwipeDataHolder(GetSwipeDataResponse response, boolean flag, String message) {
        this.response = response;
        this.flag = flag;
        this.message = message;
    }

    public SwipeDataHolder(List<SwipeGiftBean> giftList, boolean flag, String message) {
        gifts = giftList;
        this.flag = flag;
        this.message = message;
    }
}
