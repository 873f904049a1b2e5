/*
 * Implements the terminal command repository on top of the shared HBase entity repository, mostly
 * by delegating to the parent. Lookups read the serialized command from column family cf,
 * qualifier data, and deserialize it with the business-object serializer. The single and range
 * lookups catch any exception, log its message and return null, so callers get null both for
 * failure and, in the single lookup, for no match.
 */
package com.ai.bss.terminal.command.repository;

import com.ai.abc.jpa.annotations.EDDLEntityTarget;
import com.ai.abc.jpa.hbase.HbaseEntityRepositoryImpl;
import com.ai.abc.jpa.hbase.RowKeyManager;
import com.ai.abc.jpa.hbase.model.HbasePage;
import com.ai.abc.util.serializer.BusinessObjectsSerializer;
import com.ai.bss.terminal.command.model.TerminalCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class TerminalCommandRepositoryImpl extends HbaseEntityRepositoryImpl implements TerminalCommandRepository {

    private static final Logger log = LoggerFactory.getLogger(TerminalCommandRepositoryImpl.class);

    @Override
    public void saveTerminalCommand(TerminalCommand terminalCommand) {
        super.persist(terminalCommand);
    }

    @Override
    public TerminalCommand findTerminalCommand(TerminalCommand terminalCommand) {
        try {

            // The parent builds the row-key prefix from the given command; only the first matching
            // row is used, so with several matches the scan order decides which command is
            // returned.
            List<Result> results = super.findByRowKeyPrefixFilter(terminalCommand);
            Result result;
            String serializedEntity;
            Iterator iterator = results.iterator();
            if (iterator.hasNext()) {
                result = (Result)iterator.next();
                // The cell bytes are decoded to a string before deserializing.
                serializedEntity = Bytes.toString(result.getValue(Bytes.toBytes("cf"), Bytes.toBytes("data")));
                log.info(serializedEntity);
                return BusinessObjectsSerializer.deserialize(serializedEntity, TerminalCommand.class);
            }
            return null;

        } catch(Exception ex) {
            log.error(ex.getMessage());
            return null;
        }
    }

    @Override
    public List<TerminalCommand> findTerminalCommandList (TerminalCommand startTerminalCommand,
                                                          TerminalCommand endTerminalCommand) {
        try {
            // The table name comes from the start command's annotation; the end command
            // contributes only its row key.
            String tableName = getTableName(startTerminalCommand);
            String startRowkey = RowKeyManager.getRowKey(startTerminalCommand);
            String stopRowkey = RowKeyManager.getRowKey(endTerminalCommand);

            // Try-with-resources closes the scanner after the loop or when deserialization throws.
            try (ResultScanner results = super.findByStartRowKeyAndStopRowKey(tableName, startRowkey, stopRowkey)) {
                TerminalCommand terminalCommand = null;
                String serializedEntity = null;
                List<TerminalCommand> terminalCommandList = new ArrayList<>();
                for (Result result : results) {
                    serializedEntity = Bytes.toString(result.getValue(Bytes.toBytes("cf"), Bytes.toBytes("data")));
                    log.info(serializedEntity);
                    terminalCommand = BusinessObjectsSerializer.deserialize(serializedEntity,
                        TerminalCommand.class);
                    terminalCommandList.add(terminalCommand);
                }
                // An empty range yields an empty list; null from this method means an exception
                // was caught.
                return terminalCommandList;
            }
        } catch(Exception ex) {
            log.error(ex.getMessage());
            return null;
        }
    }

    @Override
    public List findByRowKeyPrefixFilter(TerminalCommand terminalCommand) {

        try {
            // Unlike the other lookups, a failure here prints a stack trace rather than logging,
            // then returns null.
            return super.findByRowKeyPrefixFilter(terminalCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public <T> HbasePage<T> findEntity(Class<T> clazz, Object start, Object stop, int page, int size,
                                       FilterList andFilterList) {
        return super.findEntity(clazz, start, stop, page, size,
                andFilterList);
    }

    /**
     * Reads the table name from the class-level EDDLEntityTarget annotation; if the annotation is
     * absent, the exception is caught by the caller, which returns null.
     */
    private String getTableName(Object dto) {
        Class<?> clazz = dto.getClass();
        EDDLEntityTarget annotation = clazz.getAnnotation(EDDLEntityTarget.class);
        return annotation.tableName();
    }
}
