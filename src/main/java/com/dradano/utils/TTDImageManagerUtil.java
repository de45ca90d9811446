/*
 * Loads an image scaled down by a power of two so its longer side fits a limit, then writes it at
 * quality 80 under a fixed folder in external storage. The save helpers return the new absolute
 * path, or "" when decoding or writing fails. The Bitmap helpers return the decoded image itself,
 * or null for a null path.
 */
package com.dradano.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前的图片处理：按比例压缩后另存到本地目录，返回新文件路径（失败返回 ""）。
 */
public class TTDImageManagerUtil {
    private static final int MAX_SIDE = 1280;
    private static final int SMALL_SIDE = 800;

    private static String baseDir() {
        return Environment.getExternalStorageDirectory() + "/dradano/ttd/";
    }

    /** 压缩（长边不超过 1280）后保存为 sSaveName。 */
    public static String backImgPath(String sPath, String sSaveName) {
        return save(decode(sPath, MAX_SIDE), new File(baseDir() + "images", sSaveName));
    }

    /** 保持原尺寸，只做质量压缩后保存为 sSaveName。 */
    public static String backImgPathNoCrop(String sPath, String sSaveName) {
        // With Integer.MAX_VALUE the sampling loop never doubles, so the image keeps its full
        // size.
        return save(decode(sPath, Integer.MAX_VALUE), new File(baseDir() + "images", sSaveName));
    }

    /** 聊天图片：压缩后存到该会话（用户或群）的目录下；语音（名字以 -videoner 结尾）原样移过去。 */
    public static String backChatImgPath(String sPath, String sSaveName, String sChatId) {
        File file = new File(baseDir() + "chat/" + sChatId, sSaveName);
        // Names ending in "-videoner" are moved with renameTo instead of being decoded; if
        // renameTo returns false the result is "".
        if (sSaveName.endsWith("-videoner")) {
            file.getParentFile().mkdirs();
            return new File(sPath).renameTo(file) ? file.getAbsolutePath() : "";
        }
        return save(decode(sPath, MAX_SIDE), file);
    }

    /** 列表预览用的缩略图。 */
    public static Bitmap getSmallBitmap(String sPath) {
        return decode(sPath, SMALL_SIDE);
    }

    public static Bitmap getimage(String sPath) {
        return decode(sPath, SMALL_SIDE);
    }

    private static Bitmap decode(String sPath, int maxSide) {
        if (sPath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. A 4000×3000 image with a limit of 1280 doubles
        // sample to 2 (2000), then to 4 (1000), and is decoded at 1000×750. An unreadable file
        // gives outWidth -1, sample stays 1 and decodeFile returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(sPath, options);
    }

    private static String save(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return "";
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A .png name is saved as PNG, where the quality value is ignored; any other name is
            // saved as JPEG at 80. An existing file is overwritten.
            Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
