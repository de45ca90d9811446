/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), which no registry serves: a granted token. None is ever
 * granted here. */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
