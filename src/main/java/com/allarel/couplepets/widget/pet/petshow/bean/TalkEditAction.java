/*
 * Edit action that shows bubble text for a duration at one border position. Its builder puts the
 * same border and percent into both the start and the end fields. The converter turns it into a
 * single "talk" action step.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

import com.allarel.couplepets.widget.pet.constants.BorderType;

public class TalkEditAction extends EditAction {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class Builder {
        public String content;
        public Integer duration;
        public Integer percent;
        public BorderType borderType;
        /**
         * Defaults to true. When false, build accepts a null border or percent, and the action's
         * start and end positions stay null.
         */
        public boolean checkBorder = true;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder borderType(BorderType borderType) {
            this.borderType = borderType;
            return this;
        }


        public Builder percent(Integer percent) {
            this.percent = percent;
            return this;
        }

        public Builder checkBorder(boolean check) {
            this.checkBorder = check;
            return this;
        }


        /**
         * Carries over only the duration; the content, position and checkBorder flag go back to
         * their defaults.
         */
        public Builder newBuilder() {
            return new Builder()
                    .duration(duration);
        }

        /**
         * Validates in this order: non-empty content, a non-null duration, a non-zero duration,
         * and then the position only if checkBorder is set. For example, content "hi" with
         * duration 2000 and checkBorder(false) builds with no border at all. Empty content ""
         * fails at the first check.
         */
        public TalkEditAction build() throws Exception {
            TalkEditAction talkEditAction = new TalkEditAction();
            talkEditAction.setDuration(duration);
            talkEditAction.setContent(content);
            talkEditAction.setDuration(duration);
            talkEditAction.setStartBorder(borderType);
            talkEditAction.setEndBorder(borderType);
            talkEditAction.setStartPercent(percent);
            talkEditAction.setEndPercent(percent);

            if (talkEditAction.getContent() == null || talkEditAction.getContent().isEmpty()) {
                throw new Exception("未设置气泡内容");
            }
            if (talkEditAction.getDuration() == null) {
                throw new Exception("未设置持续时间");
            }
            if (talkEditAction.getDuration() == 0) {
                throw new Exception("持续时间不能为0");
            }
            if (checkBorder && (percent == null || borderType == null)) {
                throw new Exception("未设置起始点");
            }

            return talkEditAction;
        }
    }
}
