/*
 * Looks up messages by key, using a ResourceBundle or, once edited, a Properties table. The
 * no-argument constructor shares one static bundle loaded for NIMsg in the default locale, while
 * the other constructors load their own bundle by root name and optional suffix. The getMessage
 * overloads fall back to the key or to a given default text when a key is missing, and format with
 * MessageFormat when parameters are passed. putMessage switches an instance to Properties after
 * copying the bundle's entries, and saveMessageFile writes that table out.
 */
package com.novell.application.install.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertiesMsgFile {

    protected static ResourceBundle defaultResourceBundle;
    protected static InstallLocale defaultLocale;

    protected ResourceBundle resourceBundle;
    protected InstallLocale locale;

    protected boolean usesProperties = false;
    protected Properties props;

    protected String rootName;
    protected boolean createFlag;

    protected static final String DEFAULT_PROP_FILE = "NIMsg";

    public PropertiesMsgFile() {
        checkAndInitializeDefaultProperties(this);
    }

    public PropertiesMsgFile(String rootName) {
        locale = InstallLocale.getDefault();
        loadMsgFile(locale, rootName, null);
    }

    public PropertiesMsgFile(InstallLocale locale, String rootName) {
        this(locale, rootName, null);
    }

    public PropertiesMsgFile(InstallLocale locale, String rootName, String suffix) {
        this.locale = locale;
        loadMsgFile(locale, rootName, suffix);
    }

    public String getMessage(String id) {
        return getMessage(id, true);
    }

    /**
     * With idIfMissing false, a missing key gives null instead of the id.
     */
    public synchronized String getMessage(String id, boolean idIfMissing) {
        String resString = null;
        if (id == null)
            return null;
        // A key absent from the bundle throws MissingResourceException, which is swallowed so both
        // sources end in the same null check below. With no bundle loaded, the id is returned
        // whatever idIfMissing says.
        try {
            if (usesProperties) {
                resString = props.getProperty(id);
            } else {
                if (resourceBundle == null)
                    return id;
                resString = resourceBundle.getString(id);
            }
        } catch(MissingResourceException e) {
        }
        if (resString == null) {
            return idIfMissing ? id : null;
        }

        return resString;
    }

    public String getMessage(String id, Object params[]) {
        String resString = getMessage(id);
        // Compares references: getMessage(id) hands back the very id object when the key is
        // missing, so that case skips formatting. A found text equal to the id but held in a
        // different object is still formatted.
        if (resString == id)
            return id;
        return formatString(resString, params);
    }

    public static String formatString(String resString, Object params[]) {
        return MessageFormat.format(resString, params);
    }

    private synchronized void loadMsgFile(InstallLocale locale, String rootFileName, String initSuffix) {
        if (initSuffix != null)
            rootName = rootFileName + initSuffix;
        else
            rootName = rootFileName;
        try {
            // Tries three bundle names in turn: a path under ..\data, the bare root name, then the
            // root name under com.novell.application.install. The first that loads wins; if none
            // loads, resourceBundle keeps its earlier value.
            resourceBundle = ResourceBundle.getBundle("..\\data\\" + rootName, locale.getLocale());
            return;
        } catch(MissingResourceException e) {
        }
        try {
            resourceBundle = ResourceBundle.getBundle(rootName, locale.getLocale());
            return;
        } catch(MissingResourceException e) {
        }
        try {
            resourceBundle = ResourceBundle.getBundle("com.novell.application.install." + rootName, locale.getLocale());
        } catch(MissingResourceException e) {
        }
    }
    private static synchronized void checkAndInitializeDefaultProperties(PropertiesMsgFile propertyFile) {
        // Static and synchronized so that only one instance loads the shared bundle. If that load
        // finds nothing, the static field stays null and the next instance tries again.
        if (defaultResourceBundle == null) {
            propertyFile.locale = InstallLocale.getDefault();
            propertyFile.loadMsgFile(propertyFile.locale, DEFAULT_PROP_FILE, null);
            defaultResourceBundle = propertyFile.resourceBundle;
            defaultLocale = propertyFile.locale;
        } else {
            propertyFile.resourceBundle = defaultResourceBundle;
            propertyFile.locale = defaultLocale;
        }
    }

    public void initialize() {
        convertToProperties(false);
        createFlag = true;
    }

    protected void convertToProperties(boolean updateFromResBundle) {
        if (usesProperties)
            return;
        props = new Properties();
        // With updateFromResBundle false, as from initialize, the table starts empty; putMessage
        // passes true so the bundle's entries are kept before its own entry is added. Dropping the
        // bundle afterwards makes later lookups use props.
        if (resourceBundle != null && updateFromResBundle) {
            Enumeration keys = resourceBundle.getKeys();
            while(keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                String val = resourceBundle.getString(key);
                props.put(key, val);
            }
        }
        resourceBundle = null;
        usesProperties = true;
    }

    public synchronized void putMessage(String key, String val) {
        convertToProperties(true);
        props.put(key, val);
    }

    public synchronized void saveMessageFile() throws IOException {
        FileOutputStream fos = null;
        // Nothing is written unless the instance has been converted to Properties. The file name
        // is relative, so the file is written in the working directory.
        if (!usesProperties)
            return;

        String fileName = rootName + ".properties";
        fos = new FileOutputStream(fileName);
        try {
            props.save(fos, "Novell install properties file.");
        } finally {
            fos.close();
        }
    }

    /**
     * defaultText is given when the key is missing.
     */
    public synchronized String getMessage(String infoKey, String defaultText) {
        String resString = getMessage(infoKey, false);
        // A missing key gives defaultText, which may itself be null.
        return (resString == null) ? defaultText : resString;
    }

    public String getMessage(String infoKey, String defaultText, Object params[]) {
        String resString = getMessage(infoKey, defaultText);
        // The default text also goes through MessageFormat, so its placeholders are filled from
        // params.
        if (resString == null)
            return null;
        return formatString(resString, params);
    }

    private String getPropFileName() {
        // Builds rootName_locale.properties from the locale's toString.
        return rootName + "_" + locale.toString() + ".properties";
    }

}
