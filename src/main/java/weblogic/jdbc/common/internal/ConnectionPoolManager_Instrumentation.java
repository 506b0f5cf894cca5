/*
 * Wraps WebLogic's ConnectionPoolManager.reserve to add pool metrics to each traced connection
 * reservation. The original method runs first, and its result is returned unchanged. After it
 * returns, the connection's pool is looked up and the traced method is given a data-source metric
 * name. If the pool carries the wrapper set up when it was built, the pool id, active count and
 * waiter count are attached, and the trace is reported as a data-pool trace.
 */
package weblogic.jdbc.common.internal;

import com.zenbevex.agent.plugin.datasource.weblogic10.WeblogicConnectionPool;
import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.zormbie.ZombieAction;
import com.tingyun.api.agent.Trace;
import com.tingyun.api.agent.TracedMethod;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;

import java.sql.SQLException;
import java.util.Properties;

import weblogic.common.ResourceException;
import weblogic.security.acl.internal.AuthenticatedSubject;

@Inspect(
        originalName = "weblogic.jdbc.common.internal.ConnectionPoolManager"
)
public class ConnectionPoolManager_Instrumentation {
    @Trace
    public static ConnectionEnv reserve(AuthenticatedSubject user, String dbUrl, String dbUser, String dbPassword, int timeout, Properties props, String driver, String dataSourceName) throws ResourceException, SQLException {
        // The original call sits outside the try, so its ResourceException or SQLException reaches
        // the caller untouched.
        ConnectionEnv connEnv = (ConnectionEnv) Inspecter.callOriginal();

        try {
            if (connEnv != null) {
                ConnectionPool connectionPool = connEnv.getConnectionPool();
                if (connectionPool != null) {
                    Action action = AgentProxy.getAgent().getAction();
                    // When there is no current action, a placeholder action supplies the traced
                    // method, so the calls below need no null check.
                    TracedMethod traceMethod = (action == null ? ZombieAction.INSTANCE : action).getTracedMethod();
                    traceMethod.setMetricName(new String[]{"DatasourcePool", "Weblogic", "getConnection"});
                    WeblogicConnectionPool dataPool = connectionPool.dataConnectionPool;
                    // This is null when the pool's configuration could not be parsed, for example
                    // a multi-host URL; in that case only the metric name is set.
                    if (dataPool != null) {
                        traceMethod.addParameters("instance", dataPool.poolId());
                        traceMethod.addParameters("poolActiveCount", dataPool.activeCount());
                        traceMethod.addParameters("poolWaiterNumber", dataPool.waitThreadCount());
                        traceMethod.reportAsDataPoolTrace();
                    }
                } else {
                    AgentProxy.getAgent().getLogger().debug("ConnectionPool is null!!!", new Object[0]);
                }
            }
        } catch (Throwable e) {
            AgentProxy.getAgent().getLogger().debug(e, "Failed to instrument ConnectionPoolManager.reserve.", new Object[0]);
        }

        return connEnv;
    }

}
