/*
 * Shows a shared location as an embedded map with its address text. convert forwards the host
 * activity's lifecycle to the row's map view through an observer. It then requests the GoogleMap
 * asynchronously and, once the map is ready, fixes it on the attachment's coordinates.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemLocationBinding;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.BaseApp;

import message.MessageType;

public class NewsLocationAdapter extends NewsBaseProvider {
    public NewsLocationAdapter(UserBean cp) {
        super(cp);
    }

    /**
     * Turns off the zoom buttons and the zoom, scroll, tilt and rotate gestures, then moves the
     * camera without animation to the point at zoom level 13.
     */
    private static void setupMap(LocationAttachment attachment, GoogleMap map) {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);

        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(attachment.getLatitude(), attachment.getLongitude()), 13f) );
    }

    @Override
    public int getItemViewType() {
        return MessageType.LOCATION.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_location;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);
        NewsItemLocationBinding binding = NewsItemLocationBinding.bind(helper.itemView);
        // The cast holds because NewsDetailAdapter sends only MsgTypeEnum.location messages to
        // this provider.
        LocationAttachment attachment = (LocationAttachment) data.getAttachment();

        if (helper.itemView.getTag(R.id.map_view) == null) {
            helper.itemView.setTag(R.id.map_view, Boolean.TRUE);
            ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleEventObserver() {
                // getContext must be a FragmentActivity. An observer added late is first brought up to
                // the current lifecycle state, so the map still receives ON_CREATE, ON_START and
                // ON_RESUME in order.
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_CREATE) {
                        binding.map.onCreate(null);
                    } else if (event == Lifecycle.Event.ON_START) {
                        binding.map.onStart();
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        binding.map.onResume();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        binding.map.onPause();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        binding.map.onStop();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Errors from onDestroy are swallowed. The observer then unregisters itself
                        // and gets no further events.
                        try {
                            binding.map.onDestroy();
                        } catch (Exception e) {
                            // ignored
                        }
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        binding.map.setCornerRadius(dpToPx(17f), dpToPx(4f), 0, 0);
        binding.map.getMapAsync(map -> setupMap(attachment, map));
        binding.desc.setText(attachment.getAddress());
    }

    /**
     * Scales by densityDpi/160 and adds 0.5 to round. At 420 dpi the scale is 2.625, so 17dp gives
     * 44.625+0.5, which is 45 px, and 4dp gives 11 px.
     */
    private int dpToPx(float dp) {
        float density = (float) BaseApp.getInstance().getResources().getDisplayMetrics().densityDpi / 160;
        return (int) (dp * density + 0.5f);
    }
}
