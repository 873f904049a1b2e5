// Stand-in for the com.ai.abc framework's entity annotation.
package com.ai.abc.jpa.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EDDLEntityTarget {

    String tableName();

    String[] rowKey();
}
