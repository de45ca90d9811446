/*
 * A list-style marker whose type code is 1 and whose only data is a fixed text set at
 * construction. Unlike the other models shown, it is not Serializable.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 没有更多数据
 */
public class NoMoreData implements ModelType {
    public String str;

    public NoMoreData() {
        InstantFixClassMap.get(7799, 58362);
        this.str = "数据加载完成";
    }

    @Override // com.dradano.model.ModelType
    public int getType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7799, 58363);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(58363, this)).intValue();
        }
        // Fixed code 1, returned unless a replacement answers instead.
        return 1;
    }

    public String getStr() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7799, 58364);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58364, this) : this.str;
    }
}
