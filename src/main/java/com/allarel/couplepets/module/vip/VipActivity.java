/*
 * VIP purchase screen. Goods data from the presenter arrives in showVipView, which lists the goods
 * and tracks the chosen item's id, price and duration. The buy button opens a pay-method dialog,
 * and the chosen pay type goes to requestPayOrder. The presenter answers with goPay, which starts
 * the payment SDK for pay type 1, 2 or 4. A successful payment makes the presenter poll the order,
 * and showPayState then refreshes the VIP data and shows the result; for order status 3 it also
 * posts a VipEvent and closes the screen.
 */
package com.allarel.couplepets.module.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.ChoicePayDialog;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.GoodsBean;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.module.vip.adapter.VipGoodsAdapter;
import com.allarel.couplepets.sdk.pay.PayCallBack;
import com.allarel.couplepets.sdk.pay.alipay.AliPay;
import com.allarel.couplepets.sdk.pay.qq.QQPay;
import com.allarel.couplepets.sdk.pay.toast.PayResultToast;
import com.allarel.couplepets.sdk.pay.weixin.WXPay;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.databinding.ActivityVipBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class VipActivity extends BaseActivity<VipPresenter> implements VipBusiness.IVipView {
    public ActivityVipBinding vipBinding;
    /**
     * -1 means no goods item is chosen yet, and the buy button refuses to continue while it holds
     * this value.
     */
    public long mGoodId = -1;
    /**
     * Price string of the chosen item, passed to the pay dialog. When it is null or empty, the buy
     * button does nothing.
     */
    public String mPayNum;
    /**
     * Set when a payment SDK callback has already handled the outcome. This stops onActivityResult
     * from starting another order query.
     */
    public boolean mPayResult = false;

    public PayResultToast payResultToast;

    /**
     * Pay type of the last order given to goPay, reused by the fallback query in onActivityResult.
     */
    public int mPayType = 1;

    /**
     * Duration value (1, 2 or 3) of the chosen item, used only to pick which event to report.
     */
    public int mKeepDuration = 1;

    @Override
    public VipPresenter obtainPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The content view comes from the view binding set here.
        vipBinding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(vipBinding.getRoot());
        // One PayResultToast is created here and reused for every result shown on this screen.
        payResultToast = new PayResultToast(this, 3);
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Title bar padding is adjusted for the immersive status bar before the screen requests
        // VIP goods data.
        ImmersionBar.with(this).titleBar(vipBinding.iTitle.getRoot()).init();
        vipBinding.iTitle.tvLeft.setOnClickListener(v -> finish());
        mPresenter.requestVipData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showVipView(GoodsBean bean) {
        showGoodList(bean);

        // Writes the returned VIP state into the shared GlobalData current user, which requires
        // currentUser and its user to be set.
        if (bean.getVip() != null) {
            GlobalData.getInstance().currentUser.user.vip = bean.getVip();
            // isVip 0 hides the validity line with INVISIBLE, which keeps its layout space. An
            // expiredTime of -1 shows the permanent label, and any other value is formatted by
            // TimeUtils.stampToDate.
            if (bean.getVip().getIsVip() == 0) {
                vipBinding.tvVipEffective.setVisibility(View.INVISIBLE);
            } else {
                vipBinding.tvVipEffective.setVisibility(View.VISIBLE);
                if (bean.getVip().getExpiredTime() == -1) {
                    vipBinding.tvVipEffective.setText("会员有效期：永久");
                } else {
                    vipBinding.tvVipEffective.setText("会员有效期：" + TimeUtils.stampToDate(String.valueOf(bean.getVip().getExpiredTime())));
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            vipBinding.tvVipTips.setText(bean.getDesc());
        }


        // The listener is replaced on each showVipView call. It reads mGoodId and mPayNum at click
        // time, so it uses the latest selection.
        vipBinding.btBuyVip.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200323");
            if (mGoodId == -1) {
                showMessage("哎哟~出错了，请重试");
            } else {
                if (TextUtils.isEmpty(mPayNum)) {
                    return;
                }
                // The dialog returns the chosen pay type. Events are reported according to that
                // type and to mKeepDuration, and then the order request goes to the presenter with
                // the current goods id.
                ChoicePayDialog dialog = new ChoicePayDialog(this, mPayNum);
                dialog.setOnPayClickListener(payType -> {
                    EventReportManager.getInstance().reportEvent("200327");
                    if (payType == 2) {
                        EventReportManager.getInstance().reportEvent("200341");
                    } else if (payType == 1) {
                        EventReportManager.getInstance().reportEvent("200342");
                    } else if (payType == 4) {
                        EventReportManager.getInstance().reportEvent("200343");
                    }
                    if (mKeepDuration == 1) {
                        EventReportManager.getInstance().reportEvent("200338");
                    } else if (mKeepDuration == 2) {
                        EventReportManager.getInstance().reportEvent("200339");
                    } else if (mKeepDuration == 3) {
                        EventReportManager.getInstance().reportEvent("200340");
                    }


                    mPresenter.requestPayOrder(payType, mGoodId);
                });
                dialog.show();
            }
        });
    }


    /**
     * Builds the horizontal goods list and sets the first selection from getSelectedGoodsIdx,
     * which must be a valid index into the list. A null or empty list sets no adapter and leaves
     * mGoodId and mPayNum unchanged.
     */
    private void showGoodList(GoodsBean goodList) {
        vipBinding.rvVipBuy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (null != goodList.getGoodsList() && goodList.getGoodsList().size() > 0) {
            if (null != goodList.getGoodsList().get(goodList.getSelectedGoodsIdx())) {
                mKeepDuration = goodList.getGoodsList().get(goodList.getSelectedGoodsIdx()).getKeepDuration();
                if (mKeepDuration == 1) {
                    EventReportManager.getInstance().reportEvent("200332");
                } else if (mKeepDuration == 2) {
                    EventReportManager.getInstance().reportEvent("200333");
                } else if (mKeepDuration == 3) {
                    EventReportManager.getInstance().reportEvent("200334");
                }



                mGoodId = goodList.getGoodsList().get(goodList.getSelectedGoodsIdx()).getId();
                mPayNum = goodList.getGoodsList().get(goodList.getSelectedGoodsIdx()).getPrice();
                goodList.getGoodsList().get(goodList.getSelectedGoodsIdx()).setSelected(true);
            }
            VipGoodsAdapter vipGoodsAdapter;
            // More than three items use TYPE_1, and three or fewer use TYPE_0; for example, four
            // items pick TYPE_1.
            if (goodList.getGoodsList().size() > 3) {
                vipGoodsAdapter = new VipGoodsAdapter(goodList.getGoodsList(), VipGoodsAdapter.TYPE_1);
            } else {
                vipGoodsAdapter = new VipGoodsAdapter(goodList.getGoodsList(), VipGoodsAdapter.TYPE_0);
            }
            // Every item's flag is cleared before the clicked one is set, so only one item stays
            // selected. A duration outside 1–3 leaves mKeepDuration at its previous value, while
            // the id and price always follow the clicked item.
            vipGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (GoodsBean.GoodsListBean goodsListBean : goodList.getGoodsList()) {
                    goodsListBean.setSelected(false);
                }
                if (goodList.getGoodsList().get(position).getKeepDuration() == 1) {
                    mKeepDuration = 1;
                    EventReportManager.getInstance().reportEvent("200320");
                } else if (goodList.getGoodsList().get(position).getKeepDuration() == 2) {
                    mKeepDuration = 2;
                    EventReportManager.getInstance().reportEvent("200321");
                } else if (goodList.getGoodsList().get(position).getKeepDuration() == 3) {
                    mKeepDuration = 3;
                    EventReportManager.getInstance().reportEvent("200322");
                }
                goodList.getGoodsList().get(position).setSelected(true);
                mGoodId = goodList.getGoodsList().get(position).getId();
                mPayNum = goodList.getGoodsList().get(position).getPrice();
                vipGoodsAdapter.notifyDataSetChanged();
            });
            vipBinding.rvVipBuy.setAdapter(vipGoodsAdapter);
        }
    }


    @Override
    public void goPay(PayOrderBean orderBean) {
        // Stored before the SDK starts, so that onActivityResult can query with the same pay type.
        mPayType = orderBean.getPayType();
        // Type 1 uses AliPay with this activity, 2 uses WXPay and 4 uses QQPay; any other type
        // does nothing. Each success callback shows loading, marks the result as handled and has
        // the presenter poll the order status.
        if (orderBean.getPayType() == 1) {
            AliPay.getInstance().doPay(this, orderBean.getSign(), new PayCallBack() {
                @Override
                public void onSuccess() {
                    showLoading();
                    mPayResult = true;
                    mPresenter.requestPayQuery(orderBean.getPayType(), mGoodId);
                }

                @Override
                public void onDealing() {

                }

                @Override
                public void onCancel() {
                    // Marking the result as handled on cancel keeps onActivityResult from querying
                    // the order. The toast is given 100 rather than an order status.
                    mPayResult = true;
                    EventReportManager.getInstance().reportEvent("200330");
                    payResultToast.show(100);
                }

                @Override
                public void onError(String msg) {
                    showMessage(msg);
                }
            });

        } else if (orderBean.getPayType() == 2) {
            WXPay.getInstance().doPay(orderBean.getSign(), new PayCallBack() {
                @Override
                public void onSuccess() {
                    showLoading();
                    mPayResult = true;
                    mPresenter.requestPayQuery(orderBean.getPayType(), mGoodId);
                }

                @Override
                public void onDealing() {

                }

                @Override
                public void onCancel() {
                    // mPayResult is left unchanged here, so a later onActivityResult can still
                    // start an order query.
                    EventReportManager.getInstance().reportEvent("200330");
                    payResultToast.show(100);
                }

                @Override
                public void onError(String msg) {
                    showMessage(msg);
                }
            });

        } else if (orderBean.getPayType() == 4) {
            QQPay.getInstance().doPay(orderBean.getSign(), new PayCallBack() {
                @Override
                public void onSuccess() {
                    showLoading();
                    mPayResult = true;
                    mPresenter.requestPayQuery(orderBean.getPayType(), mGoodId);
                }

                @Override
                public void onDealing() {
                }

                @Override
                public void onCancel() {
                    mPayResult = true;
                    EventReportManager.getInstance().reportEvent("200330");
                    payResultToast.show(100);
                }

                @Override
                public void onError(String msg) {
                    showMessage(msg);
                }
            });
        }
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Fallback for a payment flow that returns through an activity result. If no SDK callback set
     * mPayResult, the order is queried with the stored pay type and goods id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!mPayResult) {
            mPresenter.requestPayQuery(mPayType, mGoodId);
        }
    }

    /**
     * Receives an order whose status is 3 or 4, the only statuses the presenter's polling passes
     * on. The VIP data is requested again so the page shows the new state, and status 4 also
     * reports an event.
     */
    @Override
    public void showPayState(PayOrderBean payOrderBean) {
        //刷新会员状态
        mPresenter.requestVipData();

        if (payOrderBean.getOrderStatus() == 4) {
            EventReportManager.getInstance().reportEvent("200328");
        }

        // 显示支付成功或失败的Toast
        payResultToast.show(payOrderBean.getOrderStatus());


        // When the toast is dismissed, a 2000 ms timer runs off the main thread and delivers on
        // it, bound to this activity's lifecycle. Only status 3 then posts VipEvent(3) on the
        // default EventBus and closes the screen.
        payResultToast.setOnDismissListener(dialog -> Observable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(VipActivity.this))).subscribe(aLong -> {
                    if (payOrderBean.getOrderStatus() == 3) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VipEvent(3));
                        finish();
                    }
                }));

    }
}
