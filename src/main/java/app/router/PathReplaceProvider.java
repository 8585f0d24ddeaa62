/*
 * Rewrites incoming ARouter URIs whose path is one of five listed paths to a replacement path,
 * keeping the scheme, host and query. String paths and all other URIs pass through unchanged.
 */
package app.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.PathReplaceService;

public class PathReplaceProvider implements PathReplaceService {
    @Override
    public void init(Context context) {

    }

    private Uri replacePath(Uri uri, String path) {
        StringBuilder stringBuilder = new StringBuilder(uri.getScheme() + "://" + uri.getHost() + path);
        // Split at the first "?" only, so everything after it is kept.
        String[] uriStr = uri.toString().split("\\?", 2);
        if (uriStr.length >= 2) {
            stringBuilder.append("?").append(uriStr[1]);
        }
        return Uri.parse(stringBuilder.toString());
    }

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        String path = uri.getPath();
        if("/mine/goldlist".equals(path)) {
            return replacePath(uri, "/mall/goldlist");
        } else if ("/singingdancing/quavanix/home".equals(path)) {
            return replacePath(uri, "/quavanix/home");
        } else if ("/global/video".equals(path)) {
            return replacePath(uri, "/singdance/video");
        } else if ("/singdance/home".equals(path)) {
            return replacePath(uri, "/quavanix//singdance");
        } else if ("/studyplan/course".equals(path)) {
            return replacePath(uri, "/course/studyplan");
        }
        return uri;
    }
}
