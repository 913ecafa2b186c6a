/*
 * Makes delete and rename retry, tracing each failed attempt, calling System.gc and sleeping delay
 * milliseconds before the next attempt. With the defaults of 20 tries and 50 ms, a failing call
 * gives up after roughly one second of waiting.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.File;

/**
 * Special File class with added retries for delete() and renameTo()
 */
public class ZENFile extends File {
    Tracer tracer=Tracer.getTracer("Z_Storer",
                    "ZENInv - Storer",
                    Tracer.BACKGROUND);
    int delay = 50;
    int tries = 20;

    /**
     * A null tracer turns tracing off; a tries value of zero or less makes delete and renameTo
     * return false without trying.
     */
    public void initialize(Tracer tracer, int delay, int tries) {
      this.tracer = tracer;
      this.delay = delay;
      this.tries = tries;
    }

    public ZENFile(String path) {
        super(path);
    }

    public ZENFile(File path) {
        // Rebuilds the path from the parent and name of the given File, so the retry overrides
        // apply to it.
        super(path.getParent(), path.getName());
    }

    /**
     * Renames with retries but without overwriting an existing target.
     */
    public static boolean renameFileTo(File from, File to) {
        return (new ZENFile(from).renameTo(to));
    }

    public boolean delete() {
        for (int i = 0; i < tries; i++) {
            if (super.delete()) return true;
            if (tracer != null) {
                tracer.out(ServerConstants.DEVELOPER,"delete FAILED for " + toString() + " tries" + i);
            }
            // Take out the garbage
            System.gc();
            // Give other poor blokes a change
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ie) {
                // go on
            }
        }
        return false;
    }

    public boolean renameTo(File to) {
        return renameTo(to, false);
    }

    public boolean renameTo(File to, boolean overwrite) {
        if (overwrite && to.exists()) {
            // The target is deleted once using its own delete, whose result is ignored; the rename
            // is attempted either way.
            to.delete();
        }
        for (int i = 0; i < tries; i++) {
            if (super.renameTo(to)) return true;
            if (tracer != null) {
                tracer.out(ServerConstants.DEVELOPER,"renameTo FAILED for " + to.toString() + "  tries" + i);
            }
            // Take out the garbage
            System.gc();
            // Give other poor blokes a change
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ie) {
                // go on
            }
        }
        return false;
    }
}
