/*
 * Serves one SwipePhotoFragment per MixPhoto to a ViewPager2, passing along the card's position,
 * clickability and responseKey. Each instance takes fresh ids from a static counter when it is
 * built, and FragmentStateAdapter keys its fragments by those ids.
 */
package com.evrelin.android.ui.swipe.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.ui.swipe.SwipePhotoFragment;

import java.util.List;

public class SwipeImageAdapter extends FragmentStateAdapter {
    /**
     * Shared by every instance, so ids from different adapters differ. A first adapter with 3
     * photos takes 0 to 2, and the next starts at 3.
     */
    private static int nextItemId;
    private final List<MixPhoto> mixPhotos;
    private final long[] itemIds;

    protected final boolean clickable;
    protected final String responseKey;
    protected final int position;

    public SwipeImageAdapter(List<MixPhoto> mixPhotos, Fragment fragment, boolean clickable, String responseKey, int position) {
        super(fragment);

        this.mixPhotos  = mixPhotos;
        this.clickable  = clickable;
        this.responseKey = responseKey;
        this.position   = position;

        // The id array is sized once, so the photo list must keep its length after construction.
        this.itemIds = new long[mixPhotos.size()];
        for (int i = 0; i < mixPhotos.size(); i++) {
            this.itemIds[i] = nextItemId;
            nextItemId ++;
        }

    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        return SwipePhotoFragment.newInstance(mixPhotos.get(i), i, position, clickable, responseKey);
    }

    @Override
    public int getItemCount() {
        return mixPhotos.size();
    }

    @Override
    public long getItemId(int i) {
        return itemIds[i];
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
