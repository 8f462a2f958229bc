/*
 * Root binding for the pet XML: the Pet element holds a PoseList and an ActionList, each bound to
 * its own bean. XmlActionInflater.parseActions reads actionList from here and returns an empty map
 * when it is null.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Pet")
public class PoseXmlBean {

    @XStreamAlias("PoseList")
    public PoseList poseList;
    /**
     * Null when the XML has no ActionList element.
     */
    @XStreamAlias("ActionList")
    public ActionList actionList;

    @Override
    public String toString() {
        return "PoseXmlBean{" +
                "poseList=" + poseList +
                ", actionList=" + actionList +
                '}';
    }

    public ActionList getActionList() {
        return actionList;
    }

    public PoseList getPoseList() {
        return poseList;
    }

    public void setActionList(ActionList actionList) {
        this.actionList = actionList;
    }

    public void setPoseList(PoseList poseList) {
        this.poseList = poseList;
    }
}
