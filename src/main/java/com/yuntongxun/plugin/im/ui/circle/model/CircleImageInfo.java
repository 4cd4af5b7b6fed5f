/* A picture picked for a post: its local path, its address once uploaded, and its place in the selection. */
package com.yuntongxun.plugin.im.ui.circle.model;

public class CircleImageInfo {
    private final String path;
    private final String url;
    private final int index;

    public CircleImageInfo(String path, String url, int index) {
        this.path = path;
        this.url = url;
        this.index = index;
    }

    public String getPath() {
        return path;
    }
}
