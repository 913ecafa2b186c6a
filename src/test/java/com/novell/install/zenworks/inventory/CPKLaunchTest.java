/*
 * Runs each of the two post-install launchers with touch and two file paths as its three
 * arguments, then checks that both files appear. The native launcher's files are checked right
 * after it returns, while CPKExec is polled for. A call with only two arguments must create
 * nothing.
 */
package com.novell.install.zenworks.inventory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

/** The post-install launchers run their three arguments as one command. */
class CPKLaunchTest {

    @TempDir
    File dir;

    @Test
    void nativeLauncherRunsTheCommandAndWaits() {
        // An install path with a space stays one argument.
        File folder = new File(dir, "Program Files");
        // Program Files has to exist before touch can create a inside it.
        folder.mkdir();
        File a = new File(folder, "a"), b = new File(dir, "b");
        CPKNativeLauncher.main(new String[] { "touch", a.getPath(), b.getPath() });
        assertTrue(a.exists() && b.exists());
    }

    @Test
    void execStartsTheCommandWithoutWaiting() throws Exception {
        File a = new File(dir, "a"), b = new File(dir, "b");
        CPKExec.main(new String[] { "touch", a.getPath(), b.getPath() });
        // Polls up to 100 times at 50 ms, five seconds in all, because CPKExec returns without
        // waiting for the command.
        for (int i = 0; i < 100 && !(a.exists() && b.exists()); i++) Thread.sleep(50);
        assertTrue(a.exists() && b.exists());
    }

    @Test
    void fewerThanThreeArgumentsRunNothing() {
        File a = new File(dir, "a");
        CPKNativeLauncher.main(new String[] { "touch", a.getPath() });
        // With only two arguments nothing runs, so the file is never created.
        assertFalse(a.exists());
    }
}
