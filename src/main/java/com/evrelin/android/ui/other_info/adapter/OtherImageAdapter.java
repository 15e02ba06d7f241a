/*
 * Pages through a MixPhoto list with ViewPager2, creating one OtherPhotoFragment per position and
 * passing that position along.
 */
package com.evrelin.android.ui.other_info.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.ui.other_info.OtherPhotoFragment;

import java.util.List;

public class OtherImageAdapter extends FragmentStateAdapter {

    /**
     * Must be non-null, because getItemCount and createFragment read it directly.
     */
    private List<MixPhoto> photos;

    public OtherImageAdapter(List<MixPhoto> photos, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.photos = photos;
    }

    public OtherImageAdapter(List<MixPhoto> photos, Fragment fragment) {
        super(fragment);
        this.photos = photos;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each fragment is built from the list when it is created; a page that already exists
        // keeps the MixPhoto it was given.
        return OtherPhotoFragment.newInstance(photos.get(position), position);
    }

    public List<MixPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MixPhoto> photos) {
        // Only swaps the list reference.
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
