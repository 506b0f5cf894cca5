// Stand-in for the agent's action: a thread's unit of work and the method it traces.
package com.tingyun.agent.proxy;

import com.tingyun.api.agent.TracedMethod;

public class Action {
    private final TracedMethod tracedMethod = new TracedMethod();

    public TracedMethod getTracedMethod() {
        return this.tracedMethod;
    }
}
