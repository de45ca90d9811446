/* Stand-in for iFlytek speech (com.iflytek.cloud), which no registry serves: told when a synthesizer is ready. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
