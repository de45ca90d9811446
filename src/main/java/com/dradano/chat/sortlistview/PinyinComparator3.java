/*
 * Orders PublicSignalBean items by their sort-letter strings, placing "@" first, "#" last, and
 * ranking all other letters with String.compareTo.
 */
package com.dradano.chat.sortlistview;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.PublicSignalBean;

import java.util.Comparator;

/**
 * @功能描述 ：排序公众号
 */
public class PinyinComparator3 implements Comparator<PublicSignalBean> {

	public PinyinComparator3() {
		InstantFixClassMap.get(5081, 42231);
	}

	/**
	 * @功能描述 ：按排序字母比较，"@"排最前，"#"排最后
	 */
	@Override
	public int compare(PublicSignalBean o1, PublicSignalBean o2) {
		// When a replacement is registered for this method, it handles the comparison.
		IncrementalChange incrementalChange = InstantFixClassMap.get(5081, 42232);
		if (incrementalChange != null) {
			return ((Number) incrementalChange._access$dispatch(42232, this, o1, o2)).intValue();
		}
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Trace: o1 "B", o2 "#" gives -1 because o2 is "#". o1 "#", o2 "K" gives 1. o1 "D", o2 "B"
		// gives 2.
		int i=0;
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			i=-1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			i=1;
		} else {
			i=o1.getSortLetters().compareTo(o2.getSortLetters());
		}
		return i;
	}

}
