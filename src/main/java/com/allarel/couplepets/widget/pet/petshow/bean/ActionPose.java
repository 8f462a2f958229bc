/*
 * Plain string-based description of one pet action step. It records the border, the position
 * percent along it, the direction, the duration, and a ref used as a key to look up animation
 * resources. It can also carry optional content such as bubble text. The edit-to-behavior
 * converter produces and reads these, matching ref against parsed pet resources.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

/**
 * @Description 动作集合bean
 */
public class ActionPose {

    /**
     * Stored in lower case only when set through setBorderType; assigning the public field
     * directly keeps the original case.
     */
    public String borderType;
    public String content;
    public String contentType;
    public String direction;
    public String duration;
    public String percent;
    public String ref;
    public boolean translate;
    public String path;

    public String getBorderType() {
        return borderType;
    }

    /**
     * Calls toLowerCase on the argument, so passing null throws a NullPointerException. A value
     * like "LEFT" is stored as "left".
     */
    public void setBorderType(String borderType) {
        this.borderType = borderType.toLowerCase();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, with content first.
        return "ActionPose{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", borderType='" + borderType + '\'' +
                ", direction='" + direction + '\'' +
                ", duration='" + duration + '\'' +
                ", percent='" + percent + '\'' +
                ", ref='" + ref + '\'' +
                ", translate=" + translate +
                ", path='" + path + '\'' +
                '}';
    }
}
