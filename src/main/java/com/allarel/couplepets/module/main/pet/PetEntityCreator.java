/*
 * Wraps raw pet-page data in the list entity types. Pet lists become PetEntity items tagged with
 * their group's type id, and group titles, ad slots and hot groups each get their own entity.
 * Every call to build a pet list also records that type id in mLastPetTypeId, which
 * getLastPetTypeId returns later.
 */
package com.allarel.couplepets.module.main.pet;

import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetAdAnimeEntity;
import com.allarel.couplepets.model.PetAdPopularEntity;
import com.allarel.couplepets.model.PetAreaEntity;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetEntity;
import com.allarel.couplepets.model.PetGroupBean;
import com.allarel.couplepets.model.PetGroupTitleEntity;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

import java.util.ArrayList;
import java.util.List;

public class PetEntityCreator {

    /**
     * Overwritten by every createPetMainEntityList call, so it always holds the type id of the
     * most recently built list.
     */
    public int mLastPetTypeId;

    //add最新 标题
    public PetGroupTitleEntity createTitleEntity(PetGroupBean petGroupEntity, boolean hidePetMore) {
        PetGroupTitleEntity titleEntity = new PetGroupTitleEntity(petGroupEntity.petType);
        titleEntity.setHidePetMore(hidePetMore);
        return titleEntity;
    }

    //add最新 获取精灵列表的数据
    public List<PetEntity> createPetMainEntityList(List<PetBean> allPetList, int lastPetTypeId) {
        // The id is stored before the loop runs. A null allPetList throws NullPointerException at
        // size() after the field has already changed.
        mLastPetTypeId = lastPetTypeId;
        List<PetEntity> petEntityList = new ArrayList<>();
        for (int i = 0; i < allPetList.size(); i++) {
            PetBean petBean = allPetList.get(i);
            PetEntity petEntity = new PetEntity();
            petEntity.setPetBean(petBean);
            // Every entity in one call gets the same extra value. For example, a group with type
            // id 7 tags each of its pets with 7.
            petEntity.setExtra(lastPetTypeId);
            petEntityList.add(petEntity);
        }
        return petEntityList;
    }

    //add最新 组装精灵列表的数据
    public List<PetEntity> createPetMainEntityList(PetGroupBean petGroupEntity) {
        // Uses the group's own pets and type id. A group with a null petType throws
        // NullPointerException here.
        return createPetMainEntityList(petGroupEntity.pets, petGroupEntity.petType.id);
    }

    //轮播数据
    public PetAdAnimeEntity createAdAnimeEntity(AdFuncId level) {
        return new PetAdAnimeEntity(level);
    }

    //热门列表广告
    public PetAdPopularEntity createAdPopularEntity(AdFuncId level) {
        return new PetAdPopularEntity(level);
    }

    //热门组装模型
    public PetAreaEntity createAreaEntity(IndexData.PetHotGroup hotGroup) {
        return new PetAreaEntity(hotGroup);
    }


    public int getLastPetTypeId() {
        return mLastPetTypeId;
    }
}
