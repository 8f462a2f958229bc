/*
 * Shows the home page carousel as a single row holding an MZBannerView, filled once from the
 * banner list given by setData. On the first bind with data, it filters pages by channel, time
 * window and status, hands them to the view, and starts a Handler loop that advances one page
 * every mDelayedTime milliseconds until paused. Each page loads its cover through the injected
 * RequestManager and routes clicks by link content. The first ad-flagged page bound also loads a
 * banner native ad, and destoryAd releases that ad and stops the loop.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prisavia.library.base.utils.GlobalParams;
import com.bumptech.glide.RequestManager;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BannerBean;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PetMainBannerAdapter extends PetMainBaseAdapter<PetMainBaseAdapter.ViewHolder> {
    public final RequestManager glide;
    public final Activity activity;

    public PetMainBannerAdapter(RequestManager glide, Activity activity) {
        this.glide = glide;
        this.activity = activity;
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    public Handler handler = new Handler();
    public int mDelayedTime = 5000;
    public boolean mIsCanAudoPlay = true;

    /**
     * Reposts itself after each step only while auto play is on. pauseBanner clears that flag and
     * removes pending callbacks, which stops the chain.
     */
    public final Runnable mLoopRunnable = new Runnable() {

        @Override
        public void run() {
            if (mIsCanAudoPlay && viewBanner != null) {
                if (viewBanner.getViewPager() != null && viewBanner.getViewPager().getAdapter() != null) {
                    int current = viewBanner.getViewPager().getCurrentItem() + 1;
                    // Wraps to the first page after the last. With 4 pages and current item 3,
                    // current becomes 4, which equals the count, so page 0 is shown.
                    if (current == viewBanner.getViewPager().getAdapter().getCount()) {
                        viewBanner.getViewPager().setCurrentItem(0, true);
                    } else {
                        viewBanner.getViewPager().setCurrentItem(current);
                    }
                }
                handler.postDelayed(this, mDelayedTime);
            }
        }
    };


    public MZBannerView viewBanner;

    public List<BannerBean> bannerBeans;

    public void setData(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        notifyDataSetChanged();
    }

    public void startBanner() {
        if (viewBanner != null && viewBanner.getViewPager() != null && viewBanner.getViewPager().getAdapter() != null) {
            // Pausing first removes any queued run, so repeated starts never leave two loops
            // posting in parallel.
            pauseBanner();
            mIsCanAudoPlay = true;
            handler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    public void pauseBanner() {
        mIsCanAudoPlay = false;
        handler.removeCallbacks(mLoopRunnable);
    }

    public boolean isLoadAd = false;

    public NativeExpressHolder bannerNativeExpressHolder = null;

    public void destoryAd() {
        pauseBanner();
        if (bannerNativeExpressHolder != null) {
            bannerNativeExpressHolder.destroy();
            bannerNativeExpressHolder = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // viewBanner also acts as a built-once flag. After the first bind with a non-empty list,
        // later binds and later setData calls do not rebuild the pages.
        if (viewBanner == null) {
            if (bannerBeans != null && !bannerBeans.isEmpty()) {
                viewBanner = holder.itemView.findViewById(R.id.view_banner);
                List<BannerBean> netdata = new ArrayList<>();
                // The result of queryBlockFuncId decides whether one specific banner id is dropped
                // from the pages.
                boolean rewardVideoFreeStatus = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoFreePet.ordinal());
                for (BannerBean bean : bannerBeans) {
                    if (bean == null) continue;
                    if (rewardVideoFreeStatus && bean.id == 617928600263983104L)
                        continue; // 免费宠物激励视频被屏蔽时隐藏该banner
                    long currT = System.currentTimeMillis();
                    long sTime = bean.startTime;
                    long eTime = bean.endTime;
                    // A page is kept when its channel matches or is empty, the current time falls
                    // within start and end inclusive, and status is 1. channelName may be
                    // null, because the empty check runs before equals.
                    if ((TextUtils.isEmpty(bean.channelName) || bean.channelName.equals(GlobalParams.getInstance().channelName)) && currT >= sTime && currT <= eTime && bean.status == 1) {
                        netdata.add(bean);
                    }
                }
                // Reset before setPages so that the first ad-flagged page bound afterward loads
                // one banner ad.
                isLoadAd = false;
                viewBanner.setPages(netdata, () -> new BannerViewHolder());
                startBanner();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_main_banner, null));
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // Returns 1 even with no data, so the row always takes one position in span lookups,
        // matching getItemCount.
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.BANNER;
    }

    /**
     * Each carousel page gets its own holder. createView caches the image and ad container that
     * onBind later fills.
     */
    public class BannerViewHolder implements MZViewHolder<BannerBean> {
        public ImageView mImageView;
        public ViewGroup mBannerContainer;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_index_banner, null);
            mImageView = view.findViewById(R.id.iv_index_banner);
            mBannerContainer = view.findViewById(R.id.express_container);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // 数据绑定
            if (data != null) {
                glide.load(data.cover).into(mImageView);
                mImageView.setOnClickListener((v) -> {
                    // Everything after the first "linkAddress=" is opened as the browser URL; for
                    // example, "a?linkAddress=b" opens "b". A link with neither marker makes the
                    // click do nothing.
                    if (data.linkUrl != null && data.linkUrl.contains("linkAddress=")) {
                        BrowserActivity.start(context, data.linkUrl.substring(data.linkUrl.indexOf("linkAddress=") + "linkAddress=".length()), null);
                    } else if (data.linkUrl != null && data.linkUrl.contains("pageId=inviteVIP")){
                        EventReportManager.getInstance().reportEvent("200587");
                        ShareActivity.start(context);
                    }
                });
                // isLoadAd lets only one ad-flagged page create a holder.
                // bannerNativeExpressHolder keeps that holder so destoryAd can release it.
                if (data.isAd && !isLoadAd) {
                    isLoadAd = true;
                    bannerNativeExpressHolder = new NativeExpressHolder(AdFuncId.Banner, mBannerContainer, activity);
                    bannerNativeExpressHolder.loadNativeExpress(1, 600, 0);
                }
            }
        }
    }
}
