// Stand-in for WebLogic's reserved connection, which knows its pool.
package weblogic.jdbc.common.internal;

public class ConnectionEnv {
    private final ConnectionPool pool;

    public ConnectionEnv(ConnectionPool pool) {
        this.pool = pool;
    }

    public ConnectionPool getConnectionPool() {
        return this.pool;
    }
}
