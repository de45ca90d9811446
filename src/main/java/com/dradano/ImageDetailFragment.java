/*
 * Shows one image full size in a zoomable view, with the work split across the fragment lifecycle
 * in order. newInstance stores the URL in the arguments, onCreate reads it back, onCreateView
 * builds the views and the zoom attacher, and onActivityCreated starts the Universal Image Loader
 * request once all of those exist. The progress bar is shown while the image loads and hidden on
 * success or failure, and a failed load also shows a toast.
 */
package com.dradano;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.showphoto.PhotoViewAttacher;

/**
 * One page of an image pager: loads the picture at "url", zoomable; a tap closes the pager.
 */
public class ImageDetailFragment extends BaseFragment {
    /**
     * Null when the fragment has no arguments; passed to displayImage as it is.
     */
    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar mProgressBar;
    /**
     * Wraps mImageView for zooming and taps; a new one is made each time onCreateView builds the
     * view.
     */
    private PhotoViewAttacher mAttacher;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        // The URL travels in the arguments bundle, so it is still there when the system recreates
        // the fragment.
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.mImageView);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Finishes the whole host activity, not only this page.
                getActivity().finish();
            }
        });
        mProgressBar = (ProgressBar) v.findViewById(R.id.mProgressBar);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mImageView, mProgressBar and mAttacher are already set when
        // these callbacks fire.
        ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                CommonUtil.showToast(getActivity(), "图片无法显示");
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mProgressBar.setVisibility(View.GONE);
                // Called after the bitmap is in mImageView, so the attacher is updated for the
                // loaded image.
                mAttacher.update();
            }
        });
    }
}
