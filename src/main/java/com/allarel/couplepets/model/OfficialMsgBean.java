/*
 * System message list. Each SysMsgsBean is a list item whose view type is its msgType, so the
 * TYPE_ constants 1 to 4 double as adapter view types. MsgElemBean carries the content fields,
 * such as title, cover, pet name and link. Every member is a plain field with a getter and setter.
 */
package com.allarel.couplepets.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OfficialMsgBean implements Serializable {

    public List<SysMsgsBean> sysMsgs;

    public List<SysMsgsBean> getSysMsgs() {
        return sysMsgs;
    }

    public void setSysMsgs(List<SysMsgsBean> sysMsgs) {
        this.sysMsgs = sysMsgs;
    }

    public static class SysMsgsBean implements Serializable, MultiItemEntity {
        /**
         * These four values are what getItemType returns, so an adapter keyed on them sees msgType
         * directly.
         */
        public static final int TYPE_TXT = 1;
        public static final int TYPE_PICTURE = 2;
        public static final int TYPE_PET_SHOW = 3;
        public static final int TYPE_IMAGE_TEXT = 4;

        /**
         * The id is a string, unlike the numeric ids in MsgElemBean.
         */
        public String id;
        public int msgType;
        public MsgElemBean msgElem;
        public long publishTime;

        public String getId() {
            return id;
        }

        public int getMsgType() {
            return msgType;
        }

        /**
         * Returns the raw msgType with no mapping, so a value outside 1 to 4 reaches the adapter
         * unchanged, and an unset msgType gives 0.
         */
        @Override
        public int getItemType() {
            return msgType;
        }

        public MsgElemBean getMsgElem() {
            return msgElem;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgElem(MsgElemBean msgElem) {
            this.msgElem = msgElem;
        }

        /**
         * Changing msgType also changes the item's view type, because getItemType reads this
         * field.
         */
        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }



        /**
         * Holds the content fields for all message kinds; fields missing from the data stay null
         * or 0.
         */
        public static class MsgElemBean implements Serializable {

            public String title;
            public String cover;
            public long suid;
            public String petName;
            public String petCover;
            public String content;
            public String linkUrl;
            /**
             * scriptId and suid are longs that default to 0 when absent.
             */
            public long scriptId;

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getPetCover() {
                return petCover;
            }

            public String getPetName() {
                return petName;
            }

            public long getScriptId() {
                return scriptId;
            }

            public long getSuid() {
                return suid;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setPetCover(String petCover) {
                this.petCover = petCover;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setScriptId(long scriptId) {
                this.scriptId = scriptId;
            }

            public void setSuid(long suid) {
                this.suid = suid;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
