/*
 * Process-wide singleton holding two in-memory maps keyed by pet id: ordered lists of behavior
 * configs for moving animations, and one edited behavior config per id. Edit-state entries can sit
 * under the id with its decimal digits reversed. getEditBehavior with isEdit true reads that
 * reversed key. removeEditBehavior(pid, false) moves a reversed-key entry back under the plain id.
 */
package com.allarel.couplepets.module.petshow.provider;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetShowEditRepository {

    /**
     * The instance is built when getInstance first touches this holder class, by the JVM's
     * class-initialization rules; the holder is public, so instance is also reachable directly.
     */
    public static class PetShowRepositoryHolder {
        public static final PetShowEditRepository instance = new PetShowEditRepository();
    }

    public static PetShowEditRepository getInstance() {
        return PetShowRepositoryHolder.instance;
    }

    private PetShowEditRepository() {

    }

    /**
     * Maps a pet id to its behavior list; addBehavior never stores a null list here.
     */
    public final HashMap<Long, List<BehaviorConfig>> data = new HashMap<>();

    /**
     * 添加编辑后的动画数据
     * */
    public final HashMap<Long, BehaviorConfig> editData = new HashMap<>();

    public void addEditBehavior(Long pid, BehaviorConfig bean) {
        editData.put(pid, bean);
    }

    /**
     * 删除编辑后的动画数据
     * */
    public boolean removeEditBehavior(Long pid) {
        // Returns false both when pid had no entry and when its stored value was null.
        return editData.remove(pid) != null;
    }

    /**
     * 代表是编辑态数据，用于区分是否是现有数据
     * */
    public BehaviorConfig getEditBehavior(Long pid, boolean isEdit) {
        BehaviorConfig bean;
        if (isEdit) {
            // Edit-state lookup uses the reversed digits of pid: 123 reads key 321, and 120 reads
            // "021", parsed as 21.
            bean = editData.get(Long.parseLong(new StringBuffer(pid + "").reverse().toString()));
        } else {
            bean = editData.get(pid);
        }
        return bean;
    }

    /**
     * 移除编辑的动画数据
     * */
    public void removeEditBehavior(Long pid, boolean isEdit) {
        editData.remove(pid);

        // Outside edit state, an entry under the reversed id replaces the removed one: for pid
        // 123, key 123 is dropped, then any value under 321 is moved to 123 and 321 is deleted.
        if (!isEdit) {
            String reversedPid = new StringBuffer(pid + "").reverse().toString();
            if (editData.containsKey(Long.parseLong(reversedPid))) {
                editData.put(pid, editData.get(Long.parseLong(reversedPid)));
                editData.remove(Long.parseLong(reversedPid));
            }
        }
    }

    public void clearEditBehavior() {
        editData.clear();
    }

    /**以下是移动的动画数据*/

    public void addBehavior(Long pid, List<BehaviorConfig> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        data.put(pid, list);
    }

    /**
     * Linear scan of the pet's list where the first name match wins; returns null for an unknown
     * pid or no match, and actionName must be non-null because equals is called on it.
     */
    public BehaviorConfig getBehavior(Long pid, String actionName) {
        List<BehaviorConfig> list = data.get(pid);
        if (list != null) {
            for (BehaviorConfig c : list) {
                if (actionName.equals(c.getBehaviorName())) {
                    return c;
                }
            }
        }
        return null;
    }
}
