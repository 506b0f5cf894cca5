// Stand-in for the agent's ways of matching a host class.
package com.tingyun.api.agent.inspect;

public enum MatchType {
    ExactClass, BaseClass
}
