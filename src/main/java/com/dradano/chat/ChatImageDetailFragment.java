/*
 * Shows one chat image full screen in a zoomable view. newInstance packs the url, type, skey and
 * user id into the arguments Bundle, and onCreate copies them into fields. onCreateView inflates
 * the layout and wires up the PhotoViewAttacher, then onActivityCreated loads the picture into the
 * views created there. Type 2 fetches the image over the network and type 1 decodes it from disk.
 * Most methods first ask InstantFixClassMap for a replacement and, when one is returned, dispatch
 * the call to it and skip their own body.
 */
package com.dradano.chat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.showphoto.PhotoViewAttacher;

/**
 * 大图
 *
 */
public class ChatImageDetailFragment extends BaseFragment {

    private String mImageUrl = "";
    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private PhotoViewAttacher mAttacher;
    /**
     * Selects the loading path in onActivityCreated: 2 downloads, 1 reads from disk, and any other
     * value leaves the image view empty.
     */
    private int type;
    /**
     * Key of the chat record that the download success callback looks up with ChatDao.getChat and
     * rewrites.
     */
    private String sKey = "";
    /**
     * Passed through to ChatCallBack.downOssImg along with the url.
     */
    private String userid;

    public ChatImageDetailFragment() {
        super();
        InstantFixClassMap.get(5134, 42649);
    }

    /**
     * Builds the fragment through its arguments Bundle rather than fields, so onCreate can read
     * the values back under the same four keys.
     */
    public static ChatImageDetailFragment newInstance(String imageUrl, int type,String skey,String gToId) {
        IncrementalChange change = InstantFixClassMap.get(5134, 42650);
        if (change != null) {
            return (ChatImageDetailFragment) change._access$dispatch(42650, imageUrl, new Integer(type), skey, gToId);
        }
        final ChatImageDetailFragment f = new ChatImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("type",type);
        args.putString("skey",skey);
        args.putString("userid",gToId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5134, 42651);
        if (change != null) {
            change._access$dispatch(42651, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments the fields fall back to empty strings and type 0, so neither load
        // branch runs.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        sKey = getArguments() != null ? getArguments().getString("skey") : "";
        userid = getArguments() != null ? getArguments().getString("userid") : "";

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5134, 42652);
        if (change != null) {
            return (View) change._access$dispatch(42652, this, inflater, container, savedInstanceState);
        }
        final View v = inflater.inflate(R.layout.activity_image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.mImageView);
        // The attacher wraps the image view to handle zoom and taps, and must be told through
        // update() whenever the displayed bitmap changes.
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            {
                InstantFixClassMap.get(5143, 42694);
            }

            @Override
            public void onPhotoTap(final View view, final float x, final float y) {
                IncrementalChange change = InstantFixClassMap.get(5143, 42695);
                if (change != null) {
                    change._access$dispatch(42695, this, view, new Float(x), new Float(y));
                    return;
                }
                // Any tap on the photo closes the hosting activity, which dismisses the
                // full-screen view.
                getActivity().finish();
            }
        });
        mProgressBar = (ProgressBar) v.findViewById(R.id.mProgressBar);
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5134, 42653);
        if (change != null) {
            change._access$dispatch(42653, this, savedInstanceState);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The progress bar is shown before either request starts and is hidden only by the
        // ImageLoader callbacks, since the downOssImg callbacks never touch it.
        if (type == 2) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Starts a separate download that saves the image for the chat record, in parallel
            // with the display request below.
            ChatCallBack.downOssImg(getActivity(),mImageUrl,userid,new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(4992, 41902);
                }

                @Override
                public void RequestScuess(Object object) {
                    IncrementalChange change = InstantFixClassMap.get(4992, 41903);
                    if (change != null) {
                        change._access$dispatch(41903, this, object);
                        return;
                    }
                    // The success result is stored as text via "" + object, so a null result would
                    // become the string "null". If no chat exists for sKey, nothing is written.
                    ChatBean chatbean = ChatDao.getChat(sKey);
                    if (chatbean != null) {
                        chatbean.setSLocalImg("" + object);
                        ChatDao.updateChat(chatbean.getSKey(),chatbean);
                    }
                }

                @Override
                public void RequestFail(String error) {
                    IncrementalChange change = InstantFixClassMap.get(4992, 41904);
                    if (change != null) {
                        change._access$dispatch(41904, this, error);
                    }
                }
            });
            // Displays straight from the remote url, independent of whether the downOssImg
            // download finishes first or at all.
            ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
                {
                    InstantFixClassMap.get(5362, 43921);
                }

                @Override
                public void onLoadingStarted(final String imageUri, final View view) {
                    IncrementalChange change = InstantFixClassMap.get(5362, 43922);
                    if (change != null) {
                        change._access$dispatch(43922, this, imageUri, view);
                        return;
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                    // Starts empty, so a failure type outside the listed cases reaches the toast
                    // with an empty message.
                    String message = "";
                    IncrementalChange change = InstantFixClassMap.get(5362, 43923);
                    if (change != null) {
                        change._access$dispatch(43923, this, imageUri, view, failReason);
                        return;
                    }
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "加载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法加载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                        default:
                            break;
                    }
                    // The message is shown before the progress bar is hidden, and only after the
                    // replacement check has passed.
                    CommonUtil.showToast(getActivity(),message);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                    IncrementalChange change = InstantFixClassMap.get(5362, 43924);
                    if (change != null) {
                        change._access$dispatch(43924, this, imageUri, view, loadedImage);
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    // Resets the attacher's scale and bounds to the newly loaded bitmap. Without
                    // this call, zooming would use the dimensions of the placeholder.
                    mAttacher.update();
                }
            });
        } else if (type == 1){

            // For type 1, mImageUrl holds a local file path. A null bitmap leaves the view blank
            // with no toast, and the progress bar is never shown on this path.
            Bitmap bt = CommonUtilChat.getDiskBitmap(mImageUrl);
            if (bt != null) {
                mImageView.setImageBitmap(bt);
            }
        }
    }
}
