/*
 * Keeps picked media split into videos and images while exposing one combined index in which all
 * videos come before all images. A photo whose type contains "video" goes to videos; a null or any
 * other type goes to images, and null photos are dropped. With 2 videos and 3 images, get(3) and
 * remove(3) both map to images index 1.
 */
package com.alvivel.android.student.customtask;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotos {
    
    private final ArrayList<Photo> videos = new ArrayList<>();
    private final ArrayList<Photo> images = new ArrayList<>();
    
    public void add(Photo p) {
        if (p == null) return;
        if (p.type != null && p.type.contains("video")) {
            videos.add(p);
        } else {
            images.add(p);
        }
    }
    
    public void addAll(List<Photo> ps) {
        if (ps == null) return;
        for (Photo p : ps) {
            add(p);
        }
    }
    
    public Photo get(int index) {
        if (index < videos.size()) {
            return videos.get(index);
        } else {
            return images.get(index - videos.size());
        }
    }
    
    /**
     * Returns the live list itself, so changes made by the caller change this object.
     */
    public ArrayList<Photo> getImages() {
        return images;
    }
    
    public int getImageCount() {
        return images.size();
    }
    
    public int size() {
        return getVideoCount() + getImageCount();
    }
    
    public int getVideoCount() {
        return videos.size();
    }
    
    public Photo remove(int index) {
        if (index < videos.size()) {
            return videos.remove(index);
        } else {
            return images.remove(index - videos.size());
        }
    }
}
