/*
 * Registers the SNMP community policy page. It sets localised tab, menu, name and description
 * strings and gives the AdminPageSnapin base an SnmpCommunityPolicyPanel for the loaded object.
 */
package com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class SnmpCommunityPolicySnapin extends AdminPageSnapin
{


	public SnmpCommunityPolicySnapin(){
		super();
	}


	public boolean initSnapin(InitSnapinInfo isi)
 	{
 		if((super.initSnapin(isi))){
			// When the base reports isMOD(), the page declines to load.
			if(super.isMOD()) {
	    		return false;
			}

	    	super.tabName = SnmpCommunityPolicy.getString("SNMP_COMMUNITY_POLICY_PAGE_TAB");
	    	super.menuName = SnmpCommunityPolicy.getString("SNMP_COMMUNITY_POLICY_PAGE_MENU");
	    	super.snapin_name = SnmpCommunityPolicy.getString("SNMP_COMMUNITY_POLICY_PAGE_NAME");
		  	super.snapin_description = SnmpCommunityPolicy.getString("SNMP_COMMUNITY_POLICY_PAGE_DESCRIPTION");
		  	// The panel is built only after the base init succeeds, because it needs super.info
		  	// and super.nsObj.
		  	super.thePanel = new SnmpCommunityPolicyPanel(super.info, this, super.nsObj);
			return true;
    	} else {
			return false;
    	}
  	}


  	public void showHelp()
  	{
    	super.shell.launchHelp("zenforservers", "snmpcommunitypolicy");
  	}

}
