/*
 * Holds one action reference as seven string fields, each with a getter and setter, and renders
 * them all in toString for logging. There is no logic beyond field access, so any parsing of the
 * numeric-looking values happens in other code.
 */
package com.allarel.couplepets.model;

public class ActionRefResponse {

    public String content;
    public String contentType;
    public String borderType;
    public String direction;
    /**
     * Duration and percent are stored as text, not numbers, so no range or format is checked when
     * they are set.
     */
    public String duration;
    public String percent;
    public String ref;

    public String getBorderType() {
        return borderType;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDirection() {
        return direction;
    }

    public String getDuration() {
        return duration;
    }

    public String getPercent() {
        return percent;
    }

    public String getRef() {
        return ref;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        // The output is labelled ActionRefBean, not the class name, and wraps each value in single
        // quotes, so a null field prints as 'null' inside quotes.
        return "ActionRefBean{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", borderType='" + borderType + '\'' +
                ", direction='" + direction + '\'' +
                ", duration='" + duration + '\'' +
                ", percent='" + percent + '\'' +
                ", ref='" + ref + '\'' +
                '}';
    }
}
