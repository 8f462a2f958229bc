package com.allarel.couplepets.event;

/**
 * Posted when a reward pet dialog closes; type is the dialog's start type.
 */
public class GetPetEvent {
    public int type;

    public GetPetEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
