/* One place of the location picker: the current choice or a nearby/search result. */
package com.yuntongxun.plugin.im.ui.location;

import com.tencent.lbssearch.object.Location;

public class NearByLocation {
    public String title;
    public String address;
    public Location location;
    public boolean choice;
}
