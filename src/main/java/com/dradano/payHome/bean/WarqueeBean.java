/*
 * Holds a content string and a type string in public fields, with plain getters and setters.
 */
package com.dradano.payHome.bean;

public class WarqueeBean {

    public String content;
    public String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {return type;}

    public void setType(String type) {this.type = type;}
}
