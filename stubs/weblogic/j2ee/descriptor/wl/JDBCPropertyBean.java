// Stand-in for one WebLogic JDBC driver property.
package weblogic.j2ee.descriptor.wl;

/**
 * In WebLogic this is an interface with setters.
 */
public class JDBCPropertyBean {
    private final String name;
    private final String value;

    public JDBCPropertyBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
