// Stand-in for the com.ai.abc framework's HBase repository: an entity's JSON in cf:data.
package com.ai.abc.jpa.hbase;

import com.ai.abc.jpa.annotations.EDDLEntityTarget;
import com.ai.abc.jpa.hbase.model.HbasePage;
import com.ai.abc.util.serializer.BusinessObjectsSerializer;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.util.Bytes;
import org.springframework.beans.factory.annotation.Autowired;

public class HbaseEntityRepositoryImpl {

    private static final byte[] CF = Bytes.toBytes("cf");
    private static final byte[] DATA = Bytes.toBytes("data");

    @Autowired
    private Connection connection;

    public void persist(Object entity) {
        try {
            table(entity.getClass()).put(new Put(Bytes.toBytes(RowKeyManager.getRowKey(entity)))
                .addColumn(CF, DATA, Bytes.toBytes(BusinessObjectsSerializer.serialize(entity))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Result> findByRowKeyPrefixFilter(Object entity) throws Exception {
        List<Result> results = new ArrayList<>();
        try (ResultScanner scanner = table(entity.getClass()).getScanner(new Scan()
                .setStartStopRowForPrefixScan(Bytes.toBytes(RowKeyManager.getRowKey(entity))))) {
            scanner.forEach(results::add);
        }
        return results;
    }

    public ResultScanner findByStartRowKeyAndStopRowKey(String tableName, String startRowKey, String stopRowKey)
            throws Exception {
        return connection.getTable(TableName.valueOf(tableName)).getScanner(new Scan()
            .withStartRow(Bytes.toBytes(startRowKey)).withStopRow(Bytes.toBytes(stopRowKey)));
    }

    public <T> HbasePage<T> findEntity(Class<T> clazz, Object start, Object stop, int page, int size,
                                       FilterList andFilterList) {
        HbasePage<T> hbasePage = new HbasePage<>();
        try (ResultScanner scanner = table(clazz).getScanner(new Scan()
                .withStartRow(Bytes.toBytes(RowKeyManager.getRowKey(start)))
                .withStopRow(Bytes.toBytes(RowKeyManager.getRowKey(stop))).setFilter(andFilterList))) {
            scanner.next(page * size);
            for (Result result : scanner.next(size)) {
                hbasePage.add(BusinessObjectsSerializer.deserialize(Bytes.toString(result.getValue(CF, DATA)), clazz));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return hbasePage;
    }

    private Table table(Class<?> clazz) throws Exception {
        return connection.getTable(TableName.valueOf(clazz.getAnnotation(EDDLEntityTarget.class).tableName()));
    }
}
