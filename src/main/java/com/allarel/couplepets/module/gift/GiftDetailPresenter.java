/*
 * Supplies the gift detail to the view passed to its constructor. getGiftDetail calls
 * setGiftContent directly, on the caller's thread, with fixed values. Because giftFlag is false,
 * the screen shows its normal header layout.
 */
package com.allarel.couplepets.module.gift;

import com.allarel.couplepets.base.BasePresenter;

public class GiftDetailPresenter extends BasePresenter<GiftListModel> implements GiftDetailBusiness.IGiftDetailPresenter {
    public final GiftDetailBusiness.IGiftDetailView view;

    public GiftDetailPresenter(GiftDetailBusiness.IGiftDetailView view){
        super(new GiftListModel());
        this.view = view;
    }

    @Override
    public void getGiftDetail() {
        //此处获取详情，假装获取详情
        view.setGiftContent(false,"https://ww4.sinaimg.cn/mw690/d6fc29c0jw8f9162v43mrj20ro0rpgqg.jpg",
                "包含宠物：漩涡鸣人 / 日向雏田 / 卡卡西 / 宇智波佐助 / 我爱罗 /迪达拉","火影礼包");
    }


}
