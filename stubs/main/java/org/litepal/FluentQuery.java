package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Part of the LitePal stand-in: the query that LitePal.where/order start and find/findFirst run.
 * Conditions go to SQLite as a where clause with its arguments bound as parameters.
 */
public class FluentQuery {
    private String where;
    private String[] whereArgs;
    private String orderBy;
    private String limit;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** isEager also loads the models each row holds in a one-to-many list. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataHandler.find(LitePal.getDatabase(), modelClass, where, whereArgs, orderBy, limit, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = DataHandler.find(LitePal.getDatabase(), modelClass, where, whereArgs, orderBy, "1", isEager);
        return list.isEmpty() ? null : list.get(0);
    }
}
