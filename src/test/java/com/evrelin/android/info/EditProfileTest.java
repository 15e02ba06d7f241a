package com.evrelin.android.info;

import static com.evrelin.android.info.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.dialog.BMIDialog;
import com.evrelin.android.dialog.InputDialog;
import com.evrelin.android.dialog.PhotoEditDialog;
import com.evrelin.android.ui.modify_info.ModifyInfoActivity;
import com.flyjingfish.openimagelib.ViewPagerActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import user.UserManager;

/** I2: the user edits their profile: texts, numbers, picture and album. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Signs up and opens the edit screen from the profile tab, once the profile is bound. */
    private static Activity openEditor(Activity main) {
        Screens.profileTab(main).requireView().findViewById(R.id.tv_edit_info).performClick();
        Activity editor = AppDriver.follow(main);
        assertEquals(ModifyInfoActivity.class, editor.getClass());
        assertEquals("Edit profile", text(editor, R.id.tv_title).toString());
        String name = UserManager.getInstance().getUser().ne;
        assertTrue(AppDriver.waitFor(() -> name.contentEquals(text(editor, R.id.et_name))
                && text(editor, R.id.tv_pic_num).toString().contains("/ 9"), 5000));
        return editor;
    }

    private static void type(Activity editor, int row, String value) {
        editor.findViewById(row).performClick();
        View dialog = Screens.shown(editor, InputDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(value);
        dialog.findViewById(R.id.iv_select).performClick();
        AppDriver.idle();
    }

    /** Opens a number row's picker, drags it by dy (0: none) and confirms. */
    private static void choose(Activity editor, int row, float dy) {
        editor.findViewById(row).performClick();
        View dialog = Screens.shown(editor, BMIDialog.class).requireView();
        if (dy != 0) {
            Screens.drag(dialog.findViewById(R.id.p_select), dy);
        }
        dialog.findViewById(R.id.iv_select).performClick();
        AppDriver.idle();
    }

    private static boolean saved(Activity editor, int toasts) {
        editor.findViewById(R.id.tv_save).performClick();
        return AppDriver.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000);
    }

    private static UserBean onServer(Peer peer) {
        return Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(UserManager.getInstance().getUser().sD))).sD;
    }

    private static List<MixPhoto> albumOnServer(Peer peer) {
        return Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(UserManager.getInstance().getUser().sD))).mixPhotos;
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The texts and numbers go through their dialogs and the save button; the picture at once. */
    @Test
    public void editsAndSavesTheProfile() throws Exception {
        DeviceMedia.install();
        DeviceMedia.addPicture("me.png", 0xff3070c0);
        Activity main = Screens.signUp();
        Activity editor = openEditor(main);
        Peer peer = Peer.signUp("2", 29);

        type(editor, R.id.ll_name, "Robin");
        type(editor, R.id.et_sign, "Walks by the sea");
        choose(editor, R.id.ll_age, -100000);
        choose(editor, R.id.ll_height, 0);
        choose(editor, R.id.ll_weight, 100000);
        assertEquals("80", text(editor, R.id.tv_age).toString());
        assertNotEquals("Robin", onServer(peer).ne);

        int toasts = ShadowToast.shownToastCount();
        assertTrue(saved(editor, toasts));
        assertEquals(editor.getString(R.string.SUCCESS), ShadowToast.getTextOfLatestToast());
        UserBean saved = onServer(peer);
        assertEquals("Robin", saved.ne);
        assertEquals("Walks by the sea", saved.gn);
        assertEquals(80, saved.e);
        assertEquals(175, saved.ht);
        assertEquals(40, saved.wt);

        // The picture is uploaded as soon as it is picked.
        Screens.later(1000);
        editor.findViewById(R.id.iv_person_icon).performClick();
        Screens.pick(AppDriver.follow(editor), 1);
        assertTrue(AppDriver.waitFor(() -> !TextUtils.isEmpty(onServer(peer).sn), 5000));

        // Back on the profile tab, the page shows the saved profile.
        editor.finish();
        Screens.backToProfileTab(main);
        assertTrue(AppDriver.waitFor(() -> "Robin".contentEquals(text(main, R.id.tv_person_name)), 3000));
        assertEquals("Walks by the sea", text(main, R.id.tv_desc).toString());
    }

    /**
     * The pickers keep to their ranges (age 18–80, height 120–200, weight 40–100), and a number
     * never set starts at the picker's default row.
     */
    @Test
    public void pickersKeepToTheirRanges() {
        Activity editor = openEditor(Screens.signUp());
        choose(editor, R.id.ll_age, 100000);
        assertEquals("18", text(editor, R.id.tv_age).toString());
        choose(editor, R.id.ll_age, -100000);
        assertEquals("80", text(editor, R.id.tv_age).toString());
        choose(editor, R.id.ll_height, 0);
        assertEquals("175cm", text(editor, R.id.tv_height).toString());
        choose(editor, R.id.ll_height, -100000);
        assertEquals("200cm", text(editor, R.id.tv_height).toString());
        choose(editor, R.id.ll_weight, 0);
        assertEquals("52kg", text(editor, R.id.tv_weight).toString());
        choose(editor, R.id.ll_weight, 100000);
        assertEquals("40kg", text(editor, R.id.tv_weight).toString());
    }

    /** The server refuses an empty nickname (code 45) and an overlong signature (code 46). */
    @Test
    public void improperNicknameOrSignatureIsRefused() {
        Activity editor = openEditor(Screens.signUp());
        Peer peer = Peer.signUp("1", 33);
        String name = UserManager.getInstance().getUser().ne;

        type(editor, R.id.ll_name, "");
        assertTrue(saved(editor, ShadowToast.shownToastCount()));
        assertEquals(editor.getString(R.string.Improper_Nickname), ShadowToast.getTextOfLatestToast());
        assertEquals(name, onServer(peer).ne);

        type(editor, R.id.ll_name, "Sam");
        type(editor, R.id.et_sign, new String(new char[201]).replace('\0', 'a'));
        assertTrue(saved(editor, ShadowToast.shownToastCount()));
        assertEquals(editor.getString(R.string.Improper_Signature), ShadowToast.getTextOfLatestToast());
        assertEquals(name, onServer(peer).ne);
    }

    private static ItemTouchHelper dragHelper(RecyclerView list) {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        throw new AssertionError("the list has no drag helper");
    }

    /** A long press on one tile (the helper's drag start) and a drag onto the next one. */
    private static void dragOntoNext(RecyclerView list, int position) {
        View from = list.getChildAt(position);
        View to = list.getChildAt(position + 1);
        float y = from.getTop() + from.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getLeft() + 5, y, 0));
        dragHelper(list).startDrag(list.getChildViewHolder(from));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, from.getLeft() + 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, to.getRight() - 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, to.getRight() - 5, y, 0));
        AppDriver.idle();
    }

    /** The kinds (0 picture, 1 video) of the album on the server, once it holds that many items. */
    private static String kinds(Peer peer) {
        StringBuilder out = new StringBuilder();
        for (MixPhoto photo : albumOnServer(peer)) {
            out.append(photo.photoType);
        }
        return out.toString();
    }

    /**
     * Pictures and videos picked for the album are added after the ones there; a tap on one
     * offers to delete it, a drag reorders them; each change sends the whole album, which keeps
     * each item's kind.
     */
    @Test
    public void albumGrowsShrinksAndReorders() throws Exception {
        DeviceMedia.install();
        File red = DeviceMedia.addPicture("red.png", 0xffd02020);
        DeviceMedia.addPicture("green.png", 0xff20d020);
        DeviceMedia.addVideo("clip.mp4");
        Activity editor = openEditor(Screens.signUp());
        Peer peer = Peer.signUp("2", 27);
        RecyclerView album = editor.findViewById(R.id.rv_album);

        // The add tile sits in the list's footer, after the items; the gallery lists the newest
        // first: the clip, green, red.
        Screens.later(1000);
        ((ViewGroup) album.getChildAt(album.getChildCount() - 1)).getChildAt(0).performClick();
        Screens.pick(AppDriver.follow(editor), 3);
        assertTrue(AppDriver.waitFor(() -> text(editor, R.id.tv_pic_num).toString().contains("3 / 9"), 10000));
        assertEquals("100", kinds(peer));
        assertEquals(View.VISIBLE, album.getChildAt(0).findViewById(R.id.iv_tag_play).getVisibility());

        // Tapping an item offers to view it in the viewer or to delete it: the green picture goes.
        Screens.started();
        Screens.later(1000);
        album.getChildAt(1).performClick();
        Screens.shown(editor, PhotoEditDialog.class).requireView().findViewById(R.id.option_two).performClick();
        assertEquals(ViewPagerActivity.class, Screens.started());
        Screens.later(1000);
        album.getChildAt(1).performClick();
        Screens.shown(editor, PhotoEditDialog.class).requireView().findViewById(R.id.option_one).performClick();
        assertTrue(AppDriver.waitFor(() -> text(editor, R.id.tv_pic_num).toString().contains("2 / 9"), 10000));
        assertEquals("10", kinds(peer));

        // Dragging the clip onto the red picture swaps them.
        dragOntoNext(album, 0);
        assertTrue(AppDriver.waitFor(() -> "01".equals(kinds(peer)), 10000));
        assertArrayEquals(Files.readAllBytes(red.toPath()), download(albumOnServer(peer).get(0).photoUrl));
    }

    /**
     * The album holds nine at most: the picker offers only the places left, then the add tile
     * goes; deleting one brings it back.
     */
    @Test
    public void albumHoldsNineAtMost() throws Exception {
        DeviceMedia.install();
        for (int i = 0; i < 10; i++) {
            DeviceMedia.addPicture("p" + i + ".png", 0xff102030 + i * 0x100810);
        }
        Activity editor = openEditor(Screens.signUp());
        Peer peer = Peer.signUp("1", 40);
        RecyclerView album = editor.findViewById(R.id.rv_album);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) album.getAdapter();

        Screens.later(1000);
        ((ViewGroup) album.getChildAt(album.getChildCount() - 1)).getChildAt(0).performClick();
        Screens.pick(AppDriver.follow(editor), 8);
        assertTrue(AppDriver.waitFor(() -> text(editor, R.id.tv_pic_num).toString().contains("8 / 9"), 10000));
        assertTrue(adapter.hasFooterLayout());

        // Two more are ticked, one is taken.
        Screens.later(1000);
        album.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.idle();
        ((ViewGroup) album.getChildAt(album.getChildCount() - 1)).getChildAt(0).performClick();
        Screens.pick(AppDriver.follow(editor), 2);
        assertTrue(AppDriver.waitFor(() -> text(editor, R.id.tv_pic_num).toString().contains("9 / 9"), 10000));
        assertEquals(9, albumOnServer(peer).size());
        assertFalse(adapter.hasFooterLayout());

        // One is deleted through its tap's options: with eight again, the add tile is back at the
        // end of the list and opens the picker.
        Screens.later(1000);
        album.getChildAt(0).performClick();
        Screens.shown(editor, PhotoEditDialog.class).requireView().findViewById(R.id.option_one).performClick();
        assertTrue(AppDriver.waitFor(() -> text(editor, R.id.tv_pic_num).toString().contains("8 / 9"), 10000));
        assertEquals(8, albumOnServer(peer).size());
        assertTrue(adapter.hasFooterLayout());
        Screens.later(1000);
        album.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.idle();
        ((ViewGroup) album.getChildAt(album.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(PictureSelectorSupporterActivity.class, AppDriver.follow(editor).getClass());
    }
}
