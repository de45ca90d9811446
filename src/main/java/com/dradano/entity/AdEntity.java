package com.dradano.entity;

import com.dradano.model.AdModel;

/**
 * The ad of the old home screens: the same ad as AdModel (origin, url, is_seckill, img_url).
 */
public class AdEntity extends AdModel {
}
