/*
 * Holds stateless string helpers for weighted text length, count and hash formatting, URL paths
 * and TextView measurement. getFileMD5 streams a file through MD5 and passes the digest to
 * bytesToHexString. calculateTextLength and resetTextLength weigh text the same way: a character
 * above 255 counts 2 and any other counts 1, and text made only of spaces and newlines gets
 * special handling. getTextViewLines uses getStaticLayout23 on API 23 and later and
 * getStaticLayout below that, then caps the count by the view's max lines.
 */
package com.allarel.couplepets.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;

public class StringUtils {

    /**
     * byte数组转十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串，数组为空时返回null
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 prints "ff". A single digit
            // gets a leading 0, so 5 becomes "05" and every byte yields two lowercase hex digits.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static int calculateTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Sums the weights, so "ab中" gives 1 + 1 + 2 = 4. isOne stays true only while every
        // character is a space or newline, and in that case the total is reset, so "  \n" measures
        // 0.
        boolean isOne = true;
        int chineseLength = 1;
        int englishLength = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char tmpChar = (char)(text.codePointAt(i));
            if (isOne && tmpChar != ' ' && tmpChar != '\n') {
                isOne = false;
            }
            if (tmpChar > 255) {
                englishLength += chineseLength * 2;
            } else {
                englishLength += chineseLength;
            }
        }
        if (isOne) {
            englishLength = 0;
        }
        return englishLength;
    }

    /**
     * Values 1..999 come back as plain digits, and zero or negatives give an empty string. From
     * 1000 on, scale 3 divides by 1000, then the value is rounded half-up to one decimal and gets
     * a K: 1234 gives "1.2K", 1250 gives "1.3K" and 1000 gives "1.0K".
     */
    public static String converNum(int num){
        String numStr = "";
        if (num > 0){
            if(num < 1000){
                numStr += (num + "");
            } else{
                Double temp = BigDecimal.valueOf(num, 3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                numStr = temp + "K";
            }
        }
        return numStr;
    }

    /**
     * Works like the int form, except that zero and negatives give "0".
     */
    public static String converNum(long num) {
        String numStr;
        if (num <= 0) {
            numStr = "0";
        } else {
            if (num < 1000) {
                numStr = num + "";
            } else {
                Double temp = BigDecimal.valueOf(num, 3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                numStr = temp + "K";
            }
        }
        return numStr;
    }

    /**
     * A value ending in K or k comes back unchanged. Anything else must parse as an int, or
     * Integer.parseInt throws NumberFormatException.
     */
    public static String converNum(String num) {
        if (num.toUpperCase().endsWith("K")) {
            //已经处理过了。
        } else {
            //未处理过。
            num = converNum(Integer.parseInt(num));
        }
        return num;
    }

    public static String filterDomain(String url){
        if (url == null){
            return url;
        }
        if (url.startsWith("http://")){
            int pathIndex = url.indexOf("/",7);
            return pathIndex == -1 ? "" : url.substring(pathIndex);
        }
        return url;
    }

    /**
     * A path that is not a file returns null. The file is read in 1024-byte chunks, and any
     * exception prints a stack trace and returns null. Otherwise the 16-byte digest becomes 32 hex
     * characters.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    public static StaticLayout getStaticLayout(TextView tv, int width) {
        StaticLayout staticLayout = new StaticLayout(tv.getText(), 0, tv.getText().length(), tv.getPaint(),
            width, Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(),
            tv.getLineSpacingExtra(), tv.getIncludeFontPadding(), tv.getEllipsize(),
            width);
        return staticLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout getStaticLayout23(TextView tv, int width) {
        // A max lines value of -1 means no limit, so it is mapped to Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(), tv.getPaint(), width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
            .setIncludePad(tv.getIncludeFontPadding())
            .setBreakStrategy(tv.getBreakStrategy())
            .setHyphenationFrequency(tv.getHyphenationFrequency())
            .setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : tv.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(tv.getJustificationMode());
        }
        // Ellipsizing is copied only when the view has no key listener, so editable views are laid
        // out without it.
        if (tv.getEllipsize() != null && tv.getKeyListener() == null) {
            builder.setEllipsize(tv.getEllipsize())
                .setEllipsizedWidth(width);
        }
        return builder.build();
    }

    /**
     * 重新计算TextView实际的行数
     */
    public static int getTextViewLines(TextView tv, int maxWidth) {
        //需要减去左右内边距
        int realWidth = maxWidth - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight();
        int lines;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //SDK不低于23时使用getStaticLayout23，低于时使用getStaticLayout
            StaticLayout staticLayout = getStaticLayout23(tv, realWidth);
            lines = staticLayout.getLineCount();
        } else {
            StaticLayout staticLayout = getStaticLayout(tv, realWidth);
            lines = staticLayout.getLineCount();
        }
        int maxLines = tv.getMaxLines();
        return maxLines > lines || maxLines < 0 ? lines : maxLines;
    }

    /**
     * Matches exactly 11 ASCII digits, because Java's \d excludes other digit scripts by default.
     */
    public static final String telRegex = "^\\d{11}$";

    public static boolean isMobileNumber(String tel){
        if (!TextUtils.isEmpty(tel)){
            return tel.matches(telRegex);
        }
        return false;
    }

    /**
     * Keeps code points while the running weight stays within length, using calculateTextLength's
     * rule. The weight only grows, so nothing is appended once the limit is passed: "ab中d" with
     * length 3 gives "ab". Whitespace-only, null and empty text come back unchanged.
     */
    public static String resetTextLength(String text, int length){
        if (TextUtils.isEmpty(text)){
            return text;
        }
        StringBuilder sb = new StringBuilder();
        boolean isOne = true;
        int chineseLength = 1;
        int englishLength = 0;
        int len = text.length();
        // Stepping by Character.charCount keeps surrogate pairs whole, so an emoji is weighed once
        // as 2 and never split.
        for (int i = 0; i < len; i += Character.charCount(text.codePointAt(i))) {
            int tmpChar = text.codePointAt(i);
            if (isOne && tmpChar != ' ' && tmpChar != '\n') {
                isOne = false;
            }
            if (tmpChar > 255) {
                englishLength += chineseLength * 2;
            } else {
                englishLength += chineseLength;
            }
            if (englishLength <= length){
                sb.appendCodePoint(tmpChar);
            }
        }
        if (isOne) {
            return text;
        }
        return sb.toString();
    }

    /**
     * Also returns true for CJK symbols and punctuation, half- and full-width forms and general
     * punctuation, so a character such as an em dash counts too.
     */
    public static boolean isChineseChar(char c){
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
            || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
