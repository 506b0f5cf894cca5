// Stand-in for WebLogic's connection pool settings.
package weblogic.j2ee.descriptor.wl;

/**
 * A class holding fixed values here; in WebLogic this bean is an interface that also has setters.
 */
public class JDBCConnectionPoolParamsBean {
    private final int maxCapacity;
    private final int initialCapacity;
    private final int minCapacity;
    private final int statementCacheSize;
    private final int statementTimeout;

    public JDBCConnectionPoolParamsBean(int maxCapacity, int initialCapacity, int minCapacity, int statementCacheSize, int statementTimeout) {
        this.maxCapacity = maxCapacity;
        this.initialCapacity = initialCapacity;
        this.minCapacity = minCapacity;
        this.statementCacheSize = statementCacheSize;
        this.statementTimeout = statementTimeout;
    }

    public int getMaxCapacity() {
        return this.maxCapacity;
    }

    public int getInitialCapacity() {
        return this.initialCapacity;
    }

    public int getMinCapacity() {
        return this.minCapacity;
    }

    public int getStatementCacheSize() {
        return this.statementCacheSize;
    }

    public int getStatementTimeout() {
        return this.statementTimeout;
    }
}
