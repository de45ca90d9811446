/*
 * Static helpers: microsecond timestamps and their conversion to seconds, MD5 hex digests, saving
 * a Bitmap as a JPEG under the SD card directory, relative chat-time labels and compact
 * k-formatted counts. It also appends timestamped lines to a debug log file, but only while
 * APPRelease.isFaBu is false. The log location lives in the public static fields filePath and
 * fileName, which write passes to makeFilePath before opening the file for appending. The other
 * helpers share no state.
 */
package com.dradano.bc.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * Directory and name of the log file used by write; both are public and mutable, so changing
     * them redirects later log writes.
     */
    public static String filePath = "/sdcard/Test/";
    public static String fileName = "log.txt";

    /**
     * 获取系统当前时间戳
     */
    public static long getSysCurrentTimeMillis() {
        // Milliseconds times 1000 gives microseconds: 1,234,567,890,123 ms becomes
        // 1,234,567,890,123,000.
        return System.currentTimeMillis() * 1000;
    }

    /**
     * 转换时间攒的位数
     */
    public static long get16TimeTo10Time(long timesmp) {
        // Dividing by 1,000,000 turns a value from getSysCurrentTimeMillis into whole seconds,
        // truncating: 1,234,567,890,123,000 gives 1,234,567,890.
        return timesmp / 1000000;
    }

    /**
     * 计算字符串的MD5值
     */
    public static String stringToMD5(String string) {
        synchronized (CommonUtils.class) {
            byte[] hash;

            try {
                // Any failure, including a null input throwing inside the try, is caught and makes
                // the method return null.
                hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so each byte yields exactly two hex digits,
                // e.g. 0x0A becomes "0a" and not "a"; the result is always 32 lowercase
                // characters.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(b & 0xFF));
            }

            return hex.toString();
        }
    }


    /**
     * 将Bitmap 图片保存到本地路径，并返回路径
     */
    public static String savePicture(Bitmap mBitmap) {
        String fileName = "";
        try {
            Long times = System.currentTimeMillis();
            // The path joins the userimg directory from CommonUtil.getSDCardDir, the current
            // millisecond time and "user.jpg"; this full path is what the method returns.
            fileName = CommonUtil.getSDCardDir("userimg") + times + "user.jpg";

            File file = new File(fileName);

            FileOutputStream fOut = null;
            fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller receives an empty string rather than a partial path.
            fileName = "";
        }
        return fileName;
    }
   // 写入log日志文件
    public static void write(String strcontent) {
        if(!APPRelease.isFaBu) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            makeFilePath(filePath, fileName);
            String strFilePath = filePath + fileName;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new java.util.Date());
            // Each entry is prefixed with the local time in yyyy-MM-dd HH:mm:ss form and " : ".
            String strContent = date + " : " + strcontent;
            try {
                File file = new File(strFilePath);
                if (!file.exists()) {
                    Log.d("TestFile", "Create the file:" + strFilePath);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // The true flag opens the file in append mode, so earlier entries are kept.
                fw = new FileWriter(file, true);
                bw = new BufferedWriter(fw);
                // "\r\n" followed by newLine() ends each entry with two line breaks, leaving a
                // blank line between entries.
                bw.write(strContent + "\r\n");
                bw.newLine();
                bw.flush();
                bw.close();
                fw.close();
            } catch (Exception e) {
                // On failure, whichever writers were opened are closed and the entry is dropped
                // without any log.
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the directory and an empty file if they are absent; the result is null on every
     * path, and write ignores it.
     */
    public static File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        try {
            File file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory level; if a parent is missing it returns
                // false and creates nothing.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示聊天记录条目中的时间
     */
    public static String getTimeDifference(String time){
        String result = time;
        // Only 19-character input, the length of yyyy-MM-dd HH:mm:ss, is converted; other input,
        // and input that fails to parse (a null Date throws inside the try), comes back unchanged.
        if(time.length() == 19){
            try{
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//输入时间格式
                ParsePosition pos = new ParsePosition(0);
                Date d1 = sd.parse(time, pos);
                long inputTime = d1.getTime();
                long curTime = System.currentTimeMillis();
                long time1 = curTime - inputTime;
                // Less than one second elapsed, or a future time that makes time1 negative, shows
                // as just now.
                if (time1 / 1000 <= 0) {
                    result = "刚刚";
                }else if (time1 / 1000 < 60) {
                    int s = (int) ((time1 % (1000 * 60)) / 1000);
                    result = s+"秒前";
                }else if (time1 / (1000 * 60) < 60) {
                    // Example: with 90,000 ms elapsed the seconds check fails (90 ≥ 60), then
                    // 90,000 / 60,000 = 1 gives "1分钟前".
                    int m = (int) ((time1 % (1000 * 60 * 60)) / (1000 * 60));
                    result = m+"分钟前";
                }else if (time1 / (1000 * 60 * 60) < 24) {
                    int h = (int) (time1 / (1000 * 60 * 60));
                    result = h+"小时前";
                }else if (time1 / (1000 * 60 * 60 * 24) < 2) {
                    //time1/(1000*60*60*24)至于为0时，代表是当天，1代表是前一天
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    // Reaching this branch means 24 to under 48 hours have elapsed, counted back
                    // from now rather than by calendar day.
                    result = sdf.format(d1.getTime());
                    result = "昨天" + result;
                }else if (time1 / (1000 * 60 * 60 * 24) < 3) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    result = sdf.format(d1.getTime());
                    result = "前天" + result;
                }else if (time1 / (1000 * 60 * 60 * 24) < 30) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                    result = sdf.format(d1.getTime());
                }else if (time1 / (1000L * 60 * 60 * 24 * 30) < 12) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                    result = sdf.format(d1.getTime());
                }else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    result = sdf.format(d1.getTime());
                }
            }catch (Exception e){
            }
        }

        return result;
    }

    /**
     * 此类型用于显示数字的k，单位默认是1000
     */
    public static String getNums(int nums){
        String result = nums+"";
        if(nums >= 1000){
            float num=nums/1000.0f;
            // valueOf(nums, 3) is exactly nums / 1000, and ROUND_DOWN truncates to one decimal:
            // 1,999 becomes 1.999, then 1.9, giving "1.9k", and 1,000 gives "1.0k"; values below
            // 1,000 come back as plain digits.
            BigDecimal bigDecimal = BigDecimal.valueOf(nums, 3);
            BigDecimal roundVal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
            result = roundVal.doubleValue()+"k";
        }
        return result;
    }

}
