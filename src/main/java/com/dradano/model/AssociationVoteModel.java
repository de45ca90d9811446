/*
 * Plain holder pairing a photo URL string with a list of AssociationVoteItemModel entries; both
 * start null, and getList returns the stored list itself.
 */
package com.dradano.model;

import java.util.List;

public class AssociationVoteModel {

    public String photoUrl;
    public List<AssociationVoteItemModel> list;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<AssociationVoteItemModel> getList() {
        return list;
    }

    public void setList(List<AssociationVoteItemModel> list) {
        this.list = list;
    }
}
