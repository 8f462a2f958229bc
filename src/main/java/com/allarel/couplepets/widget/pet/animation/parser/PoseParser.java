/*
 * Finds the image sets of a pose on disk. pickActionFolders lists the entries in the script folder
 * whose names start with the pose's image uri, and getPoseImgTypeCommonMultiple turns each matched
 * folder into a list of absolute image paths. parsePoses stores one Pose per set under the pose
 * name in a map owned by the caller.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.parser.xml.PoseList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoseParser {
    public static final String TAG = "PoseParser";

    /**
     * Returns null only when the script folder cannot be listed; matched folders with no entries
     * are left out, so the result may be empty.
     */
    @Nullable
    public static List<List<String>> getPoseImgTypeCommonMultiple(PoseList.Pose pose, String scriptDirPath) {
        String preName = pose.getImg().getUri();
        LogUtils.d(TAG, "preName:" + preName);
        List<List<String>> imgs = new ArrayList<>();
        List<File> pickList = pickActionFolders(scriptDirPath, preName);
        if (pickList == null) {
            return null;
        }
        int size = pickList.size();
        LogUtils.d(TAG, preName + "有这么多套可用，pickList.size:" + size);
        for (int i = 0; i < size; i++) {
            List<String> tempList = new ArrayList<>();
            File file = pickList.get(i);
            File[] images = file.listFiles();
            // a matched entry that is not a folder has no images
            if (images == null) {
                continue;
            }
            // Paths follow listFiles order, which is not guaranteed to be sorted.
            for (File image : images) {
                tempList.add(image.getAbsolutePath());
            }
            if (tempList.size() > 0) {
                imgs.add(tempList);
            }

        }
        return imgs;
    }

    /**
     * Appends to any list already under name, so repeated names accumulate variants; nothing is
     * added when the folder cannot be listed.
     */
    public static void parsePoses(@NonNull HashMap<String, List<Pose>> map, String name, PoseList.Pose pose,
                           String scriptDirPath) {
        List<List<String>> imgs = getPoseImgTypeCommonMultiple(pose, scriptDirPath);
        if (imgs == null) {
            return;
        }
        int size = imgs.size();
        LogUtils.d(TAG, "Pose name:" + name + "有多少套动作:" + size);
        for (int i = 0; i < size; i++) {
            List<String> dir = imgs.get(i);
            Pose poseBean = new Pose();
            poseBean.setName(name);
            poseBean.setImgs(dir);
            List<Pose> list = map.get(name);
            if (list == null) {
                list = new ArrayList<>();
                map.put(name, list);
            }
            list.add(poseBean);
        }

    }

    /**
     * Prefix match on postfix, e.g. "walk" picks "walk_1" and "walk_2" but also "walkFast"; null
     * when scriptDirPath cannot be listed as a directory.
     */
    @Nullable
    public static List<File> pickActionFolders(String scriptDirPath, String postfix) {
        File dirFile = new File(scriptDirPath);
        File[] file = dirFile.listFiles();
        if (file == null) {
            return null;
        }
        List<File> pickList = new ArrayList<>();
        for (File aFile : file) {
            if (aFile.getName().startsWith(postfix)) {
                pickList.add(aFile);
            }
        }
        return pickList;
    }

}
