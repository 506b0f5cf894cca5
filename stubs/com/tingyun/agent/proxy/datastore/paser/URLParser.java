// Replacement for the agent's JDBC URL parser.
package com.tingyun.agent.proxy.datastore.paser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLParser {
    // jdbc:oracle:thin:@HOST:PORT:SID and jdbc:oracle:thin:@//HOST:PORT/SERVICE
    private static final Pattern ORACLE_THIN = Pattern.compile("jdbc:(oracle):thin:@(?://)?([^:/]+:\\d+)[:/]([^:/?]+)");
    // jdbc:TYPE://HOST[:PORT][,HOST[:PORT]...][/NAME][?...]
    private static final Pattern HOST_URL = Pattern.compile("jdbc:(\\w+)://([^/?;]+)/?([^?;]*)([?;].*)?");

    public static ConnectionInfo parser(String url) {
        Matcher m = ORACLE_THIN.matcher(url);
        if (!m.matches()) {
            m = HOST_URL.matcher(url);
            if (!m.matches()) {
                throw new IllegalArgumentException("Unreadable JDBC URL: " + url);
            }
        }
        if (m.group(2).contains(",")) {
            // Several hosts: a class of its own, neither SingleHostConnectionInfo nor a supertype of it.
            return new ConnectionInfo(m.group(1), m.group(2), m.group(3)) {
            };
        }
        return new SingleHostConnectionInfo(m.group(1), m.group(2), m.group(3));
    }
}
