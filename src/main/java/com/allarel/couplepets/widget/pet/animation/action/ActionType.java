/*
 * Registry from action type strings to the Action subclass that implements each; the static block
 * fills ACTION_TYPE_HASH_MAP once when the class loads, and callers look a type up by key. Many
 * keys equal the ACTION_NAME constants in Action, such as jump, fall, touch, slient and drop.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToLeftAction;
import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToRightAction;
import com.allarel.couplepets.widget.pet.animation.internal.GoLeftWallAction;

import java.util.HashMap;

public class ActionType {


    public static final String MOVE = "move";

    public static final String T_DEFAULT = "default";

    public static final String JUMP = "jump";

    public static final String FALL = "fall";

    public static final String TOUCH = "touch";

    public static final String SLIENT = "slient";

    public static final String DROP = "drop";

    public static final String LEFT = "left";

    public static final String ABSORBLEFT = "absorbleft";

    public static final String ABSORBRIGHT = "absorbright";

    public static final String TALK = "talk";

    public static final String STOP = "stop";

    public static final String LOCATION = "location";

    /**
     * Keys match exactly and case-sensitively; HashMap.get returns null for an unregistered
     * string, including right, which has no entry here.
     */
    public static final HashMap<String, Class<? extends Action>> ACTION_TYPE_HASH_MAP = new HashMap<>();
    static {
        ACTION_TYPE_HASH_MAP.put(MOVE, MoveAction.class);
        ACTION_TYPE_HASH_MAP.put(JUMP, JumpAction.class);
        ACTION_TYPE_HASH_MAP.put(FALL, FallNewAction.class);
        ACTION_TYPE_HASH_MAP.put(TOUCH, TouchAction.class);
        ACTION_TYPE_HASH_MAP.put(SLIENT, SlientAction.class);
        ACTION_TYPE_HASH_MAP.put(T_DEFAULT, DefaultAction.class);
        ACTION_TYPE_HASH_MAP.put(DROP, DropAction.class);
        ACTION_TYPE_HASH_MAP.put(LEFT, GoLeftWallAction.class);
        ACTION_TYPE_HASH_MAP.put(ABSORBLEFT, AbsorbToLeftAction.class);
        ACTION_TYPE_HASH_MAP.put(ABSORBRIGHT, AbsorbToRightAction.class);
        ACTION_TYPE_HASH_MAP.put(TALK, TalkAction.class);
        ACTION_TYPE_HASH_MAP.put(STOP, StopAction.class);
        ACTION_TYPE_HASH_MAP.put(LOCATION, LocateAction.class);
    }
}
