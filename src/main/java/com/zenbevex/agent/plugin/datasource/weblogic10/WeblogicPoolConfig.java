/*
 * Builds a fixed description of a WebLogic JDBC data source from its pool and driver descriptor
 * beans. The driver URL is parsed for the database address, name and type. Construction succeeds
 * only when parsing yields single-host connection info; otherwise it throws a shared exception. A
 * databaseName driver property overrides the name taken from the URL. Capacity settings feed the
 * idle and active getters. The driver name, statement cache size, statement timeout and raw URL go
 * into an options map.
 */
package com.zenbevex.agent.plugin.datasource.weblogic10;

import com.tingyun.agent.proxy.connectionpool.JdbcConnectionPoolConfig;
import com.tingyun.agent.proxy.connectionpool.UnSupportMultipleHostException;
import com.tingyun.agent.proxy.datastore.paser.ConnectionInfo;
import com.tingyun.agent.proxy.datastore.paser.SingleHostConnectionInfo;
import com.tingyun.agent.proxy.datastore.paser.URLParser;

import java.util.HashMap;
import java.util.Map;

import weblogic.j2ee.descriptor.wl.JDBCConnectionPoolParamsBean;
import weblogic.j2ee.descriptor.wl.JDBCDriverParamsBean;
import weblogic.j2ee.descriptor.wl.JDBCPropertiesBean;
import weblogic.j2ee.descriptor.wl.JDBCPropertyBean;

public class WeblogicPoolConfig extends JdbcConnectionPoolConfig {
    private final int maxCapacity;
    private final int initialCapacity;
    private final int minCapacity;
    private final Map<String, String> otherOptions;
    private final String databaseName;
    private final String databaseAddress;
    private final String rawUrl;
    private final String dbType;

    public WeblogicPoolConfig(JDBCConnectionPoolParamsBean poolConfig, JDBCDriverParamsBean driverConfig) {
        ConnectionInfo info = URLParser.parser(driverConfig.getUrl());
        // Passes when the parsed info's class is SingleHostConnectionInfo itself or one of its
        // supertypes; every other result goes to the else branch.
        if (info.getClass().isAssignableFrom(SingleHostConnectionInfo.class)) {
            this.databaseAddress = info.databaseAddress();
            // The driver properties are checked first, so a configured property wins over the
            // URL's database name.
            this.databaseName = this.resolveDatabaseName(driverConfig.getProperties(), info.databaseName());
            this.rawUrl = driverConfig.getUrl();
            this.dbType = info.dbType();
            this.maxCapacity = poolConfig.getMaxCapacity();
            this.initialCapacity = poolConfig.getInitialCapacity();
            this.minCapacity = poolConfig.getMinCapacity();
            this.otherOptions = new HashMap<String, String>();
            this.otherOptions.put("driverName", driverConfig.getDriverName());
            // Numeric settings are stored as decimal strings, so a statement cache size of 10
            // becomes "10".
            this.otherOptions.put("statment.cache.size", String.valueOf(poolConfig.getStatementCacheSize()));
            this.otherOptions.put("statment.timeout", String.valueOf(poolConfig.getStatementTimeout()));
            this.otherOptions.put("rawURL", this.rawUrl);
        } else {
            // A single shared instance is thrown rather than a new exception; ConnectionPool
            // catches this type to log the multi-host URL.
            throw UnSupportMultipleHostException.INSTANCE;
        }
    }

    // A "databaseName" driver property takes precedence over the name parsed from the URL.
    private String resolveDatabaseName(JDBCPropertiesBean properties, String nameFromUrl) {
        for (JDBCPropertyBean property : properties.getProperties()) {
            // Names are compared in lower case, so "DatabaseName" and "DATABASENAME" both match,
            // and the first match's value is returned as it is.
            if (property.getName().toLowerCase().equals("databasename")) {
                return property.getValue();
            }
        }

        return nameFromUrl;
    }

    public String databaseAddress() {
        return this.databaseAddress;
    }

    public String databaseName() {
        return this.databaseName;
    }

    public String databaseType() {
        return this.dbType;
    }

    /**
     * maxIdle and maxActive both return the same maxCapacity value read from the pool descriptor.
     */
    public int maxIdle() {
        return this.maxCapacity;
    }

    public int maxActive() {
        return this.maxCapacity;
    }

    public int initActive() {
        return this.initialCapacity;
    }

    public int minIdle() {
        return this.minCapacity;
    }

    public Map<String, String> otherOptions() {
        return this.otherOptions;
    }

    public String frameworkName() {
        return "Weblogic Datasource";
    }
}
