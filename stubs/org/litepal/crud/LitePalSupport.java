// Stand-in for LitePal (org.litepal): the base class of the app's database models. A model's
// non-static fields of simple types are its table's columns; a field named id holds the row id.
package org.litepal.crud;

public class LitePalSupport {

    /** Row id once saved or read back; 0 for an object not in the database. */
    long rowId;

    /** Inserts this object as a new row, or rewrites its row when it came from the database. */
    public boolean save() {
        Tables.save(this);
        return true;
    }

    /**
     * Rewrites every row matching the conditions with this object's values (fields left null keep
     * the stored value); inserts it when none match or no conditions are given.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        long[] ids = Tables.ids(getClass(), conditions);
        if (ids.length == 0) {
            rowId = 0;
            return save();
        }
        for (long id : ids) {
            Tables.assignId(this, id);
            Tables.save(this);
        }
        return true;
    }

    /** Writes the fields that hold other than their type's default (0, false, null) to row id. */
    public int update(long id) {
        return Tables.updateRow(this, id);
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (rowId <= 0) {
            return 0;
        }
        int count = Tables.deleteRow(getClass(), rowId);
        Tables.assignId(this, 0);
        return count;
    }
}
