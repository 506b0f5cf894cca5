// Stand-in for WebLogic's data source descriptor.
package weblogic.j2ee.descriptor.wl;

/**
 * In WebLogic this bean is an interface, not a class.
 */
public class JDBCDataSourceBean {
    private final JDBCConnectionPoolParamsBean poolParams;
    private final JDBCDriverParamsBean driverParams;

    public JDBCDataSourceBean(JDBCConnectionPoolParamsBean poolParams, JDBCDriverParamsBean driverParams) {
        this.poolParams = poolParams;
        this.driverParams = driverParams;
    }

    public JDBCConnectionPoolParamsBean getJDBCConnectionPoolParams() {
        return this.poolParams;
    }

    public JDBCDriverParamsBean getJDBCDriverParams() {
        return this.driverParams;
    }
}
