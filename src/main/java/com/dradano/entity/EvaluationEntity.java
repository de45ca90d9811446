/*
 * Carries one product review: its text, a list of image strings, the product id, a long time value
 * and two further strings. All of these are plain mutable fields with getters and setters, and
 * nothing is derived.
 */
package com.dradano.entity;

import java.util.List;

/**
 * 用户评论
 */
public class EvaluationEntity {
	// 评论图片
	private List<String> evaluate_images;
	// 评论内容
	private String content;
	// 产品Id
	private int product_id;
	// 评论时间
	private long evaluate_time;
	// 用户头像地址
	private String name;

	/**
	 * Kept as a single String, unlike evaluate_images, which is a List.
	 */
	private String product_images;

	/**
	 * Leaves both lists and strings null, and the id and time at 0.
	 */
	public EvaluationEntity() {
		super();
	}

	/**
	 * Assigns all six fields in declaration order. The list is stored by reference, so later
	 * changes to the caller's list appear through getEvaluate_images.
	 */
	public EvaluationEntity(List<String> evaluate_images, String content, int product_id, long evaluate_time,
			String name, String product_images) {
		super();
		this.evaluate_images = evaluate_images;
		this.content = content;
		this.product_id = product_id;
		this.evaluate_time = evaluate_time;
		this.name = name;
		this.product_images = product_images;
	}

	public List<String> getEvaluate_images() {
		return evaluate_images;
	}

	public void setEvaluate_images(List<String> evaluate_images) {
		this.evaluate_images = evaluate_images;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getProduct_id() {
		return product_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	/**
	 * Returned exactly as stored. No unit or conversion is applied here.
	 */
	public long getEvaluate_time() {
		return evaluate_time;
	}

	public void setEvaluate_time(long evaluate_time) {
		this.evaluate_time = evaluate_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProduct_images() {
		return product_images;
	}

	public void setProduct_images(String product_images) {
		this.product_images = product_images;
	}

}
