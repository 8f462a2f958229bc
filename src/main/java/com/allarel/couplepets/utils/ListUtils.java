/*
 * Small list helpers: a deep copy made through serialization and a null-or-empty check.
 */
package com.allarel.couplepets.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * 通过序列化深拷贝列表，失败时返回空列表
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // The list and every element must be Serializable. Otherwise writeObject throws, the
            // catch swallows the error, and the caller gets a new empty ArrayList that looks the
            // same as a copy of an empty list.
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public static <E> boolean isNotNullOrEmpty(List<E> datas) {
        return datas != null && datas.size() > 0;
    }
}
