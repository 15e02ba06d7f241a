/*
 * Feeds a ViewPager2 with one SwipePhotoFragment per MixPhoto. Each fragment gets its position
 * plus the adapter's startIndex, autoPlay and source. Item ids come from a static counter, so
 * every adapter instance hands out ids that no earlier instance used.
 */
package com.evrelin.android.ui.modify_info.preview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.ui.swipe.SwipePhotoFragment;

import java.util.List;

public class ModifyImageAdapter extends FragmentStateAdapter {
    protected final boolean autoPlay;
    protected final String source;
    protected final int startIndex;
    private final List<MixPhoto> photos;
    /**
     * Shared by all instances: an adapter for 3 photos takes ids 0, 1 and 2, and the next adapter,
     * for 2 photos, takes 3 and 4.
     */
    private static int nextItemId = 0;
    private final long[] itemIds;

    public ModifyImageAdapter(List<MixPhoto> photos, FragmentActivity activity, boolean autoPlay, String source, int startIndex) {
        super(activity);
        this.photos = photos;
        this.autoPlay = autoPlay;
        this.source = source;
        this.startIndex = startIndex;
        // The id array is sized once here, so the photos list must keep this length; any later
        // position past its end has no id.
        itemIds = new long[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            int num = nextItemId++;
            itemIds[i] = num;
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return SwipePhotoFragment.newInstance(photos.get(position), position, startIndex, autoPlay, source);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds[position];
    }

    @Override
    public boolean containsItem(long itemId) {
        for (long id : itemIds) {
            if (id == itemId) {
                return true;
            }
        }
        return false;
    }
}
