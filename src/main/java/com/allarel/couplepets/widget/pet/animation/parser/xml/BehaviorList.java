/*
 * XStream binding for the behaviorList element: each behavior child becomes a Behavior with six
 * string attributes and a nested actions element of actionRef entries. Every value is kept as raw
 * text; nothing here turns isSelf into a boolean or the border types into BorderType constants.
 * The list itself sits under the baseAction root bound by BehaviorXmlBean.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("behaviorList")
public class BehaviorList {

    /**
     * behavior elements appear directly under behaviorList with no wrapping element.
     */
    @XStreamImplicit(itemFieldName = "behavior")
    public List<Behavior> behaviors;

    /**
     * One behavior; its actions child holds the ActionRef entries, the type that
     * XmlActionInflater.inflateAction takes.
     */
    public static class Behavior {

        @XStreamAsAttribute
        public String name;
        @XStreamAsAttribute
        public String borderType;
        @XStreamAsAttribute
        public String aliasName;
        @XStreamAsAttribute
        public String spType;
        /**
         * Kept as a string; any true or false reading is left to the caller.
         */
        @XStreamAsAttribute
        public String isSelf;
        /**
         * A second border type, alongside borderType; both stay unparsed strings.
         */
        @XStreamAsAttribute
        public String endBorderType;
        /**
         * Bound from a child element rather than an attribute, and null when the behavior has no
         * actions element.
         */
        @XStreamAlias("actions")
        public Actions actions;

        public Actions getActions() {
            return actions;
        }

        public String getAliasName() {
            return aliasName;
        }

        public String getBorderType() {
            return borderType;
        }

        public String getEndBorderType() {
            return endBorderType;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public String getName() {
            return name;
        }

        public String getSpType() {
            return spType;
        }

        public void setActions(Actions actions) {
            this.actions = actions;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public void setBorderType(String borderType) {
            this.borderType = borderType;
        }

        public void setEndBorderType(String endBorderType) {
            this.endBorderType = endBorderType;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpType(String spType) {
            this.spType = spType;
        }
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public void setBehaviors(List<Behavior> behaviors) {
        this.behaviors = behaviors;
    }
}
