/*
 * Holds five text values for one share entry (an id, an image, a path, a title and body text) as
 * public fields, each with a getter and a setter. Every accessor first calls
 * InstantFixClassMap.get; when that returns a non-null IncrementalChange, the call is handed to
 * its _access$dispatch together with the same second number, and otherwise the field is read or
 * written directly. No call order is required, and any field never set stays null.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 分享
 */

public class AssociationVoteShareModel {
    /**
     * The lookup result is discarded here, so construction never hands off and leaves all five
     * fields null.
     */
    public AssociationVoteShareModel() {
        InstantFixClassMap.get(7813, 58539);
    }

    /**
     * id : String	编号
     * shareIcon : String	分享图
     * url : String	分享路径
     * shareTitle: String	分享标题
     * shareContent : String 分享内容
     */

    public String id;
    /**
     * The fields are public, so code that reads or assigns them directly skips the dispatch check
     * in the accessors below.
     */
    public String shareIcon;
    public String url;
    public String shareTitle;
    public String shareContent;

    public String getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58540);
        // When a replacement exists, its return value is cast to String, so anything other than a
        // String or null would throw ClassCastException here.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58540, this) : id;
    }

    public void setId(String id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58541);
        if (incrementalChange != null) {
            // With a replacement present the argument is only forwarded, and this.id keeps its old
            // value unless the replacement itself sets it.
            incrementalChange._access$dispatch(58541, this, id);
        } else {
            this.id = id;
        }
    }

    public String getShareIcon() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58542);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58542, this) : shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58543);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58543, this, shareIcon);
        } else {
            // Plain assignment with no trimming or checking; null is stored as given.
            this.shareIcon = shareIcon;
        }
    }

    public String getUrl() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58544);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58544, this) : url;
    }

    public void setUrl(String url) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58545);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58545, this, url);
        } else {
            this.url = url;
        }
    }

    public String getShareTitle() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58546);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58546, this) : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58547);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58547, this, shareTitle);
        } else {
            this.shareTitle = shareTitle;
        }
    }

    public String getShareContent() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58548);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58548, this) : shareContent;
    }

    public void setShareContent(String shareContent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7813, 58549);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58549, this, shareContent);
        } else {
            this.shareContent = shareContent;
        }
    }
}
