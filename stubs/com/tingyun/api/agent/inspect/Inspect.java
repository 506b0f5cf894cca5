// Stand-in for the agent's mark of a class woven into a host class.
package com.tingyun.api.agent.inspect;

public @interface Inspect {
    MatchType type() default MatchType.ExactClass;

    String originalName();
}
