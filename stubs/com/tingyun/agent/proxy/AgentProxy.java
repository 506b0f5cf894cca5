// Stand-in for the agent runtime: the current thread's action and the agent's debug log on stderr.
package com.tingyun.agent.proxy;

public class AgentProxy {
    private static final AgentProxy AGENT = new AgentProxy();
    private final ThreadLocal<Action> action = new ThreadLocal<Action>();
    private final Logger logger = new Logger();

    public static AgentProxy getAgent() {
        return AGENT;
    }

    public Action getAction() {
        return this.action.get();
    }

    public void setAction(Action action) {
        this.action.set(action);
    }

    public Logger getLogger() {
        return this.logger;
    }

    public static class Logger {
        public void debug(String format, Object[] args) {
            this.debug(null, format, args);
        }

        public void debug(Throwable e, String format, Object[] args) {
            System.err.println("DEBUG " + String.format(format.replace("{}", "%s"), args) + (e == null ? "" : " " + e));
        }
    }
}
