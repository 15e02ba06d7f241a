package com.evrelin.android.plaza;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.ui.plaza.PlazaFragment;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** What the plaza tests share: posts by other accounts, and the rows of the app's feed lists. */
final class Feeds {
    private Feeds() {
    }

    /**
     * Signs a new user up from the app's start. A user signed up by an earlier test in this JVM is
     * still held by the user manager, so the session is dropped first, as a logout does.
     */
    static Activity signUp() {
        user.UserManager.getInstance().logout();
        Activity main = AppDriver.signUp();
        if (!(main instanceof com.evrelin.android.ui.MainActivity)) {
            throw new AssertionError("sign-up ended on " + main.getClass().getName());
        }
        return main;
    }

    /** Another account posts, through the app's own publish call, a text with pictures or a video. */
    static void post(Peer peer, long category, String text, File... media) {
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("textContent", RequestBody.create(MediaType.parse("text/plain"), text));
        boolean video = media.length > 0 && media[0].getName().endsWith(".mp4");
        fields.put("feedType", RequestBody.create(MediaType.parse("text/plain"), video ? "1" : "0"));
        fields.put("feedCategory", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category)));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : media) {
            parts.add(MultipartBody.Part.createFormData("resourceList", file.getName(),
                    RequestBody.create(MediaType.parse(video ? "video/mp4" : "image/png"), file)));
        }
        Peer.call(peer.api.uploadFormParts(fields, parts));
    }

    /** The plaza tab's view. */
    static View plaza(Activity main) {
        return shown(main, PlazaFragment.class);
    }

    /** Opens the plaza tab of the main screen and returns its feed list once it shows these posts. */
    static RecyclerView plazaTab(Activity main, String... posts) {
        main.findViewById(R.id.fl_menu1).performClick();
        RecyclerView list = plaza(main).findViewById(R.id.rv_feed);
        AppDriver.waitFor(() -> list.getAdapter() != null, 5000);
        for (String post : posts) {
            waitForPost(list, post);
        }
        return list;
    }

    /** The position of the post with this text in a feed list, or -1. */
    static int position(RecyclerView list, String post) {
        List<PlazeEntity> data = ((PlazeAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (post.equals(data.get(i).textContent)) {
                return i + ((PlazeAdapter) list.getAdapter()).getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /** Waits until the feed list shows the post with this text, and returns its row. */
    static View waitForPost(RecyclerView list, String post) {
        AppDriver.waitFor(() -> position(list, post) >= 0, 5000);
        int position = position(list, post);
        if (position < 0) {
            throw new AssertionError("the list does not show \"" + post + "\"");
        }
        return row(list, position);
    }

    /** Waits until the list holds this many items. */
    static boolean waitForCount(RecyclerView list, int count) {
        return AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 5000);
    }

    /** The row at this adapter position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Ticks these files in the picker that the screen shows (as the user taps each one's check
     * mark once the picker has listed the phone's media), then taps its done button.
     */
    static void pick(Activity screen, File... files) {
        RecyclerView grid = screen.findViewById(com.luck.picture.lib.R.id.recycler);
        for (File file : files) {
            int index = listed(screen, file);
            if (index < 0) {
                throw new AssertionError(file + " is not listed by the picker");
            }
            row(grid, index).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
            AppDriver.idle();
        }
        screen.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        AppDriver.idle();
    }

    /** The position of this file in the grid of the picker that the screen shows, or -1. */
    static int listed(Activity screen, File file) {
        RecyclerView grid = screen.findViewById(com.luck.picture.lib.R.id.recycler);
        AppDriver.waitFor(() -> grid.getAdapter() != null
                && !((PictureImageGridAdapter) grid.getAdapter()).isDataEmpty(), 5000);
        PictureImageGridAdapter media = (PictureImageGridAdapter) grid.getAdapter();
        for (int i = 0; i < media.getData().size(); i++) {
            if (file.getAbsolutePath().equals(media.getData().get(i).getRealPath())) {
                return i + (media.isDisplayCamera() ? 1 : 0);
            }
        }
        return -1;
    }

    /** The view of the dialog or other fragment of this type that the screen shows. */
    static View shown(Activity screen, Class<? extends androidx.fragment.app.Fragment> type) {
        AppDriver.idle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " is shown");
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
