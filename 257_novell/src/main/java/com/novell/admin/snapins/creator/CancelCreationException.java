package com.novell.admin.snapins.creator;

/**
 * Thrown while a creation dialog is being built when the user declines to go on, so the dialog is
 * never shown.
 */
class CancelCreationException extends Exception {

    CancelCreationException() {
        super();
    }
}
