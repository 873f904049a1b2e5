// Stand-in for the com.ai.abc framework's page of entities.
package com.ai.abc.jpa.hbase.model;

import java.util.ArrayList;

public class HbasePage<T> extends ArrayList<T> {
}
