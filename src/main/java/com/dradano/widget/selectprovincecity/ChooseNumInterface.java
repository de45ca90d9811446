/*
 * Callback that receives the chosen values as an array of objects.
 */
package com.dradano.widget.selectprovincecity;

public interface ChooseNumInterface {
    void sure (Object[] obj);
}
