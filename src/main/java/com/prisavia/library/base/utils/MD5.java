package com.prisavia.library.base.utils;

import com.allarel.couplepets.utils.ApkUtils;

import java.nio.charset.StandardCharsets;

public class MD5 {

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5sum(String text) {
        return ApkUtils.encryptionMD5(text.getBytes(StandardCharsets.UTF_8));
    }
}
