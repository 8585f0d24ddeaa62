/*
 * Stand-in for the photo picker's result callback (EasyPhotos, com.huantansheng.easyphotos, is not
 * served by Maven Central): onResult gets the picked items, onCancel runs when nothing was picked.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
