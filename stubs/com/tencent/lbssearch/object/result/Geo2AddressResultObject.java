/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public FormattedAddresses formatted_addresses;
        public List<Poi> pois;

        public static class FormattedAddresses {
            public String recommend;
        }

        public static class Poi {
            public String title;
            public String address;
            public Location location;
        }
    }
}
