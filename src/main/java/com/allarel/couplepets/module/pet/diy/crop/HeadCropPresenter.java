/*
 * Builds the head crop guide when guide mode is on. It takes the default pet's id and name, or
 * fixed fallbacks when there is none, and turns one 30-second talk action into a behavior config.
 * It then asks the view to create guide 0 and play it. Exceptions are shown as a message on the
 * view.
 */
package com.allarel.couplepets.module.pet.diy.crop;

import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;

import java.util.ArrayList;
import java.util.List;

public class HeadCropPresenter extends BasePresenter<HeadCropModel> implements HeadCropBusiness.HeadCropPresenter {

    public final HeadCropBusiness.HeadCropView view;
    /**
     * Appended on each checkGuideStatus call, but only element 0 is passed to the view.
     */
    public final List<BehaviorConfig> behaviorConfigList = new ArrayList<>();

    /**
     * Sums action durations; the single 30000 action gives 30000.
     */
    private int getActionDuration(List<EditAction> actionList) {
        int total = 0;
        for (EditAction action : actionList) {
            total += action.getDuration();
        }
        return total;
    }

    public HeadCropPresenter(HeadCropBusiness.HeadCropView view) {
        this.view = view;
    }

    @Override
    public void checkGuideStatus(boolean needGuide) {
        if(needGuide){
            // Fallback id and name, used only when no default pet exists.
            long petId = 576321963795546112L;
            String petName= "小爱";
            PetBean defaultPet = PetFloatManagerNew.getInstance().getDefaultPetManager().getDefaultPet();
            if(defaultPet !=null){
                petName = defaultPet.petName;
                petId = defaultPet.pid;
            }
            try {
                ArrayList<EditAction> actionList = new ArrayList<>();
                actionList.add(new TalkEditAction.Builder()
                        .content("将头部移动到头像框位置就能截取头像哦")
                        .duration(30000)
                        .borderType(BorderType.WALLRIGHT)
                        .percent(90)
                        .build());
                behaviorConfigList.add(
                        BehaviorConfigFactory.convert(actionList, petName, petId)
                );
                // createGuideView must run first, because playGuide reads the guide list at the
                // view's current index.
                view.createGuideView(0, petId, petName, behaviorConfigList.get(0), getActionDuration(actionList));
                view.playGuide();
            } catch (Exception e) {
                view.showMessage(e.getMessage());
            }
        }

    }
}
