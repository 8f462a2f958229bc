/*
 * Holds one pet speech message and provides a fluent Builder whose build call copies each builder
 * field through the setters. Fields left unset keep their defaults: duration 5000 ms, priority 0,
 * contentType 0, type 0 and enable false. The natural order is ascending priority, which
 * MessageRepository sorts by before it keeps the lowest group.
 */
package com.allarel.couplepets.widget.pet.message;

public class PetMessage implements Comparable<PetMessage>{

    /**
     * Content types that trigger extra checks when the message is picked; ordinary messages keep
     * contentType 0.
     */
    public static int CONTENT_TYPE_PERMISSION_CHECK = 16;
    public static int CONTENT_TYPE_DAILY_ONCE_TO_BE_VIP = 17;

    public int contentType ; //消息类型


    public String content; //宠物说话内容

    public boolean enable;  //是否启用

    public long duration = 5 * 1000; //持续时间
    
    public int type ; //0 进入队列 1，其余进入队列 2

    public int priority = 0; //优先级
    
    /**
     * Compared with a task's tid through equals; null means the message is not tied to a task.
     */
    public Object tag; //自定义tag
    

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getDuration() {
        return duration;
    }

    public int getPriority() {
        return priority;
    }

    public Object getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Subtraction gives a negative result when this priority is lower, so 1 - 2 = -1 puts priority
     * 1 first; equal priorities give 0.
     */
    @Override
    public int compareTo(PetMessage petMessage) {
        return this.priority - petMessage.getPriority();
    }

    public static final class Builder {
        public String content;
        public long duration = 5 * 1000;
        public boolean enable;
        public Object tag;
        public int type;
        public int priority = 0;
        public int contentType;

        public Builder() {
        }

        public Builder content(String val) {
            content = val;
            return this;
        }


        public Builder contentType(int val) {
            contentType = val;
            return this;
        }

        public Builder duration(long val) {
            duration = val;
            return this;
        }
        public Builder enable(boolean val) {
            enable = val;
            return this;
        }

        public Builder priority(int val) {
            priority = val;
            return this;
        }
        
        public Builder tag(Object val) {
            tag = val;
            return this;
        }
        public Builder type(int val) {
            type = val;
            return this;
        }

        /**
         * Each call returns a new message, so one builder can produce several independent
         * messages.
         */
        public PetMessage build() {
            PetMessage petMessage = new PetMessage();
            petMessage.setDuration(duration);
            petMessage.setPriority(priority);
            petMessage.setContent(content);
            petMessage.setEnable(enable);
            petMessage.setType(type);
            petMessage.setTag(tag);
            petMessage.setContentType(contentType);
            return petMessage;
        }
    }
}
