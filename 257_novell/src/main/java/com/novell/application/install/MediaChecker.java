package com.novell.application.install;

/**
 * Workflow object used to ensure that media diskettes or CD-ROMs are valid.
 */
public interface MediaChecker
{

    /**
     * Sets the media path to a new value. Usually the user is prompted to enter
     * this value interactively.
     * @param path specifies the path to the media. The meaning of this
     *            parameter is implementation-dependent. For example, it could
     *            refer to a disk source such as a:\ or CD-ROM source such as
     *            e:\.
     */
    abstract void setPath(String path);

    /**
     * Gets the current media path.
     */
    abstract String getPath();

    /**
     * Gets the description of the media. For example this could be the product
     * name of the media; in the case of CD-ROM this would probably not include
     * alternate languages.
     */
    abstract String getMediaDescription();

    /**
     * Gets a file name used for media validation. The method <code>checkMedia</code> 
     * makes sure that a file with this name exists at the media path.
     */
    abstract String getMediaFileName();

    /**
     * Gets the CD-ROM volume label name used to validate the media.
     */
    abstract String getMediaVolumeName();

    /**
     * Checks that the media is valid. This method ensures that the media is
     * present and specifies the proper source data.
     */
    abstract boolean checkMedia() throws InstallException;
}
