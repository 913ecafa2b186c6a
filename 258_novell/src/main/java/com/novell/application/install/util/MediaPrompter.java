package com.novell.application.install.util;

/**
 * Workflow object used to prompt the user for media diskettes or CD-ROMs.
 *
 */
public interface MediaPrompter
{

    /**
     * Prompts the user for valid media, either interactively or using some other
     * method. Applications or other implementers determine how the user is
     * prompted.
     * @param obj contains information about the media.
     * @see com.novell.application.install.Browsable
     */
    abstract void prompt(Browsable obj) throws InstallCancelException;

}
