/*
 * Edit action that keeps the pet still at a single border position for a duration. Its builder
 * writes one border and percent into both the start and the end fields, so start and end are
 * always equal.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

import com.allarel.couplepets.widget.pet.constants.BorderType;

public class StopEditAction extends EditAction {
    public static class Buidler {
        public Integer duration;
        public BorderType borderType;
        public Integer percent;

        public Buidler duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Buidler borderType(BorderType borderType) {
            this.borderType = borderType;
            return this;
        }

        public Buidler percent(Integer percent) {
            this.percent = percent;
            return this;
        }

        /**
         * Copies only the duration, so the new builder must be given its border and percent again
         * before build succeeds.
         */
        public Buidler newBuilder() {
            return new Buidler()
                    .duration(duration);
        }

        /**
         * Checks the duration before the position. A null duration, then a zero duration, then a
         * missing border or percent each throw a plain Exception. The object is filled before
         * validation, but a failed build never returns it.
         */
        public StopEditAction build() throws Exception {
            StopEditAction stopEditAction = new StopEditAction();
            stopEditAction.setDuration(duration);
            stopEditAction.setStartBorder(borderType);
            stopEditAction.setEndBorder(borderType);
            stopEditAction.setStartPercent(percent);
            stopEditAction.setEndPercent(percent);

            if (stopEditAction.getDuration() == null) {
                throw new Exception("未设置持续时间");
            }
            if (stopEditAction.getDuration() == 0) {
                throw new Exception("持续时间不能为0");
            }
            if (percent == null || borderType == null) {
                throw new Exception("未设置起始点");
            }

            return stopEditAction;
        }
    }
}
