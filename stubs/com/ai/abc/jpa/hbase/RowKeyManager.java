// Stand-in for the com.ai.abc framework's row key: each rowKey value and "_", up to the first null.
package com.ai.abc.jpa.hbase;

import com.ai.abc.jpa.annotations.EDDLEntityTarget;

public class RowKeyManager {

    public static String getRowKey(Object entity) throws ReflectiveOperationException {
        StringBuilder rowKey = new StringBuilder();
        for (String name : entity.getClass().getAnnotation(EDDLEntityTarget.class).rowKey()) {
            Object value = entity.getClass().getMethod(name).invoke(entity);
            if (value == null) {
                break;
            }
            rowKey.append(value).append('_');
        }
        return rowKey.toString();
    }
}
