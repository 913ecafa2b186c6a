package com.novell.application.install.quickfinder;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.InstallException;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class contains the methods for setting the installation location.
 * 
 * @see InstallLocation InstallLocation
 */
public class JTG_InstallLocation extends InstallLocation implements Serializable {
  
  static final long 
    serialVersionUID = -4982201077480455450L;


  static boolean pathInit = false;


  /**
   * Seeds the location with the typed path so the browser opens there. If browsing fails, the
   * error is printed and the seeded path is returned instead of a selection. Callers handle a null
   * result.
   */
  public String browse(String loc) {


    setLocUI(null);
    setPath(loc);
    getFileLocationObject();
    try {

      // Create the browser and run it
      setBrowser(new Browser(getFileLocation(), Driver.getInstance().getDriverUI()));
      getBrowser().browse();

      // Get the selection
      setPath(getFileLocation().getPath());
    }
    catch (InstallException e) {
      e.printStackTrace();
    }

    return getLocalPath();
  }

  /**
   * This method determines if the path given should be included in the tree
   * that is presented to the user
   *
   * @param     browseObject the <code>Browsable</code> object to check
   * @param     name the name of the sub-object
   * @return    a <code>true/false</code> value that specifies if the sub-object
   *            should be displayed in the <code>Browser</code>.
   */
  public boolean qualify(Browsable browseObject, String name) throws InstallException {
    // Test if we are searching file servers and that this
    // is the destination directory with an absolute root
    if (getIsFileServer() && absolute() && destination()) {
      // For an absolute file-server destination, only Server and Namespace entries are shown, and
      // the three named top-level roots are always hidden.
      boolean ret = true;
      if (name.equals("Internet") ||
        name.equals("Local Files") ||
        name.equals("Novell Directory Services")) {
        ret = false;
      }
      else {
        String type = browseObject.getType(name);
        if ((!type.equals("Server")) &&
          (!type.equals("Namespace"))) {
          ret = false;
        }
      }
      if (ret == false) {
        return false;
      }
    }

    // Make sure we don't display files; these are not installation
    // directories
    if (browseObject.getType(name).equals("File")) {
      // The File match is case-sensitive, while the User match below ignores case.
      return false;
    }

    // Make sure we don't display NDS users
    if (browseObject.getType(name).equalsIgnoreCase("User")) {
      return false;
    }

    // Now go through each node that desires to validate the destination location
    // to see if the object should be displayed.
    Vector nodesPointingAtThis = getNodesPointingAtThisDestinationLocation();
    // Every node pointing at this destination can hide the entry. Null entries are skipped and the
    // first false ends the check. With no nodes, the entry is shown.
    if (nodesPointingAtThis != null) {
      int size = nodesPointingAtThis.size();
      if (size != 0) {
        InstallNodeProxy currentNodeY = null;
        for (int indx = 0; indx < size; indx++) {
          currentNodeY = (InstallNodeProxy) nodesPointingAtThis.elementAt(indx);
          if (currentNodeY != null) {
            if (currentNodeY.qualifyDestinationLocation(browseObject, name) == false) {
              return false;
            }
          }
        }
      }
    }
    return true;
  } // End of qualify method

}
