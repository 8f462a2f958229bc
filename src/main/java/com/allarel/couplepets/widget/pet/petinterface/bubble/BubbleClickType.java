/*
 * Annotation that groups the int click-type codes passed to bubble click callbacks.
 */
package com.allarel.couplepets.widget.pet.petinterface.bubble;

public @interface BubbleClickType {
    int GO_TO_PERMISSION = 1;
    int FRIEND_INVITE_TIPS = 0x02;
    int TO_BE_VIP = 8;
    int All_VIEW = 153;
}
