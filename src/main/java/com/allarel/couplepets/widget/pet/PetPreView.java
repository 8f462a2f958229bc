/*
 * Shows a pet image inside a RelativeLayout parent on a detail preview page and drives it with one
 * of three pet animation classes. Callers record the pet with setPetPathAndPid, the geometry with
 * a setPatParams overload and, if needed, a behavior key, then call showView or showEditPreView.
 * Those call initAnimation, which builds a position executor, the animation parameters and a
 * BehaviorProvider and passes them to the chosen animation. If setPatParams has not run, params is
 * null and initAnimation creates no animation. Many IPetState methods return fixed values or
 * ignore their argument.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.prisavia.glidev2.ImageLoad;
import com.allarel.couplepets.manager.ServerBehaviorLoader;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.AnimationExtParamsCreator;
import com.allarel.couplepets.widget.pet.animation.CpBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.DefaultBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.IPetAnimation;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.RelativePositionExecutor;
import com.allarel.couplepets.widget.pet.animation.ScriptBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PageType;
import com.allarel.couplepets.widget.pet.impl.BehaviorProvider;
import com.allarel.couplepets.widget.pet.petinterface.bubble.BubbleClickType;
import com.allarel.cppets.R;

public class PetPreView extends FrameLayout implements IPetState {
    public static final String TAG = PetPreView.class.getSimpleName();
    public ImageView ivPet;
    public RelativePositionExecutor mPositionExecutor;
    public BehaviorConfig behavior;
    /**
     * left and top are passed to the animation parameters; only the four- and six-argument
     * setPatParams overloads set them.
     */
    public int left;
    public int top;
    public IPetAnimation mPetAnimation;
    public RelativeLayout.LayoutParams params;
    public long mPid;
    public String mPetName;
    public String petPath;
    /**
     * Set true by both show methods, cleared by dismissView and returned by isShow().
     */
    public boolean mIsShow;
    public boolean isHaveSame;
    /**
     * Either taken from the measured size or passed in explicitly, depending on the setPatParams
     * overload.
     */
    public int petWidth;
    public int petHeight;
    /**
     * Parent width and height, passed to the animation parameters.
     */
    public int rangeX;
    public int rangeY;
    /**
     * Set only by showEditPreView and never cleared, so a later showView also uses the script
     * animation.
     */
    public boolean mIsSpt;
    public String mSpBehaviorKey;
    /**
     * Null or empty selects the default animation; any other value selects the behavior-key
     * animation.
     */
    public String mBehaviorKey;

    public PetPreView(Context context) {
        this(context, null);
    }

    public PetPreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each call builds a new executor. When params is null it returns after that step and leaves
     * any earlier mPetAnimation in place.
     */
    private void initAnimation() {
        // Click type 1 from the executor means the overlay permission is missing, and a permission
        // request is started for it.
        mPositionExecutor = new RelativePositionExecutor((view, clickType) -> {
            // 1: 缺少悬浮窗权限
            if (clickType == BubbleClickType.GO_TO_PERMISSION) {
                FloatPermissionUtils.getInstance().applyPermission(getContext());
            }
        });

        if (params == null) return;

        mPositionExecutor.setHostView(this);
        mPositionExecutor.setRelativeLayoutParams(params);

        //设置动画数据处理类
        AbsAnimationExtParams animationExtParams = AnimationExtParamsCreator.createRelativeViewParams(params,
                petWidth, petHeight, rangeX, rangeY, top, left);

        // mIsSpt decides first. Otherwise an empty key gives the default animation, and a key such
        // as "a" gives the key-based animation built with "a".
        if (mIsSpt) {
            mPetAnimation = new ScriptBehaviorAnimation(this);
        } else {
            if (TextUtils.isEmpty(mBehaviorKey)) {
                mPetAnimation = new DefaultBehaviorAnimation(this);
            } else {
                mPetAnimation = new CpBehaviorAnimation(this, mBehaviorKey);
            }
        }
        mPetAnimation.setPageType(PageType.PAGE_TYPE_DETAIL_ACT);

        //设置动画行为数据
        ServerBehaviorLoader.PetInfo petInfo = new ServerBehaviorLoader.PetInfo();
        petInfo.pid = getPid();
        petInfo.petName = getPetName();
        petInfo.petPath = getPetPath();
        petInfo.hostPetName = "";
        BehaviorProvider provider = new BehaviorProvider(
                getContext(),
                petInfo,
                animationExtParams,
                this,
                false,
                true,false);
        provider.setCpBehaviorPriority(true);
        // The same page type is set on both the provider and the animation before init.
        provider.setPageType(PageType.PAGE_TYPE_DETAIL_ACT);
        mPetAnimation.init(animationExtParams, ivPet, provider, mPositionExecutor);
    }

    public void setBehaviorKey(String behaviorKey) {
        mBehaviorKey = behaviorKey;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet, this);
        ivPet = findViewById(R.id.iv_float_pet);
    }

    /**
     * @param rangeX 父布局的宽度
     * @param rangeY 父布局的高度
     * @param top    宠物view 距离上方view的顶部值
     * @param left   宠物view 距离canvas 左侧值
     */
    public void setPatParams(int rangeX, int rangeY, int top, int left) {
        // Uses the current measured size, so it only gives a useful size after layout, since
        // getWidth() and getHeight() return 0 before then. It centres the view horizontally: a
        // parent 1080 wide with a pet 300 wide gives leftMargin 390. The layout params must be
        // RelativeLayout.LayoutParams, or the cast throws.
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.top = top;
        this.left = left;
        petWidth = getWidth();
        petHeight = getHeight();
        params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin = (rangeX - petWidth) / 2;
        this.setLayoutParams(params);
    }


    /**
     * @param rangeX   父布局的宽度
     * @param rangeY   父布局的 高度
     * @param top      宠物view 距离上方view的顶部值
     * @param left     宠物view 距离canvas 左侧值
     */
    public void setPatParams(int rangeX, int rangeY, int top, int left,int petHeight, int petWidth) {
        // Takes the size from its arguments, so it does not depend on layout. Note that height
        // comes before width in the parameter list.
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.top = top;
        this.left = left;
        this.petHeight = petHeight;
        this.petWidth = petWidth;
        params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin = (rangeX - petWidth) / 2;
        this.setLayoutParams(params);
    }

    /**
     * @param rangeX 父布局的宽度
     * @param rangeY 父布局的高度
     */
    public void setPatParams(int rangeX, int rangeY) {
        // Leaves top and left at their earlier values, which are 0 if nothing has set them.
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        petWidth = getWidth();
        petHeight = getHeight();
        params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin = (rangeX - petWidth) / 2;
        this.setLayoutParams(params);
    }


    /**
     * 设置宠物形象头像
     */
    public void setIvPet(String ivPetHead) {
        ImageLoad.loadImage(ivPetHead, this.ivPet, R.mipmap.ic_launcher);
    }

    /**
     * Always null, so this preview reports no uid.
     */
    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public boolean isHaveSame() {
        return isHaveSame;
    }

    @Override
    public boolean isOnTouchActionDown() {
        return false;
    }

    /**
     * Always reports itself as the owner's pet, and setSelf ignores its argument.
     */
    @Override
    public boolean isSelf() {
        return true;
    }

    @Override
    public void setSelf(boolean self) {

    }

    @Override
    public String getAttachUid() {
        return null;
    }

    @Override
    public void setAttachUid(String uid) {

    }

    /**
     * Always 0, and setPetState ignores the value it is given.
     */
    @Override
    public int getPetState() {
        return 0;
    }

    @Override
    public void setPetState(int petState) {

    }

    @Override
    public BehaviorConfig getBehaviorConfig() {
        return this.behavior;
    }

    /**
     * Only stored here, for the getter to return.
     */
    @Override
    public void setBehaviorConfig(BehaviorConfig behavior) {
        this.behavior = behavior;
    }

    @Override
    public long getPid() {
        return this.mPid;
    }

    @Override
    public String getPetName() {
        return this.mPetName;
    }

    @Override
    public String getPetPath() {
        return this.petPath;
    }

    @Override
    public int getPetWidth() {
        return this.petWidth;
    }

    @Override
    public int getPetHeight() {
        return this.petHeight;
    }

    @Override
    public void isOnceAnimation(boolean onceAnimation) {

    }

    @Override
    public boolean isOnceAnimation() {
        return false;
    }

    @Override
    public void runBehavior(BehaviorConfig behavior) {

    }

    /**
     * Clears the shown flag and lets the animation tear itself down. The view stays in its parent.
     */
    @MainThread
    public void dismissView() {
        LogUtils.i(TAG, "dismissView");
        mIsShow = false;
        if (mPetAnimation != null) {
            mPetAnimation.onDismissView();
        }
    }

    @Override
    public void dismissExtraView() {

    }

    public void cancelAnimation() {
        if (mPetAnimation != null) {
            mPetAnimation.cancelAnimation();
        }
    }

    @Override
    public boolean isShow() {
        return mIsShow;
    }

    /**
     * 重新播放动画
     */
    public void replay() {
        // mPetAnimation is set only by initAnimation, so call this only after a show method has
        // created an animation.
        mPetAnimation.runScriptBehavior("");
    }

    @Override
    public String getSpBehaviorKey() {
        // Returns null even after setSpBehaviorKey has stored a key.
        return null;
    }

    @Override
    public void setSpBehaviorKey(String spBehaviorKey) {
        mSpBehaviorKey = spBehaviorKey;
    }

    @Override
    public String getCpBehaviorKey() {
        // Returns null, and setCpBehaviorKey ignores its argument; the key used is the one set
        // through setBehaviorKey.
        return null;
    }

    @Override
    public void setCpBehaviorKey(String behaviorKey) {

    }

    @Override
    public void setUid(String uid) {

    }

    public void setHaveSame(boolean have) {
        isHaveSame = have;
    }


    /**
     * 记录当前的宠物ID，名称，地址(图片地址或是动画地址)
     *
     * @param pid 当前宠物对应的ID
     * @param petName 宠物名称
     * @param path 宠物的路径(可能是图片，可能是动画地址)
     */
    public void setPetPathAndPid(long pid, String petName, String path) {
        // Values are only stored here; initAnimation reads them on the next show call.
        mPid = pid;
        mPetName = petName;
        petPath = path;
    }

    /**
     * 显示宠物
     */
    public void showView() {
        // The flag is set before the animation is built. If no animation exists yet, the method
        // stops without resetting or showing anything.
        mIsShow = true;
        initAnimation();

        if (mPetAnimation == null) return;
        mPetAnimation.resetPetParams(true);
        mPetAnimation.onShowView(null, null);
    }

    /**
     * 显示编辑的预览
     */
    public void showEditPreView() {
        mIsShow = true;
        // Switches to the script animation for this and every later show call.
        mIsSpt = true;
        initAnimation();
        if (mPetAnimation == null) return;

        mPetAnimation.resetPetParams(true);
        mPetAnimation.onShowView(null, null);
    }
}
