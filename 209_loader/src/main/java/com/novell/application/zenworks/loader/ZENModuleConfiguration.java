package com.novell.application.zenworks.loader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * <code>ZENModuleConfiguration</code> contains the information necessary to
 * configure a <code>ZENModule</code>. The information provided consists of
 * the name, class name and parameters of a module.
 * <p>
 * Classes interested in connecting to a loader module can obtain its
 * <code>ZENModuleConfiguration</code> through the
 * <code>ZENLoader.getModuleInfo()</code> and
 * <code>ZENLoader.getModuleInfo(String className)</code> methods.
 * </p>
 * 
 * @see ZENModuleInfo
 */
public class ZENModuleConfiguration implements ZENModuleInfo {
	/**
	 * toXML writes these tags, while the Element constructor and determineParameters read the same
	 * names as literals. Both must change together.
	 */
	final static String TAG_MODULE = "Module";
	final static String TAG_CLASS = "Class";
	final static String TAG_PARAMETERS = "Parameters";
	final static String TAG_DEPENDENCIES = "Dependencies";
	final static String TAG_DEPENDENCY = "Dependency";

	private String name;
	private String classname;
	private Hashtable paramsHash;
	private Vector dependentModules;
	private Vector listeners;

	/*
	 * Status of this module configuration. It can have several values that are
	 * defined in the ZENModuleInfo interface. It only takes away from the list
	 * if the module configuration exists, so there is no definition for
	 * UNKNOWN_MODULE.
	 */
	private int status = ZENModuleInfo.STATUS_NONE;
	private String statusMessage = null;

	/*
	 * Boolean value that states if this configuration is (currently) part of a
	 * configuration file.
	 */
	private boolean inConfigFile;

	/**
	 * Made outside a configuration file: no name and no parameters until they are set, and
	 * isInConfigFile() is false.
	 */
	public ZENModuleConfiguration(String classname) {
		this.classname = classname;
		this.inConfigFile = false;
	}

	/**
	 * Creates a configuration from a module element of a configuration file.
	 */
	ZENModuleConfiguration(Element moduleElement) {
		// JDOM returns null for a missing attribute or child, so name and classname may be null.
		name = moduleElement.getAttributeValue("Name");
		classname = moduleElement.getChildText("Class");

		Element params = moduleElement.getChild("Parameters");
		if (params != null) {
			determineParameters(params);
		}

		inConfigFile = true;
	}

	/**
	 * Returns the name that is associated with this module.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the class name of this module.
	 */
	public String getClassName() {
		return classname;
	}

	/**
	 * Get all parameters that are defined.
	 */
	public Parameter[] getParameters() {
		// Never returns null. Entries come in Hashtable enumeration order, not the order in the
		// configuration file.
		if (paramsHash == null) {
			return new Parameter[0]; // No parameters
		}
		Parameter[] params = new Parameter[paramsHash.size()];
		int i = 0;
		for (Enumeration e = paramsHash.elements(); e.hasMoreElements();) {
			params[i++] = (Parameter) e.nextElement();
		}
		return params;
	}

	/**
	 * Gets the parameter with the given name. Returns null if it could not be
	 * found.
	 * 
	 * @param name
	 *            the name of the parameter to retrieve.
	 */
	public Parameter getParameter(String name) {
		if (paramsHash == null) {
			return null; // No parameters
		}
		return (Parameter) paramsHash.get(name);
	}

	/**
	 * Gets the parameter value as a string using the given name. The return
	 * value may be null.
	 */
	public String getParameterString(String name) {
		String value = null;
		if (paramsHash != null) {
			Parameter param = (Parameter) paramsHash.get(name);
			if (param != null) {
				value = param.getValueString();
			}
		}
		return value;
	}

	/**
	 * Returns the number of parameters defined.
	 */
	public int getParameterCount() {
		if (paramsHash == null) {
			return 0;
		}
		return paramsHash.size();
	}

	public ZENLoader getLoader() {
		return ZENLoader.getInstance();
	}

	// -- Access for ZENModuleInfo
	public synchronized int getStatus() {
		return status;
	}

	public synchronized String getStatusMessage() {
		return statusMessage;
	}

	// --Methods Available for Editing
	/**
	 * Sets a parameter with the name as a string. A parameter will be created
	 * if it does not already exist.
	 * 
	 * @param name
	 *            the name of the parameter to set.
	 * @param value
	 *            the value string that is to be set.
	 */
	public void setParameter(String name, String value) {
		if (paramsHash == null) {
			paramsHash = new Hashtable();
		}

		// An existing Parameter is changed in place, so anyone holding that object sees the new
		// value.
		Parameter param = (Parameter) paramsHash.get(name);
		if (param == null) {
			param = new Parameter(name, value, null);
			paramsHash.put(name, param);
		} else {
			param.setType(null); // allow type to be determined from value
			param.setValue(value);
		}
	}

	/**
	 * Sets a parameter with a name and type determined from the given
	 * parameter. If a parameter with the same name already exists, this method
	 * will overwrite its value.
	 * 
	 * @param parameter
	 *            the parameter to set.
	 */
	public void setParameter(Parameter parameter) {
		if (paramsHash == null) {
			paramsHash = new Hashtable();
		}
		// Replaces any parameter with the same name. A null name makes Hashtable throw
		// NullPointerException.
		paramsHash.put(parameter.getName(), parameter);
	}

	/**
	 * Removes the parameter with the given name.
	 * 
	 * @param name
	 *            the name of the parameter to remove.
	 */
	public Parameter removeParameter(String name) {
		Parameter p = null;
		if (paramsHash != null) {
			p = (Parameter) paramsHash.remove(name);
		}
		return p;
	}

	/**
	 * This method will attempt to save this node configuration. If the contents
	 * of the configuration changes (via the editing methods, for example), then
	 * you must call <code>save()</code> to write the changes to disk.
	 * 
	 * @throws IOException
	 *             thrown when there are errors writing the configuration file.
	 */
	public void save() throws IOException {
		// Edits stay in memory until this is called.
		getLoader().saveConfiguration(this);
	}

	/* Package private methods */
	synchronized void setStatus(int left) {
		status = left;
		statusMessage = null;
	}

	/**
	 * Changes the message but keeps the current status.
	 */
	synchronized void setStatusMessage(String message) {
		statusMessage = message;
	}

	synchronized void setStatus(int left, String message) {
		status = left;
		statusMessage = message;
	}

	/*
	 * Methods that are only here to allow manipulation, but should only be used
	 * within ZENLoader.
	 */
	/**
	 * @return Element
	 */
	synchronized Element toXML() {
		// Writes the Class child, and writes Parameters only when at least one parameter exists.
		Element module = new Element(TAG_MODULE);
		if (name != null) {
			module.setAttribute("Name", name);
		}

		Element element = new Element(TAG_CLASS);
		element.setText(classname);
		module.addContent(element);

		if ((paramsHash != null) && (paramsHash.size() > 0)) {
			element = new Element(TAG_PARAMETERS);
			for (Enumeration e = paramsHash.elements(); e.hasMoreElements();) {
				element.addContent(((Parameter) e.nextElement()).toXML());
			}
			module.addContent(element);
		}

		// ISSUE: dependencies are not currently saved
		return module;
	}

	/**
	 * @param name
	 */
	void setName(String name) {
		this.name = name;
	}

	boolean isInConfigFile() {
		return inConfigFile;
	}

	void addDependentModule(String className) {
		if (dependentModules == null) {
			dependentModules = new Vector();
		}
		synchronized (dependentModules) {
			dependentModules.addElement(className);
		}
	}

	/**
	 * Returns null, not an empty array, when nothing was added. Otherwise it is a copy taken under
	 * the vector's lock.
	 */
	String[] getDependentModules() {
		if (dependentModules == null) {
			return null;
		}
		synchronized (dependentModules) {
			String[] dep = new String[dependentModules.size()];
			dependentModules.copyInto(dep);
			return dep;
		}
	}

	void addListener(ZENModuleListener li) {
		if (listeners == null) {
			listeners = new Vector();
		}
		synchronized (listeners) {
			listeners.addElement(li);
		}
	}

	void removeListener(ZENModuleListener li) {
		if (listeners != null) {
			synchronized (listeners) {
				listeners.removeElement(li);
			}
		}
	}

	/**
	 * Returns a copy, so listeners can be added or removed while the caller walks the array.
	 * Returns null when none were ever added.
	 */
	ZENModuleListener[] getListeners() {
		if (listeners == null) {
			return null;
		}

		synchronized (listeners) {
			ZENModuleListener[] list = new ZENModuleListener[listeners.size()];
			listeners.copyInto(list);
			return list;
		}
	}

	/* Private Methods */
	/**
	 * @param element
	 */
	private void determineParameters(Element element) {
		// Skips nameless parameters and later duplicates with a warning, so the first one wins.
		// For example, with two "Port" entries only the first is kept.
		List children = element.getChildren("Parameter");
		Vector list = new Vector(children.size());
		// Replaces any existing parameter table.
		paramsHash = new Hashtable();
		for (int i = 0; i < children.size(); i++) {
			Element e = (Element) children.get(i);
			Parameter p = new Parameter(e);

			String name = p.getName();
			if (name == null || (name.length() == 0)) {
				ZENLoader
						.getInstance()
						.getLogger()
						.logWarning(
								"Warning: nameless parameter in module "
										+ this.name + "  will be ignored.");
			} else if (paramsHash.containsKey(name)) {
				ZENLoader.getInstance().getLogger().logWarning(
						"Warning: duplicate parameter name " + name
								+ " in module " + this.name
								+ "  will be ignored.");
			} else {
				list.addElement(p);
				paramsHash.put(name, p);
			}
		}
	}
}
