/*
 * Equality and hashing both depend on path alone, so name and time never affect set or map
 * lookups.
 */
package com.pelrolio.palmtop.model.images;

import android.text.TextUtils;

/**
 * 本地图片（相册选图、自定义表情）：路径、文件名、添加时间。同一路径视为同一张图。
 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && TextUtils.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which matches equals, since TextUtils.equals counts two null
        // paths as equal.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "Image{path=" + path + ", name=" + name + ", time=" + time + "}";
    }
}
