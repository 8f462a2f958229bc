/*
 * Connects FollowModel to the fragment's FollowView: it starts follow and follow-list requests and
 * routes each success or failure to a view callback. Pages are chained by pageId, the uid of the
 * last user of the latest non-empty page. getFollowList restarts from 0 and replaces the list,
 * while loadMore sends the current pageId and appends.
 */
package com.allarel.couplepets.module.follow;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FollowListData;

public class FollowPresenter extends BasePresenter<FollowModel> implements FollowBusiness.IFollowPresenter {
    /**
     * Cursor for the next page; for example, a page ending with uid 812 sets it to 812, and the
     * next loadMore sends 812.
     */
    public long pageId;
    public final FollowListFragment.FollowView followView;

    public FollowPresenter(FollowListFragment.FollowView followView){
        super(new FollowModel());
        this.followView = followView;
    }

    @Override
    public void follow(long ouid, int operate) {
        // On success the view gets back the same ouid and operate that were sent; on failure only
        // the error text is shown.
        mModel.follow(ouid, operate, new HttpDefaultListener<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                followView.followSuccess(ouid, operate);
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                followView.showMessage(error.getError());
            }
        });
    }

    @Override
    public void getFollowList(final int currentFollowType) {
        // A refresh always starts from page 0, even if an earlier loadMore had moved the cursor
        // on.
        pageId = 0;
        mModel.getFollowList(currentFollowType, 0, new HttpDefaultListener<FollowListData>() {
            @Override
            public void onSuccess(FollowListData data) {
                super.onSuccess(data);
                followView.hideLoading();
                // Only a non-empty first page moves the cursor; an empty one still updates the
                // follow counts before the empty layout is shown.
                if (data.users != null && data.users.size() > 0){
                    followView.showEmpty(false);
                    followView.setFollowList(data, currentFollowType);
                    pageId = data.users.get(data.users.size() - 1).uid;
                }else {
                    followView.setFollowCount(data);
                    followView.showEmpty(true);
                }
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                followView.hideLoading();
                followView.showMessage(error.getError());
            }
        });
    }

    @Override
    public void loadMore(final int currentFollowType) {
        // pageId is read when loadMore is called, so calling it again before the previous page
        // answers sends the same cursor again.
        mModel.getFollowList(currentFollowType, pageId, new HttpDefaultListener<FollowListData>() {
            @Override
            public void onSuccess(FollowListData data) {
                super.onSuccess(data);
                followView.hideLoading();
                // An empty or missing page appends nothing and keeps pageId, so the next loadMore
                // asks for the same point again.
                if (data.users!= null && data.users.size() > 0){
                    followView.loadMore(data, currentFollowType);
                    pageId = data.users.get(data.users.size() -1).uid;
                }
            }

            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                followView.hideLoading();
                followView.showMessage(error.getError());
            }
        });
    }
}
