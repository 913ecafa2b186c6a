/*
 * Builds a welcome panel that shows a multi-line label, with text looked up by key in the
 * "DeployMsg" message file, in the center of a border layout.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class Welcome extends JPanel
{

    MultiLineLabel intro1;
    String title;

    PropertiesMsgFile dk_mf = new PropertiesMsgFile( "DeployMsg" );

    public Welcome()
    {

        setLayout(new BorderLayout(0, 0));
        title = dk_mf.getMessage( "DK.WelcomeTitle" );
        intro1 = new MultiLineLabel( dk_mf.getMessage( "DK.WelcomeText" ) );
        intro1.setSize( 350, 60 );
        add( intro1, "Center" );
    }

    public Insets getInsets()
    {
        // Leaves 6 pixels on the left and 2 on the bottom and right, with none on top.
        return new Insets(0, 6, 2, 2);
    }
}
