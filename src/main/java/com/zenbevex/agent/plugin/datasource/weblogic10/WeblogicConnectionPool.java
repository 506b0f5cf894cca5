/*
 * Reports live usage figures for a wrapped WebLogic connection pool: how many connections are
 * currently unavailable and how many threads are waiting for one.
 */
package com.zenbevex.agent.plugin.datasource.weblogic10;

import com.tingyun.agent.proxy.connectionpool.JdbcConnectionPool;
import com.tingyun.agent.proxy.connectionpool.JdbcConnectionPoolConfig;

import weblogic.jdbc.common.internal.ConnectionPool;

public class WeblogicConnectionPool extends JdbcConnectionPool<ConnectionPool> {
    public WeblogicConnectionPool(JdbcConnectionPoolConfig config, ConnectionPool pool) {
        super(config, pool);
    }

    public int activeCount() {
        try {
            return this.get().getNumUnavailable();
        } catch (Throwable e) {
            // Any Throwable raised while reading the pool becomes -1, so callers get a sentinel
            // value instead of an exception.
            return -1;
        }
    }

    public int waitThreadCount() {
        try {
            return this.get().getNumWaiters();
        } catch (Throwable e) {
            return -1;
        }
    }
}
