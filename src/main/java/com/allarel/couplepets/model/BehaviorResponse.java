/*
 * Response form of one behavior: its action refs, border types, name, percent and the pid and
 * cpPid ids, each with a getter and setter. toString prints most of them for logging.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class BehaviorResponse {
    public List<ActionRefResponse> actionRefs;
    @Deprecated
    public int behaviorType; //废弃
    public String borderType;
    public String endBorderType;
    public String name;
    /**
     * Percent is text; no numeric range is enforced here.
     */
    public String percent;
    public long pid;
    /**
     * cpPid has its own getter and setter but is not printed by toString.
     */
    public long cpPid;


    public List<ActionRefResponse> getActionRefs() {
        return actionRefs;
    }

    @Deprecated
    public int getBehaviorType() {
        return behaviorType;
    }

    public String getBorderType() {
        return borderType;
    }

    public long getCpPid() {
        return cpPid;
    }

    public String getEndBorderType() {
        return endBorderType;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public long getPid() {
        return pid;
    }



    public void setActionRefs(List<ActionRefResponse> actionRefs) {
        this.actionRefs = actionRefs;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public void setCpPid(long cpPid) {
        this.cpPid = cpPid;
    }

    public void setEndBorderType(String endBorderType) {
        this.endBorderType = endBorderType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }



    @Override
    public String toString() {
        // The output is labelled BehaviorBean and includes name, behaviorType, both border types,
        // percent, pid and actionRefs, but not cpPid; actionRefs prints through each
        // ActionRefResponse toString.
        return "BehaviorBean{" +
                "name='" + name + '\''+
                "behaviorType='" + behaviorType + '\'' +
                ", borderType='" + borderType + '\'' +
                ", endBorderType='" + endBorderType + '\'' +
                ", percent='" + percent + '\'' +
                ", pid='" + pid + '\'' +
                ", actionRefs=" + actionRefs +
                '}';
    }
}
