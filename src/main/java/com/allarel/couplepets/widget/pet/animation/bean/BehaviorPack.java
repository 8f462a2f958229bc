/*
 * Collects the behaviors of one pet, grouped in lists by border type, together with the pet's id,
 * name, a list of line strings and a separate list of behaviors. addBehaviour and addBehaviors
 * append into the grouped map and create a list for a border type the first time it is needed. The
 * setters for the map and the lines replace contents inside final containers, so references handed
 * out earlier stay valid. Two static lookups search for a behavior by name, one in a single list
 * and one across every list in a map.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaviorPack {


    public long mPid;
    public String mPetName;

    /**
     * Final and created in the constructor, so it is never null; its contents change only through
     * the add and set methods or through the live reference from getBehaviorMaps.
     */
    public final HashMap<BorderType, List<BehaviorConfig>> mBehaviorMaps;

    public final List<String> mLines;

    /**
     * Not set in the constructor, so it stays null until setNoSelfSpBehaviors is called.
     */
    public List<BehaviorConfig> noSelfSpBehaviors;


    public BehaviorPack() {
        mBehaviorMaps = new HashMap<>();
        mLines = new ArrayList<>();
    }

    /**
     * Merges rather than replaces: lists are appended, duplicates are kept, and empty or null
     * lists are skipped so they never create an empty key.
     */
    public void addBehaviors(HashMap<BorderType, List<BehaviorConfig>> behaviors) {
        if (behaviors == null || behaviors.size() <= 0) {
            return;
        }
        for (Map.Entry<BorderType, List<BehaviorConfig>> typeListEntry : behaviors.entrySet()) {
            List<BehaviorConfig> value = typeListEntry.getValue();
            if (value == null || value.size() <= 0) {
                continue;
            }
            List<BehaviorConfig> list = mBehaviorMaps.get(typeListEntry.getKey());
            if (list == null) {
                list = new ArrayList<>();
                mBehaviorMaps.put(typeListEntry.getKey(), list);
            }
            list.addAll(value);
        }

    }

    /**
     * The config is appended without checks, so a null config or a repeat of one already present
     * is stored as given.
     */
    public void addBehaviour(final BorderType type, final BehaviorConfig config) {
        List<BehaviorConfig> behaviorConfigs = mBehaviorMaps.get(type);
        if (behaviorConfigs == null) {
            behaviorConfigs = new ArrayList<>();
            mBehaviorMaps.put(type, behaviorConfigs);
        }
        behaviorConfigs.add(config);
    }

    /**
     * Returns the first config in list order whose name matches, or null. A config with a null
     * name throws here because equals is called on that name.
     */
    public static BehaviorConfig getSendSeparationBehavior(String behaviorName, List<BehaviorConfig> configs) {
        if (configs != null) {
            for (BehaviorConfig config : configs) {
                if (config.getBehaviorName().equals(behaviorName)) {
                    return config;
                }
            }
        }
        return null;
    }


    /**
     * The search name must be non-null. Maps are walked in HashMap order, so when two border types
     * hold configs with the same name, which one is returned is not defined.
     */
    public static BehaviorConfig getBehavior(String behaviorName, HashMap<BorderType, List<BehaviorConfig>> cpBehaviorMaps) {
        for (List<BehaviorConfig> configs : cpBehaviorMaps.values()) {
            if (configs != null && configs.size() > 0) {
                for (BehaviorConfig config : configs) {
                    if (behaviorName.equals(config.getBehaviorName())) {
                        return config;
                    }
                }
            }
        }
        return null;
    }

    public HashMap<BorderType, List<BehaviorConfig>> getBehaviorMaps() {
        return mBehaviorMaps;
    }

    public List<String> getLines() {
        return mLines;
    }

    public List<BehaviorConfig> getNoSelfSpBehaviors() {
        return noSelfSpBehaviors;
    }

    public String getPetName() {
        return mPetName;
    }

    public void setPetName(String petName) {
        mPetName = petName;
    }

    public long getPid() {
        return mPid;
    }

    public void setPid(long pid) {
        mPid = pid;
    }

    /**
     * A null or empty argument leaves the current map untouched rather than clearing it; otherwise
     * the old entries are dropped and the new lists are stored as the same list objects, not
     * copies.
     */
    public void setBehaviorMaps(HashMap<BorderType, List<BehaviorConfig>> mBehaviorMaps) {
        if (mBehaviorMaps != null && mBehaviorMaps.size() > 0) {
            this.mBehaviorMaps.clear();
            this.mBehaviorMaps.putAll(mBehaviorMaps);
        }
    }

    /**
     * Same rule as setBehaviorMaps: null or empty input keeps the existing lines.
     */
    public void setLines(List<String> lines) {
        if (lines != null && lines.size() > 0) {
            mLines.clear();
            mLines.addAll(lines);
        }
    }

    public void setNoSelfSpBehaviors(List<BehaviorConfig> noSelfSpBehaviors) {
        this.noSelfSpBehaviors = noSelfSpBehaviors;
    }


}
