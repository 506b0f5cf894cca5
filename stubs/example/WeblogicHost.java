// The start: plays WebLogic's and the agent's part. Arguments: JDBC URLs, each followed by NAME=VALUE driver properties.
package example;

import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.connectionpool.ConnectionPools;
import com.tingyun.agent.proxy.connectionpool.JdbcConnectionPool;
import com.tingyun.agent.proxy.connectionpool.JdbcConnectionPoolConfig;
import com.tingyun.api.agent.TracedMethod;
import com.tingyun.api.agent.inspect.Inspecter;

import java.util.ArrayList;
import java.util.List;

import weblogic.j2ee.descriptor.wl.*;
import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.jdbc.common.internal.ConnectionPoolManager_Instrumentation;

public class WeblogicHost {
    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; ) {
            String url = args[i++];
            List<JDBCPropertyBean> properties = new ArrayList<JDBCPropertyBean>();
            for (; i < args.length && !args[i].startsWith("jdbc:"); i++) {
                String[] property = args[i].split("=", 2);
                properties.add(new JDBCPropertyBean(property[0], property[1]));
            }
            ConnectionPool pool = new ConnectionPool(new JDBCDataSourceBean(new JDBCConnectionPoolParamsBean(15, 1, 1, 10, -1),
                    new JDBCDriverParamsBean(url, "example.Driver", new JDBCPropertiesBean(properties.toArray(new JDBCPropertyBean[0])))),
                    "pool" + i, "JDBC", null) {
            };
            Action action = new Action();
            AgentProxy.getAgent().setAction(action);
            Inspecter.setOriginal(() -> {
                pool.reserve();
                return new ConnectionEnv(pool);
            });
            ConnectionPoolManager_Instrumentation.reserve(null, url, "app", "", 5, null, "example.Driver", "ds" + i);
            TracedMethod traced = action.getTracedMethod();
            System.out.println("trace " + String.join("/", traced.metricName) + " " + traced.parameters + " dataPoolTrace=" + traced.dataPoolTrace);
        }
        for (JdbcConnectionPool<?> tracked : ConnectionPools.getPools()) {
            JdbcConnectionPoolConfig c = tracked.config();
            System.out.println("pool " + tracked.poolId() + " " + c.databaseType() + " " + c.databaseAddress() + " " + c.databaseName()
                    + " maxActive=" + c.maxActive() + " maxIdle=" + c.maxIdle() + " initActive=" + c.initActive() + " minIdle="
                    + c.minIdle() + " " + c.otherOptions() + " active=" + tracked.activeCount() + " waiters=" + tracked.waitThreadCount());
        }
    }
}
