/*
 * Carries one video entry's title, URL, content text and icon as four public strings with matching
 * getters and setters. It is serializable and does no checking, so any field may be null.
 */
package com.dradano.entity;

import java.io.Serializable;

public class VideosInfoBean implements Serializable {
    public String title;
    public String url;
    public String content;
    public String icon;

    /**
     * Leaves all four strings null until their setters run.
     */
    public VideosInfoBean() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
