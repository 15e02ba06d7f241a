package com.evrelin.android.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.home.HomeFragment;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import session.SessionManager;

/** What the tests of the main screen, discover and profiles share: finding views and screens. */
final class Screens {
    private Screens() {
    }

    /**
     * Ends the session a test before this one may have left (the key-value store outlives a test's
     * application), as the settings' logout does, so the app starts at the entrance.
     */
    static void loggedOut() {
        SessionManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper for a while, so layout passes and short animations happen. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Lets animations that advance when the window is drawn (the drawer's slide) run to their
     * end: the host draws nothing by itself, so the window is drawn into a bitmap between frames.
     */
    static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 5; i++) {
            frame();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The first fragment of the type in the activity, nested ones included, or null. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = fragment(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Fragment f, Class<T> type) {
        if (type.isInstance(f) && f.isAdded()) {
            return type.cast(f);
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = fragment(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the activity shows a fragment of the type. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        AppDriver.waitFor(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null, 5000);
        T found = fragment(activity, type);
        assertNotNull(type.getSimpleName() + " is not shown", found);
        return found;
    }

    /** Waits until the activity shows a view with the id, and returns it. */
    static View shownView(Activity activity, int id) {
        AppDriver.waitFor(() -> {
            frame();
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        }, 5000);
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " is shown", view);
        return view;
    }

    /** The activity the app starts next, without opening it; null when none. */
    static Intent nextStarted() {
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Takes the activities started since the last look, in the order they were started. */
    static List<String> takeStarted() {
        AppDriver.idle();
        List<String> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next.getComponent().getClassName());
        }
        return started;
    }

    /** The row of a user list (a BaseQuickAdapter of UserBean) showing the user, scrolled to. */
    @SuppressWarnings("unchecked")
    static View rowOf(RecyclerView list, String userId) {
        BaseQuickAdapter<UserBean, ?> adapter = (BaseQuickAdapter<UserBean, ?>) list.getAdapter();
        AppDriver.waitFor(() -> indexOf(adapter.getData(), userId) >= 0, 5000);
        int index = indexOf(adapter.getData(), userId);
        if (index < 0) {
            return null;
        }
        int position = index + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The item view at an adapter position of a list, scrolled to. */
    static View itemAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    /** The users a user list (a BaseQuickAdapter of UserBean) holds. */
    @SuppressWarnings("unchecked")
    static List<UserBean> users(RecyclerView list) {
        return ((BaseQuickAdapter<UserBean, ?>) list.getAdapter()).getData();
    }

    static int indexOf(List<UserBean> users, String userId) {
        for (int i = 0; i < users.size(); i++) {
            if (userId.equals(users.get(i).sD)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits until a status layout shows a state view that takes clicks (empty, error: not the
     * loading one) and clicks it.
     */
    static void clickState(MultipleLayout layout) {
        View[] target = {null};
        AppDriver.waitFor(() -> (target[0] = clickableState(layout)) != null, 5000);
        assertNotNull("the status layout shows no empty or error view", target[0]);
        target[0].performClick();
    }

    private static View clickableState(MultipleLayout layout) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                View button = child.findViewById(R.id.empty_btn);
                View target = button != null ? button : child;
                return target.hasOnClickListeners() ? target : null;
            }
        }
        return null;
    }

    /** The popular users page: the find tab's second page (hot), its first page. */
    static HomeFragment openHome(FragmentActivity main) {
        main.findViewById(R.id.tv_private_click).performClick();
        return shown(main, HomeFragment.class);
    }

    /** The list of a fragment's view. */
    static RecyclerView list(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        return (RecyclerView) view;
    }

    /** Gives a peer an avatar (the app shows tips only for senders whose avatar it can load). */
    static void uploadAvatar(Peer peer) throws IOException {
        Peer.call(peer.api.uploadIcon(MultipartBody.Part.createFormData("icon", "avatar.png", picture())));
    }

    static void uploadPhoto(Peer peer) throws IOException {
        Peer.call(peer.api.uploadPhoto(MultipartBody.Part.createFormData("image", "photo.png", picture())));
    }

    private static RequestBody picture() throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs/backend/data/img/gift_cake.png"));
        return RequestBody.create(MediaType.parse("image/png"), png);
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
