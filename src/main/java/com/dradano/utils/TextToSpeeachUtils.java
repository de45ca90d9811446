/*
 * Keeps one shared iFlytek SpeechSynthesizer in a static field. setTtsParam or txtToSpeeach create
 * it on first use, and its parameters are applied either from the init callback when it reports
 * code 0 or directly after creation inside txtToSpeeach. destory stops and releases it, then
 * clears the field so that the next call builds a new one.
 */
package com.dradano.utils;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class TextToSpeeachUtils {
	// 语音合成对象
	public static SpeechSynthesizer mTts;
	// 默认发音人
	public static String voicer = "xiaoqi";

	/**
	 * 初始化监听
	 */
	public static InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			// Only result code 0 applies the parameters; any other code leaves the synthesizer
			// without them.
			if (code == 0) {
				setParam();
			}
		}
	};

	/**
	 * 初始化语音合成对象
	 * @param context
     */
	public static void setTtsParam(Context context){
		if(mTts == null){
			mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
		}
	}

	/**
	 * 开始语音播放
	 * @param context
	 * @param text
	 */
	public static void txtToSpeeach(Context context,String text){
		if(mTts == null){
			mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
			if(mTts != null){
				// Parameters are set here directly as well as from the init callback, so they may
				// be applied twice.
				setParam();
			}
		}
		if(mTts != null){
			mTts.startSpeaking(text, mTtsListener);
		}
	}
	/**
	 * Every callback is empty, so progress, completion and errors from startSpeaking are ignored.
	 */
	public static SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakResumed() {
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}

		@Override
		public void onCompleted(SpeechError error) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	/**
	 * Clears any earlier parameters first, then applies the voice, speed, pitch, volume, stream
	 * and audio-focus settings to the shared instance; mTts must be non-null.
	 */
	private static void setParam() {
		// 清空参数
		mTts.setParameter("params", null);
		// 根据合成引擎设置相应参数
		mTts.setParameter("engine_type", "cloud");
		// 设置在线合成发音人
		mTts.setParameter("voice_name", voicer);
		//设置合成语速
		mTts.setParameter("speed", "50");
		//设置合成音调
		mTts.setParameter("pitch", "50");
		//设置合成音量
		mTts.setParameter("volume", "60");
		//设置播放器音频流类型
		mTts.setParameter("stream_type", "3");
		// 设置播放合成音频打断音乐播放
		mTts.setParameter("request_audio_focus", "true");

	}
	public static void destory(){
		if (mTts != null) {
			mTts.stopSpeaking();
			mTts.destroy();
			// 释放后置空，下次播放时重新创建
			mTts = null;
		}
	}

}
