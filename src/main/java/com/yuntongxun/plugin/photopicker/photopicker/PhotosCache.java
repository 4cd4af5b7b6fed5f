/* The photo paths the picker is showing, shared with the full-screen preview. */
package com.yuntongxun.plugin.photopicker.photopicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A single shared list of paths for the whole process. setPhotoLists copies into it, and
 * getPhotoLists hands out that live list, so holders see later sets.
 */
public class PhotosCache {
    private static PhotosCache instance;
    private final ArrayList<String> mPhotos = new ArrayList<>();

    public static synchronized PhotosCache getInstance() {
        if (instance == null) {
            instance = new PhotosCache();
        }
        return instance;
    }

    public ArrayList<String> getPhotoLists() {
        return mPhotos;
    }

    /**
     * Passing null leaves the list empty.
     */
    public void setPhotoLists(List<String> photos) {
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
    }
}
