/*
 * Lists the user's messages with pull-to-refresh and paged loading, acting as the view side of
 * MessagePresenter. initData binds views, wires click routing and calls autoRefresh. That call
 * reaches onRefresh and then the presenter's getMessageList, while pulling up calls the
 * presenter's loadMore. The presenter answers through the IMessageView callbacks here. These
 * replace or append adapter data, toggle the empty layout, and finish the refresh or load-more
 * indicator.
 */
package com.allarel.couplepets.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.model.MessageListData;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MessageActivity extends BaseActivity<MessagePresenter>
        implements MessageBusiness.IMessageView,OnRefreshLoadMoreListener {

    public View header;
    public View back;
    public TextView title;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView messageList;
    public View emptyView;
    public MessageListAdapter messageListAdapter;


    private void refresh(){
        mPresenter.getMessageList();
    }

    /**
     * Pushes the header below the status bar by setting its top margin to the bar height, then
     * sets the page title.
     */
    private void setHeaderMarginTop(){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        header.setLayoutParams(params);

        title.setText(R.string.message_title);
    }

    @Override
    public void showLoading() {

    }

    /**
     * The presenter calls this after a refresh request succeeds or fails, so the pull indicator
     * stops in both cases.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        header = findViewById(R.id.layout_head);
        back = findViewById(R.id.tv_left);
        title = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.layout_refresh);
        messageList = findViewById(R.id.message_list);
        emptyView = findViewById(R.id.empty_layout);

        setHeaderMarginTop();

        back.setOnClickListener(v -> finish());

        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageListAdapter = new MessageListAdapter(null);
        // When the message's ext detail is present, the row opens that feed's details with ext.fid
        // and the message cid; otherwise it opens the profile of the message's first user.
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageListData.Message message = (MessageListData.Message) adapter.getData().get(position);
            MessageListData.Message.MessageDetail messageDetail = message.ext;
            if(messageDetail!= null){
                FeedDetailsActivity.start(this,message.ext.fid,message.cid);
            }
            else{
                UserHomepageActivity.start(this,message.users.get(0).uid);
            }
        });
        // Avatar taps do not go through the row listener; they open the profile for whatever uid
        // the adapter passes.
        messageListAdapter.setOnAvatarClickListener(uid -> UserHomepageActivity.start(this,uid));
        messageList.setAdapter(messageListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
       // Runs after the listener is attached so that the refresh it starts reaches onRefresh and
       // loads the first page as the screen opens.
       refreshLayout.autoRefresh();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    public void setMessageData(MessageListData messageListData) {
        if(messageListAdapter == null){
            messageListAdapter = new MessageListAdapter(messageListData.messages);
            messageList.setAdapter(messageListAdapter);
        }
        else{
            // setList replaces all rows, so a refresh drops the pages added by earlier load-more
            // calls.
            messageListAdapter.setList(messageListData.messages);
        }
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreOver() {
        // Switches the footer to its no-more-data state.
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void loadMore(MessageListData messageListData) {
       // Appends the new page after the existing rows instead of replacing them.
       messageListAdapter.addData(messageListData.messages);
    }

    @Override
    public MessagePresenter obtainPresenter() {
        return new MessagePresenter(this);
    }

    public static void startMessageActivity(Context context){
        context.startActivity(new Intent(context,MessageActivity.class));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
          mPresenter.loadMore();
    }
}
