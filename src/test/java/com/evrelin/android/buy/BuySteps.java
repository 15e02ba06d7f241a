package com.evrelin.android.buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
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
import com.evrelin.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.model.BuySucEvent;
import app.model.VipEvent;
import session.SessionManager;

/** Steps the purchase tests share: a new user, the profile tab's entries, lists, dialogs and texts. */
public final class BuySteps {
    private BuySteps() {
    }

    /** Signs a new user up from a logged-out start; returns the main screen. */
    public static Activity signUp() {
        SessionManager.getInstance().logout(RuntimeEnvironment.getApplication());
        AppDriver.idle();
        return AppDriver.signUp();
    }

    /** The app's own backend client, with the signed-in user's token. */
    public static ApiService api() {
        return RetrofitManager.getInstance().createService(ApiService.class);
    }

    /** Main screen → my tab → the entry with the given id; returns the screen the tap opens. */
    public static Activity openFromProfile(Activity main, int entryId) {
        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.waitFor(() -> main.findViewById(entryId) != null && main.findViewById(entryId).isShown(), 3000);
        main.findViewById(entryId).performClick();
        return AppDriver.follow(main);
    }

    /** Waits until the list under root holds at least the given number of rows; returns it. */
    public static RecyclerView list(View root, int listId, int atLeast) {
        RecyclerView[] list = {null};
        AppDriver.waitFor(() -> (list[0] = root.findViewById(listId)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() >= atLeast, 5000);
        if (list[0] == null || list[0].getAdapter() == null || list[0].getAdapter().getItemCount() < atLeast) {
            throw new AssertionError("list " + root.getResources().getResourceEntryName(listId) + " has fewer than " + atLeast + " rows");
        }
        return list[0];
    }

    /** Taps the row at the position, laying the list out first as a shown screen would. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        row.itemView.performClick();
        AppDriver.idle();
    }

    /** The texts of every view with the given id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The shown dialog fragment of the type in the activity (or one of its fragments), or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Waits for the dialog of the type to show; fails when it does not. */
    public static <T extends DialogFragment> T awaitDialog(FragmentActivity activity, Class<T> type) {
        AppDriver.waitFor(() -> dialog(activity, type) != null, 5000);
        T dialog = dialog(activity, type);
        if (dialog == null) {
            throw new AssertionError(type.getSimpleName() + " is not shown");
        }
        return dialog;
    }

    /**
     * Waits until the screen's exit dialog (its field exitDialog) has the server's text: until
     * then Back leaves the screen without asking.
     */
    public static void awaitExitText(Activity screen) {
        AppDriver.waitFor(() -> {
            try {
                java.lang.reflect.Field f = screen.getClass().getDeclaredField("exitDialog");
                f.setAccessible(true);
                return ((Fragment) f.get(screen)).getArguments() != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, 5000);
    }

    /** Makes Google Play services present on the device, as the Google payment needs. */
    public static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Follows the screens the app starts until one of the type shows; fails when none does. */
    public static <T extends Activity> T followTo(Activity current, Class<T> type) {
        Activity[] shown = {current};
        AppDriver.waitFor(() -> type.isInstance(shown[0] = AppDriver.follow(shown[0])), 5000);
        if (!type.isInstance(shown[0])) {
            throw new AssertionError("expected " + type.getSimpleName() + ", shown " + shown[0]);
        }
        return type.cast(shown[0]);
    }

    /** Counts the purchase events the screens close on (VipEvent, BuySucEvent). */
    public static class PurchaseEvents {
        public int vip;
        public int success;

        public PurchaseEvents() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onVip(VipEvent event) {
            vip++;
        }

        @Subscribe
        public void onSuccess(BuySucEvent event) {
            success++;
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Profile tab → diamonds → the pack at the position → the payment methods, loaded. */
    public static Activity payTypesForPack(Activity main, int pack) {
        Activity diamonds = openFromProfile(main, R.id.iv_diamond_bg);
        tapRow(list(diamonds.getWindow().getDecorView(), R.id.rv_good, 3), pack);
        Activity types = AppDriver.follow(diamonds);
        list(types.getWindow().getDecorView(), R.id.recycler_view, 4);
        return types;
    }
}
