// Replacement for the agent's parsed URL that names one host.
package com.tingyun.agent.proxy.datastore.paser;

public class SingleHostConnectionInfo extends ConnectionInfo {
    SingleHostConnectionInfo(String dbType, String databaseAddress, String databaseName) {
        super(dbType, databaseAddress, databaseName);
    }
}
