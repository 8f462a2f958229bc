/*
 * XStream binding for the actions element: an ordered list of actionRef children, each carrying
 * six string attributes. XmlActionContentProvider wraps one ActionRef and converts these strings
 * into typed values, using defaults when they are empty.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("actions")
public class Actions {

    /**
     * actionRef elements appear directly under actions; the list keeps their order in the XML.
     */
    @XStreamImplicit(itemFieldName = "actionRef")
    public List<ActionRef> actionRefs;

    public List<ActionRef> getActionRefs() {
        return actionRefs;
    }

    public void setActionRefs(List<ActionRef> actionRefs) {
        this.actionRefs = actionRefs;
    }

    public static class ActionRef {
        /**
         * Returned unchanged by XmlActionContentProvider.getName, or null when absent.
         */
        @XStreamAsAttribute
        public String ref;
        /**
         * Parsed as a long by the content provider; missing or non-numeric text becomes 0.
         */
        @XStreamAsAttribute
        public String duration;
        /**
         * Matched case-insensitively against Direction constants, with POSITIVE used when it is
         * empty or unknown.
         */
        @XStreamAsAttribute
        public String direction;
        @XStreamAsAttribute
        public String borderType;
        /**
         * Parsed as an int with no range check; missing or invalid text becomes 0.
         */
        @XStreamAsAttribute
        public String percent;
        /**
         * Returned by the content provider's getLine, or an empty string when missing.
         */
        @XStreamAsAttribute
        public String content;

        public String getBorderType() {
            return borderType;
        }

        public String getContent() {
            return content;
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
    }
}
