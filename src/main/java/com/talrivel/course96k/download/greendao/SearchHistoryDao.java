/*
 * Maps SearchHistory objects to rows of one two-column table and back for greenDAO's generic
 * insert, query and update paths. Writes go through bindValues, reads through readKey and
 * readEntity, and after an insert the new row id is copied back into the entity. Column order is
 * fixed in three places that must agree: the Property ordinals, the 1-based bind indexes and the
 * cursor offsets.
 */
package com.talrivel.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.course96k.download.entity.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for SearchHistory: table SEARCH_HISTORY (_id, KEYWORD). greenDAO reads TABLENAME and
 * Properties by reflection; the property order is the column order.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SEARCH_HISTORY" (...),
     * so calling it on an existing table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"KEYWORD\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Resets every slot to NULL first; a reused statement would otherwise keep the previous
        // entity's value in a slot that is skipped below.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite then picks a new row id for the INTEGER PRIMARY
        // KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    /**
     * Same binding as the Database overload; keep both in step when a column is added.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // KEYWORD sits one column after the key: with offset 0, _id is read from column 0 and
        // KEYWORD from column 1.
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the insert's row id into the entity, so an insert that gets row id 5 leaves
        // getId() returning 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SearchHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(SearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
