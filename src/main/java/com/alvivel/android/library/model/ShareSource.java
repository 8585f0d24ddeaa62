/*
 * Adds a source query parameter to share URLs, choosing the separator from the shape the URL
 * already has.
 */
package com.alvivel.android.library.model;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

public class ShareSource {
    private static final String LINK = "%1$s?source=%2$s";
    private static final String LINK_WITH_QUESTION_MARK = "%1$ssource=%2$s";
    private static final String LINK_WITH_PARAMETER = "%1$s&source=%2$s";

    public static final String SOURCE = "source";

    public interface Source {
        String PhonicsSource = "pfree";
        String HawaiiBookDetailSource = "library0";
        String TheatreDetailSource = "cartoon0";
        String DubbingWorkDetailSource = "dub";
    }

    public static String appendSource(String shareUrl, String source) {
        if(StringUtils.isEmpty(shareUrl)) return null;

        HttpUrl httpUrl = HttpUrl.parse(shareUrl);
        if (httpUrl == null) return null;

        // has fragment
        if (!StringUtils.isEmpty(httpUrl.fragment())) {
            return String.format(LINK_WITH_PARAMETER, shareUrl, source);
        }

        // check query parameters
        String query = httpUrl.encodedQuery();
        if (query == null) {
            return String.format(LINK, shareUrl, source);
        } else if (query.length() == 0) {
            return String.format(LINK_WITH_QUESTION_MARK, shareUrl, source);
        } else {
            return String.format(LINK_WITH_PARAMETER, shareUrl, source);
        }
    }
}
