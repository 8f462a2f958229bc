package com.allarel.couplepets.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Talk content that is a voice clip is its path wrapped as [audio]path[/audio]. A local clip has a
 * file path; an uploaded one keeps the relative COS path (/pet/...) and gets the CDN host in
 * front when played.
 */
public class RegexUtil {
    public static final Pattern AUDIO = Pattern.compile("^\\[audio](.*)\\[/audio]$", Pattern.DOTALL);

    public static boolean isAudioContent(String content) {
        return content != null && AUDIO.matcher(content).matches();
    }

    public static String getAudioPath(String content) {
        Matcher matcher = AUDIO.matcher(content);
        return matcher.matches() ? matcher.group(1) : content;
    }

    public static boolean isRemoteAudioPath(String path) {
        return path != null && path.startsWith("/pet/");
    }
}
