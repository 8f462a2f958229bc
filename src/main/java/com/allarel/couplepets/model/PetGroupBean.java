/*
 * Serializable group of pets under a PetType, whose id picks both a drawable icon and a display
 * title. getGroupIcon maps ids 0, 1 and 5 to their own drawables. Every other id, including 2, 19
 * and 20, gets the new-pets icon. getGroupName maps each of the six GROUP_TYPE ids to its title
 * field and returns an empty string for any other id. Both methods read petType.id, so petType
 * must be set before either is called.
 */
package com.allarel.couplepets.model;

import com.allarel.cppets.R;

import java.io.Serializable;
import java.util.List;

public class PetGroupBean implements Serializable {
    public static final int GROUP_TYPE_ALL = 0;
    public static final int GROUP_TYPE_HOT = 1;
    public static final int GROUP_TYPE_NEW = 2;
    public static final int GROUP_TYPE_ANIME = 5;
    public static final int GROUP_TYPE_RECOMMEND = 19; //喵喵 推荐
    public static final int GROUP_TYPE_FREE = 20; //免喵币专区
    /**
     * The titles are instance fields, not constants, so Java serialization writes them with each
     * bean.
     */
    public String TYPE_ALL = "所有宠物";
    public String TYPE_HOT = "热门专区";
    public String TYPE_NEW = "新宠专区";
    public String TYPE_ANIME = "动漫专区";
    public String TYPE_RECOMMEND = "喵喵推荐";
    public String TYPE_FREE = "免喵币专区";
    public List<PetBean> pets;
    public PetType petType;

    public int getGroupIcon() {
        int iconRes = R.drawable.icon_homepage_new;
        // A switch on an int has no fall-through here, because each case breaks. Any id without a
        // case keeps the default set above.
        switch (petType.id) {
            case PetGroupBean.GROUP_TYPE_ALL: {
                iconRes = R.drawable.icon_homepage_all;
                break;
            }
            case PetGroupBean.GROUP_TYPE_ANIME: {
                iconRes = R.drawable.icon_homepage_cartoon;
                break;
            }
            case PetGroupBean.GROUP_TYPE_HOT: {
                iconRes = R.drawable.icon_homepage_hot;
                break;
            }
        }
        return iconRes;
    }

    public String getGroupName() {
        switch (petType.id) {
            case PetGroupBean.GROUP_TYPE_FREE: {
                return TYPE_FREE;
            }
            case PetGroupBean.GROUP_TYPE_RECOMMEND: {
                return TYPE_RECOMMEND;
            }
            case PetGroupBean.GROUP_TYPE_ALL: {
                return TYPE_ALL;
            }
            case PetGroupBean.GROUP_TYPE_ANIME: {
                return TYPE_ANIME;
            }
            case PetGroupBean.GROUP_TYPE_HOT: {
                return TYPE_HOT;
            }
            case PetGroupBean.GROUP_TYPE_NEW: {
                return TYPE_NEW;
            }

        }
        // Reached for ids with no case, for example 3 or 4.
        return "";
    }
}
