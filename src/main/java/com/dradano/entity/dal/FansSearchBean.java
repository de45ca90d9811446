/*
 * Plain row object for the FANS_SEARCH_BEAN table; FansSearchBeanDao fills it from a cursor
 * through the five-argument constructor and reads it back through the getters when binding inserts
 * and updates.
 */
package com.dradano.entity.dal;

public class FansSearchBean {

    /**
     * Null until the row is inserted; FansSearchBeanDao then sets it to the row id SQLite
     * assigned.
     */
    public Long id;
    public String searchId;
    public String searchName;
    /**
     * Primitive, so a bean made with the shorter constructors stores 0 in this NOT NULL column.
     */
    public int searchItype;
    public String searchTime;

    public FansSearchBean() {
    }

    public FansSearchBean(Long id) {
        this.id = id;
    }

    public FansSearchBean(Long id, String searchId, String searchName, int searchItype, String searchTime) {
        this.id = id;
        this.searchId = searchId;
        this.searchName = searchName;
        this.searchItype = searchItype;
        this.searchTime = searchTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public int getSearchItype() {
        return searchItype;
    }

    public void setSearchItype(int searchItype) {
        this.searchItype = searchItype;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
