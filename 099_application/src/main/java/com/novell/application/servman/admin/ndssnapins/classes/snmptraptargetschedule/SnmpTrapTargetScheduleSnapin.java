package com.novell.application.servman.admin.ndssnapins.classes.snmptraptargetschedule;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * This class is created to support the SNMP Trap Target Schedule
 *
 */

public final class SnmpTrapTargetScheduleSnapin extends AdminPageSnapin {

	/**
	 * This method initiliazes the Snapin.
	 */

	public boolean initSnapin(InitSnapinInfo info) {
		// Always returns false and keeps no reference to info, so this snapin holds no state after
		// initialization.
		return false;

	}

	/**
	 * This method shows the Help page.
	 */

	public void showHelp() {

	}

}
