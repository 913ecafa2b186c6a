package com.novell.application.install.apache2;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

// This interface provides the GenericNode class for both
// mobility tomcat 4 and mobility cobra the ability to share a GenericNode object
// that does the default processing on a node.
interface GenericNode_Interface {

    void KeepConfigSettings(boolean value);
    boolean GetKeepSettings();
    String GetTheDestLoc();
    String myGetLocationString() throws InstallException;

    // Subclasses will have different names for their SystemFileLocation object.
    // They also might want to change additional data in the Fileloc object in their GetFileLoc()
    // method override and that is better controlled by the subclass.
    FileLocation GetFileLoc() throws InstallException;

    /**
     * Lets the GenericNode processing shared by the Tomcat 4 and Cobra nodes tell which of the two
     * products it is running for.
     */
    boolean IsCobra();
}
