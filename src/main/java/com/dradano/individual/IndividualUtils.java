/*
 * Helpers for cropping and saving images and for showing a bottom-sheet wheel picker.
 * startPotoZoom hands an image to an external crop activity, and the cropped result comes back to
 * the calling activity under PHOTORESOULT. saveFile writes a Bitmap to a path, creating parent
 * directories first and choosing PNG or JPEG from the path's extension. showDiscount opens a
 * bottom dialog around a WheelView and keeps the current choice in the static fields disountStr
 * and seldIndex. It resets those fields on each call, updates them from the wheel listener and
 * reads them in the OK handler, which parses the item to an int for the IResultTv callback.
 */
package com.dradano.individual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.individual.view.WheelView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 常用工具类
 */
public class IndividualUtils {

    /**
     * PHOTORESOULT:裁剪图片的请求码
     */
    public static final int PHOTORESOULT=3;
    /**
     * MIME type sent with the crop intent, so any image type is accepted.
     */
    public static  final String IMAGE_UNSPECIFIED = "image/*";

    /**
     *  剪切图片
     * @param uri
     * @param activity
     */
    public static void startPotoZoom(Uri uri, Activity activity) {
        //调用系统裁剪图片的方法
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置data 和图片类型
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        //设置宽高的比例,宽/高屏幕
        intent.putExtra("aspectX", 5);
        // A 5:4 ratio matches the 100x80 output size set below (100/80 = 5/4).
        intent.putExtra("aspectY", 4);
        //输出图片的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 80);
        // The cropped bitmap is returned in the result intent's extras rather than written to a
        // file.
        intent.putExtra("return-data", true);
        //获取返回值
        activity.startActivityForResult(intent,PHOTORESOULT);
    }

    /**
     * Delegates to saveFile at the highest quality, 100.
     */
    public  static  File savaFile(Bitmap bm, String savaPath) {
        return saveFile(bm,savaPath,100);
    }

    /**
     * 保存本地图片
     *
     * @param bm        本地图片Bitmap
     * @param savaPath  本地路径
     * @param qulaity   图片质量
     * @return
     */
    public static File saveFile(Bitmap bm,String savaPath,int qulaity) {
        File myCaptureFile=null;
        Bitmap.CompressFormat commf = Bitmap.CompressFormat.JPEG;
        // For example, "/a/b.PNG" gives "PNG", lowercased to "png", so PNG is used. A path with no
        // extension yields the whole path, which is not "png", so JPEG is used.
        String exfileName=getExtensionName(savaPath).toLowerCase();
        if("png".equals(exfileName)){
            commf = Bitmap.CompressFormat.PNG;
        }
        BufferedOutputStream bos = null;
        try {
            // If the path has no "/", getFileDicName throws inside this try, and the method
            // returns null.
            File dirFile = new File(getFileDicName(savaPath));
            if (!dirFile.exists()) {
                // The result of mkdirs is not checked; if the directory is still missing, the
                // FileOutputStream constructor throws and the catch returns null.
                dirFile.mkdirs();
            }
            myCaptureFile = new File(savaPath);
            bos = new BufferedOutputStream(new FileOutputStream(savaPath));
            // PNG is lossless, so quality only affects JPEG output.
            bm.compress(commf, qulaity, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            myCaptureFile = null;
        } finally {
            // bos stays null when opening the stream failed; otherwise it is closed here after
            // both success and failure.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is null if building the File or writing the image failed.
        return myCaptureFile;
    }

    /**
     * Example: " /a/b/c.jpg " is trimmed and cut at the last "/", giving "/a/b". With no "/",
     * lastIndexOf is -1 and substring throws.
     */
    public static String getFileDicName(String url){
        url=url.trim();
        return url.substring(0,url.lastIndexOf("/"));
    }
    /**
     * Java文件操作 获取文件扩展名
     */
    public static String getExtensionName(String filename) {
        // Example: "c.jpg" gives "jpg". Both "c." and "c" return the input unchanged, and so do
        // null and "". The dot search covers the whole path, so "/x.y/c" gives "y/c".
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /*
    *  展示日期
    * mContext 上下文
    * disount  日期集合
    * selectedIndex  默认选择的下表
    * IResultTv  回调监听函数
    */
    public static void showDiscount(Context mContext, List<String> disount, final int selectedIndex,final IResultTv resultTv){
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_alliance_wheelview, null);
        WheelView wheelView = ( WheelView) contentView.findViewById(R.id.wheel_view_wv);
        // Seeded with the default index and its item so that pressing OK without scrolling still
        // reports selectedIndex.
        seldIndex=selectedIndex;
        disountStr=(selectedIndex>=0 && selectedIndex<disount.size()) ? disount.get(selectedIndex) : null;
        wheelView.setOffset(2);
        wheelView.setItems(disount);
        wheelView.setSeletion(selectedIndex);
        // Each time the wheel settles, this overwrites the shared static fields that the OK
        // handler reads.
        wheelView.setOnWheelViewListener(new  WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int index, String item) {
                seldIndex=index;
                disountStr= item;
            }
        });
        TextView ok_wheel_tv=(TextView)contentView.findViewById(R.id.ok_wheel_tv);
        bottomDialog.setContentView(contentView);
        // The content view is inflated with a null parent, so it has no LayoutParams until
        // setContentView assigns them; reading them earlier would return null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //选择完毕
        ok_wheel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item must be an integer string. If disountStr is null (default index outside
                // the list and no selection event), the callback receives 5.
                if(disountStr!=null){
                    int dis= Integer.valueOf(disountStr);
                    resultTv.disount(dis,seldIndex);
                }else{
                    resultTv.disount(5,seldIndex);
                }
                // The dialog closes only after the callback returns.
                bottomDialog.dismiss();
            }
        });

    }

    //wheelview 选择日期的结果回调函数
    public interface IResultTv{
        /**
         * Receives the parsed item, or 5 as the fallback, together with the last selected or
         * default index.
         */
        void disount(int disount,int  index);
    }

    //静态变量
    public static String disountStr=null;
    /**
     * Both fields are shared by every dialog opened through showDiscount, and each call reseeds
     * them.
     */
    public static int seldIndex=0;





}
