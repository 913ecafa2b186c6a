package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Module whose "OS" attribute is a comma-separated list of OS names. The running OS is checked
 * against that list.
 */
public class SupportedOS extends InstallModule implements Serializable {

	String validOS = null;

	/**
	 * Built lazily and shared by all instances. "OS" is numbered after the superclass attributes.
	 */
	private static ClassInfo attributeList[] = null;

	static final long serialVersionUID = 3704653891800924104L;

	private transient boolean initialized = false;

	/**
	 * Transient, so it is null after deserialization. initMf fetches it again on first use.
	 */
	private transient PropertiesMsgFile mf;

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			attributeList = new ClassInfo[1];
			attributeList[0] =
				new ClassInfo("OS", Class.forName("java.lang.String"), null, null);
		}
	}

	/**
	 * Validate database integrity
	 *
	 * @return true if the data is valid
	 * @param log  Write errors to the error log file
	 */
	public boolean dbValidate(InstallLog log) {
		boolean result = super.dbValidate(log);
		System.out.println("\n*******Db Validate");
		if (!result)
			return result;

		if (validOS == null || validOS.equals("")) 
    {
			log.writeLogFile(
				this,
				1,
				1,
				3,
	"valid OS was not properly initialized");
			result = false;
		}

		return result;
	}

	/**
	 * Validate the selection in the GUI
	 *
	 * @return false if the current OS is not supported
	 */
	public boolean feValidateSelection() {
		// Selects and locks this module. On an unsupported OS, the first parent is deselected and
		// locked, so the product cannot be chosen.
		setSelected();
		unSetChangeable();
		if (invalidOS()) {
			getParent(0).unSetSelected();
			getParent(0).unSetChangeable();
			return false;
		}
		return true;
	}

	/**
	 * Gets the number of attributes
	 *
	 * @return int
	 */
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * Gets an attribute
	 *
	 * @param index  what attribute to get based on position
	 */
	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
		checkAndInitAttributeList();

		int count = super.getAttrCount();
		// Indices below the superclass count go to the superclass, and the next ones map here. For
		// example, with 5 inherited attributes, 5 is "OS" and 6 gives null.
		if (index < count)
			return super.getAttrItem(index);
		if (index < count + attributeList.length)
			return attributeList[index - count];
		else
			return null;
	}

	/**
	 * Gets an attribute by name
	 *
	 * @param attrID  the name of the attribute
	 */
	public ClassInfoProxy getAttrItem(String attrID) throws ClassNotFoundException {
		checkAndInitAttributeList();

		// Names defined here shadow any superclass attribute with the same name.
		for (int count = 0; count < attributeList.length; count++) {
			ClassInfo attr = attributeList[count];
			if (attr.getName().equals(attrID))
				return attr;
		}
		return super.getAttrItem(attrID);
	}

	/**
	 * Gets an attribute
	 *
	 * @param attrID  name of the attribute
	 */
	public Object getAttribute(String attrID) {
		if (attrID.equals("OS")) {
			return validOS;
		} else {
			return super.getAttribute(attrID);
		}
	}

	/**
	 * Initialize the property files
	 */
	private void initMf() {
		if (mf == null) {
			Driver driver = Driver.getInstance();
			mf = driver.getMsgFile();
		}
	}

	/**
	 * Check to see if the OS is valid
	 *
	 * Shows an error box when the current OS is not in the list of valid ones.
	 *
	 * @return true if the current OS is not supported
	 */
	public boolean invalidOS() {
		Object params[] = null;
		int count = 0;
		boolean vOS = false;
		WizardFrame wf = Driver.getInstance().getDriverUI();
		String delim = ",";
		StringTokenizer st = null;
		String currentOS = new String();

		// No list at all counts as supported.
		if (validOS == null)
			return false;
		// The normalized list is written back into the field.
		validOS = validOS.trim().toUpperCase();
		currentOS = new StringBuffer(String.valueOf(Util.getOSName())).append(" ").append(Util.getOSVersion()).toString().toUpperCase();

		st = new StringTokenizer(validOS, delim);
		initMf();
		params = new Object[3];
		params[0] = this.getParent(0).getName();
		params[1] = Util.getOSName();
		params[2] = validOS;
		String message =
			mf.getMessage("SupportedOS.WrongOSVersion", params);

		while (st.hasMoreTokens()) 
    {
			// Substring match: the token "WINDOWS NT" accepts a current value of "WINDOWS NT 4.0".
			// A list with no tokens never matches.
			if (currentOS.indexOf(st.nextToken().trim()) != -1) 
				vOS = true;
		}
		if (vOS == false) 
    {
			// Besides returning true, an error box is shown to the user.
			String title = mf.getMessage("SupportedOS.ErrorTitle", params);
			new MessageBox(wf, title, message);
			return true;
		} 
    else 
				return false;
	}

	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException, ProfileException {

		in.defaultReadObject();
	}

	/**
	 * Set an attribute
	 *
	 * @param attrID  name of the attribute
	 * @param value   value of the attribute
	 */
	public void setAttribute(String attrID, Object value) {
		if (attrID.equals("OS")) {
			validOS = (String) value;
		} else {
			super.setAttribute(attrID, value);
		}
	}
}
