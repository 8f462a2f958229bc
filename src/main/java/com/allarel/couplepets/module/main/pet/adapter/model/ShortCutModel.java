/*
 * Holds one shortcut entry: an int kind taken from the ShortCutType constants, plus a visibility
 * flag that defaults to true and can be changed after construction.
 */
package com.allarel.couplepets.module.main.pet.adapter.model;

public class ShortCutModel {

    @ShortCutType
    public int type;
    public boolean showStatus = true;

    public ShortCutModel(int type, boolean showStatus) {
        this.type = type;
        this.showStatus = showStatus;
    }

    @ShortCutType
    public int getType() {
        return type;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setType(@ShortCutType int type) {
        this.type = type;
    }

    /**
     * Only groups four int constants; nothing shown checks that a stored type is one of them.
     */
    public @interface ShortCutType {
        int PET_SHOW = 0;
        int PET_HOUSE = 1;
        int PET_DIY = 2;
        int PET_EMOJI = 3;
    }
}
