package com.novell.admin.snapins.prt;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.admin.util.NDSScheduleItem;
import com.novell.application.zenworks.admin.util.OLDZENAttributeCreatorReaderModifier;
import com.novell.application.zenworks.common.event.PolicyEvent;

import java.io.IOException;
import java.util.Enumeration;

/**
 * The purpose of this "helper" snapin is to automatically enforce any printer
 * client registry policies that are created.
 *
 */
public class RegisterHelperSnapin extends AdminPageSnapin implements SnapinListener, ServiceSnapin {

	private Shell g_shell;

	/**
	 * Name of Policy Object for NT printer registry policies
	 */
	public final String POLICY_NAME_NT = "NT Computer Printer";

	/**
	 * Name of Policy Object for win9x printer registry policies
	 */
	public final String POLICY_NAME_95 = "95 Computer Printer";

	public final String HELPER_DLL_NAMENT = "wmprtnt.dll";
	public final String HELPER_DLL_NAME9X = "wmprt95.dll";
	public static final String ATT_WM_SCHED_ITEM = "WM:SCHED Item";

	protected String snapin_name = getClass().getName();
	protected String snapin_description = getClass().getName();

	/**
	 * Initialize the snapin
	 *
	 * @param info     The InitSnapInfo to use for initialization
	 *
	 * @return true on success,  false otherwise
	 */
	public boolean initSnapin(InitSnapinInfo info) {
		g_shell = info.getShell();

		if (g_shell != null) {
			// Only PolicyEvent notifications are requested, so snapinListener receives no other
			// kind of event from this registration.
			String[] listenerArray = new String[1];

			listenerArray[0] = "PolicyEvent";
			g_shell.addSnapinListener(this, listenerArray);
			return true;
		}

		// Without a shell there is nothing to listen to, so initialization reports failure.
		return false;
	}

	/**
	 * Attempt to update the policy registry object with our helper
	 * schedule item.
	 *
	 * @param nsobj    The policy registry object
	 * @param dllName  The helper DLL name that was created and associated
	 *                 with a policy registry object
	 */
	public static void saveScheduleItem(NSObject nsobj, String dllName) {

		NDSScheduleItem   array[] = new NDSScheduleItem[1];
		NDSScheduleItem   item = new NDSScheduleItem();

		item.path = dllName;
		// This working directory is always replaced below before the item is saved.
		item.workDir = ".";
		array[0] = item;

		// The default keeps bit 0x10000000 set, so SYSTEM32 is chosen if there is no association,
		// no matching policy entry, or an SPIException is raised.
		long nodeType = 0x10000000L;

		try {

			ObjectEntry objEntry = nsobj.getObjectEntry();
			NDSNamespace nameSpace =
				(NDSNamespace)objEntry.getObjectType().getNamespace();


			NDSObjectAttribute att =
				(NDSObjectAttribute)nsobj.getAttribute("zenpolAssociation");

			if (att != null) {
				Enumeration e = att.getValueComponents();
				// Only the first association value is used to locate the policy container.
				if (e.hasMoreElements()) {

					String StringName;
					String policyPath;

					// get the root name
					StringName = objEntry.getRoot().getName();

					// build the container path from the association value
					PathFacade associationFacade =
						(PathFacade)((ValueList)(ValueComponent)e.nextElement()).createFacade();
					// The path is the root name, a slash, then the association's volume part. For
					// example, root "R" and volume "C" give "R/C".
					policyPath = StringName + "/" + associationFacade.getVolume();    //policy container

					// get the policy container from the tree
					NSObject container =
						((AdminNamespace)nameSpace).getDetails(
					((AdminNamespace)nameSpace).getObjectEntry(policyPath));

					// get the zenpolPolicy attribute in the policy container
					NDSObjectAttribute policy =
						(NDSObjectAttribute)container.getAttribute("zenpolPolicy");

					if (policy != null) {
						e = policy.getValueComponents();

						while (e.hasMoreElements()) {
							PathFacade pf =
								(PathFacade)((ValueList)(ValueComponent)e.nextElement()).createFacade();

							// The match is case-insensitive on this object's unrooted name. The
							// first match wins, and its type replaces the default.
							if (pf.getVolume().equalsIgnoreCase(nameSpace.getUnrootedName(objEntry))) {
								//found the policy
								nodeType = pf.getType();
								break;
							}
						}
					}
				}
			}
		} catch (SPIException e) {
			//ignore errors, keep the default type
		}

		try {
			// Get the name space associated with the current object
			NDSNamespace nameSpace =
				(NDSNamespace)nsobj.getObjectEntry().getObjectType().getNamespace();


			// Only this one bit decides the directory. All other bits of the type are ignored.
			if ( (nodeType & 0x10000000L) == 0x10000000L) {
				item.workDir = "%systemroot%\\SYSTEM32";
			}
			else {
				item.workDir = "%systemroot%\\SYSTEM";
			}
			array[0] = item;
			// The item is set on the object before update pushes the object to the namespace.
			// A failure in either step is reported on the error stream, and no error reaches the caller.
			OLDZENAttributeCreatorReaderModifier.saveScheduleItems(nsobj, array,
				ATT_WM_SCHED_ITEM, NDSSyntax.SYN_OCTET_STRING);

			nameSpace.update(nsobj);

		} catch (NamespaceException e) {
			e.printStackTrace();
		} catch (ComponentCreationException e) {
			e.printStackTrace();
		} catch (SnapinVetoException e) {
			e.printStackTrace();
		} catch (SPIException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	} //End saveScheduleItem method

	/**
	 * Cleanup code if required.
	 *
	 */
	public void shutdownSnapin() {

		g_shell.removeSnapinListener(this);
	}

	/**
	 * Code to handle snapin listener events
	 *
	 * @param event    The snapin event
	 */
	public void snapinListener(SnapinEvent event) {

		if (event instanceof PolicyEvent) {
			PolicyEvent policyEvent = (PolicyEvent) event;

			// Only type 0 events add a schedule item. The two class names differ, so at most one
			// branch runs per event.
			if (policyEvent.getType() == 0) {
				String classname = policyEvent.getClassName();

				if (classname.equals(POLICY_NAME_NT)) {
					saveScheduleItem(policyEvent.getNSObject(), HELPER_DLL_NAMENT);
				}

				if (classname.equals(POLICY_NAME_95)) {
					saveScheduleItem(policyEvent.getNSObject(), HELPER_DLL_NAME9X);
				}
			}
		}
	}
}
