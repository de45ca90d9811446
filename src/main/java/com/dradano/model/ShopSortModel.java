/*
 * Serializable data holder with seven public fields: two image strings, a name and four ints.
 * Values arrive either all at once through the full constructor or one by one through setters, and
 * nothing is validated or derived.
 */
package com.dradano.model;

import java.io.Serializable;

public class ShopSortModel implements Serializable{
            public String bigImg;
            public  int display;
            public int fid;
            public int id;
            public String imgUrl;
            public String name;
            public int weight;
    /**
     * Leaves both image strings and name null and all four ints zero until they are set.
     */
    public ShopSortModel(){}
    /**
     * Takes four int and three String parameters, so swapping two ints such as fid and id still
     * compiles; callers must keep the signature's order.
     */
    public ShopSortModel(String bigImg, int display, int fid, int id, String imgUrl, String name, int weight) {
        this.bigImg = bigImg;
        this.display = display;
        this.fid = fid;
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.weight = weight;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
