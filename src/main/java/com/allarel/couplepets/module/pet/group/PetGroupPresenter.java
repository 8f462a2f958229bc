/*
 * Drives the pet-group screen. loadPetData fetches a type's first page and remembers the type,
 * loadMoreData fetches the next page after the stored pid cursor, and refresh repeats the
 * first-page load. Results and errors are forwarded to the view, which also closes the matching
 * indicator; a success with pets moves the cursor to the last pet's pid.
 */
package com.allarel.couplepets.module.pet.group;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

/**
 * 宠物分组 控制器
 */
public class PetGroupPresenter extends BasePresenter<PetGroupModel> implements PetGroupBusiness.IPetGroupPresenter {

    public PetGroupBusiness.IPetGroupView iPetGroupView;
    /**
     * Set by loadPetData and reused by loadMoreData and refresh, so a first load has to come
     * before them.
     */
    public int petType;
    /**
     * Paging cursor: the pid of the last pet received, or 0 after an empty first page.
     */
    public long pid;

    public PetGroupPresenter(PetGroupBusiness.IPetGroupView groupView) {
        super(new PetGroupModel());
        iPetGroupView = groupView;
    }

    @Override
    public void loadMoreData() {
        mModel.load(petType, pid, new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                iPetGroupView.hideLoadMore(false);
                iPetGroupView.showMessage(errorObject.getError());
            }

            @Override
            public void onSuccess(PetData responseData) {
                super.onSuccess(responseData);
                iPetGroupView.hideLoadMore(true);
                iPetGroupView.loadMore(responseData);
                // An empty page leaves the cursor unchanged. For example, a page with pids 12, 9,
                // 7 sets pid to 7, which the next loadMoreData sends.
                if (responseData.pets != null && responseData.pets.size() > 0) {
                    // 记录最后一条的 pid，供下次分页加载
                    pid = responseData.pets.get(responseData.pets.size() - 1).pid;
                }
            }
        });
    }

    @Override
    public void loadPetData(int type) {
        petType = type;
        mModel.load(type, new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
                iPetGroupView.hideRefresh(false);
                iPetGroupView.showMessage(errorObject.getError());
            }
            @Override
            public void onSuccess(PetData responseData) {
                super.onSuccess(responseData);
                iPetGroupView.hideRefresh(true);
                iPetGroupView.dataToUI(responseData);
                // A first page with items resets the cursor to its last item. An empty first page
                // resets the cursor to 0.
                if (responseData.pets != null && responseData.pets.size() > 0) {
                    pid = responseData.pets.get(responseData.pets.size() - 1).pid;
                } else {
                    pid = 0;
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Reloads from the first page with the remembered type; the success of that load resets
        // the cursor.
        loadPetData(petType);
    }
}
