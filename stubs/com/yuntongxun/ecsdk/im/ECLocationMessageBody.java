/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im;

public class ECLocationMessageBody extends ECFileMessageBody {
    private final double latitude;
    private final double longitude;
    private String title;

    public ECLocationMessageBody(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
