/*
 * Checks whether each pet's resources are on disk and unpacks a cached archive when needed. A pet
 * id maps to a folder under the pet directory and to an archive of the same name under the ad
 * cache directory. The list form collects the id, name and archive URL of each pet still missing
 * into a ResCheckResult.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.netbase.BaseResponse;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PetResourceCheckUtils {
    public static final String PET_RESOURCE_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/";
    public static final String PET_ZIP_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + File.separator;

    /**
     * Returns true when the folder exists. If it does not and needUnZip is false, it returns false
     * without looking at the archive. If needUnZip is true, it unzips an archive that is present
     * and returns whether that worked.
     */
    public static boolean check(long pid, boolean needUnZip) {
        String dirPath = PET_RESOURCE_ROOT + pid;
        String zipPath = PET_ZIP_ROOT + pid;
        if (checkPetResDir(dirPath)) {
            return true;
        }

        if (!needUnZip) {
            return false;
        }

        if (!checkPetResZip(zipPath)) {
            return false;
        }

        // 解压
        return unZipFile(pid);
    }

    public static boolean checkPetResDir(String petResPath) {
        File file = new File(petResPath);
        return file.exists() && file.isDirectory() && file.length() > 0;
    }


    public static boolean checkPetResZip(String zipPath) {
        // Returns false when the cache directory path is null, before zipPath is looked at.
        String adCache = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);
        if (adCache == null) {
            return false;
        }

        File file = new File(zipPath);
        return file.exists() && file.isFile() && file.length() > 0;
    }

    /**
     * Returns null for a null list. Pets that pass check are left out, including any unpacked
     * during this call, so an empty result means nothing is missing.
     */
    public static ResCheckResult checkPetResourceExist(List<PetBean> petBeans) {
        if (petBeans == null) {
            return null;
        }

        ResCheckResult result = new ResCheckResult();

        PetBean beans;
        for (int i = 0; i < petBeans.size(); i++) {
            beans = petBeans.get(i);
            if (!check(beans.pid, true)) {
                result.setResult(beans);
            }

        }
        return result;
    }

    /**
     * Unpacks the cached archives of a show's pets. Run on the io thread, before the show's info
     * reaches the main thread.
     */
    public static void unpackCachedPets(BaseResponse<PetShowInfoData> response) {
        if (response.getData() != null) {
            checkPetResourceExist(response.getData().getPets());
        }
    }

    public static class ResCheckResult {
        public ArrayList<Long> petIds;
        public ArrayList<String> petNames;
        public ArrayList<String> urls;
        public long[] petIdArray;

        /**
         * The three lists are filled together, so one index refers to the same pet in each of
         * them.
         */
        private void setResult(PetBean beans) {
            if (petIds == null) {
                petIds = new ArrayList<>();
            }
            if (petNames == null) {
                petNames = new ArrayList<>();
            }
            if (urls == null) {
                urls = new ArrayList<>();
            }
            petIds.add(beans.pid);
            petNames.add(beans.petName);
            urls.add(beans.petZip);
        }

        /**
         * The array is built on the first call, and that same array is returned on every later
         * call.
         */
        public long[] getPetIds() {
            if (petIdArray == null) {
                petIdArray = new long[petIds.size()];
                for (int i = 0; i < petIds.size(); i++)
                    petIdArray[i] = petIds.get(i);
            }
            return petIdArray;
        }

        public ArrayList<String> getPetNames() {
            return petNames;
        }

        public ArrayList<String> getUrls() {
            return urls;
        }

        public int getUnExistCount() {
            return petIds == null ? 0 : petIds.size();
        }
    }

    /**
     * Returns null if the pet's resources are ready, perhaps after unpacking, and otherwise its
     * archive URL for downloading.
     */
    public static String checkPetResourceExist(PetBean pet) {
        if (check(pet.pid, true))
            return null;
        else return pet.petZip;
    }

    /**
     * 检查pet目录是否存在
     */
    public static boolean checkPetResourceExist(long[] pets) {
        // This calls check without unpacking, so a pet with no folder counts as missing even when
        // its archive is cached. An empty array returns true.
        int length = pets.length;

        for (int i = 0; i < length; i++) {
            long pet = pets[i];
            if (!check(pet, false)) {
                return false;
            }
        }

        return true;
    }

    public static boolean unZipFile(long pid) {
        String srcPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/" + pid;
        String destPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + pid;
        boolean result = ZipUtils.unzip(srcPath, destPath);
        // A failed unzip deletes the archive, so the next check finds no archive and reports the
        // pet as missing.
        if (!result) {
            File file = new File(srcPath);
            file.delete();
        }
        return result;
    }
}
