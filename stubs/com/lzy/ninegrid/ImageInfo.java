// Stand-in for ninegridview's (com.lzy.widget:ninegridview) ImageInfo: thumbnail and full-size url of one image.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
}
