/*
 * Registers extra recognition parameter names, grouped as string, integer and boolean, in the
 * type-keyed lists inherited from CommonRecogParams.
 */
package com.ralrizo.robot.baidu;

import java.util.Arrays;

public class OnlineRecogParams extends CommonRecogParams {
    private static final String TAG = "OnlineRecogParams";

    public OnlineRecogParams() {
        stringParams.addAll(Arrays.asList("_language","_model"));
        intParams.addAll(Arrays.asList("prop"));
       boolParams.addAll(Arrays.asList("disable-punctuation"));
    }
}
