package com.allarel.couplepets.widget.pet.animation;

import android.view.WindowManager;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.petinterface.IBehaviorProvider;

/**
 * Contract between a pet view and whatever moves it. Implementations may leave any method empty,
 * so a call is not guaranteed to have an effect.
 */
public interface IPetAnimation {
    /**
     * 停止所有动画
     */
    void cancelAnimation();

    /**
     * 点击事件
     */
    void doTouchAnimation();

    /**
     * 掉落事件动画
     */
    void doDropAnimation();

    /**
     * 触发自由移动动画
     */
    void doNextAction();

    /**
     * 跑到右侧
     */
    void goRightWallAnimation();

    /**
     * 跑到左侧
     */
    void goLeftWallAnimation();

    /**
     * 跑到屏幕顶部
     */
    void goTopWallAnimation();

    /**
     * 掉落到桌面底部
     *
     * @param behaviorCallback 回调
     */
    void fallToBottom(BehaviorCallback behaviorCallback);

    /**
     * 原地掉落
     */
    void fixedAndMoveToBottom(BehaviorCallback behaviorCallback);

    /**
     * 执行剧本行为
     *
     * @param scriptPath 剧本路径
     */
    void runScriptBehavior(String scriptPath);

    /**
     * 执行CP 行为
     *
     * @param cpName    cp 行为名称
     * @param cache     是否缓存行为
     * @param cpPackage 当前卡片 cp 包 名
     * @param roleName  进入 cp 行為 name
     */
    void runCpBehavior(String cpName, boolean cache, String cpPackage, String roleName);

    /**
     * 执行指定行为
     *
     * @param behaviorConfig 行为配置
     */
    void doBehavior(BehaviorConfig behaviorConfig);

    /**
     * 执行消息行为(可打断)
     *
     * @param behaviorConfig 行为配置
     */
    void doMsgBehavior(BehaviorConfig behaviorConfig);

    //CP 属性

    /**
     * 是否存在cp预设行为
     *
     * @param cpName cp 名称
     * @return true 存在
     */
    boolean hadBehavior(String cpName);

    /**
     * stop 某个cp 行为
     *
     * @param cpName cp 行为名
     */
    void stopCpBehavior(String cpName);

    /**
     * 取消自由行为
     */
    void cancelAnimationBeforePlaySpt();

    //护眼模式 属性

    /**
     * 是否正在执行CP 行为
     *
     * @return true 是
     */
    boolean isRunningCpBehavior();

    /**
     * 是否 护眼模式动画正在执行
     *
     * @return true 正在执行
     */
    boolean isRunningSpBehavior();

    /**
     * 停止护眼行为
     */
    void stopSpBehavior();

    void adsorbToLeft();

    /**
     * 贴在左／右 侧(睡眠)
     */
    void adsorbToLeftOrRight();

    void adsorbToRight();

    /**
     * 掉落到左／右 侧墙
     */
    void fallOnTheLeftOrRightWall();

    /**
     * 掉落完成走完menu退出
     */
    void doActionFinish();



    void onKeyBordOpenState();

    /**
     * 设置护眼模式 行为名称
     *
     * @param sName name
     */
    void setSpBehaviorName(String sName);

    /**
     * 设置cp 行为名称
     *
     * @param cpName name
     */
    void setCpBehaviorName(String cpName);

    void setSid(long sid);

    void setSptInfo(long pid, String sName);

    /**
     * 设置护眼模式
     *
     * @param sName 行为名称
     */
    void setSName(String sName);

    void setPageType(int pageType);

    /**
     * Hands over the position model, the image view and the executor that applies positions. Call
     * this before onShowView, because behaviors started there use these objects.
     */
    void init(AbsAnimationExtParams extParams, ImageView petIv, IBehaviorProvider behaviorProvider, BasePositionExecutor executor);

    void onShowView(WindowManager mWindowManager, WindowManager.LayoutParams params);

    /**
     * Stops the running behavior; call it when the pet view leaves the screen.
     */
    void onDismissView();

    /**
     * Restores the default walk and fall speeds on the position model, so it needs init to have
     * run first.
     */
    void resetPetParams(boolean isOnce);
}
