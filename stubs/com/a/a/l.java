// Stand-in for the obfuscated library class com.a.a.l that QRCodeScanActivity.handleDecode receives (a scan
// result); only a() = the decoded text is used.
package com.a.a;

public class l {
    private final String text;

    public l(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
