// Replacement for the agent's parsed JDBC URL: database type, address and name.
package com.tingyun.agent.proxy.datastore.paser;

public abstract class ConnectionInfo {
    private final String dbType;
    private final String databaseAddress;
    private final String databaseName;

    ConnectionInfo(String dbType, String databaseAddress, String databaseName) {
        this.dbType = dbType;
        this.databaseAddress = databaseAddress;
        this.databaseName = databaseName;
    }

    public String dbType() {
        return this.dbType;
    }

    public String databaseAddress() {
        return this.databaseAddress;
    }

    public String databaseName() {
        return this.databaseName;
    }
}
