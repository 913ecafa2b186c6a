/*
 * The first, static page of the install wizard. It shows an introduction text above a prompt to
 * press Next. It opens the "install" help topic with the wizard as owner, and it reports a fixed
 * preferred size of 450x300.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class InstallPage1 extends NWizardPage
{
   private Shell shell;
   private NWizard wiz;

   public InstallPage1(NWizard wiz, Shell shell)
   {
      super(wiz);
      this.shell = shell;
      this.wiz = wiz;

      setLayout( new BorderLayout( 0, 10 ) );

      NWrapLabel wl = new NWrapLabel(NDSCommonUI.getString( "p1IntroKey" ), false);
      NWrapLabel wl2 = new NWrapLabel(NDSCommonUI.getString( "nextToContinueKey" ), true);

      add(wl, BorderLayout.NORTH);
      add(wl2, BorderLayout.SOUTH);

   }
   public void help()
   {
      shell.launchHelp( "novellconsoleone", "install", wiz );
   }

   public Dimension getPreferredSize()
   {
      // The fixed size does not depend on how long the localized text is.
      return new Dimension( 450, 300 );
   }
}
