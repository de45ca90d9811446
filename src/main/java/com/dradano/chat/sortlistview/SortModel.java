/*
 * Mutable holder pairing a display name with the sort letter used to group and order list rows.
 * Each accessor first checks for a registered replacement and delegates to it, and otherwise reads
 * or writes the public field directly.
 */
package com.dradano.chat.sortlistview;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SortModel {

	public SortModel() {
		InstantFixClassMap.get(5084, 42240);
	}

	/**
	 * Public and also reachable through the accessors. Code that writes the field directly skips
	 * any replacement registered for the setter.
	 */
	public String name;
	/**
	 * Holds the group letter string that list sorting and section headers compare. It stays null
	 * until it is set.
	 */
	public String sortLetters;

	public String getName() {
		IncrementalChange incrementalChange = InstantFixClassMap.get(5084, 42241);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(42241, this);
		}
		return name;
	}

	/**
	 * The field is assigned only when no replacement implementation handles the call.
	 */
	public void setName(String name) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(5084, 42242);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42242, this, name);
		} else {
			this.name = name;
		}
	}

	public String getSortLetters() {
		IncrementalChange incrementalChange = InstantFixClassMap.get(5084, 42243);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(42243, this);
		}
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(5084, 42244);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42244, this, sortLetters);
		} else {
			this.sortLetters = sortLetters;
		}
	}

}
