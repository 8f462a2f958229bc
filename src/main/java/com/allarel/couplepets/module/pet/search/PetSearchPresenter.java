/*
 * Asks PetSearchModel for keyword suggestions and for search results, then passes the outcome to
 * the view it was built with. Keyword loading gives the view data only on success, so a failure
 * shows nothing. A search shows a loading indicator when it starts and hides it on failure or
 * success. It then shows either the empty state or the returned pets.
 */
package com.allarel.couplepets.module.pet.search;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.KeyWordData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;

import java.util.List;

public class PetSearchPresenter extends BasePresenter<PetSearchModel> implements PetSearchBusiness.IPetSerachPresenter {

    /**
     * Set once in the constructor, and every model callback reports to it.
     */
    public PetSearchBusiness.IPetSerachView iPetSerachView;

    public PetSearchPresenter(PetSearchBusiness.IPetSerachView iPetSerachView) {
        super(new PetSearchModel());
        this.iPetSerachView = iPetSerachView;
    }

    @Override
    public void loadKeyWords() {
        // Start and failure only call the base listener, so a failed keyword load leaves the view
        // unchanged and shows no empty state.
        mModel.loadKeybord(new HttpDefaultListener<KeyWordData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
            }

            @Override
            public void onSuccess(KeyWordData keyWordData) {
                super.onSuccess(keyWordData);
                iPetSerachView.showKeyWords(keyWordData);
            }
        });
    }

    @Override
    public void loadSerach(String key) {
        mModel.loadSerach(key, new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
                iPetSerachView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
                // Hiding comes first so the indicator shown in onStart does not stay on screen
                // behind the empty state.
                iPetSerachView.hideLoading();
                iPetSerachView.showEmpty();
            }

            @Override
            public void onSuccess(PetData data) {
                super.onSuccess(data);
                iPetSerachView.hideLoading();
                List<PetBean> petBeans = data.pets;
                // A null list and an empty list both count as no result, so a response with pets =
                // [] calls showEmpty and never showPetData.
                if (petBeans == null || petBeans.size() == 0) {
                    iPetSerachView.showEmpty();
                } else {
                    iPetSerachView.showPetData(data);
                }
            }
        });
    }
}
