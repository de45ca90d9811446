/*
 * Shows the device's images, newest first, in a three-column grid, optionally preceded by a camera
 * cell, and returns the chosen paths. The image list loads on a background thread and is appended
 * on the UI thread; grid positions shift by one whenever the camera cell is shown. In single mode
 * one tap or one photo taken finishes at once; in multi mode taps toggle entries in mSelected up
 * to mMaxNum, and the commit button returns them. The selection and the camera file survive
 * recreation through the saved instance state.
 */
package com.dradano.widget.selectphoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dradano.R;
import com.dradano.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册（MediaStore）选图：extras is_show_camera（首格拍照）、select_mode（1 多选，0 单选）、
 * max_num（多选上限）；选好后以 picker_result（图片路径列表）返回 RESULT_OK。
 */
public class PhotoPickerActivity extends AppCompatActivity {
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_num";
    public static final String KEY_RESULT = "picker_result";
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_SELECTED = "state_selected";
    private static final String STATE_CAMERA_FILE = "state_camera_file";

    /**
     * Image paths in query order; empty until the background query posts its result.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Chosen paths in tap order; a path is added only while the list is shorter than mMaxNum.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private boolean mMulti;
    private int mMaxNum;
    /**
     * Target file of the camera capture, kept across recreation so that onActivityResult can still
     * find it.
     */
    private File mCameraFile;
    private TextView mCommit;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        mShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mMulti = getIntent().getIntExtra(EXTRA_SELECT_MODE, 0) == MODE_MULTI;
        // Defaults to nine when the caller gives no limit.
        mMaxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        // Restores the selection and the pending camera file when the activity is recreated, for
        // example while the camera app was in front.
        if (savedInstanceState != null) {
            ArrayList<String> selected = savedInstanceState.getStringArrayList(STATE_SELECTED);
            if (selected != null) {
                mSelected.addAll(selected);
            }
            String cameraPath = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (cameraPath != null) {
                mCameraFile = new File(cameraPath);
            }
        }
        mCommit = (TextView) findViewById(R.id.tv_PickerCommit);
        mCommit.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    finishWith(mSelected);
                }
            }
        });
        findViewById(R.id.tv_PickerBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.gv_PickerPhotos);
        mAdapter = new PhotoAdapter(getResources().getDisplayMetrics().widthPixels / 3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    // Subtracting one skips the camera cell, so with the camera shown, grid
                    // position 3 is mPhotos[2].
                    onPhotoClick(mPhotos.get(position - (mShowCamera ? 1 : 0)));
                }
            }
        });
        updateCommit();
        // The MediaStore query runs off the UI thread; only the list change and the adapter
        // notification are posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> photos = queryPhotos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPhotos.addAll(photos);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private ArrayList<String> queryPhotos() {
        ArrayList<String> photos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads only the file-path column, filters out zero-size entries and puts the newest
            // additions first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    private void onPhotoClick(String path) {
        // Single mode returns the tapped photo immediately.
        if (!mMulti) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxNum) {
            Toast.makeText(this, "最多选择" + mMaxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateCommit();
        mAdapter.notifyDataSetChanged();
    }

    private void updateCommit() {
        // For example, two of nine chosen shows 完成(2/9); the button is dimmed and disabled while
        // nothing is chosen.
        mCommit.setText("完成(" + mSelected.size() + "/" + mMaxNum + ")");
        mCommit.setEnabled(!mSelected.isEmpty());
        mCommit.setAlpha(mSelected.isEmpty() ? 0.4f : 1f);
    }

    private void openCamera() {
        // In multi mode a full selection leaves no room for a new photo, so the camera is not
        // opened.
        if (mMulti && mSelected.size() >= mMaxNum) {
            Toast.makeText(this, "最多选择" + mMaxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Created before launch so its path can go out as EXTRA_OUTPUT and be checked when the
        // result comes back.
        mCameraFile = OtherUtils.createFile(getApplicationContext());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        // Without an app that handles the capture intent, only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, mSelected);
        if (mCameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo counts only if the camera reported success and the file now exists.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
            // Multi mode returns a copy of the selection plus the new photo (eight chosen of nine
            // gives nine); single mode returns just the new photo. mSelected is not changed.
            ArrayList<String> result = new ArrayList<>(mMulti ? mSelected : new ArrayList<String>());
            result.add(mCameraFile.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        /**
         * Side of each square cell in pixels, a third of the screen width; for example, 360 on a
         * 1080-pixel-wide screen.
         */
        private final int mSize;

        PhotoAdapter(int size) {
            mSize = size;
        }

        @Override
        public int getCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new cell on every call instead of reusing convertView.
            FrameLayout cell = new FrameLayout(PhotoPickerActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            if (mShowCamera && position == 0) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xFF444444);
                camera.setTextColor(0xFFFFFFFF);
                cell.addView(camera);
                return cell;
            }
            String path = mPhotos.get(position - (mShowCamera ? 1 : 0));
            ImageView image = new ImageView(PhotoPickerActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(image);
            cell.addView(image);
            if (mMulti) {
                CheckBox check = new CheckBox(PhotoPickerActivity.this);
                // The check box ignores touches, so taps reach the grid's item-click listener,
                // which does the toggling; the box only mirrors mSelected.
                check.setClickable(false);
                check.setFocusable(false);
                check.setChecked(mSelected.contains(path));
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            return cell;
        }
    }
}
