// Stand-in for the agent's tracked pool: a pool with its config, read by the agent side.
package com.tingyun.agent.proxy.connectionpool;

public abstract class JdbcConnectionPool<T> {
    private final JdbcConnectionPoolConfig config;
    private final T pool;

    public JdbcConnectionPool(JdbcConnectionPoolConfig config, T pool) {
        this.config = config;
        this.pool = pool;
    }

    public T get() {
        return this.pool;
    }

    public JdbcConnectionPoolConfig config() {
        return this.config;
    }

    public String poolId() {
        return this.config.databaseType() + "://" + this.config.databaseAddress() + "/" + this.config.databaseName();
    }

    public abstract int activeCount();

    public abstract int waitThreadCount();
}
