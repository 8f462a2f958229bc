/*
 * A goods page: description, goods list and VIP info, plus the index of the chosen item. Each
 * GoodsListBean keeps its own isSelected flag, so the index and the flags are separate state and
 * nothing here ties them together.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class GoodsBean {

    public String desc;
    public List<GoodsListBean> goodsList;
    public VipBean vip;

    /**
     * Defaults to 0, the first item. It has a getter but no setter, so only direct writes to the
     * field change it.
     */
    public int selectedGoodsIdx = 0;//选中的商品索引

    public String getDesc() {
        return desc;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getSelectedGoodsIdx() {
        return selectedGoodsIdx;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public String toString() {
        // Prints vip and goodsList through their own toString, then the index and the description.
        return "GoodsBean{" +
                "vip=" + vip +
                ", goodsList=" + goodsList +
                ", selectedGoodsIdx=" + selectedGoodsIdx +
                ", desc='" + desc + '\'' +
                '}';
    }

    public static class GoodsListBean {
        @Override
        public String toString() {
            return "GoodsListBean{" +
                    "id=" + id +
                    ", goodsType=" + goodsType +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", keepDuration=" + keepDuration +
                    ", isSelected=" + isSelected +
                    '}';
        }

        /**
         * Reflects only this item's flag; no other item is cleared when it changes.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


        public int getGoodsType() {
            return goodsType;
        }

        public long getId() {
            return id;
        }

        public int getKeepDuration() {
            return keepDuration;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        /**
         * id is a long and price is text, so the price string is kept exactly as received.
         */
        public long id;
        public int goodsType;
        public String name;
        public String price;
        public int keepDuration;


        public boolean isSelected = false;//是否被选中

    }
}
