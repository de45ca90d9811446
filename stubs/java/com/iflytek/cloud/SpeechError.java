/* Stand-in for iFlytek speech (com.iflytek.cloud), which no registry serves: a failed synthesis. None fails here. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
