/*
 * Describes a script as nested data: the top level holds sid, name, tag, cover and isDraft plus a
 * list of BehaviorsRequest entries, and each entry holds its own list of action references.
 * MoveActionRef, StopActionRef and TalkActionRef all extend BaseActionRef, so one actionRefs list
 * can mix them.
 */
package com.allarel.couplepets.apiv2.request;

import java.util.List;

public class EditScriptRequest extends BaseRequest {

    /**
     * Starts as an empty string rather than null.
     */
    public String cover = "";

    public long sid;

    public int isDraft;

    public String name;

    public String tag;

    public List<BehaviorsRequest> behaviors;

    public static class BehaviorsRequest {

        public long pid;

        public long behaviorId;

        public String borderType;

        public String endBorderType;

        public int lockPet;

        public int lockBehavior;

        /**
         * Typed as BaseActionRef so that move, stop and talk entries can share one list.
         */
        public List<BaseActionRef> actionRefs;

    }

    /**
     * Every string field starts empty rather than null.
     */
    public static class BaseActionRef {
        public String ref = "";
        public String duration = "";

        public String startBorderType = "";
        public String startPercent = "";
        public String percent = "";
        public String borderType = "";
    }

    public static class MoveActionRef extends BaseActionRef {

        /*
        0-默认无跳跃；
        1-跳跃
        */
        public int isJump = 0;
    }

    public static class StopActionRef extends BaseActionRef {

    }

    public static class TalkActionRef extends BaseActionRef {
        /**
         * Defaults to text, with empty content.
         */
        public String contentType = "text";
        public String content = "";
    }
}
