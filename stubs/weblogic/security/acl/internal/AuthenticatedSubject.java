// Stand-in for WebLogic's authenticated user.
package weblogic.security.acl.internal;

public class AuthenticatedSubject {
}
