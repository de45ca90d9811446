package com.dradano.activity.ttdMall;

import android.os.Handler;
import android.os.Message;

import com.dradano.utils.CommonUtil;

import java.util.List;

public class EvaluationHandler extends Handler {

	private final OrderProductEvaluationActivity activity;

	public EvaluationHandler(OrderProductEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {

		// 200 rebinds the grid of row iUploadPicId with the new image list; 400 reports a failed
		// upload.
		switch (msg.what) {
			case 200:
				activity.publishedEvaluationAdapters[activity.iUploadPicId].addData(activity.iUploadPicId, (List<String>) msg.obj);
				activity.gvUploadPic[activity.iUploadPicId].setAdapter(activity.publishedEvaluationAdapters[activity.iUploadPicId]);
				break;
			case 400:
				CommonUtil.showToast(activity.mContext, "上传失败, 请重新上传!");
				break;
			default:
				break;
		}
	}
}
