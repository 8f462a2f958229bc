/*
 * Holds a server reply listing pet shows. Each show has an id, a name, a cover image, two integer
 * states and its list of behaviors. The setters let client code edit an entry after it has been
 * parsed.
 */
package com.allarel.couplepets.apiv2.response;

import com.allarel.couplepets.model.BehaviorBean;

import java.util.List;

/**
 * Pet shows bound to one pet, changed since the update time sent in the request.
 */
public class UserPetScriptBean {
    public List<ScriptsBean> scripts;

    public List<ScriptsBean> getScripts() {
        return scripts;
    }

    /**
     * One pet show. Each field maps by name to the JSON key of the same name, so renaming a field
     * changes what is read.
     */
    public static class ScriptsBean {
        public long scriptId;
        public String name;
        public String cover;
        /**
         * have and status are integer codes kept exactly as sent; nothing here checks their range.
         */
        public int have;
        public int status;
        public List<BehaviorBean> behaviors;

        public long getScriptId() {
            return scriptId;
        }

        public void setScriptId(long scriptId) {
            this.scriptId = scriptId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getHave() {
            return have;
        }

        public void setHave(int have) {
            this.have = have;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<BehaviorBean> getBehaviors() {
            return behaviors;
        }

        public void setBehaviors(List<BehaviorBean> behaviors) {
            this.behaviors = behaviors;
        }
    }
}
