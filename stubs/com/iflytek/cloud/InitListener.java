// Stand-in for iFlytek MSC's InitListener: engine initialisation result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
