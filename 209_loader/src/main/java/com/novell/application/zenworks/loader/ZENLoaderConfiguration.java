/*
 * Holds the loader's XML configuration as a JDOM document rooted at a ZENworks element, read from
 * one file and written back to it. The constructor parses the file, or starts an empty root when
 * the file is missing or an ignored parse error occurs, then caches the Debug flag and the Log
 * text. Module entries are Module children matched by their Class text. Readers build fresh
 * ZENModuleConfiguration objects from them, and an update replaces the element but only reaches
 * disk through save().
 */
package com.novell.application.zenworks.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ZENLoaderConfiguration {

	static final String TAG_ROOT = "ZENworks";

	private File file;

	private Document doc;

	private Element root;

	private boolean debug;

	private String logFile;

	public ZENLoaderConfiguration(File file, boolean ignoreErrors) throws JDOMException, IOException {
		this.file = file;
		if (file.exists()) {
			try {
				SAXBuilder builder = new SAXBuilder();
				builder.setIgnoringElementContentWhitespace(true);
				doc = builder.build(file);
				root = doc.getRootElement();
			}
			catch (JDOMException exc) {
				// With ignoreErrors set, a failed parse leaves doc null, so the empty default
				// document below is used instead.
				if (!ignoreErrors) {
					throw exc;
				}
			}
			catch (IOException exc) {
				if (!ignoreErrors) {
					throw exc;
				}
			}
		}
		if (doc == null) {
			root = new Element(TAG_ROOT);
			doc = new Document(root);
		}

		// Debug is on whenever a Debug element exists, whatever its content, and logFile is null
		// when no Log element exists.
		debug = (root.getChild("Debug") != null);
		logFile = root.getChildText("Log");
	}

	public boolean isDebug() {
		return debug;
	}

	public File getFile() {
		return file;
	}

	public Document getDocument() {
		return doc;
	}

	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
		// This changes only the in-memory document; ZENLoader.setDefaultLogFile calls save()
		// afterwards to write it out.
		Element logFileElement = root.getChild("Log");
		if (logFileElement == null) {
			logFileElement = new Element("Log");
			root.addContent(logFileElement);
		}
		logFileElement.setText(logFile);
	}

	public synchronized ZENModuleConfiguration[] getModuleConfigurations() {
		List list = root.getChildren(ZENLoader.TAG_MODULE);
		ZENModuleConfiguration[] modules = new ZENModuleConfiguration[list.size()];
		for (int i = 0; i < modules.length; i++) {
			Element element = (Element) list.get(i);
			modules[i] = new ZENModuleConfiguration(element);
		}
		return modules;
	}

	public synchronized ZENModuleConfiguration getModuleConfiguration(String classname) {
		Element moduleElement = getModuleElement(classname);
		if (moduleElement != null) {
			return new ZENModuleConfiguration(moduleElement);
		}
		else {
			return null;
		}
	}

	public synchronized void updateModuleConfiguration(ZENModuleConfiguration config) {
		Element element = config.toXML();
		Element moduleElement = getModuleElement(config.getClassName());
		if (moduleElement != null) {
			// The old element is detached and the new one appended at the end, so an updated
			// module moves after all the others.
			moduleElement.detach();
		}
		root.addContent(element);
	}

	public synchronized void save() throws IOException {
		XMLOutputter outputter = new XMLOutputter("  ", true);
		outputter.setTextTrim(true);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			outputter.output(doc, fos);
			fos.close();
		}
		finally {
			try {
				if (fos != null) {
					fos.close();
				}
			}
			catch (IOException ex) {
			}
		}
	}

	/**
	 * Returns the first Module whose Class text equals classname exactly; a null classname throws
	 * NullPointerException.
	 */
	private Element getModuleElement(String classname) {
		List moduleList = root.getChildren(ZENLoader.TAG_MODULE);
		for (int i = 0; i < moduleList.size(); i++) {
			Element element = (Element) moduleList.get(i);
			if (classname.equals(element.getChildText(ZENLoader.TAG_CLASS))) {
				return element;
			}
		}
		return null;
	}
}
