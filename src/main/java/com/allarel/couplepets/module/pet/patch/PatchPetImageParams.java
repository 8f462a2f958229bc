/*
 * Mutable holder for the values that place a head image on a background picture.
 * PatchFileUtils.overly reads rotate and realTargetX/realTargetY from it. setFilePath also derives
 * path from the last two segments of the file path.
 */
package com.allarel.couplepets.module.pet.patch;

import java.io.File;

public class PatchPetImageParams {

    public int absCanvasW;
    public int absCanvasH;
    public int relativeCanvasW;
    public int relativeCanvasH;
    public float targetX;
    public float targetY;
    public int headImgW;
    public int headImgH;
    /**
     * Rotation in degrees, passed to rotateBitmap as a float.
     */
    public int rotate;
    public String filePath;
    /**
     * Set as a side effect of setFilePath, or directly through setPath.
     */
    public String path;
    /**
     * Background-pixel x coordinate where overly draws the top-left of the rotated head square.
     */
    public int realTargetX;
    public int realTargetY;

    public int getAbsCanvasW() {
        return absCanvasW;
    }

    public int getAbsCanvasH() {
        return absCanvasH;
    }

    public int getRelativeCanvasW() {
        return relativeCanvasW;
    }

    public int getRelativeCanvasH() {
        return relativeCanvasH;
    }

    public float getTargetX() {
        return targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public int getHeadImgW() {
        return headImgW;
    }

    public int getHeadImgH() {
        return headImgH;
    }

    public int getRotate() {
        return rotate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPath() {
        return path;
    }

    public int getRealTargetX() {
        return realTargetX;
    }

    public int getRealTargetY() {
        return realTargetY;
    }

    public void setAbsCanvasW(int absCanvasW) {
        this.absCanvasW = absCanvasW;
    }

    public void setAbsCanvasH(int absCanvasH) {
        this.absCanvasH = absCanvasH;
    }

    public void setRelativeCanvasW(int relativeCanvasW) {
        this.relativeCanvasW = relativeCanvasW;
    }

    public void setRelativeCanvasH(int relativeCanvasH) {
        this.relativeCanvasH = relativeCanvasH;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public void setHeadImgW(int headImgW) {
        this.headImgW = headImgW;
    }

    public void setHeadImgH(int headImgH) {
        this.headImgH = headImgH;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Splits on File.separator and keeps the last two segments. For example, "/a/b/c.png" gives
     * ["", "a", "b", "c.png"], so path becomes "b/c.png". "c.png" alone has one segment and gives
     * "". A null filePath throws NullPointerException at split.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;

        String[] images = filePath.split(File.separator);
        if (images.length > 1) {
            setPath(images[images.length - 2] + File.separator + images[images.length - 1]);
        } else {
            setPath("");
        }
    }

    /**
     * setFilePath overwrites this value, so an explicit path must be set after setFilePath.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setRealTargetX(int realTargetX) {
        this.realTargetX = realTargetX;
    }

    public void setRealTargetY(int realTargetY) {
        this.realTargetY = realTargetY;
    }
}
