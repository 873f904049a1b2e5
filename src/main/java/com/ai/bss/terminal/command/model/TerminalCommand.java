/*
 * Record mapped to table terminal_command, its row key built from terminalId then commandTime.
 */
package com.ai.bss.terminal.command.model;

import com.ai.abc.jpa.annotations.EDDLEntityTarget;

@EDDLEntityTarget(tableName = "terminal_command", rowKey = {"terminalId", "commandTime"})
public record TerminalCommand(String terminalId, String commandTime, String command) {
}
