/*
 * Opens the app's SQLite database through DaoMaster.OpenHelper and, when the schema version
 * changes, hands every listed entity table to MigrationHelper in a single migrate call. Each
 * entity's DAO class is passed as the description of its table.
 */
package com.dradano.entity.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class MySqlLiteOpenHelper extends DaoMaster.OpenHelper{
    /**
     * Passes the context, database file name and optional cursor factory straight to the parent
     * helper.
     */
    public MySqlLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /*如果新增删除表，修改主键等操作，只需要每次升级db的时候加上版本
    * 然后运行之前获取到的BeanDao类，就能达到很好的升级效果*/
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // If a replacement is registered for this method id, the upgrade goes to it with both
        // versions boxed, and the return skips the migration. Otherwise MigrationHelper migrates
        // the tables of all thirteen listed DAOs, and oldVersion and newVersion are not passed on.
        IncrementalChange change = InstantFixClassMap.get(7146, 54374);
        if (change != null) {
            change._access$dispatch(54374, this, db, new Integer(oldVersion), new Integer(newVersion));
            return;
        }
        //  升级数据
        MigrationHelper.getInstance().migrate(
                db,
                ChatInfoEntityDao.class,
                ChatBeanDao.class,
                FootMarkBeanDao.class,
                FriendBeanDao.class,
                GroupChatBeanDao.class,
                GroupMembersBeanDao.class,
                GroupsBeanDao.class,
                PayHisSearchBeanDao.class,
                SearchKeyHistoryDao.class,
                TagLibBeanDao.class,
                PublicSignalBeanDao.class,
                PublicSignalChatBeanDao.class,
                FansSearchBeanDao.class
        );
    }
}
