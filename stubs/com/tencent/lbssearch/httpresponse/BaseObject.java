/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
