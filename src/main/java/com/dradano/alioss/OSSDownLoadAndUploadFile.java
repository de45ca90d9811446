/*
 * Uploads a local file to, or downloads an object from, one fixed OSS bucket and reports the
 * outcome as a boolean. upload and download each fetch the service into ossService, bind the
 * bucket field to the bucket named in APPRelease, and then call the matching resumable method.
 * Those methods depend on both fields already being set. Errors are logged through CommonUtil and
 * turned into false rather than thrown.
 */
package com.dradano.alioss;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.ResumableTaskOption;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;

import java.io.FileNotFoundException;

/**
 * 上传下载文件
 */
public class OSSDownLoadAndUploadFile {
	/**
	 * Set by initBucket. It stays null until upload or download has run at least once.
	 */
	private OSSBucket bucket;
	/**
	 * Re-fetched at the start of every upload or download, before initBucket uses it.
	 */
	private OSSService ossService;

	/**
	 * 文件上传
	 * 
	 * @param sUploadFilePath  上传文本路径(含文件名称)
	 * @param sFileNameBySave  保存文本路径(含文件名称)
	 * @return                  上传成功为true,上传失败为false
	 */
	public boolean upload(String sUploadFilePath,
			String sFileNameBySave) {
		ossService = OSSServiceProvider.getService();
		// Must run after ossService is assigned, because it calls getOssBucket on that service.
		initBucket();
		return resumableUpload(sUploadFilePath, sFileNameBySave);
	}

	/**
	 * 文件下载
	 * 
	 * @param sDownloadFileName 下载文本路径(含文件名称)
	 * @param sLocSavePath      本地保存路径（含文件名称）
	 * @return                  下载成功为true,下载失败为false
	 */
	public boolean download(String sDownloadFileName, String sLocSavePath) {
		ossService = OSSServiceProvider.getService();
		initBucket();
		return resumableDownload(sDownloadFileName, sLocSavePath);
	}

	private void initBucket() {
		bucket = ossService.getOssBucket(APPRelease.sOSSBUCKET_TYMUSERHEAD);
	}

	/**
	 * Needs ossService and bucket to be set first, so call it through upload rather than on a
	 * fresh instance. It returns true only when upload() finishes without an OSSException.
	 */
	public boolean resumableUpload(String sUploadFilePath, String sFileNameBySave) {
		OSSFile bigfFile = ossService.getOssFile(bucket, sFileNameBySave);
		boolean bRet = false;
		try {
			// A missing local file throws FileNotFoundException here, and the outer catch then
			// returns false without attempting any upload.
			bigfFile.setUploadFilePath(sUploadFilePath, "raw/binary");
			try {
				bigfFile.upload();
				bRet = true;
			} catch (OSSException e) {
				// The OSS error is logged and swallowed, so the caller sees only false.
				bRet = false;
				CommonUtil.showLog("---OSSException", e.toString());
			}
		} catch (FileNotFoundException e) {
			CommonUtil.showLog("---FileNotFound", e.toString());
		}
		return bRet;
	}

	/**
	 * Has the same precondition as resumableUpload. Any OSSException from downloadTo is logged and
	 * gives false, otherwise the result is true.
	 */
	public boolean resumableDownload(String sDownloadFileName, String sLocSavePath) {
		OSSFile bigFile = ossService.getOssFile(bucket, sDownloadFileName);
		boolean bRet;
		try {
			bigFile.downloadTo(sLocSavePath);
			bRet = true;
		} catch (OSSException e) {
			bRet = false;
			CommonUtil.showLog("---OSSException", e.toString());
		}
		return bRet;
	}

	/**
	 * Uses a fixed object key and a fixed local path instead of arguments, and depends on
	 * ossService and bucket from an earlier call. The result arrives only through the callback,
	 * not a return value.
	 */
	public void resumableDownloadWithSpecConfig() {
		OSSFile bigFile = ossService.getOssFile(bucket, "bigFile.dat");
		// 断点下载
		ResumableTaskOption option = new ResumableTaskOption();
		// The retry count and thread count are both set to 2 on this option before the background
		// download starts.
		option.setAutoRetryTime(2);
		// optional, 下载时的工作线程数
		option.setThreadNum(2);

		// 下载到文件
		bigFile.ResumableDownloadToInBackground("/storage/sdcard0/src_file/bigFile.dat", option, new GetFileCallback() {

			@Override
			public void onSuccess(String objectKey, String filePath) {
			}

			@Override
			public void onProgress(String objectKey, int byteCount, int totalSize) {
			}

			// Failures are only printed to the stack trace. Nothing is reported back to the
			// caller.
			@Override
			public void onFailure(String objectKey, OSSException ossException) {
				ossException.printStackTrace();
			}
		});
	}
}
