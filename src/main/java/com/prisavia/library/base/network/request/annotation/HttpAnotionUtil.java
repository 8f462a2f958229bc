/*
 * Copies the @HttpReq-annotated fields of a parameter object into a RequestURL by reflection.
 * parse picks which classes' fields to scan, and createRequest reads each annotated field's value.
 * setHttpReq then chooses the key, chooses GET, form POST or JSON POST, and decides whether a null
 * value is sent at all.
 */
package com.prisavia.library.base.network.request.annotation;

import com.prisavia.library.base.network.request.RequestURL;

import java.lang.reflect.Field;

/**
 * HTTP请求参数注解
 *
 */
public class HttpAnotionUtil {

    /**
     * 创建RequestURL
     */
    public static void createRequest(RequestURL r, Object object,
                                     Field[] fields) throws IllegalAccessException {
        for (Field f : fields) {
            // Made accessible before reading so private and protected fields can be read as well.
            f.setAccessible(true);
            if (f.isAnnotationPresent(HttpReq.class)) {
                HttpReq req = f.getAnnotation(HttpReq.class);
                if (req != null) {
                    setHttpReq(r, req, f.get(object), f.getName());
                }
            }
        }
    }

    /**
     * 把注解转化成字符串
     *
     * @param httpReq HttpReq 注解
     * @param object  注解Field对象
     * @return 字符串
     */
    public static String httpReqToRequest(HttpReq httpReq, final Object object) {
        // object must not be null, since its class is read first.
        final Class<? extends Object> cl = object.getClass();
        boolean isStringType = cl == String.class
                || cl == boolean.class || cl == java.lang.Boolean.class
                || cl == int.class || cl == java.lang.Integer.class
                || cl == long.class || cl == java.lang.Long.class
                || cl == char.class || cl == java.lang.Character.class
                || cl == short.class || cl == java.lang.Short.class
                || cl == double.class || cl == java.lang.Double.class
                || cl == float.class || cl == java.lang.Float.class;
        return isStringType ? object.toString() : String.valueOf(object);
    }

    public static void parse(RequestURL r, Object object, boolean all)
            throws IllegalArgumentException, IllegalAccessException {
        if (all) {
            // Walks from the runtime class up to Object, so inherited fields such as cmd, page and
            // count of BaseHttpParameter are included. With all false, only fields declared on the
            // runtime class itself are read.
            Class<?> classType = object.getClass();
            while (classType != null) {
                Field[] fields = classType.getDeclaredFields();
                createRequest(r, object, fields);
                classType = classType.getSuperclass();
            }
        } else {
            Field[] fields = object.getClass().getDeclaredFields();
            createRequest(r, object, fields);
        }
        return;
    }

    public static void setHttpReq(RequestURL r, HttpReq req, Object object, String name) {
        String tempHttpParams = req.httpParams();
        // An empty httpParams makes the field name the key, so a field page with a plain
        // annotation is sent as "page".
        String param = "".equals(tempHttpParams) ? name : tempHttpParams;

        switch (req.httpType()) {
            case Get:
                // A null field is sent with httpDefaultValue only when needAddEmptyValue is true.
                // BaseHttpParameter's cmd, page and count set it false, so they are left out while
                // null, whereas a null field with the default annotation is sent as an empty
                // string.
                if (object == null) {
                    if (req.needAddEmptyValue()) {
                        r.putGetParams(param, req.httpDefaultValue());
                    }
                } else {
                    r.putGetParams(param, object);
                }
                break;
            case Post:
                if (object == null) {
                    if (req.needAddEmptyValue()) {
                        r.putPostParams(param, req.httpDefaultValue());
                    }
                } else {
                    r.putPostParams(param, object);
                }
                break;
            case PostJson:
                if (object == null) {
                    if (req.needAddEmptyValue()) {
                        r.putPostJsonParams(param, req.httpDefaultValue());
                    }
                } else {
                    r.putPostJsonParams(param, object);
                }
                break;
            default:
                break;
        }
    }
}
