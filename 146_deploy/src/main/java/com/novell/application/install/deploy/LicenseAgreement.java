/*
 * Reads the license text from DM_lic.txt and shows it in a scrolling multi-line label. The file is
 * looked up through dk_main, first in the "license" location and then in "data". If the file
 * cannot be found or read, error is set, and okToRegisterPanel then returns false. onNext always
 * returns true, so this panel never blocks moving forward.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LicenseAgreement extends JPanel
{
    PropertiesMsgFile mf;
    StringBuffer strBuff;
    boolean error = false;
    boolean firstTab = true;
    ToolKit toolKit;

    private static final int SCROLL_INCREMENT = 28;  // number of pxl when scrolled
    MultiLineLabel l;
    JScrollPane sp;

    /**
     * Debug output is on, so findLicenseFile always prints the path it found.
     */
    boolean debug = true;

  //--------------------------------------------------------------------------

  public LicenseAgreement()
  {

    toolKit = new ToolKit();
    mf = toolKit.getMsgFile();

    strBuff = new StringBuffer();
    try
    {
        String s;
        int bytesRead = 0;

        // A null path from both lookups makes the FileInputStream constructor throw, which sets
        // error.
        String licenseFile = findLicenseFile( "DM_lic.txt" );

        // open and read license-file
        FileInputStream file = new FileInputStream( licenseFile );
        BufferedReader inStream = new BufferedReader( new InputStreamReader( file));

        // readLine drops line endings, so each line gets "\n" added back. Lines read before a
        // failure stay in strBuff and are still shown.
        while((s = inStream.readLine()) != null)
		    strBuff.append(s+"\n");

        inStream.close();
    }
    catch(Exception e)
    {
        Object args[] = new Object[1];
        // Any exception while finding or reading the file ends up here.
        error = true;
    }

    l = new MultiLineLabel(strBuff.toString());

    //---- create scrollpane for contents of licence

    sp = new JScrollPane( l );
    // Only the vertical bar gets the 28-pixel step.
    sp.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );

    //---- build window

    String constraints = "Text.top=form.top+5,"+
			                    "Text.left=form.left+4,"+
			                    "Text.right=form.right-4,"+
			                    "Text.bottom=form.bottom-6";
    setLayout( new XmFormLayout( constraints ) );
    add("Text", sp);
  }

  //--------------------------------------------------------------------------

  public boolean okToRegisterPanel()
  {
    if( error )
        return false;
    else
        return true;
  }

  //--------------------------------------------------------------------------

  public Insets getInsets()
  {
    return new Insets( 2, 6, 2, 2 );
  }

  //--------------------------------------------------------------------------

  public void onTop( boolean value )
  {
  }

  //--------------------------------------------------------------------------

  public boolean onNext()
  {
    return true;
  }

    //--------------------------------------------------------------------------

    // Look for the license file in the "license" location first, then in "data".
    private String findLicenseFile(String name)
    {
        dk_main dk = dk_main.getCurrentInstance();
        String path = dk.locateNIFile(name,"license");
        // The "data" location is tried only when the "license" lookup returns null.
        if (path != null)
        {
            debugPrint("findLicenseFile found " + path);
            return path;
        }
        else
        {
            path = dk.locateNIFile(name,"data");
            debugPrint("findLicenseFile found " + path);
            return path;
        }
    }
    //--------------------------------------------------------------------------

    void debugPrint(String msg)
    {
        if(debug)
            System.out.println(msg);
    }


}
