/*
 * Builds, by reflection, a table of the public methods that a RemoteControl object's class and its
 * superclasses declare, and runs those methods by display label and argument count. init() asks
 * the object for each method's label, help text, parameter labels and allowed values. It keeps the
 * results both in declaration order and in a map keyed by label plus parameter count, then writes
 * the ordered list to an XML byte array. invoke() and help() look up that map and return either
 * the method's string or a localized error from the AgentRes bundle. setLocale() reloads the
 * bundle and rebuilds everything.
 */
package com.novell.application.zenworks.services.webmanagement.agent;

import com.novell.application.zenworks.services.webmanagement.common.XMLUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MethodCache {
    private RemoteControl rc;
    private Locale currentLocale;
    /**
     * Holds every MethodDefinition that received a label, with superclass methods ahead of
     * subclass ones; isValidCommand scans this list and the XML is written in its order.
     */
    private Vector methodOrder;
    /**
     * The key is the label with the parameter count appended, so label "Take Screen Shot" with one
     * parameter gives "Take Screen Shot1". A class scanned later that produces the same key
     * replaces the earlier entry.
     */
    private Hashtable methodDefinitions;
    /**
     * Serialized XML from createAllXMLCommandCache, rebuilt on every init(); it is null if writing
     * failed.
     */
    private byte[] allXMLCommands;

    private final String remoteControlName = "com.novell.application.zenworks.services.webmanagement.agent.RemoteControl";
    private final String resourceBundleName = "com.novell.application.zenworks.services.webmanagement.agent.AgentRes";
    private ResourceBundle res;

    public MethodCache(RemoteControl the_rc, Locale the_currentLocale) {
        this.rc = the_rc;
        this.currentLocale = the_currentLocale;
        // The bundle must load here: if it is missing, getBundle throws MissingResourceException
        // out of the constructor.
        this.res = ResourceBundle.getBundle(resourceBundleName, currentLocale);
    }


    /**
     * Must run before invoke, help, isValidCommand or getAllCommands, which read the collections
     * it creates. It runs again when the locale changes or when the manager sees the RemoteControl
     * report itself modified.
     */
    public void init() {
        MethodDefinition methodDef;
        int paramCount;
        String methodLabel;
        String methodHelp;
        String methodName;
        String[] paramLabels;
        Class derivedClass = rc.getClass();
        // Names declared by the RemoteControl interface are skipped so its own description methods
        // never become commands. Only an interface that the class implements directly is checked.
        Hashtable ignored = getIgnoredMethodNames(derivedClass);
        Method[] allMethods = derivedClass.getDeclaredMethods();

        // The old collections are dropped and replaced rather than reused.
        if (methodOrder != null) {
            methodOrder.removeAllElements();
            methodOrder = null;
        }
        if (methodDefinitions != null) {
            methodDefinitions.clear();
            methodDefinitions = null;
        }

        methodOrder = new Vector();
        methodDefinitions = new Hashtable();

        Class currentClass = derivedClass;
        // Walks the class and then each superclass, stopping at the class that has no superclass
        // (Object), so methods that Object declares are never listed.
        while (!((currentClass == null) || (currentClass.getSuperclass() == null))) {
            // Scanning backwards while inserting each definition at index 0 leaves this class's
            // methods in getDeclaredMethods order, ahead of those already added from subclasses.
            for (int i = (allMethods.length - 1); i >= 0; i--) {
                methodName = allMethods[i].getName();

                if (!Modifier.isPublic(allMethods[i].getModifiers()) || ignored.get(methodName) != null) {
                    continue;
                } else {
                    paramCount = allMethods[i].getParameterTypes().length;
                    methodLabel = null;
                    methodHelp = null;
                    paramLabels = null;
                }

                // If getMethodLabel throws, methodLabel stays null and the method is left out. If
                // only the help text or parameter labels fail, the method is kept with whatever
                // was obtained.
                try {
                    methodLabel = rc.getMethodLabel(methodName);
                    methodHelp = rc.getMethodHelp(methodName, paramCount);
                    if (paramCount > 0) {
                        paramLabels = rc.getParamLabels(methodName, paramCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    paramLabels = null;
                }

                // A null label is how the RemoteControl keeps a public method out of the command
                // set.
                if (methodLabel != null) {
                    methodDef = new MethodDefinition(allMethods[i],
                                                     methodLabel,
                                                     paramLabels,
                                                     methodHelp);

                    if (paramCount > 0) {
                        String[] allParamValues = null;
                        // Allowed values are fetched separately for each position; a failure or a
                        // null result leaves that position with no value list in the XML.
                        for (int j = 0; j < paramCount; j++) {
                            try {
                                allParamValues = rc.getParamValues(methodDef.getMethodName(),
                                                                   paramCount,
                                                                   j);
                            } catch (Exception e) {
                                e.printStackTrace();
                                allParamValues = null;
                            }
                            methodDef.setParamValues(allParamValues, j);
                        }//for j<paramCount
                    }//if paramCount > 0


                    //insert method name definition at the beginning of the methodOrder
                    //vector in order to preserve method ordering properly
                    methodOrder.insertElementAt(methodDef, 0);

					//"methodLabelparamCount",methodDef
                    methodDefinitions.put(methodLabel + methodDef.getParamCount(), methodDef);
                }
            }//for allMethods

            //go up one class level
            currentClass = currentClass.getSuperclass();

            if (currentClass != null) {
                ignored = getIgnoredMethodNames(currentClass);
                allMethods = currentClass.getDeclaredMethods();
            }
        }//while currentClass != null

        // The XML is built once here from methodOrder, so getAllCommands returns this cached
        // array.
        allXMLCommands = createAllXMLCommandCache();
    }


    /**
     * Selects the method by label and argument count, with null args counting as zero, and returns
     * its String result. With no match, a label known under another count gives
     * STR_ERROR_INVALID_ARG_COUNT and an unknown label gives STR_ERROR_INVALID_COMMAND. Any
     * exception from reflection, from the target or from a non-String result gives
     * STR_ERROR_INVOKE.
     */
    public String invoke(String methodLabel, Object[] args) {
        String result = null;
        MethodDefinition methodDef;
        int numParams = 0;

        if (args != null) {
            numParams = args.length;
        }

        try {
			//methodLabelnumParams
            methodDef = (MethodDefinition) methodDefinitions.get(methodLabel + numParams);

            if (methodDef != null) {
                result = methodDef.invoke(rc, args);
            } else if (isValidCommand(methodLabel)) {
                result = res.getString("STR_ERROR_INVALID_ARG_COUNT");
            } else {
                System.out.println("RemoteControl - an attempt was made to invoke an invalid command: " + methodLabel);
                result = res.getString("STR_ERROR_INVALID_COMMAND");
            }
        } catch (Exception ex) {
            System.out.println("RemoteControl - exception invoking command " + methodLabel + ": " + ex.getMessage());
            result = res.getString("STR_ERROR_INVOKE");
        }

        return result;
    }//invoke


    /**
     * Uses the same lookup and error strings as invoke, but returns the stored help text, which is
     * null if getMethodHelp failed during init.
     */
    public String help(String methodLabel, int paramCount) {
        String result = null;
        MethodDefinition methodDef;

        try {
			//methodLabelparamCount
            methodDef = (MethodDefinition) methodDefinitions.get(methodLabel + paramCount);
            if (methodDef != null) {
                result = methodDef.getMethodHelp();
            } else if (isValidCommand(methodLabel)) {
                result = res.getString("STR_ERROR_INVALID_ARG_COUNT");
            } else {
                System.out.println("RemoteControl - an attempt was made to get help on an invalid command: " + methodLabel);
                result = res.getString("STR_ERROR_INVALID_COMMAND");
            }
        } catch (Exception ex) {
            System.out.println("RemoteControl - exception getting help on command " + methodLabel + ": " + ex.getMessage());
            result = res.getString("STR_ERROR_INVOKE");
        }

        return result;
    }


    public byte[] getAllCommands() {
        /* Return the XML document cached by init() holding the remote control's
         * method descriptions, which look like:
         * <command-desc name="Take Screen Shot">
         *    <param label="monitor index">
         *       <value>1</value>
         *       <value>2</value>
         *       <value>3</value>
         *    </param>
         * </command-desc>
		 *
		 * ...etc
		 */
        return allXMLCommands;
    }


    /**
     * A null locale is ignored. The bundle, the RemoteControl's locale and the method table are
     * refreshed only when a locale was already set and differs from the new one. A failing
     * rc.setLocale is printed and init still runs.
     */
    public void setLocale(Locale the_locale) {
        if (the_locale != null) {

            if (currentLocale != null && !currentLocale.equals(the_locale)) {
                res = ResourceBundle.getBundle(resourceBundleName, the_locale);
                try {
                    rc.setLocale(the_locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                init();
            }

            currentLocale = the_locale;
        }
    }//setLocale


    public Locale getLocale() {
        return currentLocale;
    }//getLocale

    public ResourceBundle getResourceBundle() {
        return res;
    }//getResourceBundle


    /**
     * A linear scan on the label alone, ignoring parameter count; invoke and help use it to tell a
     * wrong argument count from an unknown command.
     */
    public boolean isValidCommand(String methodLabel) {

        for (int i = 0; i < methodOrder.size(); i++) {
            if (((MethodDefinition) methodOrder.elementAt(i)).getMethodLabel().equals(methodLabel)) {
                return true;
            }
        }

        return false;
    }//isValidCommand


    /**
     * Returns a name-to-name table of RemoteControl's methods when aClass lists that interface
     * among those it implements directly, matched case-insensitively; otherwise the table is
     * empty.
     */
    private Hashtable getIgnoredMethodNames(Class aClass) {
        java.lang.Class[] interfaces = aClass.getInterfaces();
        Hashtable ignoredMethodNames = new Hashtable();

        for (int i = 0; i < interfaces.length; i++) {
            if (interfaces[i].getName().equalsIgnoreCase(remoteControlName)) {
                Method[] methods = interfaces[i].getDeclaredMethods();

                if (methods.length > 0) {
                    for (int j = 0; j < methods.length; j++) {
                        ignoredMethodNames.put(methods[j].getName(),
                                               methods[j].getName());

                    }//for j
                }//if methods > 0
            }//if interfaces
        }//for i

        return ignoredMethodNames;
    }//getIgnoredMethodNames


    /**
     * Writes one command-desc element per definition, named by its label, with one param element
     * per parameter. The label attribute is added only for a non-empty label at that position, and
     * each allowed value becomes a value child. Returns null if XMLUtil.writeXML throws
     * IOException.
     */
    private byte[] createAllXMLCommandCache() {
        Document doc = XMLUtil.createResponseDocument();
        Node rootNode = doc.getDocumentElement();
        MethodDefinition methodDef;
        Element commandDesc;
        Element param;
        Node paramVal;
        String[] allParamValues;
        String[] paramLabels;

        try {
            for (int i = 0; i < methodOrder.size(); i++) {
                methodDef = (MethodDefinition) methodOrder.elementAt(i);

                if (methodDef != null) {
                    commandDesc = doc.createElement("command-desc");

                    commandDesc.setAttribute("name", methodDef.getMethodLabel());
                    paramLabels = methodDef.getParamLabels();
                    for (int j = 0; j < methodDef.getParamCount(); j++) {
                        param = doc.createElement("param");

                        allParamValues = methodDef.getParamValues(j);

                        if (paramLabels != null && paramLabels.length > j &&
                            paramLabels[j] != null && paramLabels[j].length() > 0) {
                            param.setAttribute("label", paramLabels[j]);
                        }

                        if (allParamValues != null && allParamValues.length > 0) {
                            for (int k = 0; k < allParamValues.length; k++) {
                                paramVal = doc.createElement("value");

                                paramVal.appendChild(doc.createTextNode(allParamValues[k]));

                                param.appendChild(paramVal);
                            }
                        }

                        commandDesc.appendChild(param);
                    }

                    rootNode.appendChild(commandDesc);
                }
            }

            return XMLUtil.writeXML(doc);
        } catch (IOException e) {
            System.out.println("Unable to create XML commands cache: " + e.getMessage());
            return null;
        }
    }//createAllXMLCommandCache


    /**
     * Drops references and empties both collections when the object is collected.
     */
    protected void finalize() throws Throwable {
        rc = null;
        currentLocale = null;
        allXMLCommands = null;

        if (methodOrder != null) {
            methodOrder.removeAllElements();
            methodOrder = null;
        }

        if (methodDefinitions != null) {
            methodDefinitions.clear();
            methodDefinitions = null;
        }
    }

}//MethodCache
