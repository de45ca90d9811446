/*
 * Works in two passes over the given DAO classes: every table is copied to NAME_TEMP and rebuilt
 * before any rows are restored. Table and column names come from DaoConfig, which reads each DAO's
 * TABLENAME and Properties, and the static dropTable and createTable are reached by reflection. A
 * table that did not exist before ends up empty, and any reflection failure surfaces as
 * IllegalStateException.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Upgrades tables to the DAOs' current columns and keeps their rows: each table is copied aside,
 * dropped and created anew, then the columns both versions have are copied back.
 */
public class MigrationHelper {

    private static MigrationHelper instance;

    /**
     * Created lazily on first call and reused; the object holds no state of its own.
     */
    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    public void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A _TEMP table already present would make the CREATE TABLE ... AS below fail, so it
            // is removed first.
            db.execSQL("DROP TABLE IF EXISTS " + table + "_TEMP");
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE " + table + "_TEMP AS SELECT * FROM " + table);
            }
            callStatic(daoClass, "dropTable", db, true);
            // False works because the table was just dropped; if it still existed, createTable
            // would throw.
            callStatic(daoClass, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            if (!tableExists(db, temp)) {
                continue;
            }
            // retainAll keeps the DAO's column order; e.g. DAO columns [_id, SEARCH_ID,
            // SEARCH_TIME] against a copy with [_id, SEARCH_ID, OLD] leave [_id, SEARCH_ID].
            List<String> columns = new ArrayList<String>(Arrays.asList(config.allColumns));
            columns.retainAll(columnsOf(db, temp));
            if (!columns.isEmpty()) {
                String list = "\"" + TextUtils.join("\",\"", columns) + "\"";
                // Adds new NOT NULL columns without a default, which the SELECT can't supply and
                // which would otherwise make the insert fail.
                String[] filler = requiredFiller(db, config.tablename, columns);
                db.execSQL("INSERT INTO " + config.tablename + " (" + list + filler[0] + ") SELECT " + list + filler[1] + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Lists each column of the new table that is NOT NULL, has no default and is not copied, with
     * '' for text-like types and 0 otherwise. E.g. a missing ADD_TIME INTEGER NOT NULL gives
     * ,"ADD_TIME" and ,0; both strings start with a comma to append to the copied list.
     */
    private static String[] requiredFiller(SQLiteDatabase db, String table, List<String> copied) {
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (!copied.contains(name) && cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                    String type = String.valueOf(cursor.getString(cursor.getColumnIndex("type"))).toUpperCase(Locale.US);
                    names.append(",\"").append(name).append('"');
                    values.append(type.contains("TEXT") || type.contains("CHAR") || type.contains("CLOB") ? ",''" : ",0");
                }
            }
        } finally {
            cursor.close();
        }
        return new String[]{names.toString(), values.toString()};
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<String>();
        // LIMIT 0 returns no rows but still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            columns.addAll(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void callStatic(Class<?> daoClass, String name, SQLiteDatabase db, boolean flag) {
        try {
            daoClass.getMethod(name, SQLiteDatabase.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(daoClass.getSimpleName() + "." + name, e);
        }
    }
}
