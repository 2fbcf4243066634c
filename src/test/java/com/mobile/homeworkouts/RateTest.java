/*
 * Checks that tapping the submit button after menu("Rate") asks the runtime to exit with status 0.
 * It swaps in a security manager whose exit check throws ExitCalled instead of letting the JVM
 * stop.
 */
package com.mobile.homeworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.security.Permission;

/** The rate screen's submit button ends the app. */
public class RateTest extends AppTestBase {

    /**
     * Extending SecurityException lets checkExit throw it out of the exit request unchecked, which
     * stops the exit and carries the status back to the test.
     */
    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void submitEndsTheApp() {
        menu("Rate");
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, so only the exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            tapId(R.id.btnSubmitRate);
            fail("the app did not exit");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // The old manager is restored in finally so that later tests do not run under this
            // one.
            System.setSecurityManager(previous);
        }
    }
}
