/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECError {
    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static ECError ok() {
        return new ECError(200, "");
    }

    @Override
    public String toString() {
        return "ECError{" + errorCode + "," + errorMsg + "}";
    }
}
