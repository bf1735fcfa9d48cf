package com.norrevex.qxz.game.mainmodule;

import java.security.Permission;

import org.junit.rules.ExternalResource;

/**
 * MainActivity.onDestroy and its double-back exit call System.exit(0): while a test runs this rule
 * turns that call into a SecurityException instead of ending the test JVM.
 */
public class ExitGuard extends ExternalResource {
    private SecurityManager previous;

    @Override
    @SuppressWarnings("removal")
    protected void before() {
        previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ") in a test");
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
    }

    @Override
    @SuppressWarnings("removal")
    protected void after() {
        System.setSecurityManager(previous);
    }
}
