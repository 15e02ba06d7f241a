/*
 * Checks locations in the chat against a running backend: a received location row shows its title,
 * a received shared map opens the membership screen when tapped, and the location dialog asks for
 * the location permission and sends nothing without a place. The peer posts both messages, the
 * test empties the activities they start, then opens the chat and works through the rows and the
 * dialog. What left this side is checked by what the peer received.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.location_dialog.LocationDialog;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.UUID;

import message.MessageType;
import user.UserManager;

/**
 * N4: locations in the chat. There are no Google Play services here, so the maps show their
 * "unavailable" notice and no place can be picked: the dialog's confirm sends nothing. A received
 * location shows its address; a shared map is for members.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void locationsShownPickingNeedsPlaces() throws Exception {
        Activity main = AppDriver.signUp();
        // The peer's second argument, 25, is also used in the other two tests' first cases; each
        // test signs up a fresh account before it.
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        // The title is what the location row must show later.
        JSONObject where = new JSONObject().put("lat", 48.85).put("lng", 2.35).put("title", "Rue de Rivoli");
        peer.post(me, "msg", new JSONObject().put("uuid", UUID.randomUUID().toString()).put("type", "location")
                .put("time", System.currentTimeMillis()).put("attach", where.toString()).toString());
        NewsScreens.custom(peer, me, 109, new JSONObject().put("latitude", "48.85").put("longitude", "2.35")
                .put("avatarUrl", backend.Server.baseUrl() + "/static/gift_rose.png"));
        // The second message starts an activity over the app; waiting for it means both messages
        // have been handled before the chat opens.
        assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        // The shared map pops up over the app as well (N8); this test goes past it.
        NewsScreens.dropStarted();
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        // Two rows: the plain location at 0 and the shared map at 1, in the order they were sent.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 2, 3000));
        assertEquals(MessageType.LOCATION.getType(), rows.getAdapter().getItemViewType(0));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 0)).contains("Rue de Rivoli"));

        assertEquals(MessageType.MAP_OTHER.getType(), rows.getAdapter().getItemViewType(1));
        NewsScreens.row(rows, 1).findViewById(R.id.fl_map).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A tap on the map opens the membership screen instead of a map.
        assertEquals(BuyMemberInfoActivity.class.getName(), next.getComponent().getClassName());

        chat.findViewById(R.id.iv_location).performClick();
        AppDriver.idle();
        LocationDialog dialog = NewsScreens.dialog(chat, LocationDialog.class);
        assertNotNull(dialog);
        // Locating without the location permission.
        dialog.getView().findViewById(R.id.iv_position).performClick();
        AppDriver.idle();
        // The last permission request of the chat activity is read so it can be answered as the
        // system would.
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is refused, one result per permission, with the request's own
        // code passed back.
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        AppDriver.idle();
        assertEquals(chat.getString(R.string.location_permission_declined), ShadowToast.getTextOfLatestToast());
        // No place to pick: confirm keeps the dialog and sends nothing.
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // The condition is never true, so this only waits 500 ms for anything confirm might start.
        AppDriver.waitFor(() -> false, 500);
        assertNotNull(NewsScreens.dialog(chat, LocationDialog.class));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The peer received nothing from this side in the whole test, so confirm sent no location.
        assertEquals(0, NewsScreens.received(peer).size());
    }
}
