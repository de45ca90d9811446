/*
 * Holds release constants and builds the public address of a user head image stored in an object
 * storage bucket.
 */
package com.dradano.setting;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 *
 *  APPVERSION  跟 APPUNDERVERSION 的值一样
 */
public class APPRelease {
    public APPRelease() {
        InstantFixClassMap.get(8066, 60490);
    }

    public static final String sOSS_LOCATION = "oss-cn-shenzhen.aliyuncs.com";
    public static final String sOSSBUCKET_TYMUSERHEAD = "tymuserhead";
    public static boolean  isFaBu = true;

    public static final double  APPUNDERVERSION = 6.3;
    public static final double  APPVERSION = 6.3;




    public static final String  SALESMANBUSINESE_QRCODE_URL = "http://register.example:8080/appbs/TTD-register/register.html";

    public static final String  fengxiangimg = "http://share-assets.example/erweima@2x.png";

    /**
     * 获得头像
     *
     */
    public static  String getOSSTymUserHeadIconUrl(String sImgName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8066, 60491);
        // Unless a registered replacement handles the call, the address is the http scheme, then
        // the bucket name as a subdomain of sOSS_LOCATION, then sImgName as the path. A null
        // sImgName is concatenated as the text "null", and the name is not escaped.
        return  incrementalChange != null ? (String) incrementalChange._access$dispatch(60491, sImgName) : "http://" + sOSSBUCKET_TYMUSERHEAD + "." + sOSS_LOCATION + "/" + sImgName;
    }
}
