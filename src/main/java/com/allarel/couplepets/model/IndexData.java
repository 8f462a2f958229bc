/*
 * Home page data: a game-center block flag, banners, pet groups and a hot group with an icon, a
 * name and pet types.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class IndexData {

    public boolean blockGameCenter;

    public List<BannerBean> banners;

    public List<PetGroupBean> petGroups;
    public PetHotGroup petHotGroup;

    public static class PetHotGroup implements Serializable {

        public String icon;
        public String name;
        public List<PetType> petTypes;

    }

}
