/*
 * Edit action that moves the pet between two border positions, either by walking along walls or by
 * jumping. Instances come only from the nested Buidler, which copies its fields into a new action.
 * The builder then validates them, so a built action always has a type, both end points and a
 * non-zero duration.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

import com.allarel.couplepets.widget.pet.constants.BorderType;

public class MoveEditAction extends EditAction {

    public MoveEditActionType type;
    /**
     * Copied from the builder's primitive int, so it defaults to 0 and is never null or validated.
     */
    public Integer maxDuration;

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Private, so every instance goes through Buidler.build and its checks.
     */
    private MoveEditAction() {
    }

    public MoveEditActionType getType() {
        return type;
    }

    public void setType(MoveEditActionType type) {
        this.type = type;
    }


    public enum MoveEditActionType {
        WALL_WALK, JUMP
    }

    public static class Buidler {
        public MoveEditActionType type;
        public BorderType startBorder;
        public Integer startPercent;
        public BorderType endBorder;
        public Integer endPercent;
        public Integer duration;
        /**
         * Primitive int, so an unset builder passes 0 rather than null.
         */
        public int maxDuration;

        public Buidler type(MoveEditActionType type) {
            this.type = type;
            return this;
        }

        public Buidler startBorder(BorderType startBorder) {
            this.startBorder = startBorder;
            return this;
        }

        public Buidler startPercent(Integer startPercent) {
            this.startPercent = startPercent;
            return this;
        }

        public Buidler endBorder(BorderType endBorder) {
            this.endBorder = endBorder;
            return this;
        }

        public Buidler endPercent(Integer endPercent) {
            this.endPercent = endPercent;
            return this;
        }

        public Buidler duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Buidler maxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        /**
         * Returns a fresh builder carrying every field of this one. The copy can then be changed
         * without altering the original builder.
         */
        public Buidler newBuilder() {
            return new Buidler()
                    .type(this.type)
                    .startBorder(this.startBorder)
                    .startPercent(this.startPercent)
                    .endBorder(this.endBorder)
                    .endPercent(this.endPercent)
                    .duration(this.duration)
                    .maxDuration(this.maxDuration);
        }

        /**
         * Copies all fields first and then validates them in this order: type, start point, end
         * point, missing duration, zero duration. The first failure throws a plain Exception with
         * a message that names the missing part. Negative durations and a zero maxDuration are
         * accepted. For example, type JUMP with both points set and duration 0 fails only at the
         * last check.
         */
        public MoveEditAction build() throws Exception {
            MoveEditAction moveEditAction = new MoveEditAction();
            moveEditAction.type = this.type;
            moveEditAction.setStartBorder(startBorder);
            moveEditAction.setStartPercent(startPercent);
            moveEditAction.setEndBorder(endBorder);
            moveEditAction.setEndPercent(endPercent);
            moveEditAction.setDuration(duration);
            moveEditAction.setMaxDuration(maxDuration);


            if (moveEditAction.type == null) {
                throw new Exception("未设置移动类型");
            }
            if (startBorder == null || startPercent == null) {
                throw new Exception("未设置起始点");
            }
            if (endBorder == null || endPercent == null) {
                throw new Exception("未设置终点");
            }
            if (duration == null) {
                throw new Exception("未设置持续时间");
            }
            if (duration == 0) {
                throw new Exception("持续时间不能为0");
            }

            return moveEditAction;
        }
    }
}
