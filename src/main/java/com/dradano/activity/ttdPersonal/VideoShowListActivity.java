/*
 * Lists the training videos passed in by the launching intent and opens PlayVideoActivity for the
 * one tapped. onCreate reads the list from the "Videos" extra, sets up the RecyclerView in
 * dosomething, hands the list to the adapter and registers a click listener. A tap on WiFi plays
 * at once. On any other network a confirmation dialog is shown, and choosing play sets isAgree so
 * that later taps skip the dialog. With no network only a toast appears.
 */
package com.dradano.activity.ttdPersonal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PlayVideoActivity;
import com.dradano.adapter.ttdPersonal.VideoShowListAdapter;
import com.dradano.entity.VideosInfoBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class VideoShowListActivity extends BaseActivity{
	public RecyclerView recyerview;
	public VideoShowListAdapter videosAdapter;
	public List<VideosInfoBean> videosInfolist;
	/**
	 * Set true only by the play button in toSurePlay and never reset, so the consent lasts for
	 * this activity instance.
	 */
	public boolean isAgree=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_show_list);
		recyerview=$(R.id.recyerview);
		setNavTitle("培训视频");

		videosAdapter =new VideoShowListAdapter(this);
		// The cast assumes the sender stored a List of VideosInfoBean under "Videos".
		videosInfolist =(List<VideosInfoBean>) getIntent().getSerializableExtra("Videos");

		// Attaches the adapter to the RecyclerView before its data is set.
		dosomething();
		videosAdapter.setdata(videosInfolist);//设置数据
		videosAdapter.setClickListener(new VideoShowListAdapter.OnItemClickListener() {
			@Override
			public void onClick(int i) {
				boolean isnetwork = CommonUtil.isNetworkAvailable(VideoShowListActivity.this);
				if (isnetwork) {
					boolean iswifi = CommonUtil.isWiFiActive(VideoShowListActivity.this);
					if (iswifi){
						toplay(i);
					}else if (isAgree){
						toplay(i);
					}else {
						toSurePlay(i);
					}
				} else {
					CommonUtil.showToast(getApplicationContext(), "请检查网络");
				}
			}
		});
	}
	private void toSurePlay(final int i) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_dialog, null);

		((TextView)layout.findViewById(R.id.dialog_text)).setText("当前网络非WiFi,是否继续播放？");
		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set on the window after show(), because AlertDialog installs its
		// own content when first shown.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// Not cancelable, so the back key cannot dismiss it; the user must pick one of the two
		// buttons.
		dialog.setCancelable(false);
		TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
		btnCancel.setText("退出");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
		btnOK.setText("播放");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// The flag is set before playing so that later non-WiFi taps go straight to
				// toplay.
				isAgree = true;
				toplay(i);
			}
		});
	}
	private void toplay(int i){
		Bundle bundle=new Bundle();
		// Sends the chosen bean under the key "VideosInfoBean"; a position outside the list throws
		// IndexOutOfBoundsException.
		bundle.putSerializable("VideosInfoBean",  videosInfolist.get(i));
		readyGo(PlayVideoActivity.class,bundle);
	}
	private void dosomething() {
		// 实例化一个管理器
		LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
		// 设置排列方向 .VERTICAL 垂直排列 .HORIZONTAL 水平排列
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		// 设置布局管理器
		recyerview.setLayoutManager(llm);
		recyerview.setHasFixedSize(true);
		recyerview.setItemAnimator(new DefaultItemAnimator());
		// 设置adapter
		recyerview.setAdapter(videosAdapter);
	}


}
