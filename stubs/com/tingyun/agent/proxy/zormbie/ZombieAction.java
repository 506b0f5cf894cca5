// Stand-in for the agent's action used when a thread has none.
package com.tingyun.agent.proxy.zormbie;

import com.tingyun.agent.proxy.Action;

public class ZombieAction extends Action {
    public static final ZombieAction INSTANCE = new ZombieAction();
}
