/*
 * Shows the first install page, with three localized labels placed by layout constraints from the
 * message file, and on Next checks the OS version and the installed NLS version. An unsupported
 * version leads to quitInstall, which shows an error chosen by the static rejectedOSSpacks flag
 * and ends the install through the driver's cleanup with -1. popUpInstallInfo offers the same exit
 * from a confirm dialog.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JFrame;

/**
* The screen that welcomes the user to the installation program.
*/
public class BMWelcomeScreen extends PropertyPanel
{
    MultiLineLabel intro1 = null,intro2=null,intro3=null;
    Font font;
    ToolKit tk;
    String title;
    String OSName;
    
    static FindVersion os_version   = null;
    /**
     * Cached NLS version shared across instances, so onNext repeats the product lookup only until
     * it finds a non-null result.
     */
    static FindVersion nls_version   = null;
    static String bmMsgFile        = "bm";
    /**
     * Set before quitInstall so that the support-pack error is shown instead of the NLS one.
     */
    static boolean rejectedOSSpacks= false;

    /**
    *   Constructor.  The Welcome Screen just displays program information.
    */
    public BMWelcomeScreen()
    {
        super("", "welcome.html", "welcome");
	System.out.println("In Welcome screen ctor");

		//Get the localized message file
	PropertiesMsgFile BMMsgFile = new PropertiesMsgFile(
                Driver.getInstance().getLocale(), bmMsgFile,null);
	tk = new ToolKit();
        font = tk.getFont();

        title = BMMsgFile.getMessage("BorderManager.title");
        setTitle(title);

        intro1 = new MultiLineLabel(BMMsgFile.getMessage("BorderManager.WelcomeText"));
        intro1.setSize(300,45);
        intro1.setFont(font);
	intro2 = new MultiLineLabel(BMMsgFile.getMessage("BorderManager.CopyRight"));
	intro2.setSize(300,45);
	intro2.setFont(font);
	intro3 = new MultiLineLabel(BMMsgFile.getMessage("BorderManager.clickNext"));
	intro3.setFont(font);

        // The labels are added under the names Intro1 to Intro3, used by the constraint string
        // that the form layout reads from the message file.
        setLayout( new XmFormLayout (BMMsgFile.getMessage("Welcome.LayoutConstraints")) );
        add("Intro1", intro1);
	add("Intro2", intro2);
	add("Intro3", intro3);
    }

    
    public Insets getInsets()
    {
        return new Insets(0,6,2,2);
    }
    
   
    /**
    * Checks the OS support pack level and the installed NLS version and
    * quits the install if either is not supported.
    */
	public boolean onNext()
	{
		PropertiesMsgFile BMMsgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile,null);

		String osversion = Util.getOSVersion();
		osversion = osversion.trim();
		System.out.println("Version: " + osversion);

		FindVersion osver = new FindVersion( osversion );
		System.out.println("The OS is :" + osver.getMajor() + "." +
		osver.getMinor() + "." + osver.getRevision() );

		if ( osver !=null)
		{
			System.out.println("Found some SPACK...");
			// Accepted OS levels are 5.1 from revision 4, 6.0 from revision 1, 6.1 and above, and
			// any major version other than 5 and 6; 5.0 is always refused. For example, 5.1.3
			// quits and 6.0.1 passes.
			if ( osver.getMajor() == 5 ) // NetWare 5
			{
				if( osver.getMinor() == 0 )
				{
					rejectedOSSpacks = true;
					quitInstall(BMMsgFile);
				}
				else if( osver.getMinor() == 1 )
				{
					if (osver.getRevision() <4)
					{
					rejectedOSSpacks = true;
					quitInstall(BMMsgFile);
					}
				}
			}
			else if ( osver.getMajor() == 6 ) // NetWare 6
			{
				if( osver.getMinor() == 0 )
				{
					if (osver.getRevision() <1)
					{
						rejectedOSSpacks = true;
						quitInstall(BMMsgFile);
					}
				}
			}
		}
		else
		{
			System.out.println("Version was null, Quitting Install...");
			rejectedOSSpacks = true;
			quitInstall(BMMsgFile);
		}

		String[] args1={ "NLS"};
		FindVersion nls = null;

		// A null lookup result is not cached, so the lookup runs again on the next call.
		if ( nls_version == null)
		{
			nls = BMUtil.productAlreadyExists(args1);
			nls_version = nls;
		}
		else
		{
			nls = nls_version;
			System.out.println("Taking the existing nls_version = " + nls.getMajor() + ":" + nls.getMinor() + ":" + nls.getRevision());
		}
		
		if(nls!=null)
		{
			System.out.println("The NLS is :" + nls.getMajor() + "." + nls.getMinor() + "." + nls.getRevision() );

			// NLS needs major version 5 or higher, and 5.0 needs revision 2 or higher. For
			// example, 5.0.1 quits, 5.1.0 and 6.x pass, and quitInstall is also called when no NLS
			// is found.
			if (nls.getMajor() < 5 )
			{
				quitInstall(BMMsgFile);
			}
			else if (nls.getMajor() == 5 )
			{
				if (nls.getMinor() == 0 )
				{
					if (nls.getRevision() < 2)
					quitInstall(BMMsgFile);
				}
			}
		}
		else
		{
			System.out.println("Didn't find any NLS...");
			quitInstall(BMMsgFile);
		}		
		// Every path returns true; the install is stopped only through quitInstall.
		return true;
	
	}


    //Display install information box.
    protected void popUpInstallInfo(String title)
    {
        Object installObject = null;
        Object picker = null;
        ToolKit tk = new ToolKit();
        PropertiesMsgFile BMpmap = new PropertiesMsgFile(
                  Driver.getInstance().getLocale(), bmMsgFile,null);
        String msg = BMpmap.getMessage("BorderManager.spackInfo");

        JFrame driverUI = null;
        driverUI = tk.getDriverUI();
        if(driverUI == null)
        driverUI = new JFrame();

        MessageBox confirmInstall = new MessageBox(driverUI, title, msg, 1, 1);
        confirmInstall.setButtonLabel( 0, "Accept" );
        confirmInstall.setButtonLabel( 1, "Cancel" );
        int result = confirmInstall.display();
        confirmInstall.dispose();
        // A result of 8 marks the support packs as rejected and quits, 7 only logs acceptance, and
        // any other value does nothing.
        if (result ==  7)
        {
            System.out.println("Accepted to install OS spacks");
        }
        else if (result ==  8)
        {
            rejectedOSSpacks = true;
            quitInstall(BMpmap);
        }

    }

    public void quitInstall(PropertiesMsgFile pmap)
    {
	JFrame rootFrame = null;
	rootFrame = tk.getDriverUI();
	if(rootFrame == null)
	 rootFrame = new JFrame();

	// The static flag selects the support-pack error; otherwise the NLS error is shown.
	if ( rejectedOSSpacks )
	{
		  MessageBox create = new MessageBox(rootFrame, pmap.getMessage("BorderManager.error"), pmap.getMessage("ErrorMsg.noSpack"), 3, 3);
	}
	else
	{
		  MessageBox create = new MessageBox(rootFrame, pmap.getMessage("BorderManager.error"), pmap.getMessage("ErrorMsg.noNls"), 3, 3);
	}

	// cleanup(-1) is called after the error dialog is built and ends the install through the
	// driver.
	Driver.getInstance().cleanup( -1 );
    }
}
