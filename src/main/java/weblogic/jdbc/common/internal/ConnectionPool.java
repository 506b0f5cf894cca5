/*
 * Adds extra construction logic to WebLogic's ConnectionPool base class. When a pool is built, its
 * data source descriptor becomes a WeblogicPoolConfig. That config is wrapped together with this
 * pool in a WeblogicConnectionPool, registered with ConnectionPools and stored in an added field.
 * If parsing fails, the error is only logged at debug level and the field stays null.
 */
package weblogic.jdbc.common.internal;

import com.zenbevex.agent.plugin.datasource.weblogic10.WeblogicPoolConfig;
import com.zenbevex.agent.plugin.datasource.weblogic10.WeblogicConnectionPool;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.connectionpool.ConnectionPools;
import com.tingyun.agent.proxy.connectionpool.UnSupportMultipleHostException;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.MatchType;
import com.tingyun.api.agent.inspect.NewField;

import weblogic.common.resourcepool.ResourcePoolImpl;
import weblogic.j2ee.descriptor.wl.JDBCConnectionPoolParamsBean;
import weblogic.j2ee.descriptor.wl.JDBCDataSourceBean;
import weblogic.j2ee.descriptor.wl.JDBCDriverParamsBean;

@Inspect(
        type = MatchType.BaseClass,
        originalName = "weblogic.jdbc.common.internal.ConnectionPool"
)
public abstract class ConnectionPool extends ResourcePoolImpl {
    /**
     * The reserve instrumentation reads this added field and checks it for null before reporting
     * pool metrics.
     */
    @NewField
    WeblogicConnectionPool dataConnectionPool;

    public ConnectionPool(JDBCDataSourceBean dataSourceBean, String poolName, String type, ClassLoader loader) {
        try {
            JDBCConnectionPoolParamsBean poolConfig = dataSourceBean.getJDBCConnectionPoolParams();
            JDBCDriverParamsBean driverConfig = dataSourceBean.getJDBCDriverParams();
            WeblogicPoolConfig config = new WeblogicPoolConfig(poolConfig, driverConfig);
            WeblogicConnectionPool dataPool = new WeblogicConnectionPool(config, this);
            // Registration comes before the field is set, so an exception from addPool leaves the
            // field null.
            ConnectionPools.addPool(dataPool);
            this.dataConnectionPool = dataPool;
        } catch (UnSupportMultipleHostException e) {
            AgentProxy.getAgent().getLogger().debug("Unsupport mutilple database host: {}", new Object[]{dataSourceBean.getJDBCDriverParams().getUrl()});
        } catch (Exception e) {
            AgentProxy.getAgent().getLogger().debug(e, "Failed to parse weblogic database pool.", new Object[0]);
        }

    }
}
