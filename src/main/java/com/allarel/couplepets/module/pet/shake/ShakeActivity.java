/*
 * Lets the user pick one of four shaking pet previews, type a left and a right text, and open a
 * floating shake view of that choice through ShakeViewManager once float permission is granted.
 * The current choice lives only in the selected flags of the four check views. The dog is selected
 * at start, and each option click selects its own check and clears the other three. The text
 * watchers and doClickMake read those flags to decide which preview or type to use. The screen
 * also loads a feed ad and an interstitial ad. onDestroy stops the previews, releases both ads and
 * closes the floating views.
 */
package com.allarel.couplepets.module.pet.shake;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allarel.couplepets.api.request.WebPetRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.pet.manager.ShakeViewManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.utils.permission.callback.IHadAuthorizeListener;
import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;
import com.priteren.atmobad.ad.manager.nativeexpress.AbsNativeExpressHolder;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

public class ShakeActivity extends BaseActivity {
    public static final String TAG = ShakeActivity.class.getSimpleName();

    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public ShakeView viewShakeDog;
    public View checkShakeDog;
    public LinearLayout layoutDog;
    public ShakeView viewShakeCat;
    public View checkShakeCat;
    public LinearLayout lauoutCat;
    public ShakeView viewShakeCat01;
    public View checkShakeCat01;
    public LinearLayout layoutCat01;
    public ShakeView viewShakeCat02;
    public View checkShakeCat02;
    public LinearLayout layoutCat02;
    public TextView tvRightWord;
    public EditText editRight;
    public ImageView ivRightClear;
    public TextView tvLeftWord;
    public EditText editLeft;
    public ImageView ivLeftClear;
    public FrameLayout layoutAd;
    public ImageView ivShakeMake;
    public ViewGroup layoutHead;

    /**
     * Taken as a singleton in initData, and onDestroy later uses it to dismiss its permission
     * dialog.
     */
    public FloatPermissionUtils mFloatPermissionUtils;
    public AbsNativeExpressHolder mExpressAdHolder;
    public InteractionAdManager mInteractionAdManager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an Activity. A
     * null context starts nothing.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ShakeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource for this screen, not an inflated view.
        return R.layout.activity_shake;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        viewShakeDog = (ShakeView) findViewById(R.id.view_shake_dog);
        checkShakeDog = findViewById(R.id.check_shake_dog);
        layoutDog = (LinearLayout) findViewById(R.id.layout_dog);
        viewShakeCat = (ShakeView) findViewById(R.id.view_shake_cat);
        checkShakeCat = findViewById(R.id.check_shake_cat);
        lauoutCat = (LinearLayout) findViewById(R.id.lauout_cat);
        viewShakeCat01 = (ShakeView) findViewById(R.id.view_shake_cat01);
        checkShakeCat01 = findViewById(R.id.check_shake_cat01);
        layoutCat01 = (LinearLayout) findViewById(R.id.layout_cat01);
        viewShakeCat02 = (ShakeView) findViewById(R.id.view_shake_cat02);
        checkShakeCat02 = findViewById(R.id.check_shake_cat02);
        layoutCat02 = (LinearLayout) findViewById(R.id.layout_cat02);
        tvRightWord = (TextView) findViewById(R.id.tv_right_word);
        editRight = (EditText) findViewById(R.id.edit_right);
        ivRightClear = (ImageView) findViewById(R.id.iv_right_clear);
        tvLeftWord = (TextView) findViewById(R.id.tv_left_word);
        editLeft = (EditText) findViewById(R.id.edit_left);
        ivLeftClear = (ImageView) findViewById(R.id.iv_left_clear);
        layoutAd = (FrameLayout) findViewById(R.id.layout_ad);
        ivShakeMake = (ImageView) findViewById(R.id.iv_shake_make);
        layoutHead = (ViewGroup) findViewById(R.id.layout_head);

        // Makes the header sit below the status bar when the screen is drawn edge to edge.
        ImmersionBar.with(this).titleBar(layoutHead).init();

        tvTitle.setText(R.string.nest_love_action_shake_title);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_swing_problem);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set here
        // from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);

        // Shake view types: 0 dog, 1 cat, 2 cat01, 3 cat02
        viewShakeDog.setType(0);
        viewShakeCat.setType(1);
        viewShakeCat01.setType(2);
        viewShakeCat02.setType(3);

        // Preselecting and starting the dog means one option is active before any click, so the
        // watchers and doClickMake always find a selected check.
        checkShakeDog.setSelected(true);
        viewShakeDog.start();

        loadFeedAd();

        mInteractionAdManager = new InteractionAdManager();
        // The listener passed here only logs, so ad errors or closes do not change the screen.
        mInteractionAdManager.loadAd(AdFuncId.InterstitialDetail, this, mInteractionAdListener);

        mFloatPermissionUtils = FloatPermissionUtils.getInstance();

        initListener();
    }

    private void loadFeedAd() {
        mExpressAdHolder = new NativeExpressHolder(AdFuncId.FeedPetShake, layoutAd, this);
        mExpressAdHolder.loadNativeExpress(1, 600, 0);
    }

    /**
     * Runs the make step after the permission dialog reports that the user authorized, so the tap
     * that opened the dialog still takes effect.
     */
    public IHadAuthorizeListener mIHadAuthorizeListener = new IHadAuthorizeListener() {
        @Override
        public void onIHadAuthorize() {
            doClickMake();
        }
    };

    private void initListener() {
        tvLeft.setOnClickListener(view -> {
            finish();
        });

        tvRight.setOnClickListener(view -> {
            BrowserActivity.start(this, WebPetRequest.getShakeGuideUrl(), null);
        });

        // Each option click selects its own check, clears the other three, starts its preview and
        // stops the rest. It then copies both current texts into the new preview, because the
        // watchers only update the preview that was selected while the user typed.
        lauoutCat.setOnClickListener(view -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(true);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(false);

            viewShakeDog.stop();
            viewShakeCat.start();
            viewShakeCat01.stop();
            viewShakeCat02.stop();

            viewShakeCat.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        // Same switch as the cat option, for the third preview.
        layoutCat01.setOnClickListener(view -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(true);
            checkShakeCat02.setSelected(false);

            viewShakeDog.stop();
            viewShakeCat.stop();
            viewShakeCat01.start();
            viewShakeCat02.stop();

            viewShakeCat01.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        // Same switch, for the fourth preview.
        layoutCat02.setOnClickListener(view -> {
            checkShakeDog.setSelected(false);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(true);

            viewShakeDog.stop();
            viewShakeCat.stop();
            viewShakeCat01.stop();
            viewShakeCat02.start();

            viewShakeCat02.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        // Same switch, back to the dog preview that is selected at start.
        layoutDog.setOnClickListener(view -> {
            checkShakeDog.setSelected(true);
            checkShakeCat.setSelected(false);
            checkShakeCat01.setSelected(false);
            checkShakeCat02.setSelected(false);

            viewShakeDog.start();
            viewShakeCat.stop();
            viewShakeCat01.stop();
            viewShakeCat02.stop();

            viewShakeDog.setText(editLeft.getText().toString(), editRight.getText().toString());
        });

        editLeft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String word = charSequence.toString();
                // The clear icon uses INVISIBLE rather than GONE, so the row layout keeps its
                // space when the text is empty.
                if (TextUtils.isEmpty(word)) {
                    ivLeftClear.setVisibility(View.INVISIBLE);
                } else {
                    ivLeftClear.setVisibility(View.VISIBLE);
                }

                // Only the selected preview gets the new text, and the right text is passed as
                // null in this call.
                if (checkShakeDog.isSelected()) {
                    viewShakeDog.setText(word, null);
                } else if (checkShakeCat.isSelected()) {
                    viewShakeCat.setText(word, null);
                } else if (checkShakeCat01.isSelected()) {
                    viewShakeCat01.setText(word, null);
                } else if (checkShakeCat02.isSelected()) {
                    viewShakeCat02.setText(word, null);
                }

                // Reported on every text change, so typing five characters sends five events.
                UmengClient.event(UmengClient.EVENT_PET_INDEX_SHAKE_LEFT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INDEX_SHAKE_LEFT);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String word = charSequence.toString();

                if (TextUtils.isEmpty(word)) {
                    ivRightClear.setVisibility(View.INVISIBLE);
                } else {
                    ivRightClear.setVisibility(View.VISIBLE);
                }

                // Mirror of the left watcher: the left text is passed as null and only the
                // selected preview is updated.
                if (checkShakeDog.isSelected()) {
                    viewShakeDog.setText(null, word);
                } else if (checkShakeCat.isSelected()) {
                    viewShakeCat.setText(null, word);
                } else if (checkShakeCat01.isSelected()) {
                    viewShakeCat01.setText(null, word);
                } else if (checkShakeCat02.isSelected()) {
                    viewShakeCat02.setText(null, word);
                }

                UmengClient.event(UmengClient.EVENT_PET_INDEX_SHAKE_RIGHT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INDEX_SHAKE_RIGHT);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ivLeftClear.setOnClickListener(view -> {
            // Setting empty text fires the left watcher, which hides the clear icon, updates the
            // selected preview and reports an event.
            editLeft.setText("");
        });

        ivRightClear.setOnClickListener(view -> {
            editRight.setText("");
        });

        ivShakeMake.setOnClickListener(view -> {
            // When this returns true the view opens at once. Otherwise it opens only if
            // mIHadAuthorizeListener is later called.
            boolean checkPermission = mFloatPermissionUtils.checkPermissionWithShowDialog(this, mIHadAuthorizeListener);
            if (checkPermission) {
                doClickMake();
            }
        });
    }

    private void doClickMake() {
        // The type uses the same numbers given to setType in initData, for example the third
        // preview gives 2. It stays 0 if no check is selected.
        int type = 0;
        if (checkShakeDog.isSelected()) {
            type = 0;
        } else if (checkShakeCat.isSelected()) {
            type = 1;
        } else if (checkShakeCat01.isSelected()) {
            type = 2;
        } else if (checkShakeCat02.isSelected()) {
            type = 3;
        }
        // Passes the texts as they are now in the edit fields, not the text each preview last
        // received.
        ShakeViewManager.getInstance().showShakeView(false, type, editLeft.getText().toString(), editRight.getText().toString());

        UmengClient.event(UmengClient.EVENT_PET_INDEX_SHAKE_MAKE);
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_INDEX_SHAKE_MAKE);
    }

    @Override
    public IPresenter obtainPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The holder is destroyed and cleared so the feed ad does not keep this activity's layout
        // alive.
        if (null != mExpressAdHolder) {
            mExpressAdHolder.destroy();
            mExpressAdHolder = null;
        }

        if (null != mInteractionAdManager) {
            // The interstitial manager is released but its reference is kept.
            mInteractionAdManager.release();
        }

        // Each preview is stopped before its reference is cleared, and the null checks keep a
        // repeated call from failing.
        if (null != viewShakeDog) {
            viewShakeDog.stop();
            viewShakeDog = null;
        }

        if (null != viewShakeCat) {
            viewShakeCat.stop();
            viewShakeCat = null;
        }

        if (null != viewShakeCat01) {
            viewShakeCat01.stop();
            viewShakeCat01 = null;
        }

        if (null != viewShakeCat02) {
            viewShakeCat02.stop();
            viewShakeCat02 = null;
        }

        // Closes every view the manager holds, including those opened by doClickMake, when the
        // screen goes away.
        ShakeViewManager.getInstance().closeAll(true);
        // Dismissed here so a permission dialog shown for this activity does not outlive it.
        mFloatPermissionUtils.dismissDialog();
    }

    /**
     * Every callback only logs under TAG, and none of them touch the views.
     */
    public final IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onError(int i, String s) {
            Log.i(TAG, "onError");
        }

        @Override
        public void onAdBlock() {
            Log.i(TAG, "onAdBlock");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
        }
    };
}
