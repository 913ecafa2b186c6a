/*
 * Supplies the English text for the shared OK/Cancel buttons, the network address, go-to and
 * rooted-context dialogs, the install wizard and the scheduler controls. ListResourceBundle reads
 * these as a single key-to-value table returned by getContents and serves each value by its key.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

public class NDSCommonUIResourceBundle extends ListResourceBundle
{
    @Override
	public Object[][] getContents()
    {
        // Returns the shared static array itself, which ListResourceBundle reads once to build its
        // lookup map.
        return contents;
    }

    /**
     * Each row is {key, value}, and a null key or value would make that first lookup throw
     * NullPointerException. The last three rows hold String arrays, so they must be read with
     * getStringArray or getObject rather than getString. allHoursKey has 24 entries in half-hour
     * steps from 12:00 to 11:30, covering one 12-hour span. hoursKey covers the same span in 6
     * entries two hours apart. weekKey has 7 entries with Sunday at index 0.
     */
    private static final Object[][] contents =
    {
        {"okKey", "OK"},
        {"cancelKey", "Cancel"},
        {"helpKey", "&Help"},
        {"addKey", "Add"},
        {"removeKey", "Remove"},

        {"createNetworkAddressTitleKey", "Create Network Address"},
        {"invalidAddressTitleKey", "Invalid Network Address"},
        {"invalidAddressMessageKey", "The network address is either incomplete or is not correct."},

        // authenticator
        {"treeKey", "Tree:"},
        {"userKey", "User:"},

		//gotoDialog
		{"gotoDlgCaptionKey", "Go To"},
		{"contextKey", "Full object &name:"},
		{"objectNotFoundCaptionKey", "Object Not Found"},
		{"objectNotFoundMsgKey","The object typed was not found in the current tree."},

		// add rooted context
		{"setContextDlgCaptionKey", "Add Rooted Context"},

        // install wizard
        {"p1IntroKey", "This wizard will assist in the installation and configuration of additional services."},

        {"p2IntroKey", "Select the desired products to install."},
        {"productNameKey", "Product &name:"},
        {"productDescriptionKey", "Product &description:"},

        {"p3IntroKey" , "Select the desired NDS trees to install to."},
        {"authenticatedTreesKey" , "&Authenticated trees:"},

        {"p4IntroKey" , "Summary of services to be Installed."},
        {"summaryKey" , "&Summary"},
        {"productsToInstallKey" , "Services to Install:"},
        {"treesToInstallToKey" , "Trees to install services to:"},

        {"unhandledExceptionKey" , "Unhandled Exception"},
        {"unableToInstallKey" , "An unhandled Exception has occurred.\nUnable to install "},
        {"nextToContinueKey" , "Click next to continue."},
        {"finishKey"  , "Click finish to install the selected products."},
        {"resetKey"  , "&Reset"},

        // scheduler object
        {"amKey", "AM"},
        {"pmKey", "PM"},
        {"weekKey", new String[]{"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"}},
        {"allHoursKey", new String[]{"12:00","12:30","1:00","1:30","2:00","2:30","3:00","3:30","4:00","4:30","5:00","5:30","6:00","6:30","7:00","7:30","8:00","8:30","9:00","9:30","10:00","10:30","11:00","11:30"}},
        {"hoursKey", new String[]{"12","2","4","6","8","10"}},
    };
}
