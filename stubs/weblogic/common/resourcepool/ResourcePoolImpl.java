// Stand-in for WebLogic's resource pool: counts reserved resources and the threads the host says wait.
package weblogic.common.resourcepool;

public abstract class ResourcePoolImpl {
    private int reserved;
    private int waiters;

    public void reserve() {
        this.reserved++;
    }

    public int getNumUnavailable() {
        return this.reserved;
    }

    public void setNumWaiters(int waiters) {
        this.waiters = waiters;
    }

    public int getNumWaiters() {
        return this.waiters;
    }
}
