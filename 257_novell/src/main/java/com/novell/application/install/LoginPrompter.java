/*
 * Prompts for login details by finding a parent frame and showing a LoginDialog, then turns a
 * cancel into an InstallCancelException. The frame comes from the constructor, else from the
 * driver UI when the driver reports type 1, else from a new frame centered on screen; once found,
 * it is kept for later prompts.
 */
package com.novell.application.install;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * This class is the default prompter for authentication information. It
 * prompts the user for authentication information.
 */
public class LoginPrompter implements AuthenticationPrompter
{

    PropertiesMsgFile mf;

    Frame frame;

    public LoginPrompter(Frame frame)
    {
        this.frame = frame;
        mf = new PropertiesMsgFile();
    }

    public LoginPrompter()
    {
        mf = new PropertiesMsgFile();
    }

    public void prompt(Authenticator auth) throws InstallCancelException
    {
        // Need a UI object before we can prompt for authentication
        // information.
        if (frame == null)
        {
            Driver driver = Driver.getInstance();
            if (driver != null)
            {
                if (driver.getDriverType() == 1)
                {
                    FeDriver fedriver = FeDriver.getFeDriver();
                    frame = fedriver.getDriverUI();
                }
            }
            if (frame == null)
            {
                frame = new Frame();
                Rectangle frameBounds = frame.getBounds();
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
                frame.setLocation(((d.width - frameBounds.width) / 2),
                        ((d.height - frameBounds.height) / 2));
            }
        }

        String container  = Browser.getNodeName();

        // The node name fills the tree field and a null user makes the user field editable; the
        // call blocks until the modal dialog closes.
        LoginDialog ld = new LoginDialog(container, null, frame );

        if (ld.getCancel() == true)
        {
            throw new InstallCancelException("");
        }
    }
}
