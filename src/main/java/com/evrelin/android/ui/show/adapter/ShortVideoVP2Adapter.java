/*
 * Feeds a ViewPager2 with one ShowItemFragment per short video, all held in an in-memory list.
 * Each mutator changes the list and then calls notifyDataSetChanged, so the pager rebuilds from
 * the current contents. Item ids come from each video's id field.
 */
package com.evrelin.android.ui.show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.ui.show.ShowItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoVP2Adapter extends FragmentStateAdapter {
    private List<ShortVideosBean> videos = new ArrayList<>();
    public ShortVideoVP2Adapter(Fragment fragment) {
        super(fragment);
    }

    public void addVideos(List<ShortVideosBean> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public void removeVideo(int pos) {
        // pos must be a valid index, or remove(int) throws. Items after pos shift down by one.
        this.videos.remove(pos);
        notifyDataSetChanged();
    }

    public void replaceVideos(List<ShortVideosBean> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int pos) {
        // Each fragment receives the bean found at that position at the moment it is created.
        return ShowItemFragment.newInstance(this.videos.get(pos));
    }

    public List<ShortVideosBean> getData() {
        // Returns the adapter's own list, so changes made through it do not call
        // notifyDataSetChanged.
        return this.videos;
    }

    public void setData(List<ShortVideosBean> data) {
        // Only the reference is replaced, and the pager is not notified. Later calls to addVideos,
        // removeVideo and replaceVideos then change the list that was passed in.
        this.videos = data;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public long getItemId(int pos) {
        return this.videos.get(pos).id;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (ShortVideosBean video : this.videos) {
            if (video.id == itemId) {
                return true;
            }
        }
        return false;
    }
}
