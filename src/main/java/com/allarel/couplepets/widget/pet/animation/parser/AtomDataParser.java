/*
 * Loads the atom data script, deserialises it with XStream into a PoseXmlBean, and scans the
 * script folder for the image sets of each pose. It then hands the bean and poses to
 * XmlActionInflater, which yields action configs keyed by name. A missing stream or any failure
 * returns null.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.manager.ScriptProvider;
import com.allarel.couplepets.utils.CloseUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.parser.xml.PoseList;
import com.allarel.couplepets.widget.pet.animation.parser.xml.PoseXmlBean;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class AtomDataParser {
    public static final String TAG = "AtomDataParser";

    public static final String ATOM_DATA_FILE_NAME = "atom_data_script";

    /**
     * Returns null when no stream is available or any Throwable is thrown; the stream is closed in
     * every case by the finally block.
     */
    @Nullable
    public static HashMap<String, List<ActionBaseConfig>> parseAtomData(Context context, String scriptDirPath) {
        InputStream inputStream = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            LogUtils.i(TAG, "获取脚本文件中");
            inputStream = ScriptProvider.getScriptInputStream(
                    context, ATOM_DATA_FILE_NAME, "",
                    true);
            LogUtils.i(TAG, "获取脚本文件成功");
            if (null == inputStream) {
                return null;
            }

            LogUtils.i(TAG, "xstream解析开始");
            XStream xStream = new XStream();
            // Restrictions must be set before fromXML so that only the permitted types are
            // created.
            restrictTypes(xStream);
            // Lets the annotations on PoseXmlBean drive the element-to-field mapping.
            xStream.processAnnotations(PoseXmlBean.class);
            PoseXmlBean poseXmlBean = (PoseXmlBean) xStream.fromXML(inputStream);
            // Poses are resolved first because parseActions takes them as input.
            HashMap<String, List<Pose>> poses = parsePoses(poseXmlBean, scriptDirPath);

            HashMap<String, List<ActionBaseConfig>> config =
                    XmlActionInflater.parseActions(poseXmlBean, poses);
            LogUtils.i(TAG, "xstrem解析成功");
            return config;
        } catch (Throwable e) {
            LogUtils.i(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            CloseUtils.close(inputStream);
        }
        return null;
    }

    /**
     * Denies every type first, then allows null, primitives, any Collection, String and every
     * class in PoseXmlBean's package and its subpackages, so the XML cannot name other classes.
     */
    private static void restrictTypes(XStream xStream) {
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypesByWildcard(new String[]{PoseXmlBean.class.getPackage().getName() + ".**"});
    }

    /**
     * A missing pose list or empty poses give an empty map, never null; poses sharing a name
     * accumulate under one key.
     */
    @NonNull
    public static HashMap<String, List<Pose>> parsePoses(PoseXmlBean poseXmlBean, String folder) {
        PoseList poseList = poseXmlBean.getPoseList();
        HashMap<String, List<Pose>> result = new HashMap<>();
        if (poseList != null) {
            List<PoseList.Pose> poses = poseList.getPoses();
            if (poses != null && poses.size() > 0) {
                for (PoseList.Pose pose : poses) {
                    PoseParser.parsePoses(result, pose.getName(), pose, folder);
                }
            }
        }
        LogUtils.d(TAG, "pose 解析完毕");
        return result;
    }
}
