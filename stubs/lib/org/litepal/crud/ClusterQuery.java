// Stand-in for LitePal 1.x's ClusterQuery (org.litepal.crud): where(conditions).find(Class).
package org.litepal.crud;

import java.util.List;

/**
 * Offers only find; LitePal's ClusterQuery also has select, order, limit and offset.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataSupport.find(modelClass, DataSupport.selection(conditions), DataSupport.arguments(conditions), isEager);
    }
}
