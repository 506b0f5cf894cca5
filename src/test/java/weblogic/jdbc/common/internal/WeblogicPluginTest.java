/*
 * Tests the WebLogic plugin from outside. Building a ConnectionPool should register a tracked
 * WeblogicConnectionPool in ConnectionPools, and ConnectionPoolManager_Instrumentation.reserve
 * should fill the traced method of the current thread's Action. Before each instrumented call, the
 * reserve helper stores the Action on AgentProxy and the original method body on Inspecter,
 * because both are read per thread. Other tests check the failure cases: pools with several hosts
 * or an unreadable URL stay untracked, a failure in the original reaches the caller unchanged, and
 * pool counts read -1 when the pool's getters throw.
 */
package weblogic.jdbc.common.internal;

import static org.junit.Assert.*;

import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.connectionpool.ConnectionPools;
import com.tingyun.agent.proxy.zormbie.ZombieAction;
import com.tingyun.api.agent.TracedMethod;
import com.tingyun.api.agent.inspect.Inspecter;
import com.zenbevex.agent.plugin.datasource.weblogic10.WeblogicConnectionPool;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.junit.Test;

import weblogic.common.ResourceException;
import weblogic.j2ee.descriptor.wl.*;

public class WeblogicPluginTest {
    private static final String URL = "jdbc:mysql://db1:3306/orders";
    /**
     * Two comma-separated hosts; URLParser gives back a ConnectionInfo that is not a
     * SingleHostConnectionInfo, and the tests expect such pools to stay untracked.
     */
    private static final String MULTI_HOST_URL = "jdbc:mysql://db1:3306,db2:3306/orders";
    private static final String[] METRIC = {"DatasourcePool", "Weblogic", "getConnection"};

    /**
     * The pool parameters are max 15, initial 1, min 1, statement cache 10 and timeout -1; the
     * last two show up in otherOptions as statment.cache.size=10 and statment.timeout=-1.
     */
    private static JDBCDataSourceBean dataSource(String url, JDBCPropertyBean... properties) {
        return new JDBCDataSourceBean(new JDBCConnectionPoolParamsBean(15, 1, 1, 10, -1),
                new JDBCDriverParamsBean(url, "test.Driver", new JDBCPropertiesBean(properties)));
    }

    private static ConnectionPool pool(String url, JDBCPropertyBean... properties) {
        return new ConnectionPool(dataSource(url, properties), "pool", "JDBC", null) {
        };
    }

    /**
     * Both setters are thread-local, so they must run on the same thread as the reserve call that
     * reads them; returns whatever the instrumented reserve returns.
     */
    private static Object reserve(Action action, Callable<?> original) throws Exception {
        AgentProxy.getAgent().setAction(action);
        Inspecter.setOriginal(original);
        return ConnectionPoolManager_Instrumentation.reserve(null, URL, "app", "", 5, null, null, "ds");
    }

    private static TracedMethod trace(ConnectionEnv env) throws Exception {
        Action action = new Action();
        // The instrumented reserve must pass the original's result through as the same object.
        assertSame(env, reserve(action, () -> env));
        return action.getTracedMethod();
    }

    @Test
    public void tracksPoolWhenWeblogicCreatesIt() {
        // The DataBaseName property "sales" is expected to win over "orders" from the URL.
        WeblogicConnectionPool tracked = pool(URL, new JDBCPropertyBean("DataBaseName", "sales")).dataConnectionPool;
        assertTrue(ConnectionPools.getPools().contains(tracked));
        assertEquals("sales", tracked.config().databaseName());
        // The TreeMap sorts the keys, so the expected string does not depend on the order of
        // otherOptions.
        assertEquals("{driverName=test.Driver, rawURL=" + URL + ", statment.cache.size=10, statment.timeout=-1}",
                new TreeMap<String, String>(tracked.config().otherOptions()).toString());
    }

    @Test
    public void leavesUntrackedPoolsItCannotTrack() {
        // ConnectionPools is static and keeps pools from other tests, so only the change in size
        // is checked.
        int tracked = ConnectionPools.getPools().size();
        assertNull(pool(MULTI_HOST_URL).dataConnectionPool);
        // This URL matches neither URLParser pattern, so the parser throws; construction is still
        // expected to succeed and leave dataConnectionPool null.
        assertNull(pool("jdbc:unreadable").dataConnectionPool);
        assertEquals(tracked, ConnectionPools.getPools().size());
    }

    @Test
    public void tracesReserve() throws Exception {
        ConnectionPool pool = pool(URL);
        // One reservation makes poolActiveCount 1; the original in trace only wraps the pool and
        // reserves nothing more.
        pool.reserve();
        TracedMethod traced = trace(new ConnectionEnv(pool));
        assertArrayEquals(METRIC, traced.metricName);
        assertEquals("{instance=mysql://db1:3306/orders, poolActiveCount=1, poolWaiterNumber=0}", traced.parameters.toString());
        assertTrue(traced.dataPoolTrace);
        // With no Action on the thread, the trace is expected to land on ZombieAction.INSTANCE.
        reserve(null, () -> new ConnectionEnv(pool));
        assertTrue(ZombieAction.INSTANCE.getTracedMethod().dataPoolTrace);

        // For an untracked multi-host pool the metric is still set, but no parameters are added
        // and it is not reported as a data pool trace.
        traced = trace(new ConnectionEnv(pool(MULTI_HOST_URL)));
        assertArrayEquals(METRIC, traced.metricName);
        assertEquals("{} false", traced.parameters + " " + traced.dataPoolTrace);
        assertNull(trace(new ConnectionEnv(null)).metricName);
    }

    @Test(expected = ResourceException.class)
    public void originalFailureReachesCaller() throws Exception {
        // Inspecter rethrows the checked ResourceException as it is, so the expected exception
        // type survives.
        reserve(new Action(), () -> {
            throw new ResourceException("no connection");
        });
    }

    @Test
    public void countsFollowThePoolAndAreMinusOneWhenItFails() {
        ConnectionPool pool = pool(URL);
        pool.reserve();
        pool.setNumWaiters(3);
        assertEquals(1, pool.dataConnectionPool.activeCount());
        assertEquals(3, pool.dataConnectionPool.waitThreadCount());
        // Both count getters throw here, and each count is expected to read -1.
        WeblogicConnectionPool failing = new ConnectionPool(dataSource(URL), "pool", "JDBC", null) {
            public int getNumUnavailable() {
                throw new IllegalStateException();
            }

            public int getNumWaiters() {
                throw new IllegalStateException();
            }
        }.dataConnectionPool;
        assertEquals(-1, failing.activeCount());
        assertEquals(-1, failing.waitThreadCount());
    }
}
