/*
 * Mutable holder pairing a pose name with its image strings; fields are public, so the accessors
 * are optional.
 */
package com.allarel.couplepets.widget.pet.animation.action.pose;

import java.util.List;

public class Pose {

    public String name;
    public List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
