/*
 * Root binding for the behavior XML: the baseAction element, whose one behaviorList child is bound
 * to BehaviorList.
 */
package com.allarel.couplepets.widget.pet.animation.parser.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("baseAction")
public class BehaviorXmlBean {
    @XStreamAlias("behaviorList")
    public BehaviorList behaviorList;

    public BehaviorList getBehaviorList() {
        return behaviorList;
    }

    public void setBehaviorList(BehaviorList behaviorList) {
        this.behaviorList = behaviorList;
    }
}
