/*
 * Starts the app through Tinker with all Tinker features enabled, naming the real application and
 * loader classes as strings and passing false as the load-verify flag.
 */
package com.pelrolio.palmtop;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.pelrolio.palmtop.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
