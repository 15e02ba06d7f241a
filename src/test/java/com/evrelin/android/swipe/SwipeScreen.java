package com.evrelin.android.swipe;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.http.RetrofitManager;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.swipe.FindFragment;
import com.evrelin.android.ui.swipe.SwipeFragment;
import com.evrelin.android.ui.swipe.adapter.SwipeAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiService;
import io.reactivex.plugins.RxJavaPlugins;
import constant.BuyFromPosition;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The swipe screen as a user sees it: the fragments the main screen hosts, the deck of cards, the
 * dialogs shown over them; and the setup the swipe tests share (a peer's album, the app user's own
 * ApiService).
 */
final class SwipeScreen {
    private SwipeScreen() {
    }

    /** The first fragment of the given type in the activity, searched through child managers. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** A dialog of the given type that is showing in the activity or any of its fragments. */
    static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        T d = fragment(activity, type);
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    /** Where the buy-member dialog showing in the activity was opened from, or null. */
    static BuyFromPosition buyDialog(Activity activity) {
        BuyMemberDialog d = dialog(activity, BuyMemberDialog.class);
        return d == null ? null : (BuyFromPosition) d.requireArguments().getSerializable("position");
    }

    static SwipeFragment swipe(Activity main) {
        return fragment(main, SwipeFragment.class);
    }

    static FindFragment find(Activity main) {
        return fragment(main, FindFragment.class);
    }

    static RecyclerView cards(SwipeFragment f) {
        return f.requireView().findViewById(R.id.rv_match);
    }

    static SwipeAdapter deck(SwipeFragment f) {
        return (SwipeAdapter) cards(f).getAdapter();
    }

    /** The user ids (sD) of the cards in the deck, top first. */
    static List<String> deckIds(SwipeFragment f) {
        List<String> ids = new ArrayList<>();
        for (GetSwipeDataResponse card : deck(f).getData()) {
            ids.add(card.sD);
        }
        return ids;
    }

    static String top(SwipeFragment f) {
        List<String> ids = deckIds(f);
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** The main screen of a new user, once the swipe deck has loaded. */
    static Activity signUpToDeck() {
        ERRORS.clear();
        RxJavaPlugins.setErrorHandler(ERRORS::add);
        Activity main = AppDriver.signUp();
        AppDriver.waitFor(() -> swipe(main) != null && swipe(main).getView() != null
                && deck(swipe(main)).getData().size() > 0, 10000);
        return main;
    }

    private static final List<Throwable> ERRORS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Errors thrown in the swipe screens' code that reached RxJava's global handler since the
     * test's sign-up (on a phone they end the app).
     */
    static List<String> swipeErrors() {
        List<String> out = new ArrayList<>();
        for (Throwable e : ERRORS) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                for (StackTraceElement frame : t.getStackTrace()) {
                    if (frame.getClassName().matches(".*\\.(ui\\.swipe|ui\\.like_history|weight\\.swip)\\..*")) {
                        out.add(t + " at " + frame);
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** The texts shown under a view (in views that are not hidden). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** After a test: RxJava's error handler goes back to its default. */
    static void cleanUp() {
        RxJavaPlugins.setErrorHandler(null);
    }

    /** The new user's main screen, past the one-time guide over the cards. */
    static Activity signUpToCards() {
        Activity main = signUpToDeck();
        finishGuide(swipe(main));
        return main;
    }

    /** What reached a peer's IM mailbox so far, as the backend hands it out (JSON). */
    static String mailbox(Peer peer) {
        try {
            java.net.URL url = new java.net.URL(backend.Server.baseUrl() + "/_im/poll?after=0&accid="
                    + java.net.URLEncoder.encode(peer.login.user.mD, "UTF-8") + "&token="
                    + java.net.URLEncoder.encode(peer.login.imAccessToken, "UTF-8"));
            try (java.io.InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view: a finger down and up on it, as a user's touch reaches its listeners. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        AppDriver.idle();
    }

    /**
     * Drags the top card sideways by a share of the deck's width (negative: left) and lets go; the
     * finger lands on the screen, over whatever covers the deck.
     */
    static void drag(SwipeFragment f, float share) {
        View screen = f.requireView();
        RecyclerView list = cards(f);
        int[] at = new int[2];
        int[] origin = new int[2];
        list.getLocationInWindow(at);
        screen.getLocationInWindow(origin);
        float x = at[0] - origin[0] + list.getWidth() / 2f;
        float y = at[1] - origin[1] + list.getHeight() / 2f;
        float dx = list.getWidth() * share;
        long start = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / steps, y, 0));
            AppDriver.idle();
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start + (steps + 1) * 16, MotionEvent.ACTION_UP, x + dx, y, 0));
        AppDriver.idle();
    }

    /** Takes the one-time guide over the deck through its four touches. */
    static void finishGuide(SwipeFragment f) {
        ViewGroup guide = f.requireView().findViewById(R.id.ll_guide);
        View card = guide.getChildAt(0);
        touch(card);
        AppDriver.waitFor(() -> card.findViewById(R.id.ll_left).getVisibility() == View.VISIBLE, 3000);
        touch(card);
        touch(guide.findViewById(R.id.rl_guide_swipe_up));
        touch(guide.findViewById(R.id.ll_guide_click_photo));
    }

    /** The app user's own ApiService, with the app's session. */
    static ApiService api() {
        return RetrofitManager.getInstance().createService(ApiService.class);
    }

    /** Passes, as the app user, every user the backend would deal next, but not those kept. */
    static void passAllBut(String... kept) {
        List<String> keep = java.util.Arrays.asList(kept);
        while (true) {
            int passed = 0;
            for (GetSwipeDataResponse card : Peer.call(api().getSwipeData(new GetSwipeDataRequest(0, 0, 30)))) {
                if (!keep.contains(card.sD)) {
                    Peer.call(api().swipeCard(new SwipeCardRequest("pass", card.mD)));
                    passed++;
                }
            }
            if (passed == 0) {
                return;
            }
        }
    }

    /** Puts pictures (and videos, by their extension) in a peer's album, as its profile editor does. */
    static void album(Peer peer, File... files) throws Exception {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("photos", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), Files.readAllBytes(file.toPath()))));
        }
        Peer.call(peer.api.uploadMultipartList(new HashMap<>(), parts));
    }

    static File picture(String name) {
        return new File("stubs/backend/data/img/" + name);
    }

    static File video() {
        return new File("src/main/res/raw/login_video.mp4");
    }
}
