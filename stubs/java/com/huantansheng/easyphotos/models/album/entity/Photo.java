/*
 * Stand-in for the photo picker's picked item (EasyPhotos, com.huantansheng.easyphotos, is not
 * served by Maven Central): the picked file's content uri, path, MIME type, size in bytes and, for
 * a video, its duration in milliseconds.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public Uri uri;
    public String path;
    public String type;
    public long size;
    public long duration;
}
