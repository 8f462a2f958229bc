/*
 * Stores pet setting values in its own MMKV store; at present this is one timestamp for when the
 * non-VIP tip was last recorded.
 */
package com.prisavia.lib_data.local.mmkv.provider;

import com.prisavia.lib_data.local.mmkv.base.MmkvBaseRepository;

public class PetSettingRepositoryV2 extends MmkvBaseRepository {

    public static String RES_ID = "pet_setting_repository_v2";


    private PetSettingRepositoryV2() {
        super(RES_ID);
    }

    public static PetSettingRepositoryV2 getInstance() {
        return PetSettingRepositoryV2.PetSettingRepositoryV2Holder.instance;
    }

    // ==================== 上次点击 pet 提示非会员的设置时间 =====================================

    public String KEY_LAST_PET_TO_VE_VIP_TIPS = "key_last_pet_to_ve_vip_tips";

    public long getLastVipTipsTime() {
        // Yields 0 when nothing was saved, so a caller subtracting it from the current time sees a
        // very large gap.
        return getKv().decodeLong(KEY_LAST_PET_TO_VE_VIP_TIPS, 0);
    }

    public void saveLastVipTipsTime() {
        // Stores System.currentTimeMillis(), milliseconds since the epoch.
        getKv().encode(KEY_LAST_PET_TO_VE_VIP_TIPS, System.currentTimeMillis());
    }


    public static class PetSettingRepositoryV2Holder {
        public static PetSettingRepositoryV2 instance = new PetSettingRepositoryV2();
    }

}
