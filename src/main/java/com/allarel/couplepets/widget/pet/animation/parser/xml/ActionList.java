/*
 * XStream binding for the ActionList element of the pet XML: each Action child becomes an
 * ActionList.Action holding its four attributes as plain strings. XmlActionInflater.parseActions
 * reads these to build action configurations. No conversion or validation happens here, so any
 * attribute is simply null when it is absent from the XML.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("ActionList")
public class ActionList {

    /**
     * Action elements sit directly under ActionList, with no wrapping collection element;
     * parseActions treats a null list as no actions.
     */
    @XStreamImplicit(itemFieldName = "Action")
    public List<Action> actions;

    @Override
    public String toString() {
        return "ActionList{" +
                "actions=" + actions +
                '}';
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * One action declaration: type is looked up in ActionType's map, pose names a group of poses,
     * and borderType must match a BorderType constant.
     */
    public static class Action {
        @XStreamAsAttribute
        public String name;
        @XStreamAsAttribute
        public String borderType;
        @XStreamAsAttribute
        public String pose;
        @XStreamAsAttribute
        public String type;

        @Override
        public String toString() {
            return "Action{" +
                    "name='" + name + '\'' +
                    ", borderType='" + borderType + '\'' +
                    ", pose='" + pose + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public String getBorderType() {
            return borderType;
        }

        public String getName() {
            return name;
        }

        public String getPose() {
            return pose;
        }

        public String getType() {
            return type;
        }

        public void setBorderType(String borderType) {
            this.borderType = borderType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPose(String pose) {
            this.pose = pose;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
