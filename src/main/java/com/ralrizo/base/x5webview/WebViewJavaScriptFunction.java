/*
 * Declares a single callback that receives a string tag when invoked.
 */
package com.ralrizo.base.x5webview;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
