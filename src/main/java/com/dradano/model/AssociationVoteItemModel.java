/*
 * Plain mutable holder of an id, a name, a count and an isVote flag; each getter and setter reads
 * or writes its public field directly, and with no declared constructor all start as zero, null or
 * false.
 */
package com.dradano.model;

public class AssociationVoteItemModel {

    public int id;
    public boolean isVote;
    public String name;
    public int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
