/*
 * Downloads a region data payload through PayCallBack and stores it as text in one of two files,
 * chosen by a Boolean flag, under a common_file directory on external storage, or the download
 * cache directory when no card is mounted. Other methods read those files back, report their sizes
 * or delete them. The instance is created on first access and shared through a static field.
 */
package com.dradano.location;

import android.os.Environment;

import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 城市定位信息
 */

public class CityLocationUtils {
    public CityLocationUtils(){

    }
    public static CityLocationUtils cityLocationUtils;
    /**
     * Creates the instance on first call and returns that same one afterwards; the constructor
     * stays public, so other instances can still be made directly.
     */
    public static CityLocationUtils getInstance(){
        if(cityLocationUtils==null){
            cityLocationUtils=new CityLocationUtils();
        }
        return cityLocationUtils;
    }
    /**
     * On success the response is turned into text by concatenation and written by saveFile; on
     * failure nothing is written.
     */
    public void downloadChina(final Boolean isLocation) {
        PayCallBack.downloadChina(0, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                saveFile(object+"",isLocation);
            }

            @Override
            public void RequestFail(String err) {
            }
        });
    }


    /**
     * File.length returns 0 when the file does not exist, so a 0 here means either a missing or an
     * empty file; the name is appended to the directory with no separator added.
     */
    public long getPathLocantion(){
            String sdCardDir = CommonUtil.getSDCardDir("common_file");
            File file =new File(sdCardDir+"ttdCityLocation.txt");
            return file.length();
    }

    public long getPathLaLt(){
        String sdCardDir = CommonUtil.getSDCardDir("common_file");
        File file =new File(sdCardDir+"ttdCityLocationLALT.txt");
        return file.length();
    }
    /**
     * Only a regular file is deleted; a directory or a missing path is left as it is.
     */
    public void delFile(String fileName){
            String sdCardDir = CommonUtil.getSDCardDir("common_file");

            File file = new File(sdCardDir+fileName);
            if(file.isFile()){
                file.delete();
            }
            file.exists();
    }
    /**
     * Lines are joined with no line breaks, so a file holding "a" and "b" on two lines returns
     * "ab"; any IOException, including a missing file, returns null.
     */
    public String readTextSdCard(String fileName) {
            String sdCardDir = CommonUtil.getSDCardDir("common_file");

            File file  =new File(sdCardDir+fileName);
            StringBuffer sb=new StringBuffer();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String readline="";
                while((readline=br.readLine())!=null){
                    sb.append(readline);
                }
                br.close();;
                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return  null;
    }



    /**
     * A null isLocation throws on unboxing before the try block is reached; true selects the
     * location file and false the other one.
     */
    public void saveFile(String info, Boolean isLocation){
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        String filePath="";
        if (sdCardExist) {
            if(isLocation){
                filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "/dradano/ttd/common_file/ttdCityLocation.txt" ;
            }else{
                filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "/dradano/ttd/common_file/ttdCityLocationLALT.txt" ;
            }
        } else {
            if(isLocation){
                filePath = Environment.getDownloadCacheDirectory().toString() + File.separator + "/dradano/ttd/common_file/ttdCityLocation.txt";
            }else{
                filePath = Environment.getDownloadCacheDirectory().toString() + File.separator + "/dradano/ttd/common_file/ttdCityLocationLALT.txt";
            }
        }
        try {
            File file=new File(filePath);
            // Missing parent directories are created first, and an existing file is overwritten
            // from the start.
            if(!file.exists()){
                File fileDir=new File(file.getParent());
                fileDir.mkdirs();
                file.createNewFile();
            }

            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(info.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
