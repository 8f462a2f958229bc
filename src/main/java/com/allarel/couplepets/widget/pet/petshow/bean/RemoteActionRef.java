/*
 * Serializable holder of the string fields that describe a referenced action; it has no logic.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

import java.io.Serializable;

public class RemoteActionRef implements Serializable {
    public String duration;
    public String borderType;
    public String percent;
    public String startBorderType;
    public String startPercent;
    public String direction;
    public String contentType;


    public int isJump;
    public String ref;

    public String content;
}
