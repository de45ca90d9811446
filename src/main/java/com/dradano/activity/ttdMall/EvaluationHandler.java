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

		// 200 rebinds the grid of row arg1 (the row the upload was started for) with the new image
		// list; 400 reports a failed upload.
		switch (msg.what) {
			case 200:
				activity.publishedEvaluationAdapters[msg.arg1].addData(msg.arg1, (List<String>) msg.obj);
				activity.gvUploadPic[msg.arg1].setAdapter(activity.publishedEvaluationAdapters[msg.arg1]);
				break;
			case 400:
				CommonUtil.showToast(activity.mContext, "上传失败, 请重新上传!");
				break;
			default:
				break;
		}
	}
}
