/*
 * Maps FootMarkBean objects to the FOOT_MARK_BEAN table for greenDAO. createTable and dropTable
 * are static so DaoMaster and MigrationHelper can call them without an instance. bindValues and
 * the two readEntity methods convert between the bean and one row, each addressing columns by the
 * same 0-to-9 positions the Properties ordinals declare. Primitive fields map to NOT NULL columns
 * and are written and read without null checks, while object fields are null-checked both ways.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FOOT_MARK_BEAN".
 */
public class FootMarkBeanDao extends AbstractDao<FootMarkBean, Long> {

    public static final String TABLENAME = "FOOT_MARK_BEAN";

    /**
     * Ordinals 0 to 9 must stay in step with the CREATE statement and with the bind and cursor
     * indexes below; adding a column means updating all four places.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, int.class, "productId", false, "PRODUCT_ID");
        public final static Property MsSortId = new Property(2, String.class, "msSortId", false, "MS_SORT_ID");
        public final static Property ProductPic = new Property(3, String.class, "productPic", false, "PRODUCT_PIC");
        public final static Property ProductName = new Property(4, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductPrice = new Property(5, double.class, "productPrice", false, "PRODUCT_PRICE");
        public final static Property ProductCoin = new Property(6, double.class, "productCoin", false, "PRODUCT_COIN");
        public final static Property ProductWelfare = new Property(7, double.class, "productWelfare", false, "PRODUCT_WELFARE");
        public final static Property ProductState = new Property(8, String.class, "productState", false, "PRODUCT_STATE");
        public final static Property AddTime = new Property(9, long.class, "addTime", false, "ADD_TIME");
    }

    public FootMarkBeanDao(DaoConfig config) {
        super(config);
    }

    public FootMarkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Six columns are NOT NULL, exactly those backed by primitive fields, so binding them
        // never leaves NULL behind.
        db.execSQL("CREATE TABLE " + constraint + "'FOOT_MARK_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PRODUCT_ID' INTEGER NOT NULL," + // 1: productId
                "'MS_SORT_ID' TEXT," + // 2: msSortId
                "'PRODUCT_PIC' TEXT," + // 3: productPic
                "'PRODUCT_NAME' TEXT," + // 4: productName
                "'PRODUCT_PRICE' REAL NOT NULL," + // 5: productPrice
                "'PRODUCT_COIN' REAL NOT NULL," + // 6: productCoin
                "'PRODUCT_WELFARE' REAL NOT NULL," + // 7: productWelfare
                "'PRODUCT_STATE' TEXT," + // 8: productState
                "'ADD_TIME' INTEGER NOT NULL);"); // 9: addTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOOT_MARK_BEAN'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FootMarkBean entity) {
        // Clears bindings left from the entity bound before, so a null string field is stored as
        // NULL rather than the earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one: productId has ordinal 1, so it goes to slot 2.
        stmt.bindLong(2, entity.getProductId());

        String msSortId = entity.getMsSortId();
        if (msSortId != null) {
            stmt.bindString(3, msSortId);
        }

        String productPic = entity.getProductPic();
        if (productPic != null) {
            stmt.bindString(4, productPic);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
        // Slots 6, 7 and 8 take productPrice, productCoin and productWelfare, ordinals 5, 6 and 7.
        stmt.bindDouble(6, entity.getProductPrice());
        stmt.bindDouble(7, entity.getProductCoin());
        stmt.bindDouble(8, entity.getProductWelfare());

        String productState = entity.getProductState();
        if (productState != null) {
            stmt.bindString(9, productState);
        }
        // addTime, ordinal 9, fills the last slot, 10.
        stmt.bindLong(10, entity.getAddTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is boxed, so a NULL in the key column becomes null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FootMarkBean readEntity(Cursor cursor, int offset) {
        // Example with offset 2: the id is read at index 2, productPrice at 7 and addTime at 11.
        // The string columns turn NULL into null, while getInt, getDouble and getLong are used
        // directly on the NOT NULL columns.
        FootMarkBean entity = new FootMarkBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msSortId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productName
            cursor.getDouble(offset + 5), // productPrice
            cursor.getDouble(offset + 6), // productCoin
            cursor.getDouble(offset + 7), // productWelfare
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productState
            cursor.getLong(offset + 9) // addTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FootMarkBean entity, int offset) {
        // Refills an existing bean in place, with the same indexes and null rules as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.getInt(offset + 1));
        entity.setMsSortId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductPrice(cursor.getDouble(offset + 5));
        entity.setProductCoin(cursor.getDouble(offset + 6));
        entity.setProductWelfare(cursor.getDouble(offset + 7));
        entity.setProductState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddTime(cursor.getLong(offset + 9));
    }

    @Override
    public Long updateKeyAfterInsert(FootMarkBean entity, long rowId) {
        // Called after an insert with the row id SQLite chose; the id becomes the bean's key and
        // is returned as such.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FootMarkBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // True because the bean has a settable id, which lets updateKeyAfterInsert store keys on
        // it.
        return true;
    }

}
