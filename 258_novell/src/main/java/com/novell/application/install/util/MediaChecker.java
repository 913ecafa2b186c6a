package com.novell.application.install.util;

/**
 *
 *This interface provides methods to check the attributes of a medium that is needed to retrieve a file from a media
 * volume.
 *
 */
public interface MediaChecker
{

  /**
   * Checks whether the medium is present.
   *
   * @return    true if medium is found, or false if medium is not found.
   */
  public boolean checkMedia()
          throws InstallException;

  /**
   * Returns the appropriate description of the medium.
   *
   * @return    the medium description
   */
  public String getMediaDescription();

  /**
   * Returns the medium file name to check for.
   *
   * @return    the medium file name to check for
   */
  public String getMediaFileName();

  /**
   * Return the appropriate medium volume name.
   *
   * @return    the medium volume name.
   */
  public String getMediaVolumeName();

  /**
   * Get the path to check for media installation.
   *
   * @return    Return the 'medium' volume path.
   */
  public String getPath();

  /**
   * Set the path that needs to be checked to find the file.
   *
   * @param  desiredPath  the path to check
   */
  public void setPath(String desiredPath);
}
