/*
 * Data access for pet search. It holds at most one keyword request and one search request at a
 * time. Each new load stops the previous request of the same kind before replacing it, and
 * onDestroy stops both.
 */
package com.allarel.couplepets.module.pet.search;

import com.allarel.couplepets.api.request.PetKeywordRequest;
import com.allarel.couplepets.api.request.PetSerachRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.KeyWordData;
import com.allarel.couplepets.model.PetData;

/**
 * 搜索模型
 */
public class PetSearchModel implements IModel {

    public PetSerachRequest serachRequest;
    public PetKeywordRequest keywordRequest;

    /**
     * Stops any earlier keyword request and replaces it, so only the newest one stays referenced.
     */
    private PetKeywordRequest getKeywordRequest() {
        if (keywordRequest != null) {
            keywordRequest.stop();
            keywordRequest = null;
        }

        return keywordRequest = new PetKeywordRequest();
    }

    /**
     * Same replacement rule as getKeywordRequest, applied to search requests.
     */
    private PetSerachRequest getPetSerachRequest() {
        if (serachRequest != null) {
            serachRequest.stop();
            serachRequest = null;
        }

        return serachRequest = new PetSerachRequest();
    }

    public void loadKeybord(HttpDefaultListener<KeyWordData> listener) {
        getKeywordRequest().load(listener);
    }

    /**
     * Each call discards the previous search request, so a new keyword supersedes one still
     * loading.
     */
    public void loadSerach(String keyword, HttpDefaultListener<PetData> listener) {
        getPetSerachRequest().load(keyword, listener);
    }

    /**
     * Both the search and keyword requests are stopped here on teardown.
     */
    @Override
    public void onDestroy() {
        if (keywordRequest != null) {
            keywordRequest.stop();
            keywordRequest = null;
        }
        if (serachRequest != null) {
            serachRequest.stop();
            serachRequest = null;
        }
    }
}
