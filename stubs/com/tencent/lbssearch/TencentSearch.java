/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    /** No search service here: every request fails. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        listener.onFailure(-1, null, "no lbs service", null);
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        listener.onFailure(-1, null, "no lbs service", null);
    }
}
