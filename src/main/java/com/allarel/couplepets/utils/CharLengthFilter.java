package com.allarel.couplepets.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.hjq.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharLengthFilter implements InputFilter {

    public String regEx = "[\\u4e00-\\u9fa5]";
    public int MAX_EN;


    public CharLengthFilter(int mAX_EN) {
        MAX_EN = mAX_EN;
    }

    private int getChineseCount(String str) {

        // Counts single characters matching regEx; adding this count to the string length makes
        // each such character weigh two.
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        while (m.find()) {
            count++;
        }
        return count;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dindex = 0;
        int count = 0;

        // 中文字符按两个长度计算
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int dValue = kept.length() + getChineseCount(kept);
        int sValue = source.toString().length() + getChineseCount(source.toString());
        // Weight is length plus the Chinese count, e.g. "ab中" weighs 4. Dest is counted
        // without the range being replaced.
        if ((dValue + sValue) > MAX_EN) {
            if (dValue < MAX_EN) {
                // Grows the prefix one character at a time. When a prefix overshoots, dindex steps
                // back, but count keeps the overshooting weight, which ends the loop. With MAX_EN
                // 5, kept "ab" and source "中中", the prefix "中" weighs 4 and "中中" weighs 6, so "中中"
                // is dropped and "中" is returned.
                while (count + dValue < MAX_EN) {
                    dindex++;
                    CharSequence sb = source.subSequence(0, dindex);
                    count = sb.toString().length() + getChineseCount(sb.toString());
                    if ((dValue + count) > MAX_EN) {
                        dindex--;
                    }

                }
                return dindex == 0 ? "" : source.subSequence(0, dindex).toString();
            } else {
                ToastUtils.show("长度超过限制啦！");
                return "";
            }
        }

        return source;
    }
}
