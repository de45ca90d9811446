/*
 * Callback that receives the chosen values as an array of strings.
 */
package com.dradano.widget.selectprovincecity;

public interface ChooseCityInterface {
    void sure (String[] str);
}
