/*
 * Extends the GSY standard player so each view gets its own player manager, keyed by a string
 * built from the context's toString and a random UUID. It also carries a mute flag that is applied
 * whenever that manager is fetched. The setup methods load the URL, one of them after drawing a
 * cover image first. Swipe gestures are neutralised after the base handling, and double-tap is
 * ignored.
 */
package com.evrelin.android.ui.call_cover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.evrelin.android.R;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.videoplayer.PlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.UUID;

public class FakeVideoPlayerView extends StandardGSYVideoPlayer {
    private ImageView coverView;

    private String instanceKey;

    private boolean mute = false;

    private Context context;

    public FakeVideoPlayerView(Context context) {
        super(context);
    }

    public void setUpWithCover(String url, String cover, int place, int error) {
        if (coverView != null) {

            ImageLoader.INSTANCE.loadWithPlaceholder(getContext(), cover, coverView, place, error);
        }

        setUp(url, true, "");
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // These flags are cleared after the base logic runs, so a swipe on the surface never ends
        // up seeking, changing volume or changing brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    public boolean isMute() {
        return mute;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_strategy_video_player;
    }
    public FakeVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor fills instanceKey, coverView and context; the one-argument
        // constructor leaves them null, so setUpWithCover then skips the cover.
        instanceKey = context.toString() + "$" + UUID.randomUUID().toString();
        coverView = findViewById(R.id.iv_cover);
        this.context = context;
    }


    public void setUpVideo(String url) {


        setUp(url, true, "");

    }


    public void setMute(boolean mute) {

        this.mute = mute;

    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        super.getGSYVideoManager();
        // 按实例 key 取得独立的播放管理器
       GSYVideoBaseManager manager = PlayerManager.getPlayer(instanceKey);

        manager.initContext(getContext().getApplicationContext());
        // The mute flag is read here, so setMute only takes effect the next time this manager is
        // fetched.
        manager.setNeedMute(mute);

        return manager;


    }
}
