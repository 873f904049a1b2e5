/*
 * Checks the repository's lookups against the three commands seeded by the example's start method.
 * One mini cluster is started before all tests and shut down after them. Every test only reads, so
 * they can share the seeded rows in any order.
 */
package com.ai.bss.terminal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.repository.TerminalCommandRepository;

import java.util.List;

import org.apache.hadoop.hbase.CompareOperator;
import org.apache.hadoop.hbase.HBaseTestingUtility;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.SubstringComparator;
import org.apache.hadoop.hbase.filter.ValueFilter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TerminalCommandRepositoryTest {

    private static final HBaseTestingUtility HBASE = new HBaseTestingUtility();
    private static final TerminalCommand REBOOT = new TerminalCommand("T1", "20261217083000", "reboot");
    /**
     * Only terminalId is set, so this acts as a row key prefix for lookups.
     */
    private static final TerminalCommand T1 = new TerminalCommand("T1", null, null);
    private static TerminalCommandRepository repository;

    @BeforeClass
    public static void start() throws Exception {
        repository = TerminalCommandExample.start(HBASE);
    }

    @AfterClass
    public static void stop() throws Exception {
        HBASE.shutdownMiniCluster();
    }

    @Test
    public void findsFirstSavedCommandUnderPrefix() {
        // Expects the earlier of the two T1 commands; an unknown terminal gives null.
        assertEquals(REBOOT, repository.findTerminalCommand(T1));
        assertNull(repository.findTerminalCommand(new TerminalCommand("T2", null, null)));
    }

    @Test
    public void findsRawRowsOfPrefixOnly() {
        // Two, not three: the T10 row must not match the T1 prefix.
        assertEquals(2, repository.findByRowKeyPrefixFilter(T1).size());
    }

    @Test
    public void listsCommandsFromStartUpToStop() {
        // The stop key is the lock row itself, which is expected to be left out, leaving only
        // reboot.
        assertEquals(List.of(REBOOT), repository.findTerminalCommandList(T1,
            new TerminalCommand("T1", "20261217090000", null)));
        // A null stop is expected to give null, not an empty list.
        assertNull(repository.findTerminalCommandList(REBOOT, null));
    }

    @Test
    public void findsFilteredPage() {
        // The substring lock also matches unlock, so expecting lock on page 1 of size 1 means
        // unlock is the first match, skipped as page 0.
        assertEquals(List.of(new TerminalCommand("T1", "20261217090000", "lock")), repository.findEntity(
            TerminalCommand.class, new TerminalCommand("T10", null, null), new TerminalCommand("T2", null, null),
            1, 1, new FilterList(new ValueFilter(CompareOperator.EQUAL, new SubstringComparator("lock")))));
    }
}
