package com.allarel.couplepets.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * Where the head picture goes on one body frame: its size, rotation angle and target point, the
 * point kept as the "x,y" string the server stores.
 */
public class PicInfoBean implements Serializable {
    public int imgWidth;
    public int imgHeight;
    public String angel;
    public String point;

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getAngel() {
        return angel;
    }

    public void setAngel(String angel) {
        this.angel = angel;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Parses point; null when it is missing or not two integers.
     */
    @JsonIgnore
    public Point getPointF() {
        try {
            String[] xy = point.split(",");
            return new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public static class Point {
        public final int x;
        public final int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
