/* Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: a failed QQ call. The stand-in never
 * fails a call (each answers cancelled), so none is ever made. */
package com.tencent.tauth;

public class UiError {
}
