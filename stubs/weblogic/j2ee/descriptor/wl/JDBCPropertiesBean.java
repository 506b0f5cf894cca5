// Stand-in for WebLogic's JDBC driver properties.
package weblogic.j2ee.descriptor.wl;

/**
 * In WebLogic this is an interface.
 */
public class JDBCPropertiesBean {
    private final JDBCPropertyBean[] properties;

    public JDBCPropertiesBean(JDBCPropertyBean... properties) {
        this.properties = properties;
    }

    public JDBCPropertyBean[] getProperties() {
        return this.properties;
    }
}
