/*
 * Carries one chat session entry for a list view as public boxed fields with matching accessors,
 * and defines the order such lists sort in. compareTo puts higher isTop values first. Among
 * entries pinned at the same level it orders by topTime, newest first, and among unpinned entries
 * it orders by lAddTime, newest first. Both time comparisons go through compareToTime. Any field
 * may be null, but the ordering tolerates null only in isTop.
 */
package com.dradano.entity.dal;

import java.io.Serializable;
import java.util.Calendar;

public class ChatInfoEntity implements Serializable, Comparable {
	/**
	 * Because the fields are boxed, an entry built with the no-arg or id-only constructor leaves
	 * every field other than id null.
	 */
	public Long id;
	public String lToUserId;
	public String sNickName;
	public String sMark;
	public String sContent;
	public Integer iType;
	public Long lAddTime;
	public String sHeadImage;
	public Integer isTop;
	public Long topTime;
	public Integer fType;
	public Integer notReadNum;

	public ChatInfoEntity() {
	}

	public ChatInfoEntity(Long id) {
		this.id = id;
	}

	public ChatInfoEntity(Long id, String lToUserId, String sNickName, String sMark, String sContent, Integer iType, Long lAddTime, String sHeadImage, Integer isTop, Long topTime, Integer fType, Integer notReadNum) {
		this.id = id;
		this.lToUserId = lToUserId;
		this.sNickName = sNickName;
		this.sMark = sMark;
		this.sContent = sContent;
		this.iType = iType;
		this.lAddTime = lAddTime;
		this.sHeadImage = sHeadImage;
		this.isTop = isTop;
		this.topTime = topTime;
		this.fType = fType;
		this.notReadNum = notReadNum;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLToUserId() {
		return this.lToUserId;
	}

	public void setLToUserId(String lToUserId) {
		this.lToUserId = lToUserId;
	}

	public String getSNickName() {
		return this.sNickName;
	}

	public void setSNickName(String sNickName) {
		this.sNickName = sNickName;
	}

	public String getSMark() {
		return this.sMark;
	}

	public void setSMark(String sMark) {
		this.sMark = sMark;
	}

	public String getSContent() {
		return this.sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public Integer getIType() {
		return this.iType;
	}

	public void setIType(Integer iType) {
		this.iType = iType;
	}

	public Long getLAddTime() {
		return this.lAddTime;
	}

	public void setLAddTime(Long lAddTime) {
		this.lAddTime = lAddTime;
	}

	public String getSHeadImage() {
		return this.sHeadImage;
	}

	public void setSHeadImage(String sHeadImage) {
		this.sHeadImage = sHeadImage;
	}

	public Integer getIsTop() {
		return this.isTop;
	}

	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}

	public Long getTopTime() {
		return this.topTime;
	}

	public void setTopTime(Long topTime) {
		this.topTime = topTime;
	}

	public Integer getFType() {
		return this.fType;
	}

	public void setFType(Integer fType) {
		this.fType = fType;
	}

	public Integer getNotReadNum() {
		return this.notReadNum;
	}

	public void setNotReadNum(Integer notReadNum) {
		this.notReadNum = notReadNum;
	}

	// Pinned sessions sort first; within the same group the most recent comes first.
	// Returns -1 when the other object can't be compared.
	@Override public int compareTo(Object o) {
		// Stays -1 when the other object is null or of another type, so such pairs never
		// compare as equal. A null isTop counts as unpinned (0).
		int isTop = -1;
		if(o != null && o instanceof ChatInfoEntity) {
			ChatInfoEntity another = (ChatInfoEntity)o;
			int thisTop = this.isTop != null ? this.isTop.intValue() : 0;
			int anotherTop = another.getIsTop() != null ? another.getIsTop().intValue() : 0;
			{
				// Negating the difference sorts the larger isTop first: this at 1 and another at 0
				// give -(1-0) = -1, so this comes first. Values above 1 also sort by size, so 2
				// comes before 1.
				isTop = 0 - (thisTop - anotherTop);
				if(isTop == 0 && thisTop != 0 && anotherTop != 0) {
					// Both entries are pinned at the same level, so topTime must be non-null on
					// both sides, since longValue on a null Long throws NullPointerException.
					isTop = 0 - compareToTime(this.topTime.longValue(), another.getTopTime().longValue());
				} else if(isTop == 0 && thisTop == 0 && anotherTop == 0) {
					// Both entries are unpinned: with this lAddTime at 2000 and the other at 1000,
					// compareToTime returns 1, which is negated to -1, so the newer entry comes
					// first. lAddTime must be non-null on both sides.
					isTop = 0 - compareToTime(this.lAddTime.longValue(), another.getLAddTime().longValue());
				}
			}
		}
		return isTop;
	}

	/**
	 * Loads both millisecond values into Calendars and compares their instants. The result is -1,
	 * 0 or 1 as start is earlier than, equal to or later than end.
	 */
	public static int compareToTime(long start, long end) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTimeInMillis(start);
		c2.setTimeInMillis(end);
		return c1.compareTo(c2);
	}
}
