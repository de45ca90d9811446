/*
 * Holds one home-page channel entry: display name and picture, an int type, a target url and the
 * title, icon and text used for sharing.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * 首页频道 (indexService/getCustomTemplates)
 */
public class CustomTemplateModel implements Serializable {
    public String name;
    public String pic;
    public int type;
    public String url;
    public String title;
    public String share_icon;
    public String share_content;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_content() {
        return share_content;
    }
}
