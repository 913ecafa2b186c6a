package com.novell.application.install;

import com.novell.application.install.util.PropertiesMsgFile;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Only message is serialized. The transient fields are caches derived from it and rebuilt on
 * demand.
 */
public class TranslatableString implements Serializable {

	protected String message = null;

	protected transient String translatedMessage;
	protected transient String propertyFileRootName;
	protected transient String keyName;
	protected transient String defaultString;
	protected transient boolean translatedFlag;

	static final long serialVersionUID = 939622831301339384L;

	public TranslatableString() {
		// An empty or blank message is stored as null.
		this("");
	}

	public TranslatableString(String message) {
		setMessage(message);
	}
	/**
	 * Parses again on every call while no default exists.
	 */
	public String getDefaultString() {
		if (defaultString == null)
			parseMessage();
		// If the defaultString is defined, use that value
		// regardless of any other values.
		if (defaultString != null)
			return defaultString;
		// Otherwise, if there is a translation request, there
		// is no default, return null.
		if ((propertyFileRootName != null) && (keyName != null)) {
			return null;
		}
		// Otherwise, just return the full string as the default.
		return message;
	}
	public String getKeyName() {
		if (keyName == null)
			parseMessage();
		return keyName;
	}
	public String getMessage() {
		return getMessage(true);
	}

	/*****
	 * Get the text message.
	 *
	 * If the useTranslation flag is false, then just get the message without any translation.
	 * If a translation is to be performed then do the following:
	 *
	 *	  If the translation is defined, then return the translated message.
	 *    Otherwise, if the default is defined, return it.
	 *  Otherwise, return the the entire message string.
	 *
	 ****/

	public String getMessage(boolean useTranslation) {
		String transMessage = null;
		if (!useTranslation)
			return message;
		// The first result is cached until setMessage clears it, so later changes to the property
		// file are not seen.
		if (translatedMessage != null)
			return translatedMessage;
		parseMessage();
		if ((propertyFileRootName != null) && (keyName != null)) {
			// Initialze the messaging mechanism here for a particular property file.
			PropertiesMsgFile msgFile =
				new PropertiesMsgFile(propertyFileRootName);
			// A null result is treated as a missing key, and the default or whole message is used
			// instead.
			transMessage = msgFile.getMessage(keyName, false);
			if (transMessage != null) {
				// We have a translation
				translatedMessage = transMessage;
				translatedFlag = true;
				return translatedMessage;
			} else if (defaultString != null) {
				// we have a default string.
				translatedMessage = defaultString;
				return translatedMessage;
			}
		}
		// Return the entire message.
		translatedMessage = message;
		return translatedMessage;
	}
	public String getPropertyFileRootName() {
		if (propertyFileRootName == null)
			parseMessage();
		return propertyFileRootName;
	}
	/**
	 * True only when a key was found in a property file. Defaults and plain text do not count.
	 */
	public boolean hasTranslatableMessage() {
		getMessage();
		return translatedFlag;
	}

	/*****
	 *		 Generally, the strings are of the form:
	 *
	 *			$PropertyFileRootName:KeyName:DefaultMessage
	 *
	 *		If DefaultMessage is null, then it can be of the form
	 *
	 *			$PropertyFileRootName:KeyName
	 *
	 *		If the property file and key are missing, then it
	 *		is of the form:
	 *
	 *			DefaultMessage
	 ****/

	public void parseMessage() {
		// Only messages starting with "$" are split. Otherwise the fields keep whatever setMessage
		// left in them.
		if (message != null) {
			if (message.startsWith("$")) {
				propertyFileRootName = null;
				keyName = null;
				defaultString = null;
				// Both '$' and ':' separate the first two pieces.
				StringTokenizer st = new StringTokenizer(message, "$:");
				if (st.hasMoreTokens())
					propertyFileRootName = st.nextToken();
				if (st.hasMoreTokens())
					keyName = st.nextToken();
				if (st.hasMoreTokens())
					defaultString = st.nextToken("").substring(1);
			}
		}
	}
	public void setMessage(String message) {
		// A "$root:key" string passed here is stored as-is and split later by parseMessage.
		setMessage(null, null, message);
	}
	public void setMessage(String propertyFileRootName, String keyName) {
		setMessage(propertyFileRootName, keyName, null);
	}
	public void setMessage(
		String propertyFileRootName,
		String keyName,
		String defaultString) {
		this.propertyFileRootName = null;
		this.keyName = null;
		this.defaultString = null;
		this.translatedMessage = null;
		this.translatedFlag = false;
		// Null and blank parts both become null after trimming.
		if (propertyFileRootName == null)
			propertyFileRootName = "";
		if (keyName == null)
			keyName = "";
		if (defaultString == null)
			defaultString = "";
		propertyFileRootName = propertyFileRootName.trim();
		keyName = keyName.trim();
		defaultString = defaultString.trim();
		if (propertyFileRootName.equals(""))
			propertyFileRootName = null;
		if (keyName.equals(""))
			keyName = null;
		if (defaultString.equals(""))
			defaultString = null;
		// if the name and key are null, then just use the
		// default string.
		if ((propertyFileRootName == null) || (keyName == null)) {
			message = defaultString;
		} else if (defaultString == null) {
			// We have a property file name and key, but no default.
			message = "$" + propertyFileRootName + ":" + keyName;
		} else {
			// All three are defined, create the complete message.
			message =
				"$"
					+ propertyFileRootName
					+ ":"
					+ keyName
					+ ":"
					+ defaultString;
		}
	}
	public String toString() {
		return message;
	}
}
