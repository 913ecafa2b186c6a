package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/** Main snapin class for handling Notification Target sections **/
public final class
ServerDowningNotificationTargetSnapin extends AdminPageSnapin
{
	/*****************************************************************************
	 *                    SnapinInterface Class';  Implements
	 *****************************************************************************/

	/**
  	 * Called when the snapin is initialized.
  	 * @return false if the snapin refuses to be initialized. Default is intialized.
  	 */
	public boolean initSnapin( InitSnapinInfo init_info )
    {
		// Initialization succeeds only when the base class initializes and isMOD() is false; the
		// tab, menu, names and panel are set only in that case.
		if( super.initSnapin( init_info ) && ( !isMOD() ) ){
			tabName = res.getString( "POLICY_NOTIFICATION_TAB" );
			menuName = res.getString( "POLICY_NOTIFICATION_TARGET_MENU" );
			snapin_name = res.getString( "POLICY_NOTIFICATION_TARGET_NAME" );
			snapin_description = res.getString( "POLICY_SERVER_DOWNING_PAGE_DESCRIPTION" );
			// Both notification snapins use the same POLICY_NOTIFICATION_TAB text; only the menu,
			// the name and the panel differ.
			thePanel = new ServerDowningNotificationTargetPanel( info, this, nsObj );
		}else{
			return false;
		}
		return true;
    }

	/**
	 * Called when a snapin user wants help for the current panel.
	 * The snapin should call the shell's launchHelp() method if it
	 * wants to participate in JavaHelp.</p>
	 */
	public void showHelp()
	{
		
		// Opens the help topic for this page; the second argument is the topic id that names the
		// Targeted page.
		shell.launchHelp("zenforservers", "serverdowningnotificationtarget");
	}
} /** End ServerDowningNotificationTargetSnapin Class **/
