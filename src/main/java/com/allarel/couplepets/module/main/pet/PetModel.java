/*
 * Starts the pet page's network requests and holds one request object per kind. Before each new
 * request, the matching getter stops the previous request of that kind and creates a fresh one. A
 * quick second call, such as two refreshes, therefore stops the earlier request before its
 * replacement is loaded. onDestroy stops whichever requests are still held. Results go only to the
 * HttpDefaultListener the caller passes in.
 */
package com.allarel.couplepets.module.main.pet;

import com.allarel.couplepets.api.request.GameActionReportRequest;
import com.allarel.couplepets.api.request.IndexLoadRequest;
import com.allarel.couplepets.api.request.PetGroupLoadRequest;
import com.allarel.couplepets.api.request.RewardChestRequest;
import com.allarel.couplepets.api.request.RewardGoldRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.RewardData;

public class PetModel implements IModel {

    /**
     * These public fields are the live handles the getters replace and onDestroy stops. Each one
     * is null until its first request and again after onDestroy.
     */
    public IndexLoadRequest indexLoadRequest;
    public RewardGoldRequest goldRequest;
    public RewardChestRequest chestRequest;
    public PetGroupLoadRequest groupLoadRequest;
    public GameActionReportRequest gameReport;


    /**
     * Each getter follows the same pattern: stop and drop the old request, then hand back a new
     * one that the public method loads straight away.
     */
    private IndexLoadRequest getIndexLoadRequest() {
        if (indexLoadRequest != null) {
            indexLoadRequest.stop();
            indexLoadRequest = null;
        }
        indexLoadRequest = new IndexLoadRequest();
        return indexLoadRequest;
    }

    private RewardGoldRequest getGoldRequest() {
        if (goldRequest != null) {
            goldRequest.stop();
            goldRequest = null;
        }
        goldRequest = new RewardGoldRequest();
        return goldRequest;
    }

    private RewardChestRequest getChestRequest() {
        if (chestRequest != null) {
            chestRequest.stop();
            chestRequest = null;
        }
        chestRequest = new RewardChestRequest();
        return chestRequest;
    }

    private PetGroupLoadRequest getGroupLoadRequest() {
        if (groupLoadRequest != null) {
            groupLoadRequest.stop();
            groupLoadRequest = null;
        }
        groupLoadRequest = new PetGroupLoadRequest();
        return groupLoadRequest;
    }

    private GameActionReportRequest getGameReport() {
        if (gameReport != null) {
            gameReport.stop();
            gameReport = null;
        }
        gameReport = new GameActionReportRequest();
        return gameReport;
    }


    /**
     * Loads the index data behind a full refresh.
     */
    public void loadData(HttpDefaultListener<IndexData> listener) {
        getIndexLoadRequest().load(listener);
    }

    public void getGold(boolean isVideo, HttpDefaultListener<RewardData> listener) {
        getGoldRequest().load(isVideo, listener);
    }

    public void getChest(boolean isVideo, HttpDefaultListener<RewardData> listener) {
        getChestRequest().load(isVideo, listener);
    }

    /**
     * Loads the next page of a group. PetPresenter passes type 0 and the pid of the last pet it
     * received, so pid works as a paging cursor.
     */
    public void loadMorePet(int type, long pid, HttpDefaultListener<PetData> listener) {
        getGroupLoadRequest().load(type, pid, listener);
    }

    /**
     * Sends one game action report.
     */
    public void gameReport(int gameId, int action, int gold, HttpDefaultListener<String> listener) {
        getGameReport().load(gameId, action, gold, listener);
    }

    @Override
    public void onDestroy() {
        if (indexLoadRequest != null) {
            indexLoadRequest.stop();
            indexLoadRequest = null;
        }
        if (goldRequest != null) {
            goldRequest.stop();
            goldRequest = null;
        }
        if (chestRequest != null) {
            chestRequest.stop();
            chestRequest = null;
        }

        if (groupLoadRequest != null) {
            groupLoadRequest.stop();
            groupLoadRequest = null;
        }
        if (gameReport != null) {
            gameReport.stop();
            gameReport = null;
        }
    }
}
