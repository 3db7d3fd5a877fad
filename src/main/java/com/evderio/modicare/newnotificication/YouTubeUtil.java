/*
 * Finds a YouTube video id with one precompiled regex, using the first match anywhere in the text.
 */
package com.evderio.modicare.newnotificication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeUtil {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    /**
     * The 11-character video id of a YouTube link (youtu.be/ID, watch?v=ID, embed/ID, shorts/ID,
     * v/ID); a text without such a link is taken to be the id itself.
     */
    public static String getYouTubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url.trim();
    }
}
