/*
 * Holds one of the user's own evaluations: product name, text, time as a long and images. The
 * product image is a single string, the evaluation images a list.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价 (evaluationService/getEvaluationList)
 */
public class EvaluationModel implements Serializable {
    public String name;
    public String content;
    public long evaluate_time;
    public String product_images;
    public List<String> evaluate_images;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public long getEvaluate_time() {
        return evaluate_time;
    }

    public String getProduct_images() {
        return product_images;
    }

    public List<String> getEvaluate_images() {
        return evaluate_images;
    }
}
