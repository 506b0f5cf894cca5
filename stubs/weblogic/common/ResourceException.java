// Stand-in for WebLogic's resource pool failure.
package weblogic.common;

public class ResourceException extends Exception {
    public ResourceException(String message) {
        super(message);
    }
}
