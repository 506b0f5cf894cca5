// Stand-in for WebLogic's JDBC driver settings.
package weblogic.j2ee.descriptor.wl;

/**
 * In WebLogic this is an interface with setters as well.
 */
public class JDBCDriverParamsBean {
    private final String url;
    private final String driverName;
    private final JDBCPropertiesBean properties;

    public JDBCDriverParamsBean(String url, String driverName, JDBCPropertiesBean properties) {
        this.url = url;
        this.driverName = driverName;
        this.properties = properties;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public JDBCPropertiesBean getProperties() {
        return this.properties;
    }
}
