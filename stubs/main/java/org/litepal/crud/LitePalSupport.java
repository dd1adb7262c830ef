package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stands in for LitePal's model base class (org.litepal:core, not on Maven Central). A subclass
 * is a table named after the class; its non-static fields are the columns, a field named id is
 * filled with the row id, and a List of other models is a one-to-many link held by a foreign key
 * column in their table (see DataHandler).
 */
public class LitePalSupport {
    /** Row id once saved or loaded; 0 while the object has no row. */
    long baseObjId;

    /** Inserts the object, or updates its row when it already has one; false when that fails. */
    public boolean save() {
        try {
            DataHandler.save(LitePal.getDatabase(), this);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the row and the rows of the models it holds in a list; returns the rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = DataHandler.delete(LitePal.getDatabase(), this);
        baseObjId = 0;
        return rows;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }
}
