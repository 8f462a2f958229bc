// Replaces TUIKit's FaceManager: a small set of face codes ("[微笑]") shown in text as the matching Unicode emoji.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the twelve codes in FILTERS are known, and each is shown as the Unicode emoji at the same
 * index of EMOJIS, where TUIKit draws face bitmaps from its assets.
 */
public class FaceManager {
    private static final String[] FILTERS = {"[微笑]", "[大笑]", "[亲亲]", "[爱心]", "[害羞]", "[调皮]",
            "[大哭]", "[生气]", "[惊讶]", "[睡觉]", "[点赞]", "[玫瑰]"};
    private static final String[] EMOJIS = {"\uD83D\uDE0A", "\uD83D\uDE04", "\uD83D\uDE18", "\u2764", "\uD83D\uDE33", "\uD83D\uDE1C",
            "\uD83D\uDE2D", "\uD83D\uDE20", "\uD83D\uDE2E", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83C\uDF39"};
    private static final Map<String, String> FACES = new LinkedHashMap<>();
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+]");

    static {
        for (int i = 0; i < FILTERS.length; i++) {
            FACES.put(FILTERS[i], EMOJIS[i]);
        }
    }

    public static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<>();
        for (String filter : FACES.keySet()) {
            list.add(new Emoji(filter));
        }
        return list;
    }

    public static boolean isFaceChar(String faceChar) {
        return FACES.containsKey(faceChar);
    }

    /** The content with every known face code drawn as its emoji (the code stays in the text). */
    public static SpannableStringBuilder handlerEmojiText(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        Matcher matcher = FACE_PATTERN.matcher(builder);
        while (matcher.find()) {
            String emoji = FACES.get(matcher.group());
            if (emoji != null) {
                builder.setSpan(new EmojiSpan(emoji), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static void handlerEmojiText(TextView textView, String content) {
        handlerEmojiText(textView, content, true);
    }

    /** While typing, an EditText keeps its cursor where it was. */
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        int selection = textView.getSelectionStart();
        textView.setText(handlerEmojiText(content));
        if (typing && textView instanceof EditText && selection >= 0) {
            ((EditText) textView).setSelection(Math.min(selection, textView.length()));
        }
    }

    /**
     * Draws the emoji as text in the line's own paint, sized with measureText; the face code stays
     * in the text beneath it.
     */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) Math.ceil(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
