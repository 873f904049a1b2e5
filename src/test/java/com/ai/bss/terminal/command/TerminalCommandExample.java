/*
 * Starts an in-process HBase mini cluster, creates the terminal_command table, builds a Spring
 * context around the cluster's connection and seeds three commands through the repository. main
 * then prints the command found for terminal T1 and stops the cluster. The repository test reuses
 * start, so these seed rows are the data its assertions check.
 */
package com.ai.bss.terminal.command;

import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.repository.TerminalCommandRepository;

import org.apache.hadoop.hbase.HBaseTestingUtility;
import org.apache.hadoop.hbase.TableName;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class TerminalCommandExample {

    static TerminalCommandRepository start(HBaseTestingUtility hbase) throws Exception {
        // Port -1 turns off the master's web UI, so no fixed port can clash with another process.
        hbase.getConfiguration().setInt("hbase.master.info.port", -1);
        hbase.startMiniCluster();
        hbase.createTable(TableName.valueOf("terminal_command"), "cf");
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Must be registered before refresh, which creates the scanned beans; any bean needing a
        // Connection gets this one.
        context.getBeanFactory().registerSingleton("connection", hbase.getConnection());
        context.scan("com.ai.bss.terminal.command");
        context.refresh();
        TerminalCommandRepository repository = context.getBean(TerminalCommandRepository.class);
        repository.saveTerminalCommand(new TerminalCommand("T1", "20261217083000", "reboot"));
        repository.saveTerminalCommand(new TerminalCommand("T1", "20261217090000", "lock"));
        // T10 begins with the text T1, so this row checks that a T1 prefix lookup keeps other
        // terminals out.
        repository.saveTerminalCommand(new TerminalCommand("T10", "20261217080000", "unlock"));
        return repository;
    }

    public static void main(String[] args) throws Exception {
        HBaseTestingUtility hbase = new HBaseTestingUtility();
        System.out.println(start(hbase).findTerminalCommand(new TerminalCommand("T1", null, null)));
        hbase.shutdownMiniCluster();
    }
}
