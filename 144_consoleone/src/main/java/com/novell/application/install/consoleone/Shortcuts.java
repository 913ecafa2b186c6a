/*
 * Loads the native Shortcut library once, when the class is first initialized, and exposes
 * setupShortcut, which hands the target path to that library. A load failure is only logged, so it
 * surfaces at the first native call.
 */
package com.novell.application.install.consoleone;

public class Shortcuts
{
	
	static final long serialVersionUID = 5152873939377501060L;

	static {
      try {
            System.loadLibrary("Shortcut");     // Load the library
						System.out.println("Running shortcut.dll");
      }
      catch (UnsatisfiedLinkError e) {
            System.out.println(
                "\n***************************************\n" +
                "* The dynamic library Shortcut          *\n" +
                "* cannot be found.  Make sure           *\n" +
                "* Shortcut.dll is in the search path.   *\n" +
                "*****************************************\n");
            System.out.println("Error Message: " + e);
      }
}

   native void setupShortcut(String appTarget);

}
