// Stand-in for the agent's weaving: runs the original method the host handed in for this thread.
package com.tingyun.api.agent.inspect;

import java.util.concurrent.Callable;

public class Inspecter {
    private static final ThreadLocal<Callable<?>> ORIGINAL = new ThreadLocal<Callable<?>>();

    public static void setOriginal(Callable<?> original) {
        ORIGINAL.set(original);
    }

    public static Object callOriginal() {
        try {
            return ORIGINAL.get().call();
        } catch (Exception e) {
            throw Inspecter.<RuntimeException>rethrow(e);
        }
    }

    // Rethrows the original's checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <E extends Exception> E rethrow(Exception e) throws E {
        throw (E) e;
    }
}
