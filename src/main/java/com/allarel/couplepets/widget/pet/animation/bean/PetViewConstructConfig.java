/*
 * Settings needed to create a pet view: context, animation mode flags, the pet's id, path and
 * name, message keys, an s id and name, an attach uuid, a preview flag and an x, y position.
 * Callers fill a Builder through its chained setters and call build, which copies every Builder
 * field into a new config. Nothing is checked, so unset values keep Java defaults: null
 * references, false flags and 0 for numbers, which includes a position of 0, 0. The config's own
 * fields are public, so a built config can still be changed afterward.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import android.content.Context;

/**
 * 宠物视图创建配置
 */
public class PetViewConstructConfig {
    public Context context;
    public boolean isOnceAnimation;
    public int petActionViewMode;

    public long pid;
    public String petPath;
    public String petName;

    public String separationKey;
    public String cpBehaviorKey;

    public long sid;


    public String attachUuid;

    public boolean isPre;
    public String sName;

    public int x;
    public int y;

    /**
     * Its fields are public too, so they can be assigned directly as well as through the chained
     * setters; each setter returns this so calls can be chained.
     */
    public static class Builder {

        public Context context;
        public boolean isOnceAnimation;

        public int petActionViewMode;

        public long pid;
        public String petPath;
        public String petName;

        // 解散消息key
        public String separationKey;
        // 联动消息key
        public String cpBehaviorKey;

        public long sid;

        // 联系宠物uuid
        public String attachUuid;

        public boolean isPre;

        public String sName;
        public int x, y;


        public Builder() {
        }

        /**
         * Named attachUuid but otherwise like the other setters; every setter only stores its
         * value.
         */
        public Builder attachUuid(String uuid) {
            this.attachUuid = uuid;
            return this;
        }

        /**
         * Each call makes a new config from the current Builder values, so one Builder can produce
         * several configs. A field added to either class must also be copied here or it stays at
         * its default.
         */
        public PetViewConstructConfig build() {
            PetViewConstructConfig config = new PetViewConstructConfig();
            // Only the Context reference is copied, so the config and the Builder share the same
            // Context object.
            config.context = context;
            config.petActionViewMode = this.petActionViewMode;
            config.pid = this.pid;
            config.petPath = this.petPath;
            config.petName = this.petName;
            config.cpBehaviorKey = this.cpBehaviorKey;
            config.separationKey = this.separationKey;
            config.isOnceAnimation = this.isOnceAnimation;
            config.attachUuid = this.attachUuid;

            config.sid = this.sid;
            config.sName = this.sName;
            config.isPre = this.isPre;
            config.x = this.x;
            config.y = this.y;

            return config;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder cpBehaviorKey(String cpBehaviorKey) {
            this.cpBehaviorKey = cpBehaviorKey;
            return this;
        }

        public Builder isOnceAnimation(boolean isOnceAnimation) {
            this.isOnceAnimation = isOnceAnimation;
            return this;
        }

        public Builder isPre(boolean isPre) {
            this.isPre = isPre;
            return this;
        }

        public Builder petActionViewMode(int petActionViewMode) {
            this.petActionViewMode = petActionViewMode;
            return this;
        }

        public Builder petName(String petName) {
            this.petName = petName;
            return this;
        }

        public Builder petPath(String petPath) {
            this.petPath = petPath;
            return this;
        }

        public Builder pid(long pid) {
            this.pid = pid;
            return this;
        }

        public Builder sName(String sName) {
            this.sName = sName;
            return this;
        }

        public Builder separationKey(String separationKey) {
            this.separationKey = separationKey;
            return this;
        }

        public Builder sid(long sid) {
            this.sid = sid;
            return this;
        }

        public Builder x(int x) {
            this.x = x;
            return this;
        }

        public Builder y(int y) {
            this.y = y;
            return this;
        }
    }
}
