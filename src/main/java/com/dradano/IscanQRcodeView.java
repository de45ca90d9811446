/*
 * Declares a class with only an empty public constructor and no state.
 */
package com.dradano;

public class IscanQRcodeView {

    public IscanQRcodeView() {
    }

}
