/*
 * Anonymous TypeReference subclass whose generic supertype, LinkedHashMap<String, String>, lets
 * fastjson parse JSON into an insertion-ordered string map for the SpecAdapter held in this$1.
 */
package com.dradano.adapter.ttdMall;

import com.alibaba.fastjson.TypeReference;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.LinkedHashMap;

public class FreeCombinationProductAdapter$SpecAdapter$1 extends TypeReference<LinkedHashMap<String, String>> {
    public final FreeCombinationProductAdapter.SpecAdapter this$1;

    public FreeCombinationProductAdapter$SpecAdapter$1(FreeCombinationProductAdapter.SpecAdapter this$1) {
        super();
        InstantFixClassMap.get(7414, 55942);
        this.this$1 = this$1;
    }
}
