package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.Snapin;

/**
 * A snap-in registered under the "External Creator Snapin Type" scope of a class: it creates the
 * object with its own dialogs (for example a wizard) instead of the creator dialog.
 */
public interface ExternalCreatorSnapin extends Snapin {

    /** Runs the snap-in's own creation for the current selection. */
    void execute();
}
