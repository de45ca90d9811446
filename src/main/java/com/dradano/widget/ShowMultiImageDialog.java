/*
 * A full-screen dialog fragment that pages through image URLs with a HackyViewPager. newInstance
 * stores the list and the start page as fragment arguments, which survive recreation. onCreateView
 * builds one ImageView per page: each shows a placeholder while ImageLoader fetches its URL, and a
 * tap on it closes the dialog.
 */
package com.dradano.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.utils.OtherUtils;

import java.util.ArrayList;

/**
 * Full-screen viewer of a shop's pictures: swipe between them, tap one to close.
 */
public class ShowMultiImageDialog extends DialogFragment {

    public static ShowMultiImageDialog newInstance(ArrayList<String> images, int position) {
        ShowMultiImageDialog dialog = new ShowMultiImageDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("images", images);
        args.putInt("position", position);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        // The fullscreen black theme hides the title bar and the status bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ArrayList<String> images = getArguments().getStringArrayList("images");
        HackyViewPager pager = new HackyViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages instead of an exception.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder stays until the loader replaces it using the app's shared
                // display options.
                iv.setImageResource(R.mipmap.tpjzsb_img_nor);
                ImageLoader.getInstance().displayImage(images.get(position), iv, OtherUtils.setimgloadOptions());
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Allowing state loss avoids an exception when the tap comes after the
                        // host has saved its state.
                        dismissAllowingStateLoss();
                    }
                });
                // The adapter must add the page view itself; destroyItem removes the same object.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter. ViewPager clamps an out-of-range position to the nearest page.
        pager.setCurrentItem(getArguments().getInt("position"));
        return pager;
    }
}
