/*
 * Places the ImageView's picture with three matrices: a fit-centre base from update(), a user
 * matrix that gestures change, and their product, which is drawn. Touches go to the scale and
 * gesture detectors. Each handler changes mSuppMatrix and calls apply(), which shifts the picture
 * so it stays centred or flush with the edges, then sets the image matrix. onGlobalLayout calls
 * update() when the view's size changes, and that resets any zoom.
 */
package com.dradano.widget.showphoto;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 给 ImageView 加上看图手势：双指缩放（1～3 倍）、拖动、双击放大/还原，单击图片回调点击位置
 * （相对图片宽高的比例）。更换图片后调用 update()。
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MAX_SCALE = 3f;
    private final ImageView mImageView;
    /**
     * Fit-centre placement of the drawable in the view; only update() rebuilds it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Zoom and pan from gestures, applied after the base; getScale() reads its scale.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch product of base then user matrix; getDisplayRect and apply overwrite it on each
     * call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;
    /**
     * Last size seen by onGlobalLayout; both start at 0, so the first non-zero layout triggers
     * update().
     */
    private int mWidth, mHeight;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        Context context = imageView.getContext();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the target total scale to 1..3 and divides by the current scale to get
                // the step; e.g. at 2.5 with a pinch factor of 1.5 the target 3.75 becomes 3, so
                // the step is 1.2.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances are the finger's movement reversed, so they are negated to
                // make the picture follow the finger.
                mSuppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: at scale 1 it doubles around the tap point; above 1 it
                // multiplies by 1/scale, e.g. 2 times 0.5, bringing the user scale back to 1.
                float factor = getScale() > 1f ? 1f / getScale() : 2f;
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // The tap is passed as fractions of the shown picture, e.g. a tap 100 px right
                    // of a 400 px wide rect's left edge gives x = 0.25.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
        // The view may not be laid out yet; the base then stays identity until onGlobalLayout sees
        // a real size and runs update() again.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /** 图片或控件尺寸变化后，重新按 fitCenter 放置并还原缩放。 */
    public void update() {
        Drawable drawable = mImageView.getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // With no drawable, an unmeasured view or no intrinsic width (a ColorDrawable reports -1),
        // the base stays identity.
        if (drawable != null && mImageView.getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void onGlobalLayout() {
        // Only a real size change re-fits the picture, because update() also discards the user's
        // zoom and pan.
        if (mImageView.getWidth() != mWidth || mImageView.getHeight() != mHeight) {
            mWidth = mImageView.getWidth();
            mHeight = mImageView.getHeight();
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            // While zoomed in, the parent is kept from intercepting drags, so they pan the
            // picture; at scale 1 the parent may take them.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        mScaleDetector.onTouchEvent(event);
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this listener.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // The X scale alone is enough, because every postScale here is uniform.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        // Base first, then user changes, so gesture focus points and translations act in view
        // coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    /** 让图片不留空边：比控件小的方向居中，比控件大的方向贴边。 */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int w = mImageView.getWidth(), h = mImageView.getHeight();
            // A side smaller than the view is centred; a larger one moves only if an edge has come
            // inside the view. E.g. with width 1000 and rect 50..1550: min(0, -50) = -50 and 1000
            // - 1550 = -550, so dx = -50 pulls the left edge to 0.
            float dx = rect.width() <= w ? (w - rect.width()) / 2 - rect.left
                    : Math.max(Math.min(0, -rect.left), w - rect.right);
            float dy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top
                    : Math.max(Math.min(0, -rect.top), h - rect.bottom);
            // The correction goes into the user matrix, so the next gesture starts from the
            // corrected position.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }
}
