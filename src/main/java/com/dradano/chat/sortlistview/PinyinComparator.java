/*
 * Orders FriendBean items by their sort-letter strings so an alphabetical list groups correctly:
 * "@" entries come first, "#" entries come last, and any other pair falls back to plain String
 * ordering.
 */
package com.dradano.chat.sortlistview;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.FriendBean;

import java.util.Comparator;

/**
 * @功能描述 ：根据SideBar过滤右则的字母来排序听单listview
 */
public class PinyinComparator implements Comparator<FriendBean> {

	public PinyinComparator() {
		InstantFixClassMap.get(5082, 42234);
	}

	/**
	 * @功能描述 ：按排序字母比较，"@"排最前，"#"排最后
	 */
	@Override
	public int compare(FriendBean o1, FriendBean o2) {
		// If a replacement implementation is registered for this method, the call goes to it and
		// its result is returned instead.
		IncrementalChange incrementalChange = InstantFixClassMap.get(5082, 42235);
		if (incrementalChange != null) {
			return ((Number) incrementalChange._access$dispatch(42235, this, o1, o2)).intValue();
		}
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Example: "@" vs "#" gives -1, "#" vs "@" gives 1, and "A" vs "C" gives -2 from
		// compareTo.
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
