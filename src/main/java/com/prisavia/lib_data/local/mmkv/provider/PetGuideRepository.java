/*
 * Remembers, for each guide screen, whether the pet guide has been shown, using the MMKV store
 * named by RES_ID. A status starts false, and saveStatus only ever sets it to true.
 */
package com.prisavia.lib_data.local.mmkv.provider;

import androidx.annotation.StringDef;

import com.prisavia.lib_data.local.mmkv.base.MmkvBaseRepository;

public class PetGuideRepository extends MmkvBaseRepository {

    public static String RES_ID = "pet_guide_mmkv_repository";


    private PetGuideRepository() {
        super(RES_ID);
    }

    public static PetGuideRepository getInstance() {
        return PetGuideRepository.PetGuideRepositoryHolder.instance;
    }

    /**
     * Lint limits type arguments to these three keys, and each is also the MMKV key that gets
     * stored.
     */
    @StringDef({PetGuideType.HOME_PAGE, PetGuideType.PET_PATCH_EDIT, PetGuideType.PET_SHOW_EDIT})
    public @interface PetGuideType {
        String HOME_PAGE = "pet_guide_home_page";
        String PET_PATCH_EDIT = "pet_guide_pet_patch_edit";
        String PET_SHOW_EDIT = "pet_guide_pet_show_edit";
    }

    public boolean getStatus(@PetGuideType String type) {
        // Returns false for a key that was never saved.
        return getKv().decodeBool(type, false);
    }

    public void saveStatus(@PetGuideType String type) {
        getKv().encode(type, true);
    }

    public static class PetGuideRepositoryHolder {
        public static PetGuideRepository instance = new PetGuideRepository();
    }

}
