/*
 * Declares HBase-backed persistence for terminal commands: saving one, loading one or many by row
 * key, and paging a typed scan with extra filters.
 */
package com.ai.bss.terminal.command.repository;

import com.ai.abc.jpa.hbase.model.HbasePage;
import com.ai.bss.terminal.command.model.TerminalCommand;

import java.util.List;

import org.apache.hadoop.hbase.filter.FilterList;

public interface TerminalCommandRepository {

    void saveTerminalCommand(TerminalCommand terminalCommand);

    TerminalCommand findTerminalCommand(TerminalCommand terminalCommand);

    /**
     * The two commands act as range bounds; implementations derive the start and stop row keys
     * from them.
     */
    List<TerminalCommand> findTerminalCommandList (TerminalCommand startTerminalCommand,
                                                   TerminalCommand endTerminalCommand);

    List findByRowKeyPrefixFilter(TerminalCommand terminalCommand);

    public <T> HbasePage<T> findEntity(Class<T> clazz, Object start, Object stop, int page, int size,
                                       FilterList andFilterList);
}
