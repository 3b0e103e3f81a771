// Stand-in for LitePal (org.litepal): a query built by LitePal.where(...).order(...), run by
// find or count against a model class's table.
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An ORDER BY clause such as "sendTime desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, conditions, orderBy);
    }

    public int count(Class<?> modelClass) {
        return Tables.count(modelClass, conditions);
    }
}
