/*
 * Shows one avatar or wallpaper topic as a three-column grid with pull-to-refresh and load-more.
 * The first resume either shows a list handed in at construction or starts a refresh. A refresh
 * asks the presenter for resId 0 and load-more asks for the last item's resId; the presenter
 * answers through onDataFetched, setNoMoreData or showEmpty. Replies replace or append the adapter
 * data, where ad rows may be inserted and span a full row. Tapping an item opens the preview with
 * the whole list, and items the preview sends back are appended.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.module.main.avatar_wallpaper.preview.PreviewActivity;
import com.allarel.cppets.databinding.FragmentListAwBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment<ListBusiness.IListPresenter> implements ListBusiness.IListView, OnRefreshLoadMoreListener {

    public FragmentListAwBinding binding;
    /**
     * Optional preloaded first page; when it is null, the first resume starts a refresh instead.
     */
    public List<AvatarWallpaperResponse.AvatarWallpaper> indexList;

    public int type;
    public long id;

    /**
     * Set on the first resume so that later resumes don't reload.
     */
    public boolean isLoaded = false;
    public ListAdapter listAdapter;

    /**
     * Used when the system recreates the fragment: type and id come back from the arguments in
     * onCreate, and indexList stays null, so the first resume starts a refresh.
     */
    public ListFragment() {
    }

    public ListFragment(int type, long id, List<AvatarWallpaperResponse.AvatarWallpaper> indexList) {
        this.type = type;
        this.id = id;
        this.indexList = indexList;
        // type and id are also stored as arguments because onCreate reads them from there,
        // including after the system recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the presenter from type and id.
        type = requireArguments().getInt("type");
        id = requireArguments().getLong("id");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListAwBinding.inflate(inflater);
        initRecyclerView();
        initRefreshLayout();
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take all three columns and other rows take one. listAdapter is read only
                // when the lookup runs, which is after it is assigned below.
                return listAdapter.getItem(position).isAd() ? 3 : 1;
            }
        });
        binding.listView.setLayoutManager(layoutManager);
        listAdapter = new ListAdapter(type);
        // Ids come from ListAdapter.getItemId, which is the item's resId.
        listAdapter.setHasStableIds(true);
        binding.listView.setAdapter(listAdapter);
    }

    private void initRefreshLayout() {
        // Load-more stays off until data arrives; onRefresh, onDataFetched and onResume set it
        // again.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableAutoLoadMore(true);
    }

    private void initEvent() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        listAdapter.setOnItemClickListener(position -> {
            // Passes the adapter's list, ad items included, together with the adapter position.
            PreviewActivity.start(ListFragment.this, (ArrayList<AvatarWallpaperResponse.AvatarWallpaper>) listAdapter.getData(), position, type, id);
        });
    }

    @Override
    @Nullable
    public ListBusiness.IListPresenter obtainPresenter() {
        return new ListPresenter(type, id, this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setNoMoreData() {
        binding.refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        binding.refreshLayout.setNoMoreData(false);
        // resId 0 makes the presenter treat the reply as a refresh.
        presenter.fetchAvatarWallpaper(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        List<AvatarWallpaperResponse.AvatarWallpaper> data = listAdapter.getData();
        // With nothing loaded, load-more falls back to a first-page fetch.
        if (data.size() == 0) {
            presenter.fetchAvatarWallpaper(0);
        } else {
            // Ads are only inserted at an index below the list's size, so the last item is a
            // fetched one, not an ad.
            presenter.fetchAvatarWallpaper(data.get(data.size() - 1).getResId());
        }
    }

    @Override
    public void onDataFetched(boolean isRefresh, List<AvatarWallpaperResponse.AvatarWallpaper> data) {
        if (isRefresh) {
            listAdapter.setDiffNewData(data);
        } else {
            listAdapter.addData(data);
        }
        // A page of fewer than 20 items is taken as the last, so 15 items turn load-more off. The
        // size is read after the adapter may have added an ad to this same list.
        binding.refreshLayout.setNoMoreData(data.size() < 20);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded) {
            return;
        }
        if (indexList == null) {
            // autoRefresh leads to onRefresh, which fetches the first page.
            binding.refreshLayout.autoRefresh();
        } else {
            binding.refreshLayout.setNoMoreData(indexList.size() == 0);
            listAdapter.setDiffNewData(indexList);
        }
        isLoaded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Appends the items the preview returns under key_avatar_wallpapers; they pass through
        // addData, so they may gain an ad as well.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<AvatarWallpaperResponse.AvatarWallpaper> list = data.getParcelableArrayListExtra("key_avatar_wallpapers");
            listAdapter.addData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listAdapter != null) {
            // listAdapter is null if the view was never created; otherwise the native ads kept on
            // its items are released here.
            listAdapter.destroyAd();
        }
    }
}
