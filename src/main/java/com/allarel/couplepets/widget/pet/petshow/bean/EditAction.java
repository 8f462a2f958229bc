/*
 * Base bean for one user-edited pet action. It holds a duration and start and end positions, each
 * position being a border plus a percent along it. Each subclass builder fills these fields and
 * rejects missing values, and the converter reads them to decide start and end borders.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * @Description 动作元素
 */
public class EditAction {

    /**
     * Boxed types so null can mean "not set"; builders test for null before accepting an action.
     */
    public Integer duration;
    public BorderType startBorder;
    public Integer startPercent;
    public BorderType endBorder;
    public Integer endPercent;


    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public BorderType getStartBorder() {
        return startBorder;
    }

    public void setStartBorder(BorderType startBorder) {
        this.startBorder = startBorder;
    }

    public Integer getStartPercent() {
        return startPercent;
    }

    public void setStartPercent(Integer startPercent) {
        this.startPercent = startPercent;
    }

    public BorderType getEndBorder() {
        return endBorder;
    }

    public void setEndBorder(BorderType endBorder) {
        this.endBorder = endBorder;
    }

    public Integer getEndPercent() {
        return endPercent;
    }

    public void setEndPercent(Integer endPercent) {
        this.endPercent = endPercent;
    }
}
