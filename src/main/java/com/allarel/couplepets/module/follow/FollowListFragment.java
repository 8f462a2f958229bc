/*
 * Shows one tab of a follow screen as a list of users, either followed users or followers
 * depending on followType, and lets the user follow, unfollow or open a user's homepage. The
 * fragment builds a FollowPresenter around its inner FollowView, asks it for the list, and the
 * presenter answers through FollowView callbacks that fill the adapter or show the empty layout.
 * Taps on a row's follow button go through OnActionClickListenerImpl, which asks for confirmation
 * before an unfollow. The host activity is cast to FollowActivity for loading state, follow counts
 * and keeping both tabs in step after a follow change.
 */
package com.allarel.couplepets.module.follow;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FollowListData;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.FragmentFollowListBinding;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * initData reads followType, so followType must already be set, either by the constructor or by
 * initView reading it back from the arguments.
 */
public class FollowListFragment extends BaseFragment<FollowPresenter> {
    /**
     * Operation codes sent to the presenter; followSuccess turns OPERATE_FOLLOW into +1 on the
     * follow count and any other code into -1.
     */
    public static final int OPERATE_FOLLOW = 1;
    public static final int OPERATE_UN_FOLLOW = 2;
    public FollowListAdapter followListAdapter;
    /**
     * Built lazily on the first unfollow tap and reused for later ones; onDestroy dismisses it and
     * drops it.
     */
    public ConfirmDialog confirmDialog;
    public int followType;
    public FragmentFollowListBinding binding;

    /**
     * Used when the system recreates the fragment; followType then comes from the arguments.
     */
    public FollowListFragment(){
    }

    /**
     * Also stores the type in the arguments, because after recreation the system uses the
     * no-argument constructor and only the arguments survive.
     */
    public FollowListFragment(int currentFollowType){
        this.followType = currentFollowType;
        Bundle args = new Bundle();
        args.putInt("followType", currentFollowType);
        setArguments(args);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.getFollowList(followType);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores followType from the arguments, which also covers a fragment recreated without
        // the int constructor.
        followType = requireArguments().getInt("followType");
        binding = FragmentFollowListBinding.inflate(inflater,container,false);
        binding.followList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row reports its follow-button and item taps to this listener.
        followListAdapter = new FollowListAdapter(new OnActionClickListenerImpl());
        binding.followList.setAdapter(followListAdapter);

        // setFlags replaces every paint flag, so anti-aliasing is switched back on right after the
        // underline is set.
        binding.emptyLayout.goPublish1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.emptyLayout.goPublish1.getPaint().setAntiAlias(true);
        binding.emptyLayout.goPublish2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.emptyLayout.goPublish2.getPaint().setAntiAlias(true);
        setupEvent();
        return binding.getRoot();
    }

    private void setupEvent(){
        binding.emptyLayout.goPublish1.setOnClickListener(v -> goPublish());
        binding.emptyLayout.goPublish2.setOnClickListener(v -> goPublish());
    }

    /**
     * Closes the host screen and asks the main tab activity to switch to tab 1.
     */
    private void goPublish(){
        getActivity().finish();
        MainTabActivity.sendChangeTabMsg(getContext(), 1);
    }

    @Override
    @Nullable
    public FollowPresenter obtainPresenter() {
        return new FollowPresenter(new FollowView());
    }

    public void refresh(){
        presenter.getFollowList(followType);
    }

    public void loadMore() {
        presenter.loadMore(followType);
    }

    /**
     * Finds the row by List.indexOf with a probe bean that carries only ouid, so whether it
     * matches depends on how UserBean defines equals.
     */
    public void updateFollowState(long ouid, int operate){
        UserBean userBean = new UserBean();
        userBean.uid = ouid;
        List<UserBean> users = followListAdapter.getData();
        int indexOf = users.indexOf(userBean);
        // A user missing from the followed-users tab, for example one just followed back from the
        // followers tab, is not patched in place; the host reloads that list instead.
        if (indexOf == -1 && followType == FollowActivity.TYPE_MY_FOLLOW){
            ((FollowActivity)getActivity()).notifyMyFollowRefresh();
        }else if (indexOf == -1 && followType == FollowActivity.TYPE_MY_FOLLOWER){
            // user is not in the follower list, nothing to update

        }else{
            // followStatus 1 means followed and 0 not followed, the same meaning onFollowBtnClick
            // reads; for example, OPERATE_UN_FOLLOW on row 3 sets that row to 0 and redraws only
            // row 3.
            users.get(indexOf).followStatus = operate == OPERATE_FOLLOW ? 1 : 0;
            followListAdapter.notifyItemChanged(indexOf);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog still on screen so its window does not outlive the fragment.
        if (confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        super.onDestroy();
    }

    /**
     * Callback side of the presenter; each method turns a request result into changes to this
     * fragment's views or to the host activity.
     */
    public class FollowView implements FollowBusiness.IFollowView{
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {
            ((FollowActivity)getActivity()).hideLoading();
        }

        @Override
        public void showMessage(String message) {
            ToastUtils.show(message);
        }

        /**
         * Adjusts the host's follow count by +1 or -1 first, then lets the host update follow
         * state, then shows a success toast.
         */
        @Override
        public void followSuccess(long ouid, int operate) {
            ((FollowActivity)getActivity()).changeFollowCount(operate == OPERATE_FOLLOW ? 1 : -1);
            ((FollowActivity)getActivity()).updateFollowState(ouid, operate);
            int messageId = operate == OPERATE_FOLLOW ? R.string.follow_success : R.string.unfollow_success;
            ToastUtils.show(messageId);
        }

        @Override
        public void setFollowList(FollowListData data, int followType) {
            // A fresh first page replaces every row already in the adapter.
            followListAdapter.setList(data.users);
            setFollowCount(data);
        }

        @Override
        public void showEmpty(boolean isEmpty) {
            // Swaps the list for the empty layout, and inside it shows only the message that fits
            // this tab's followType.
            binding.followList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            binding.getRoot().findViewById(R.id.empty_layout).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            binding.emptyLayout.noFollow.setVisibility(followType == FollowActivity.TYPE_MY_FOLLOW ? View.VISIBLE : View.GONE);
            binding.emptyLayout.noFollower.setVisibility(followType == FollowActivity.TYPE_MY_FOLLOWER ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setFollowCount(FollowListData data) {
            ((FollowActivity)getActivity()).setFollowCount(data.followCount, data.beFollowedCount);
        }

        @Override
        public void loadMore(FollowListData data, int followType) {
            // Unlike setFollowList, a later page is appended to the rows already shown.
            followListAdapter.addData(data.users);
            setFollowCount(data);
        }
    }

    /**
     * Keeps the latest operation and user id in fields because the reused confirm dialog's click
     * handler is created once; it reads them through the getters at click time, so it acts on the
     * row tapped last and not on the first one.
     */
    public class OnActionClickListenerImpl implements FollowListAdapter.OnActionClickListener{
        public int operate; // 操作类型
        public long currentUid;

        public long getCurrentUid() {
            return currentUid;
        }

        public int getOperate() {
            return operate;
        }

        @Override
        public void onFollowBtnClick(long ouid, int followStatus) {
            // For example, followStatus 1 gives OPERATE_UN_FOLLOW (2) and asks for confirmation; 0
            // gives OPERATE_FOLLOW (1) and sends it at once.
            operate = followStatus == 1 ? OPERATE_UN_FOLLOW : OPERATE_FOLLOW;
            currentUid = ouid;
            if (followStatus == 1){
                if (confirmDialog == null){
                    confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.unfollow_tips), getString(R.string.sure), v -> {
                        // Reports a tab-specific event pair before sending the unfollow.
                        if (followType == FollowActivity.TYPE_MY_FOLLOW)
                            EventReporter.report("100216", "200240");
                        else
                            EventReporter.report("100218", "200242");
                        presenter.follow(getCurrentUid(), getOperate());
                        confirmDialog.dismiss();
                    });
                }
                confirmDialog.show();
            }else{
                // A direct follow is reported only from the followers tab; the request is sent on
                // both tabs.
                if (followType == FollowActivity.TYPE_MY_FOLLOWER)
                    EventReporter.report("100217", "200241");
                presenter.follow(ouid, operate);
            }
        }

        @Override
        public void onItemClick(long ouid) {
            if (followType == FollowActivity.TYPE_MY_FOLLOW)
                EventReporter.report("100214", "200238");
            else if (followType == FollowActivity.TYPE_MY_FOLLOWER)
                EventReporter.report("100215", "200239");
            // The item tap is reported per tab, then the tapped user's homepage opens.
            UserHomepageActivity.start(getActivity(), ouid);
        }
    }
}
