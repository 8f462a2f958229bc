/*
 * Pairs an int id with a boolean flag, each with a getter and setter.
 */
package com.allarel.couplepets.model;

/**
 * 是否禁止使用
 */
public class ForbiddenBean {
    public int id;
    public boolean flg;//true 禁止使用 false 正常使用

    public int getId() {
        return id;
    }

    public boolean isFlg() {
        return flg;
    }

    public void setFlg(boolean flg) {
        this.flg = flg;
    }

    public void setId(int id) {
        this.id = id;
    }
}
