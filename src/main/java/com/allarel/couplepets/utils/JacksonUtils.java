/*
 * Shares one configured ObjectMapper across every call to turn beans into JSON and JSON arrays
 * into typed lists.
 */
package com.allarel.couplepets.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/**
 * JSON through Jackson; a failure is logged and gives null.
 */
public class JacksonUtils {
    /**
     * Unknown fields are skipped instead of failing the parse, so extra fields in server JSON
     * leave the rest of a bean intact.
     */
    public static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String bean2Json(Object bean) {
        try {
            return mapper.writeValueAsString(bean);
        } catch (Exception e) {
            LogUtils.e("JacksonUtils", e.toString());
            return null;
        }
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        try {
            // The collection type carries the element class, which List.class alone loses to
            // erasure, leaving plain maps as elements.
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (Exception e) {
            LogUtils.e("JacksonUtils", e.toString());
            return null;
        }
    }
}
