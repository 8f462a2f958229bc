/*
 * Supplies the ViewPager2 with one list page per topic of a fetched avatar or wallpaper response.
 * The fragment first hands over the resource type and response through setPagerData and only then
 * attaches the adapter. Both the page count and each page's topic id come from the response's
 * topic list.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.module.main.avatar_wallpaper.list.ListFragment;

/**
 * 头像或壁纸分页Adapter
 */
public class PagerAdapter extends FragmentStateAdapter {
    public int type;
    public AvatarWallpaperResponse response;

    public PagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setPagerData(int type, AvatarWallpaperResponse response) {
        this.type = type;
        this.response = response;

    }

    @Override
    public int getItemCount() {
        return response.getTopicList().size();
    }

    @NonNull
    @Override
    public ListFragment createFragment(int position) {
        // Position indexes the topic list directly, so position 2 builds a page for the third
        // topic's id.
        long topicId = response.getTopicList().get(position).getId();
        // only the first page receives the preloaded resource list
        return new ListFragment(type, topicId, position == 0 ? response.getResList() : null);
    }

}
