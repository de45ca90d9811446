/*
 * Pairs a name string with an int count, num, read and written through plain accessors that each
 * first defer to an IncrementalChange from InstantFixClassMap when one is present.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class BMClassBean {
    public String name;
    public int num;

    public BMClassBean() {
        InstantFixClassMap.get(7078, 53302);
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7078, 53303);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53303, this) : this.name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7078, 53304);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53304, this, name);
        } else {
            this.name = name;
        }
    }

    public int getNum() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7078, 53305);
        // Any Number from the dispatch is narrowed with intValue, so a Long 7 gives 7 and a Double
        // 2.9 gives 2.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(53305, this)).intValue() : this.num;
    }

    public void setNum(int num) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7078, 53306);
        if (incrementalChange != null) {
            // Boxed into an Integer because _access$dispatch takes only objects.
            incrementalChange._access$dispatch(53306, this, new Integer(num));
        } else {
            this.num = num;
        }
    }
}
