/*
 * Stores app settings and small cached values in Android SharedPreferences, choosing a preference
 * file for each call from a fixed prefix plus, depending on the method, the key itself, the
 * current user id or a version number. The constructor reads the user id once from the cache entry
 * "UserId" and keeps it in usreId, so each per-user method of an instance works on that user's
 * files until usreId changes. Setters write through an editor and apply(), which updates memory at
 * once and writes to disk in the background; getters return a fixed default when the key is
 * absent. Most methods first ask InstantFixClassMap for a replacement and forward the call to it
 * when one exists; the methods from userPrefs onward skip that step.
 */
package com.dradano.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * android数据存储时的SharedPreferences接口的封装utils
 */

public class TTDSharedPreferencesUtil {
    /**
     * Context used to open every preference file; a null context makes each call throw
     * NullPointerException.
     */
    public Context mContext;
    /**
     * Suffix of the per-user file names, read once in the constructor and left empty when no
     * "UserId" was cached; because it is public, assigning it sends all later per-user reads and
     * writes to another user's files.
     */
    public String usreId = "";

    /**
     * Reads the user id through getCacheDataByName, so setCacheDataByName("UserId", id) has to
     * happen before an instance meant for that user is built; an instance built earlier keeps the
     * old or empty id.
     */
    public TTDSharedPreferencesUtil(Context _cContext) {
        // Only registers the constructor with the class map; unlike the methods below, it never
        // checks for a replacement, so its body always runs.
        InstantFixClassMap.get(7277, 55380);
        mContext = _cContext;
        // The cache file has no user suffix, so the id is found whichever user was active before;
        // mContext must already be set, as the line above does.
        usreId=getCacheDataByName("UserId");
    }

    /**
     * 通过key标识存放通知人脉数是否以阅读的标记
     *
     * @param isRead true:已阅读  /  false:未阅读
     */
    public void setIsRead(boolean isRead) {
        // Asks the class map for a replacement of this method; when one is present the call goes
        // to it with the boolean boxed, since dispatch takes objects, and the body below is
        // skipped. The same check opens every method up to userPrefs.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55381);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55381, this, new Boolean(isRead));
            return;
        }
        // File name is the prefix plus the user id, e.g. id "42" gives
        // "com.ttd.preferences.publicnewfriends42", so each user keeps a separate read flag.
        SharedPreferences msharedPreferences = mContext.getSharedPreferences("com.ttd.preferences.publicnewfriends"+usreId, Context.MODE_PRIVATE);
        //存放数据
        SharedPreferences.Editor editor = msharedPreferences.edit(); //取得编辑器
        // Same key and file that getIsRead reads back.
        editor.putBoolean("publicnewfriends", isRead);
        //完成提交
        editor.apply();
    }

    /**
     * 通过key标识获取 是否阅读人脉通知     默认返回true标识
     * * 返回true代表已读
     */
    public boolean getIsRead() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55382);
        // Falls back to true when the flag was never stored, so a user reads true until
        // setIsRead(false) is applied.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55382, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.publicnewfriends"+usreId, Context.MODE_PRIVATE)
                .getBoolean("publicnewfriends", true);
    }

    /********************************************************
     * 通过key标识存放数据
     *
     * @param content 往key标识内存放数据
     * @param sData   该word存放的数据
     *                执行完该方法:相当于 "如果有就修改该key标识的值,如果没有就新建一个key标识"
     */
    public void setDataByName(String content, String sData) {
        // Each key gets its own file named prefix + key + user id, e.g. key "Nick" for user "42"
        // is stored in "com.ttd.preferences.publicNick42" under key "Nick"; getDataByName reads
        // that file, while getDataByName2 and getSharedUserDate read a different, single per-user
        // file for any non-empty key.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55383);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55383, this, content, sData);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content+usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, sData);
        //完成提交
        editor.apply();
    }

    /*******************************************************
     * 通过key标识获取String类型的数据
     *
     * @param content 获取key标识内存放的内容(String类型)
     * @return String类型数据
     */
    public String getDataByName(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55384);
        // Returns "" for a key never written, the same value an explicit empty write leaves, so
        // callers cannot tell the two apart.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55384, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content+usreId, Context.MODE_PRIVATE)
                .getString(content, "");
    }

    /*******************************************************
     * 通过key标识获取String类型的数据
     *
     * @param keyName key名称
     * @return 该key存放的数据
     */
    public String getSharedUserDate(String keyName) {
        // Reads the single per-user file that setSharedUserDate, setDataByName2, setWallet and
        // userPrefs also write, so a key stored by any of them under the same name is visible
        // here; absent keys give "".
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55385);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55385, this, keyName) : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getString(keyName, "");
    }

    /*******************************************************
     * 存放或修改key键值数据
     *
     * @param content 存放的值
     * @param keyName key名称
     */
    public void setSharedUserDate(String content, String keyName) {
        // Arguments run value first and key second, the reverse of setDataByName2, which writes
        // the same file; swapping them stores the key text under the value as its key.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55386);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55386, this, content, keyName);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(keyName, content);
        //完成提交
        editor.apply();
    }

    /********************************************************
     * 缓存数据存放
     *
     * @param content 往key标识内存放数据
     * @param sData   该word存放的数据
     */
    public void setCacheDataByName(String content, String sData) {
        // Cache files carry no user id: the name is prefix + key, e.g. "UserId" goes to
        // "com.ttd.preferences.publiccscheUserId", so entries are shared by every user, and this
        // is where the constructor looks for the id.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55387);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55387, this, content, sData);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.publiccsche" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, sData);
        //完成提交
        editor.apply();
    }

    /********************************************************
     * 缓存数据读取
     *
     * @param content 往key标识内存放数据
     * @return String该word存放的数据
     */
    public String getCacheDataByName(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55388);
        // Gives "" for an absent key, which for "UserId" leaves usreId empty in the constructor.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55388, this, content) : mContext.getSharedPreferences("com.ttd.preferences.publiccsche" + content, Context.MODE_PRIVATE)
                .getString(content, "");
    }

    /********************************************************
     * 布尔类型数据存放
     *
     * @param content 往key标识内存放数据
     * @param isTrueOrfalse 是否为真或者假
     */
    public void setDtaByBoolean(String content, boolean isTrueOrfalse) {
        // Booleans go to a file per key, with prefix "trueorfalse" and no user id, so they are
        // shared across users; getDtaByBoolean must be given the identical key string.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55389);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55389, this, content, new Boolean(isTrueOrfalse));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.trueorfalse" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean(content, isTrueOrfalse);
        //完成提交
        editor.apply();
    }

    /********************************************************
     * 布尔类型数据读取
     *
     * @param content 往key标识内存放数据
     * @return Boolean该word存放的数据
     */
    public boolean getDtaByBoolean(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55390);
        // Absent keys read false here, unlike the first-time flags further down, which read true.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55390, this, content)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.trueorfalse" + content, Context.MODE_PRIVATE)
                .getBoolean(content, false);
    }

    /**
     * Location values are stored in a file named prefix + key, with no user id, under that same
     * key, so they are shared by all users; setlat, setlon, setpro, setcity, setsArea and
     * setTypePro all follow this scheme, so two of them called with the same key write the same
     * entry, and only the getters' defaults differ.
     */
    public void setlat(String content, String lat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55391);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55391, this, content, lat);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, lat);
        //完成提交
        editor.apply();
    }

    public String getlat(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55392);
        // When nothing is stored, the fixed default string is returned as text; any parsing to a
        // number is up to the caller.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55392, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "22.5455537937");
    }

    public void setlon(String content, String lon) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55393);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55393, this, content, lon);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, lon);
        //完成提交
        editor.apply();
    }

    public String getlon(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55394);
        // Same lookup as getlat with its own default text; a value written by setlat under the
        // same key is returned here as well.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55394, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "114.0544373601");
    }

    public void setpro(String content, String pro) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55395);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55395, this, content, pro);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, pro);
        //完成提交
        editor.apply();
    }

    public String getpro(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55396);
        // Defaults to "广东" when absent; getTypePro reads the same entry for the same key with the
        // same default.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55396, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "广东");
    }


    public void setcity(String content, String city) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55397);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55397, this, content, city);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, city);
        //完成提交
        editor.apply();
    }

    public String getcity(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55398);
        // Defaults to "深圳"; getsArea with the same key reads this entry and has the same default,
        // so the two differ only in name.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55398, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "深圳");
    }
    //全局Area区域
    public void setsArea(String content, String city) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55399);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55399, this, content, city);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, city);
        //完成提交
        editor.apply();
    }

    public String getsArea(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55400);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55400, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "深圳");
    }



    /**
     * The version becomes part of the file name, appended after the user id by converting the
     * double to text, e.g. id "42" and version 1.0 give "com.ttd.preferences.public421.0"; a new
     * version therefore starts from an empty file. A null time throws NullPointerException when it
     * is unboxed for putLong.
     */
    public void setGetFriendsTime(Long time,double version) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55401);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55401, this, time, new Double(version));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences msharedPreferences = mContext.getSharedPreferences("com.ttd.preferences.public"+usreId+version, Context.MODE_PRIVATE);
        //存放数据
        SharedPreferences.Editor editor = msharedPreferences.edit(); //取得编辑器
        editor.putLong("GetFriendsTime3", time);
        //完成提交
        editor.apply();
    }

    public String getTypePro(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55402);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55402, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE)
                .getString(content, "广东");
    }

    public void setTypePro(String content, String typepro) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55403);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55403, this, content, typepro);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + content, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, typepro);
        //完成提交
        editor.apply();
    }

    // 获取朋友时间
    public Long getGetFriendsTime(double version) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55404);
        // Returns a non-null Long when no replacement is active: an absent entry gives 0, the same
        // as a stored 0, so 0 cannot tell "never stored" from "stored zero".
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(55404, this, new Double(version)) : Long.valueOf(mContext.getSharedPreferences("com.ttd.preferences.public"+usreId+version, Context.MODE_PRIVATE)
                .getLong("GetFriendsTime3", 0L));
    }


    /********************************************************
     * 通过key标识存放数据
     *
     * @param content 往key标识内存放数据
     * @param datas   该word存放的数据
     */
    public void setDataByName2(String content, String datas) {
        // Unlike setDataByName, every key goes into one file per user,
        // "com.ttd.preferences.public" + user id, which getDataByName2 and getSharedUserDate read
        // back.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55405);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55405, this, content, datas);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, datas);
        //完成提交
        editor.apply();
    }

    /*******************************************************
     * 通过key标识获取data类型的数据
     *
     * @param content 获取key标识内存放的内容(String类型)
     * @return String类型数据
     */
    public String getDataByName2(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55406);
        // Absent keys read "", whereas getWallet on the same file and key would return "0.00".
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55406, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getString(content, "");
    }

    /********************************************************
     * 通过key标识存放信息
     *
     * @param content key名称
     * @param datas   存放的数据
     */
    public void setDataByName3(String content, String datas) {
        // Writes to the fixed file "com.ttd.preferences.publicinfo", which has no user id, so
        // values are shared by all users; setRequested and setTagAddTime keep "isRequest" and
        // "lAddTime" in the same file, and a string written under either key makes their typed
        // getters throw ClassCastException.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55407);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55407, this, content, datas);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, datas);
        //完成提交
        editor.apply();
    }

    // 通过key标识获取信息
    public String getDataByName3(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55408);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55408, this, content) : mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE)
                .getString(content, "");
    }

    public void setRequested(boolean isRequest) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55409);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55409, this, new Boolean(isRequest));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences msharedPreferences = mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE);
        //存放数据
        SharedPreferences.Editor editor = msharedPreferences.edit(); //取得编辑器
        // Kept in the shared info file, so one flag serves every user id.
        editor.putBoolean("isRequest", isRequest);
        //完成提交
        editor.apply();
    }

    /**
     * 获取提交状态
     */
    public boolean getRequested() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55410);
        // Reads true until setRequested(false) has been applied.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55410, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE)
                .getBoolean("isRequest", true);
    }

    /**
     * 存放lAddTime
     */
    public void setTagAddTime(long lAddTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55411);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55411, this, new Long(lAddTime));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences msharedPreferences = mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE);
        //存放数据
        SharedPreferences.Editor editor = msharedPreferences.edit(); //取得编辑器
        // Stored as a long; getTagAddTime returns 0 when nothing was stored.
        editor.putLong("lAddTime", lAddTime);
        //完成提交
        editor.apply();
    }

    /**
     * 获取lAddTime
     */
    public long getTagAddTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55412);
        // The dispatched result is cast through Number, so whatever numeric box the replacement
        // returns is narrowed to long.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(55412, this)).longValue() : mContext.getSharedPreferences("com.ttd.preferences.publicinfo", Context.MODE_PRIVATE)
                .getLong("lAddTime", 0);
    }

    /**
     * Writes the same per-user file and key as setDataByName2; the two differ only in the default
     * that their getters return.
     */
    public void setWallet(String content, String datas) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55413);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55413, this, content, datas);
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString(content, datas);
        //完成提交
        editor.apply();
    }

    public String getWallet(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55414);
        // Absent keys read as "0.00" rather than "", unlike getDataByName2 on the same file.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(55414, this, content) : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getString(content, "0.00");
    }

    /**
     * Per user under key "BFirst"; getWelfareInit returns true until false has been stored for
     * that user id.
     */
    public void setWelfareInit(boolean bFirst) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55415);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55415, this, new Boolean(bFirst));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("BFirst", bFirst);
        //完成提交
        editor.apply();
    }

    public boolean getWelfareInit() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55416);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55416, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getBoolean("BFirst", true);
    }

    /**
     * The flags "isFirst", "chatFirst" and "groupChatFirst" live in "com.ttd.preferences.public"
     * with no user id appended, so changing one is not tied to the current user; each reads true
     * until false is stored.
     */
    public void setIsOnlyIntoHome(boolean bFirst) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55417);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55417, this, new Boolean(bFirst));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("isFirst", bFirst);
        //完成提交
        editor.apply();
    }

    public boolean getIsOnlyIntoHome() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55418);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55418, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE)
                .getBoolean("isFirst", true);
    }

    public void setIsOnlyInChat(boolean chatFirst) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55419);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55419, this, new Boolean(chatFirst));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("chatFirst", chatFirst);
        //完成提交
        editor.apply();
    }

    public boolean getIsOnlyInChat() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55420);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55420, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE)
                .getBoolean("chatFirst", true);
    }

    public void setIsOnlyInToGroupChat(boolean groupChatFirst) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55421);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55421, this, new Boolean(groupChatFirst));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("groupChatFirst", groupChatFirst);
        //完成提交
        editor.apply();
    }

    public boolean getIsOnlyInToGroupChat() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55422);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55422, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.public", Context.MODE_PRIVATE)
                .getBoolean("groupChatFirst", true);
    }

    /**
     * Per-user counter; a stored 0 and a counter never set both read 0.
     */
    public void setNoticeNums(int Count) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55423);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55423, this, new Integer(Count));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putInt的方法保存数据
        editor.putInt("NoticeNums", Count);
        //完成提交
        editor.apply();
    }

    public int getNoticeNums() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55424);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(55424, this)).intValue() : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getInt("NoticeNums", 0);
    }


    public void setZhuoMianNums(int Count) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55425);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55425, this, new Integer(Count));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putInt的方法保存数据
        editor.putInt("ZhuoMianNums", Count);
        //完成提交
        editor.apply();
    }

    public int getZhuoMianNums() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55426);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(55426, this)).intValue() : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getInt("ZhuoMianNums", 0);
    }

    /**
     * Per-user flag that, unlike the first-time flags, reads false until it is set.
     */
    public void setIsShowBook(boolean isShowBook) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55427);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55427, this, new Boolean(isShowBook));
            return;
        }
        //实例化SharedPreferences对象（参数1：存储文件名称 参数2：处理模式-私有）
        SharedPreferences mySharePreferences = mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步中的对象）
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("isShowBook", isShowBook);
        //完成提交
        editor.apply();
    }

    public boolean getIsShowBook() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7277, 55428);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(55428, this)).booleanValue() : mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE)
                .getBoolean("isShowBook", false);
    }

    /**
     * Opens the per-user file shared with getSharedUserDate and setDataByName2; it reads usreId on
     * each call, so a later change to that field takes effect at once. The methods below use it
     * without the class-map check.
     */
    private SharedPreferences userPrefs() {
        return mContext.getSharedPreferences("com.ttd.preferences.public" + usreId, Context.MODE_PRIVATE);
    }

    public String getGesturePassword() {
        // Returns the pattern string exactly as setGesturePassword saved it, or "" when none was
        // saved.
        return userPrefs().getString("gesturePassword", "");
    }

    public void setGesturePassword(String pattern) {
        // Chains edit, put and apply in one expression; apply returns before the disk write, yet a
        // getGesturePassword right after already sees the new value in memory.
        userPrefs().edit().putString("gesturePassword", pattern).apply();
    }

    public void setIsGesturePassword(boolean isGesture) {
        // Stored in the same per-user file under "isGesturePassword".
        userPrefs().edit().putBoolean("isGesturePassword", isGesture).apply();
    }

    public int getCountPassword() {
        // Reads 0 when never stored; setCountPassword replaces the count rather than adding to it.
        return userPrefs().getInt("countPassword", 0);
    }

    public void setCountPassword(int count) {
        userPrefs().edit().putInt("countPassword", count).apply();
    }

    public long getPasswordErrorTime() {
        // Returns 0 when no time was stored; the unit is whatever setPasswordErrorTime was given.
        return userPrefs().getLong("passwordErrorTime", 0);
    }

    /**
     * Overwrites the previous time; nothing in this class removes the entry, so it stays until it
     * is replaced.
     */
    public void setPasswordErrorTime(long time) {
        userPrefs().edit().putLong("passwordErrorTime", time).apply();
    }

    /** Whether the wallet page named by key shows its amounts (shown until hidden). */
    public boolean getIsShow(String key) {
        // The stored key is "isShow" followed by the given key, e.g. key "A" becomes "isShowA"; a
        // null key becomes "isShownull" through string concatenation.
        return userPrefs().getBoolean("isShow" + key, true);
    }

    public void setIsShow(String key, boolean isShow) {
        // Writes the same composed key that getIsShow reads, so both must receive the identical
        // key string.
        userPrefs().edit().putBoolean("isShow" + key, isShow).apply();
    }
}
