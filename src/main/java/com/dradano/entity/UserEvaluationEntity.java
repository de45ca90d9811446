/*
 * A read-only view of one evaluation: a parser fills the public fields and the getters serve
 * display.
 */
package com.dradano.entity;

import java.util.List;

/**
 * A user's evaluation of a product (evaluationService/getEvaluation).
 */
public class UserEvaluationEntity {
    public String user_name;
    public String user_image;
    public String content;
    /**
     * Stays null when the reply omits it and may be empty, so check it before indexing.
     */
    public List<String> image_list;
    /**
     * Kept as a raw long; the caller does any date formatting.
     */
    public long createTime;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public long getCreateTime() {
        return createTime;
    }
}
