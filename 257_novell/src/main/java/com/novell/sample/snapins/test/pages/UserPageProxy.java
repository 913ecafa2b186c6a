/*
 * Serves ten different user property pages from one class. getRegistration registers the class ten
 * times, each item carrying an index string "0" to "9" as instance data. setInstanceData parses
 * that string into proxyID. initSnapin then uses proxyID to build the matching panel and set its
 * tab name, tab ID, menu name and help flag, and getSnapinName picks a display name from the same
 * index. If setInstanceData has not run, proxyID stays 0 and the Identification page is used.
 * Saving and activation calls succeed without doing any work.
 */
package com.novell.sample.snapins.test.pages;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceScope;

import java.awt.Component;
import java.awt.Panel;

public class UserPageProxy
	implements	PageSnapin, Template,
	Registration
{
	/**
	 * These fields are filled by initSnapin and returned unchanged by the getters. Until then they
	 * are null and hasHelp is false.
	 */
	protected boolean hasHelp = false;
	protected String tabName;
	protected String tabID;
	protected String menuName;

	protected ObjectEntryCollection theObjectCollection;
	protected PropertyBook thePropertyBook;
	protected Shell theShell;
	/**
	 * Index from 0 to 9 selecting the page this instance serves; it is set by setInstanceData and
	 * defaults to 0.
	 */
	protected int proxyID;
	protected Panel thePanel;

	/**
	 * UserPage Entity RegistrationItems:
	 * 		The constructed RegistrationItems use the RegistrationItem constructor which accepts instance data.
	 * 		The instance data set on each item is an indicator which identifies the 'type' of UserPageProxy that is
	 * 		to be instantiated.
	 */
	public RegistrationItem[] getRegistration()
	{
		// All ten items share this scope and this object's runtime class name, so a subclass
		// registers under its own name. The items differ only in the index string.
		NamespaceScope namespace_scope_item =
			new NamespaceScope(Shell.SNAPIN_PAGE,
							   "com.novell.sample.snapins.test");

		String fullClassname = this.getClass().getName();

		RegistrationItem page_0 =
			new RegistrationItem(namespace_scope_item, fullClassname, "0");
		RegistrationItem page_1 =
			new RegistrationItem(namespace_scope_item, fullClassname, "1");
		RegistrationItem page_2 =
			new RegistrationItem(namespace_scope_item, fullClassname, "2");
		RegistrationItem page_3 =
			new RegistrationItem(namespace_scope_item, fullClassname, "3");
		RegistrationItem page_4 =
			new RegistrationItem(namespace_scope_item, fullClassname, "4");
		RegistrationItem page_5 =
			new RegistrationItem(namespace_scope_item, fullClassname, "5");
		RegistrationItem page_6 =
			new RegistrationItem(namespace_scope_item, fullClassname, "6");
		RegistrationItem page_7 =
			new RegistrationItem(namespace_scope_item, fullClassname, "7");
		RegistrationItem page_8 =
			new RegistrationItem(namespace_scope_item, fullClassname, "8");
		RegistrationItem page_9 =
			new RegistrationItem(namespace_scope_item, fullClassname, "9");

		// Array order matches the index strings, so itemArray[n] carries "n".
		RegistrationItem itemArray[] = new RegistrationItem[10];
		itemArray[0] = page_0;
		itemArray[1] = page_1;
		itemArray[2] = page_2;
		itemArray[3] = page_3;
		itemArray[4] = page_4;
		itemArray[5] = page_5;
		itemArray[6] = page_6;
		itemArray[7] = page_7;
		itemArray[8] = page_8;
		itemArray[9] = page_9;
		return itemArray;
	}

	public void setInstanceData(Object proxyInfo)
	{
		// proxyInfo must be a String holding a decimal integer; any other type throws
		// ClassCastException, and null or non-numeric text throws NumberFormatException. A number
		// outside 0 to 9 is accepted here and sends initSnapin and getSnapinName to their empty
		// default branches.
		String snapinInfo = (String) proxyInfo;
		proxyID = Integer.parseInt(snapinInfo);
	}

	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		theShell = initInfo.getShell();
		// The cast needs a PageSnapinContext; any other context type throws ClassCastException
		// before a page is built.
		PageSnapinContext thePageContext =
			(PageSnapinContext) initInfo.getSnapinContext();
		thePropertyBook = thePageContext.getPropertyBook();
		theObjectCollection = thePageContext.getObjectCollection();

		// Example: instance data "5" gives proxyID 5, which builds a PasswordRestrictionsPage with
		// tab "Restrictions" and menu "Password". Cases 3, 4 and 5 share tab name and tab ID and
		// differ only in menu name and panel.
		switch (proxyID)
		{

		case 0:
			thePanel = new IdentificationPage();
			tabName = new String("Identification");
			tabID = new String("com.novell.nds.user.id");
			menuName = new String("General Information");
			hasHelp = false;
			break;

		case 1:
			thePanel = new AccountBalancePage();
			tabName = new String("Account Balance");
			tabID = new String("com.novell.nds.user.account");
			menuName = new String("General Information");
			hasHelp = false;
			break;

		case 2:
			thePanel = new EnvironmentPage();
			tabName = new String("Environment");
			tabID = new String("com.novell.nds.user.env");
			menuName = new String("General Information");
			hasHelp = true;
			break;

		case 3:
			thePanel = new LoginRestrictionsPage();
			tabName = new String("Restrictions");
			tabID = new String("com.novell.nds.user.restrictions");
			menuName = new String("Login");
			hasHelp = true;
			break;

		case 4:
			thePanel = new NetworkAddressRestrictionPage();
			tabName = new String("Restrictions");
			tabID = new String("com.novell.nds.user.restrictions");
			menuName = new String("Network Address");
			hasHelp = false;
			break;

		case 5:
			thePanel = new PasswordRestrictionsPage();
			tabName = new String("Restrictions");
			tabID = new String("com.novell.nds.user.restrictions");
			menuName = new String("Password");
			hasHelp = false;
			break;

		case 6:

			thePanel = new SecurityEqualToPage();
			tabName = new String("Security");
			tabID = new String("com.novell.nds.user.security");
			menuName = new String("General Information");
			hasHelp = false;
			break;

		case 7:

			thePanel = new GroupMembershipPage();
			tabName = new String("Group");
			tabID = new String("com.novell.nds.user.group");
			menuName = new String("General Information");
			hasHelp = false;
			break;

		case 8:
			thePanel = new PostalAddressPage();
			tabName = new String("Address");
			tabID = new String("com.novell.nds.user.address");
			menuName = new String("Postal");
			hasHelp = false;
			break;

		case 9:

			thePanel = new SeeAlsoPage();
			tabName = new String("See Also");
			tabID = new String("com.novell.nds.user.seealso");
			menuName = new String("General Information");
			hasHelp = false;
			break;

		// For an index outside 0 to 9 nothing is set, so the page and tab getters return null even
		// though initSnapin still returns true.
		default:

		}
		return true;
	}

	public void shutdownSnapin()
	{}

	/**
	 * Maps the same index to a display name that can differ from the tab name; for example, 1
	 * gives "Account" while its tab is "Account Balance". An unknown index returns null.
	 */
	public String getSnapinName()
	{
		String theStr = null;
		switch (proxyID)
		{
		case 0:
			theStr = new String("Identification");
			break;

		case 1:
			theStr = new String("Account");
			break;

		case 2:
			theStr = new String("Environment");
			break;

		case 3:
			theStr = new String("Login Restrictions");
			break;

		case 4:
			theStr = new String("Network Address Restrictions");
			break;

		case 5:
			theStr = new String("Password Restrictions");
			break;

		case 6:
			theStr = new String("Security");
			break;

		case 7:
			theStr = new String("Group Membership");
			break;

		case 8:
			theStr = new String("Postal Address");
			break;

		case 9:
			theStr = new String("See Also");
			break;

		default:
		}
		return theStr;
	}

	public String getSnapinDescription()
	{
		return null;
	}

	public void setActive(boolean b)
	{}

	public boolean killActive()
	{
		return true;
	}

	public String getTabName()
	{
		return this.tabName;
	}

	public String getTabID()
	{
		return this.tabID;
	}

	public String getMenuName()
	{
		return this.menuName;
	}

	/**
	 * canSave and saveData both return true without reading the page's fields, so nothing entered
	 * on the page is stored by this class.
	 */
	public boolean canSave()
	{
		return true;
	}

	public boolean saveData()
	{
		boolean result = true;
		return result;
	}

	/**
	 * Returns the panel built in initSnapin; it is null before initSnapin runs or when the index
	 * is unknown.
	 */
	public Component getPage()
	{
		return thePanel;
	}

	public void showHelp()
	{}

	/**
	 * True only for indices 2 and 3, once initSnapin has run.
	 */
	public boolean hasHelp()
	{
		return hasHelp;
	}
}
