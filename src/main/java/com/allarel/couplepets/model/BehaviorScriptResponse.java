/*
 * Wraps a behavior list and a list of line strings for one script; either list may be null when
 * absent.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class BehaviorScriptResponse {
    public List<BehaviorResponse> behaviorList;
    public List<String> linesList;

    public List<BehaviorResponse> getBehaviorList() {
        return behaviorList;
    }

    public List<String> getLinesList() {
        return linesList;
    }

    public void setBehaviorList(List<BehaviorResponse> behaviorList) {
        this.behaviorList = behaviorList;
    }

    public void setLinesList(List<String> linesList) {
        this.linesList = linesList;
    }

    @Override
    public String toString() {
        // Labelled BehaviorScriptData; each list prints through List.toString, so each behavior
        // appears as its own toString output.
        return "BehaviorScriptData{" +
                "behaviorList=" + behaviorList +
                ", linesList=" + linesList +
                '}';
    }
}
