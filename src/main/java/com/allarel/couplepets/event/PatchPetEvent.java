/*
 * Holds a pet's archive path, name, cover path and numeric id, plus an error message, an integer
 * code and an isPre flag. Every field is public and also has a plain getter and setter, so either
 * access style reads the same value.
 */
package com.allarel.couplepets.event;

public class PatchPetEvent {
    public String zipPath;
    public String petName;
    public String coverPath;
    /**
     * Defaults to 0 until setPid is called.
     */
    public long pid;

    public String errorMsg;
    /**
     * Defaults to 0 until setCode is called.
     */
    public int code;

    /**
     * Starts false. The accessors are named isPre and setPre, so the field and the getter share a
     * name.
     */
    public boolean isPre = false;

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }


    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isPre() {
        return isPre;
    }

    public void setPre(boolean pre) {
        isPre = pre;
    }
}
