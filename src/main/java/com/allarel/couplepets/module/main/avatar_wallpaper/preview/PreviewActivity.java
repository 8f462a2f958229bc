/*
 * Full-screen pager over the grid's images. It builds a PreviewAdapter from the parcelled list and
 * opens at the tapped position. On each page change it updates the action buttons and, near the
 * end, asks the presenter for the next page. The presenter answers through the IPreviewView
 * callbacks; onDataFetched adds the new page to the pager and rewrites the activity result. Save
 * downloads the current image with Glide, the wallpaper button opens SetWallPageDialog, and the
 * avatar button goes through the presenter behind a loading dialog.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse.AvatarWallpaper;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.SetWallPageDialog;
import com.allarel.couplepets.manager.WallPageAvatarManager;
import com.allarel.couplepets.module.main.avatar_wallpaper.pager.PagerFragment;
import com.allarel.couplepets.utils.PicDownloadByGlide;
import com.allarel.couplepets.utils.UrlUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPreviewAwBinding;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像/壁纸全屏预览: swipe through the list the grid passed in, loading further pages at the end;
 * save the image, set it as wallpaper or as the user's avatar. Pages loaded here go back to the
 * grid as the result (request code 99).
 */
public class PreviewActivity extends BaseActivity<PreviewBusiness.IPreviewPresenter> implements PreviewBusiness.IPreviewView {
    public static final String KEY_AVATAR_WALLPAPERS = "key_avatar_wallpapers";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TOPIC_ID = "key_topic_id";

    public ActivityPreviewAwBinding binding;
    public PreviewAdapter adapter;
    public int type;
    public boolean noMoreData = false;
    /**
     * Holds only the pages fetched here, not the list passed in, and is what the result carries
     * back.
     */
    public final ArrayList<AvatarWallpaper> fetchedList = new ArrayList<>();

    /**
     * Uses the fragment's startActivityForResult, so the result goes to that fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, ArrayList<AvatarWallpaper> list, int position, int type, long topicId) {
        Intent intent = new Intent(fragment.requireContext(), PreviewActivity.class);
        intent.putParcelableArrayListExtra(KEY_AVATAR_WALLPAPERS, list);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        fragment.startActivityForResult(intent, 99);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_preview_aw;
    }

    @Override
    public PreviewBusiness.IPreviewPresenter obtainPresenter() {
        return new PreviewPresenter(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Binds to the content view that is already inflated instead of inflating the layout a
        // second time.
        binding = ActivityPreviewAwBinding.bind(findViewById(android.R.id.content));
        Intent intent = getIntent();
        // Missing extras fall back to the wallpaper type and topic 0.
        type = intent.getIntExtra(KEY_TYPE, PagerFragment.TYPE_WALLPAPER);
        mPresenter.setResType(type);
        mPresenter.setTopicId(intent.getLongExtra(KEY_TOPIC_ID, 0L));
        mPresenter.getUserInfo();

        adapter = new PreviewAdapter(type);
        List<AvatarWallpaper> list = intent.getParcelableArrayListExtra(KEY_AVATAR_WALLPAPERS);
        adapter.setList(list);
        adapter.setOnItemClickListener(this::finish);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(intent.getIntExtra(KEY_POSITION, 0), false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateActions(position);
                // The next page is asked for when the last but two page shows.
                List<AvatarWallpaper> data = adapter.getData();
                // With 20 items, showing index 17 or later starts a load; isLoadingAw blocks
                // repeats while one is pending, and noMoreData blocks them after the last page.
                if (!noMoreData && !mPresenter.isLoadingAw() && position >= data.size() - 3) {
                    // The last entry's resId is sent as the cursor for the following page.
                    mPresenter.fetchAvatarWallpaper(data.get(data.size() - 1).getResId());
                }
            }
        });
        // Sets the buttons for the starting page without waiting for a page change.
        updateActions(binding.viewPager.getCurrentItem());

        binding.getAwByAd.setVisibility(View.GONE);
        binding.back.setOnClickListener(v -> finish());
        binding.save.setOnClickListener(v -> save(currentImage()));
        binding.setWallpaper.setOnClickListener(v -> new SetWallPageDialog(this, currentImage(), true).show());
        binding.setAvatar.setOnClickListener(v -> {
            // The loading dialog stays up until hideLoading is called back.
            showLoading();
            mPresenter.updateAvatar(currentImage());
        });
    }

    private String currentImage() {
        // Reads the pager's current item when clicked, not the item that was current when the
        // listener was set.
        return adapter.getItem(binding.viewPager.getCurrentItem()).getImage();
    }

    /**
     * Ad pages have no actions; image pages offer save plus wallpaper or avatar by type.
     */
    private void updateActions(int position) {
        // position must lie within the adapter's data.
        boolean isAd = adapter.getItem(position).isAd();
        binding.save.setVisibility(isAd ? View.GONE : View.VISIBLE);
        binding.wallpaperAction.setVisibility(!isAd && type == PagerFragment.TYPE_WALLPAPER ? View.VISIBLE : View.GONE);
        binding.setAvatar.setVisibility(!isAd && type == PagerFragment.TYPE_AVATAR ? View.VISIBLE : View.GONE);
    }

    private void save(String url) {
        // The file name comes from the URL, so saving the same image twice writes to the same
        // path.
        String path = WallPageAvatarManager.getPicParentPath() + File.separator + UrlUtils.getFileNameFromUrl(url);
        PicDownloadByGlide.download(url, path, true, new PicDownloadByGlide.PicDownloadListener() {
            @Override
            public void onSuccess() {
                toast("下载成功");
            }

            @Override
            public void onFailed(String error) {
                toast("下载失败");
            }
        });
    }

    @Override
    public void onDataFetched(List<AvatarWallpaper> dataList) {
        // Each page goes into both the pager and fetchedList, and the result is reset with the
        // whole fetchedList, so it always holds every page loaded so far.
        adapter.addData(dataList);
        fetchedList.addAll(dataList);
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(KEY_AVATAR_WALLPAPERS, fetchedList));
    }

    /**
     * The avatar changed: drop images kept in memory so screens show the new one.
     */
    @Override
    public void clearCosCache() {
        Glide.get(this).clearMemory();
    }

    @Override
    public void setNoMoreData() {
        // Never cleared in this activity, so once set, no more fetches start.
        noMoreData = true;
    }

    @Override
    public void showMessage(@NonNull String message) {
        toast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        // Ad holders are released before the presenter and the base class tear down.
        adapter.destroyAd();
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
