/*
 * Carries one evaluation entry as a serializable bean whose public fields are also exposed through
 * getter and setter pairs named after the underscore field names. Nothing is validated or
 * converted, and the full constructor assigns each argument directly.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product evaluation: the reviewer's avatar and name, the text and attached images.
 */

public class ProdEvaluationModel implements Serializable{

    public int ms_user_id;
    /**
     * Both the constructor and setImage_list store the caller's list reference without copying it,
     * so later changes to that list show up here. Serializing this object also needs the list's
     * runtime implementation and its contents to be serializable.
     */
    public List<String> image_list;
    public String content;
   public String user_name;
   public String user_image;
   public long createTime;

    /**
     * Leaves ms_user_id and createTime at 0 and the list and strings at null until they are set.
     */
    public ProdEvaluationModel() {
    }

    public ProdEvaluationModel(int ms_user_id, List<String> image_list, String content, String user_name,
                               String user_image, long createTime) {
        this.ms_user_id = ms_user_id;
        this.image_list = image_list;
        this.content = content;
        this.user_name = user_name;
        this.user_image = user_image;
        this.createTime = createTime;
    }

    public int getMs_user_id() {
        return ms_user_id;
    }

    public void setMs_user_id(int ms_user_id) {
        this.ms_user_id = ms_user_id;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
