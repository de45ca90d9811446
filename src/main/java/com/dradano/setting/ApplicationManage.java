package com.dradano.setting;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Request;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradano.entity.dal.DaoMaster;
import com.dradano.entity.dal.MySqlLiteOpenHelper;
import com.dradano.network.Ly_Volley;
import com.dradano.utils.DaoSessionUtil;

/**
 * The app: sets up the request libraries and the image loader, keeps the Volley queue, the shared
 * history database (search, tag and footprint history) and the logged-in user's own database.
 */
public class ApplicationManage extends Application {

    private static ApplicationManage instance;

    private MySqlLiteOpenHelper userHelper;
    private SQLiteDatabase db;
    private DaoMaster daoMaster;
    private SQLiteDatabase db2;
    private DaoMaster daoMaster2;

    public static ApplicationManage getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        db2 = new MySqlLiteOpenHelper(this, "history.db", null).getWritableDatabase();
        daoMaster2 = new DaoMaster(db2);
    }

    public void addToRequestQueue(Request<?> request) {
        Ly_Volley.getInstance(this).add(request);
    }

    /** Opens the database of this user; sessions taken afterwards work on it. */
    public void setUpDatabase(String userId) {
        if (userHelper != null) {
            userHelper.close();
        }
        userHelper = new MySqlLiteOpenHelper(this, "user_" + userId + ".db", null);
        db = userHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        DaoSessionUtil.setdaoSession();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public SQLiteDatabase getDb2() {
        return db2;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoMaster getDaoMaster2() {
        return daoMaster2;
    }
}
