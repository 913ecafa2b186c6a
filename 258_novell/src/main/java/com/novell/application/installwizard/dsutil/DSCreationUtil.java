/*
 * Creates directory objects described by XML, and runs a console configuration tool that logs in
 * to a directory tree, creates a Distributor and a Subscriber object, and writes local startup,
 * agent and policy files. A static table maps each XML element name to a DSCreationInterface
 * class. Each object is built by reflection under a container found in the tree, filled from the
 * XML and written with update, and then given trustee rights; createObjects retries the rights
 * until they stop failing. A static interrupt flag lets another thread stop createObjects between
 * steps, and the command-line methods share a static namespace and default tree. main parses
 * CommandOptions, loads InstallOptions from a properties file and authenticates before any object
 * is created, then exits with a status code.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.installwizard.InstallConstants;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.ui.ProgressInterface;
import com.novell.application.installwizard.util;
import com.novell.application.servman.policies.DatabasePolicy;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.loader.Parameter;
import com.novell.application.zenworks.loader.ZENLoaderConfiguration;
import com.novell.application.zenworks.loader.ZENModuleConfiguration;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.services.scheduler.schedule.NeverSchedule;
import com.novell.application.zenworks.services.utils.ZWSProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class DSCreationUtil
{
	/**
	 * Platform line separator appended to every message written to the results writer, and used to
	 * join the two lines of the missing-tree error.
	 */
	public static final String lineSeparator = System.getProperty("line.separator");


	// constructors
	public DSCreationUtil()
    {
		;
    }

	/**
	 * Used by main: only the results writer is set, so progress and per-server results are off,
	 * and the subscriber password stays null until main assigns m_subPassword directly.
	 */
	public DSCreationUtil(BufferedWriter resultsOS)
	{
		m_resultsOS = resultsOS;
	}

	/**
	 * Full form: doc is the parsed object list that createObjects walks, and progress may be null.
	 * subPassword is given to each DSSubscriber before update. resultsUtil, when present, records
	 * per-server failures and lets createObjects skip server blocks that already failed.
	 */
	public DSCreationUtil(Document doc, BufferedWriter resultsOS,
						ProgressInterface progress, String subPassword,
						ResultsInterface resultsUtil)
	{
		m_doc = doc;
		m_resultsOS = resultsOS;
		m_progress = progress;
		m_subPassword = subPassword;
		m_resultsUtil = resultsUtil;
	}


	// public methods

	public void readXMLDocument(InputStream xmlStream) throws org.jdom.JDOMException, java.lang.Throwable
	{

		System.err.println("Inside readXMLDocument...");
		// Non-validating parser, so the document is not checked against a DTD or schema.
		SAXBuilder builder = new SAXBuilder(false);
		System.err.println("Calling build...");
		try
		{
			m_doc = builder.build(xmlStream);
			// An optional LOG child of the root names a file to append results to, and it replaces
			// any writer given to the constructor. If the file cannot be opened the exception is
			// dropped and the earlier writer, possibly null, stays in use, so messages may go to
			// standard output.
			String logFile = m_doc.getRootElement().getChildText("LOG");
			try {
				if (logFile != null)
					m_resultsOS = new BufferedWriter(new OutputStreamWriter(
																	new FileOutputStream(logFile, true)));
			}
			catch (FileNotFoundException ex)
			{
			}
		}
		catch(java.lang.Throwable e)
		{
			// A parse failure is printed to standard error and rethrown unchanged, so the caller
			// still sees the original exception type.
			System.err.println("Exception thrown:");
			System.err.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		System.err.println("Done with build.  Exiting readXMLDocument.");
	}


	/**
	 * Creates one object from a single XML element without retries. It returns false when the
	 * element name has no entry in m_hashtable, when createDSObject yields nothing (no tree, an
	 * empty container or a reflection failure), or when the directory raises an SPIException.
	 * Trustees are set right after update, so a rights failure counts as a failed creation here,
	 * unlike in createObjects.
	 */
	public boolean createObject(AdminNamespace ns, Element xmlObject)
	{
		Class newClass;
		boolean retVal = false;

		// The element name, such as DISTRIBUTOR or SUBSCRIBER, selects the implementation class;
		// an unknown name gives null and the method returns false without writing anything.
		newClass = (Class)m_hashtable.get(xmlObject.getName());

		DSCreationInterface dsObj = null;
		try
		{
			if (newClass != null)
			{
				dsObj = createDSObject(newClass, xmlObject, ns);
				if (dsObj != null)
				{
					dsObj.readFromXML(xmlObject);
					// OS id 3 is labelled Linux and 4 Solaris; for other ids the host node keeps
					// whatever readFromXML set.
					if (dsObj instanceof DSHostNode)
					{
						int osType = SystemOS.getOSID();
						if (osType == 3)
							((DSHostNode)dsObj).setOSString("Linux");
						else if (osType == 4)
							((DSHostNode)dsObj).setOSString("Solaris");
					}
					// Set before update, so the subscriber password is part of what update writes.
					if (dsObj instanceof DSSubscriber)
						((DSSubscriber)dsObj).setSubscriberPassword(m_subPassword);
					// update writes the object and runs before doTrustees, which grants rights on
					// the object once it exists.
					dsObj.update();
					dsObj.doTrustees();
					writeInfo(Res.getFormattedString("CREATE_SUCCESS",
								xmlObject.getChildText("NAME") + "." +
								xmlObject.getChildText("CONTAINER")));
					retVal = true;
				}
				else
				
					retVal = false;
			}
		}
		catch(SPIException e)
		{
			System.err.println(e.getLocalizedMessage());
			retVal = false;
			writeError(Res.getFormattedString("CREATE_FAILED",
									xmlObject.getChildText("NAME") + "." +
									xmlObject.getChildText("CONTAINER")));
			Object exception = e;
			writeError(((SPIException)exception).getLocalizedMessage());
			// dsObj is null when the exception came from createDSObject's tree or container
			// lookup; then there is no tree entry to search and no extra hint is written.
			if (dsObj != null)
				findProblem(e, xmlObject, dsObj.getTreeOE());
		}

		return retVal;
	}


	/**
	 * Walks every SERVER child of the root and creates each mapped child element under its
	 * container, then grants trustees in a second phase that retries. Returns false if any object
	 * failed or still lacks rights, or as soon as interrupt has been seen. Example: Count=3 with a
	 * progress bar gives a maximum of 6. Each object steps once after creation and once after its
	 * rights are set, and a failed object steps twice at once so the bar still reaches the end.
	 */
	public boolean createObjects(AdminNamespace ns)
	{
		// Maps each created object's DN to its server block, so rights failures found in the
		// second phase can still be reported under the right server.
		Hashtable hashtbl = new Hashtable();
		boolean retVal = true;
		int max = 0;
		boolean bMax = false;
		Element member1;
		String member;
		Class newClass;

		Element rootElement = m_doc.getRootElement();

		// Objects that were created and still need trustees; each is inserted at index 0, so the
		// vector holds them newest first.
		Vector objs = new Vector();

		// Count only sizes the progress bar; a missing or non-numeric value leaves bMax false and
		// skips the per-object steps in the first phase.
		String count = rootElement.getChildText("Count");
		if (count != null)
		{
	    	try
			{
			    if (m_progress != null)
				{
					max = Integer.parseInt(count);
					m_progress.setMaximum(2 * max);
					bMax = true;
				}
			}

			catch(NumberFormatException ex)
			{
	    	}
		}

		List members = rootElement.getChildren("SERVER");
		Iterator server = members.iterator();
		Server xmlServerUp;
		while(server.hasNext())
		{
			// The interrupt flag is checked before each server, around building each object, after
			// update, on failure and throughout the rights loop. interrupt therefore stops the run
			// at the next of these points and returns false without writing a summary.
			synchronized (m_bInterrupted)
			{
				// check for interrupt
				if (m_bInterrupted)
				{
					return false;
				}
			}

			member1 = (Element) server.next();
        	// Server wraps the SERVER element and supplies the display name, DN, tree name and OS
        	// kind used for reporting and for host node settings.
        	xmlServerUp = new Server(member1);
			List stuff = member1.getChildren();
            Iterator move = stuff.iterator();
            // Children whose names are not in m_hashtable are passed over silently and take no
            // progress step.
            while(move.hasNext())
			{
				DSCreationInterface dsObj = null;

           		org.jdom.Element member2 = (org.jdom.Element)move.next();

                newClass = (Class)m_hashtable.get(member2.getName());

				try
				{
					if (newClass != null)
					{
						synchronized (m_bInterrupted)
						{
							// check for interrupt
							if (m_bInterrupted)
							{
								return false;
							}
						}					

						if (m_progress != null)
						{
							member = member2.getChildText("NAME");
							m_progress.setVariableText(member + "." +
								member2.getChildText("CONTAINER"));
						}
						
						dsObj = createDSObject(newClass, member2, ns);
						if (dsObj != null)
						{
							synchronized (m_bInterrupted)
							{
								// check for interrupt
								if (m_bInterrupted)
								{
									return false;
								}
							}					
							// If the results collector already holds a PDS error for this server,
							// its host node is skipped, and a PDS_DATABASE error skips its
							// database; both still take the two progress steps.
							if (m_resultsUtil != null)
							{
								if (dsObj instanceof DSHostNode &&
									m_resultsUtil.hasError(xmlServerUp.getDisplayName(),
										"PDS"))
								{
									m_progress.step();
									m_progress.step();
									continue;
								}
								if (dsObj instanceof DSDatabase &&
									m_resultsUtil.hasError(xmlServerUp.getDisplayName(),
										"PDS_DATABASE"))
								{
									m_progress.step();
									m_progress.step();
									continue;
								}
							}
							
							// remember the server so later failures can be reported for it
							String dnToSearchFor = dsObj.getDN();
							hashtbl.put(dnToSearchFor, xmlServerUp);
							dsObj.readFromXML(member2);
							// Host nodes get the server's DN and tree, and an OS label of NetWare
							// or Windows from the server block's flags. Otherwise an existing
							// DSDistributor is told not to set a password. Here the subscriber
							// password is applied only to subscribers that are also host nodes.
							if (dsObj instanceof DSHostNode) {
								((DSHostNode)dsObj).setServerInfo(
									xmlServerUp.getDN(), xmlServerUp.getTreeName());
								if (xmlServerUp.isNetWare())
									((DSHostNode)dsObj).setOSString("NetWare");
								else if (xmlServerUp.isNT())
									((DSHostNode)dsObj).setOSString("Windows");	
								else if (dsObj instanceof DSDistributor &&
										 !((DSDistributor) dsObj).isNew()) {
									((DSDistributor) dsObj).setPassword(false);
								}
								
								if (dsObj instanceof DSSubscriber)
									((DSSubscriber)dsObj).setSubscriberPassword(m_subPassword);
							}
							dsObj.update();
						
							synchronized (m_bInterrupted)
							{
								// check for interrupt
								if (m_bInterrupted)
								{
									return false;
								}
							}

							// Newest first: the rights loop walks indexes from the end, so
							// trustees are tried in creation order. Example: creating A, B and C
							// gives [C, B, A], and index 2, which is A, is tried first.
							objs.insertElementAt(dsObj, 0);
                            writeInfo(Res.getFormattedString("CREATE_SUCCESS",
                                        member2.getChildText("NAME") + "." +
                                        member2.getChildText("CONTAINER")));


							// First of the two progress steps; the second follows when doTrustees
							// succeeds.
							if (bMax)
								m_progress.step();
						}
						else
						{
							// No object could be built, so the whole run reports failure, but the
							// loop carries on with the next element.
							retVal = false;
							if (bMax)
							{
								m_progress.step();
								m_progress.step();
							}
						}

					}
				}
				catch(SPIException e)
				{
					synchronized (m_bInterrupted)
					{
						// check for interrupt
						if (m_bInterrupted)
						{
							return false;
						}
					}

					System.err.println(e.getLocalizedMessage());
					retVal = false;
					String sCreateFailed = Res.getFormattedString("CREATE_FAILED",
											member2.getChildText("NAME") + "." +
											member2.getChildText("CONTAINER"));
					writeError(sCreateFailed);
					Object exception = e;
					writeError(((SPIException)exception).getLocalizedMessage());
					// The error is filed under PDS_DATABASE for a database object and PDS
					// otherwise; when dsObj is still null the category is PDS.
					if (m_resultsUtil != null)
					{
						m_resultsUtil.addError(xmlServerUp.getDisplayName(),
								(dsObj instanceof DSDatabase) ?
									"PDS_DATABASE" : "PDS", sCreateFailed);
						m_resultsUtil.addError(xmlServerUp.getDisplayName(),
								(dsObj instanceof DSDatabase) ?
									"PDS_DATABASE" : "PDS", e.getLocalizedMessage());
					}
					if (dsObj != null)
						findProblem(e, member2, dsObj.getTreeOE());

					if (bMax)
					{
						m_progress.step();
						m_progress.step();
					}
				}
			}
		}

		synchronized (m_bInterrupted)
		{
			// check for interrupt
			if (m_bInterrupted)
				return false;
		}
		// count2 counts consecutive passes in which no object's rights could be set.
		int count2 = 0;
		int size = objs.size();
		// Without a usable Count the bar is sized now to the number of objects awaiting rights,
		// one step each.
		if ((m_progress != null) && !bMax)
			 m_progress.setMaximum(size);

		// Each pass tries doTrustees on every remaining object. The loop ends when all are done,
		// or after 20 passes in a row without progress, each followed by a one-second pause. A
		// fully stuck run therefore waits about 20 seconds before giving up.
		while ((count2 < 20) && (size > 0))
		{
			int oldsize = size;
			// Walking from the highest index down lets removeElementAt drop an item without
			// shifting the items not yet visited in this pass.
			for (int ndx = size - 1; ndx >= 0; ndx--)
			{
				synchronized (m_bInterrupted)
				{
					// check for interrupt
					if (m_bInterrupted)
					{
						return false;
					}
				}

        		DSCreationInterface dsObj =
					(DSCreationInterface)objs.elementAt(ndx);

				if (m_progress != null)
				{
					m_progress.setVariableText(dsObj.getDN());
				}

				try
				{
					dsObj.doTrustees();
					objs.removeElementAt(ndx);
					if (m_progress != null)
						m_progress.step();

					writeInfo(Res.getFormattedString("SET_RIGHTS_SUCCESS",dsObj.getDN()));
				}
				catch(SPIException ex)
				{
					System.err.println(ex.getLocalizedMessage());
					System.out.println("Count is: " + count2 + " & Size is: " + size);
					// The latest failure text is kept on the object and written in the summary if
					// the retries run out.
					dsObj.setExceptionMessage(ex.getLocalizedMessage());
				}
			}
			size = objs.size();

			synchronized (m_bInterrupted)
			{
				// check for interrupt
				if (m_bInterrupted)
				{
					return false;
				}
			}

			// Example: with 4 objects, a pass that sets 1 leaves size 3, which differs from 4, so
			// count2 goes back to 0. A later pass that sets none sleeps one second and raises
			// count2 to 1.
			if (size == oldsize)
			{
				try
				{
					// An InterruptedException only cuts the pause short; the stalled pass is still
					// counted.
					Thread.sleep(1000);	// one second
				}
				catch(InterruptedException err)
				{
				}
				count2++;
			}
			else
			{
				oldsize = size;
				count2 = 0;
			}
		}


		synchronized (m_bInterrupted)
		{
			// check for interrupt
			if (m_bInterrupted)
			{
				return false;
			}
		}


		size = objs.size();
		// Anything left in objs never got its rights, so the run fails. For each such object the
		// failure line, its last exception text and getErrorMessage are written, and they are also
		// filed per server when a results collector is present.
		if (size > 0)
		{
			retVal = false;
			for (int ndx = 0; ndx < objs.size() ; ndx++)
			{
        		DSCreationInterface dsObj =
					(DSCreationInterface)objs.elementAt(ndx);
				String failed = Res.getFormattedString("SET_RIGHTS_FAILED", dsObj.getDN());
				String moreInfo = dsObj.getErrorMessage();
				writeError("");
				writeError(failed);
				writeError(dsObj.getExceptionMessage());
				writeError(moreInfo);
				if (m_resultsUtil != null)
				{
					// Looks up the server block recorded during creation; an object whose DN is
					// not in the map is written to the log but not filed.
					Server xmlServer2 = (Server)hashtbl.get(dsObj.getDN());
					if (xmlServer2 != null)
					{
						m_resultsUtil.addError(xmlServer2.getDisplayName(),
								(dsObj instanceof DSDatabase) ? "PDS_DATABASE" : "PDS", failed);
						m_resultsUtil.addError(xmlServer2.getDisplayName(),
								(dsObj instanceof DSDatabase) ? "PDS_DATABASE" : "PDS", dsObj.getExceptionMessage());
						m_resultsUtil.addError(xmlServer2.getDisplayName(),
								(dsObj instanceof DSDatabase) ? "PDS_DATABASE" : "PDS", moreInfo);
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Adds a hint after an SPIException, based on UniqueSPIException codes. For -601 with a
	 * SERVER_DN child it checks whether that server exists in the tree, and writes NO_SUCH_SERVER
	 * with the server DN and tree name if it does not or the check itself fails. For -604 it
	 * writes SCHEMA_NOT_EXTENDED. Other exceptions and codes add nothing.
	 */
	private void findProblem(SPIException ex, Element xmlObject, ObjectEntry oe)
	{
		String moreInfo = null;

		if (ex instanceof com.novell.admin.common.exceptions.UniqueSPIException)
		{
			int errorCode =
				((com.novell.admin.common.exceptions.UniqueSPIException)ex).getErrorCode();
			if (errorCode == -601)
			{
				// oe is the entry from dsObj.getTreeOE(), and its namespace is used for the
				// existence check.
				AdminNamespace ns = (AdminNamespace)oe.getNamespace();
				String moreInfo1 = xmlObject.getChildText("SERVER_DN");
				if (moreInfo1 != null)
				{
					try
					{
						boolean bfound = ns.doesExist(oe, moreInfo1);
						if (!bfound)
						{
							moreInfo = Res.getFormattedString("NO_SUCH_SERVER",
								new String[]{moreInfo1, oe.getFullName()});
						}
					}
					catch(com.novell.admin.common.exceptions.SPIException e)
					{
							moreInfo = Res.getFormattedString("NO_SUCH_SERVER",
								new String[]{moreInfo1, oe.getFullName()});
					}
				}
			}
			else if (errorCode == -604)
			{
				moreInfo = Res.getFormattedString("SCHEMA_NOT_EXTENDED",oe.getFullName());
			}
		}

		if (moreInfo != null)
			writeError(moreInfo);
	}

	/**
	 * Instantiates newClass through its public (ObjectEntry, String) constructor, passing the
	 * container entry and the element's NAME. Returns null when the class lacks that constructor,
	 * the constructor throws, the tree cannot be found (written as CREATE_FAILED with
	 * NO_SUCH_TREE) or CONTAINER is empty. Reflection failures are not reported, and an
	 * SPIException from the tree or container lookup propagates to the caller.
	 */
	private DSCreationInterface createDSObject(Class newClass, Element xmlObject,
								AdminNamespace ns) throws SPIException
	{
		DSCreationInterface dsObj = null;
		Class class1 = null;
		Constructor constr = null;
		try
		{
			// The Class objects for ObjectEntry and String are loaded once and cached in static
			// fields.
			class1 = (objectEntryClass == null ? (objectEntryClass = loadClassByName("com.novell.application.console.snapin.ObjectEntry")) : objectEntryClass);

			constr = newClass.getConstructor(class1, (stringClass == null ? (stringClass = loadClassByName("java.lang.String")) : stringClass));
		
			// The TREE child picks the tree; without one, defaultTreeOE is used, which is null
			// unless createObjectsFromXML(tree, filename) has set it.
			ObjectEntry treeOE = getTreeOE(ns, xmlObject);
			if (treeOE != null)
			{
				ObjectEntry parent = getContainerOE(treeOE, xmlObject);
				if (parent != null)
				{
					dsObj = (DSCreationInterface)constr.newInstance(new Object[] {parent, xmlObject.getChildText("NAME")});
				}
			}
			else
			{
			String sCreateFailed = Res.getFormattedString("CREATE_FAILED",
										xmlObject.getChildText("NAME") + "." +
                                        xmlObject.getChildText("CONTAINER"));
				writeError(sCreateFailed + lineSeparator +
					Res.getFormattedString("NO_SUCH_TREE", 
					xmlObject.getChildText("TREE")));
			}
		}
		catch(NoSuchMethodException noShow){
		}
		catch(SecurityException secur){
		}
		catch(InstantiationException inst){
		}
		catch(IllegalAccessException illegal){
		}
		catch(IllegalArgumentException illegal1){
		}
		catch(InvocationTargetException invocation){
		}

		return dsObj;
	}



	/**
	 * Success messages go to the results writer when there is one, otherwise to standard output,
	 * and a write error falls back to standard output. The writer is buffered, so text reaches the
	 * file only when it is flushed or closed.
	 */
	private void writeInfo(String message)
	{
		if (m_resultsOS != null)
		{
			try
			{
				m_resultsOS.write(message + lineSeparator);
			}
			catch(IOException e)
			{
				System.out.println(message);
			}
		}
		else
		{
			System.out.println(message);
		}
	}

	/**
	 * Unlike writeInfo, errors are always echoed to standard output as well; after a write error
	 * the message is printed once in the catch and again below.
	 */
	private void writeError(String message)
	{
		if (m_resultsOS != null)
		{
			try
			{
				m_resultsOS.write(message + lineSeparator);
			}
			catch(IOException e)
			{
				System.out.println(message);
			}
		}
		System.out.println(message);
	}

	private ObjectEntry getTreeOE(AdminNamespace ns, Element xmlObject) throws SPIException
	{
		String treeName = null;
		ObjectEntry treeOE = null;

		treeName = xmlObject.getChildText("TREE");

		if (treeName != null)
		{
			treeOE = ns.getObjectEntry(treeName);
		}
		else
		{
			treeOE = defaultTreeOE;
		}

		return treeOE;
	}

	private ObjectEntry getContainerOE(ObjectEntry tree, Element xmlObject) throws SPIException
	{
		ObjectEntry container = null;
		String contName = xmlObject.getChildText("CONTAINER");

		// An empty CONTAINER gives a null parent, so createDSObject returns null without writing a
		// message.
		if (contName.length() > 0)
		{
			container = NamespaceUtils.getObjectEntry(tree, contName);
		}

		return container;
	}

	/**
	 * Sets the static flag shared by every instance, so all running createObjects calls stop at
	 * their next check. The flag stays set, so reset must be called before a new run.
	 */
	public static void interrupt()
	{
		synchronized (m_bInterrupted)
		{
			m_bInterrupted = new Boolean(true);
		}
	}
		
	public static void reset()
	{
		synchronized (m_bInterrupted)
		{
			m_bInterrupted = new Boolean(false);
		}
	}
	
	/* COMMAND LINE INTERFACE */
	
	private static boolean checkSchema(ObjectEntry tree) {
		boolean found = false;
		// Both definitions are looked up; any exception, including one for a missing definition,
		// leaves found false.
		try {
			AdminNamespace ns = (AdminNamespace) tree.getNamespace();
			ns.getAttributeDefinition(tree, "zenpolDistributedServerType");
			ns.getClassDefinition(tree, "ZENWorksLicenses");
			found = true;
		} catch (Exception e) {
			
		}
		return found;
	}
	
	private static boolean checkSimpleSchema(ObjectEntry tree) {
		boolean found = false;
		// Same probe as checkSchema with two other definitions. main requires these before
		// creating anything, and a false result makes it exit with code 3.
		try {
			AdminNamespace ns = (AdminNamespace) tree.getNamespace();
			ns.getAttributeDefinition(tree, "zenappstedApplicationCopies2");
			ns.getClassDefinition(tree, "zentedDistributor2");
			found = true;
		} catch (Exception e) {
			
		}
		return found;
	}

	/**
	 * Shared by the command-line methods. ns is created in main or createObjectsFromXML(options)
	 * and is authenticated before objects are created. defaultTreeOE supplies the tree for XML
	 * elements with no TREE child.
	 */
	private static AdminNamespace ns = null;
	private static ObjectEntry defaultTreeOE = null;

	/**
	 * Reads an XML file whose root describes one server, renames that root SERVER and wraps it in
	 * a new OBJECTS root, so createObjects treats the file as a single server block. A missing
	 * file gets its own message, and any other parse error is wrapped with the filename after its
	 * trace is logged.
	 */
	private static void createObjectsFromXML(ObjectEntry tree, String filename) throws Exception {
		// Check for a FileReader exception
		Document doc = null;
		try {
			FileReader reader = new FileReader(filename);
			
			SAXBuilder sax = new SAXBuilder();
		
			Document xml;
			try {
				xml = sax.build(reader);
			} finally {
				reader.close();
			}

			Element server = xml.getRootElement();
			// JDOM refuses to add an element that still has a parent, so the root is detached from
			// the parsed document first.
			server.detach();
			server.setName("SERVER");
			doc = new Document(new Element("OBJECTS"));
			doc.getRootElement().addContent(server);
		} catch (FileNotFoundException e) {
			throw new Exception("The XML file could not be found: " + filename);
		} catch (Exception e) {
			Logger.debug(e);
			throw new Exception("An error occurred parsing: " + filename);
		}

		try {
			// Objects without a TREE child are created in this tree; the instance has no results
			// writer, so its messages go to standard output.
			defaultTreeOE = tree;
			DSCreationUtil util = new DSCreationUtil(doc, null, null, null, null);
			util.createObjects(ns);
		} catch (Exception e) {
			Logger.debug(e);
			throw new Exception("An error occurred creating the objects: " + filename);
		}
	}

	/**
	 * Writes a policy file holding one unscheduled, singular database location policy whose data
	 * lists hostAddr as the only host. Missing parent directories are created and an existing file
	 * is deleted first. The entry is added with addPolicy before its data stream is opened under
	 * the same policyDN, and the stream and file are closed even when writing fails.
	 */
	public static void createPolicyFile(File policyFile, String hostAddr) throws Exception {
		if (!policyFile.getParentFile().exists())
			policyFile.getParentFile().mkdirs();

		if (policyFile.exists())
			policyFile.delete();
			
		PolicyFile file = new PolicyFile(policyFile, false);
		try {
			PolicyInfo info = new PolicyInfo();
			info.isScheduled = false;
			info.isSingular = true;
			info.policyDN = "Default ZFS Database";
			info.policyClass = "zenlocDatabaseLocationPolicy";
			info.treeName = "[None]";
			info.policyPackage = "[None]";
			info.flags = 0x40000001L;
			info.schedule = new NeverSchedule();
			
			file.addPolicy(info);
			
			DatabasePolicy policy = new DatabasePolicy(info);
			policy.setHosts(new String[] { hostAddr });
			try {
				policy.write(file.getPolicyDataOutputStream(info.policyDN));
			} finally {
				file.closeOutputStream();
			}
		} finally {
			file.close();
		}
	}
	
	/**
	 * Command-line path for -x with login switches. It requires -e, -u and -p, exiting with code 4
	 * if any is missing, then authenticates the static namespace and creates the objects in the
	 * first initial tree entry. An authentication or creation failure prints details and exits
	 * with code 1.
	 */
	private static void createObjectsFromXML(CommandOptions options) {
		Logger.out1 = System.out;
		
		if (options.edirServer == null) {
			System.out.println("You must specify the ip address of a server with edirectory using the -e switch");
			System.exit(4);
		}
		if (options.adminDN == null) {
			System.out.println("You must specify the DN of the user to log in as using the -u switch");
			System.exit(4);
		}
		if (options.adminPassword == null) {
			System.out.println("You must specify the user's password using the -p switch");
			System.exit(4);
		}

        try {
			// The namespace is created by class name from m_namespaceClass and must also implement
			// AuthenticationNamespace and NamespaceSnapin for the casts that follow.
			ns = (AdminNamespace)Class.forName(m_namespaceClass).newInstance();

            System.out.println("\n" + Res.getFormattedString("AUTHENTICATING", new String[] {options.edirServer, options.adminDN}));
            ((AuthenticationNamespace) ns).authenticate(options.adminDN, options.edirServer, options.adminPassword);
            System.out.println(Res.getString("AUTHENTICATION_SUCCESS"));

		} catch (Throwable e) {
			boolean knownError = false;
            System.out.println(Res.getString("AUTHENTICATION_FAILED"));
            // Error codes become advice: -601 as an unknown user, -669 as a possibly wrong
            // password, and 111, -634 or -626 as an unreachable server. Other codes are printed as
            // numbers, followed by the exception's own message.
            if (e instanceof com.novell.admin.common.exceptions.UniqueSPIException) {
                int errorCode = ((com.novell.admin.common.exceptions.UniqueSPIException) e).getErrorCode();
                if (errorCode == -601) {
	                    System.out.println("The user could not be found.  Make sure you have entered the name and\n" +
             		    				   "context correctly.");
 	                    knownError = true;
            	} else if (errorCode == -669) {
            		System.out.println("The password may be incorrect.  Make sure you have entered it correctly.");
            		knownError = true;
            	
                } else if (errorCode == 111 || errorCode == -634 || errorCode == -626) {
	                    System.out.println("The server could not be contacted.  Make sure you have entered the DNS name\n" +
	                    				   "of a server that has a replica of eDirectory.");
 	                    knownError = true;
                } else {
                       System.out.println("eDirectory error code: " + errorCode);
                }
        	}                	
            if (!knownError) {
	            String message = e.getLocalizedMessage();
	            if (message != null) {
	                System.out.println("A " + e.getClass().getName() + " was thrown with the following message:");
	                System.out.println(message);
	            } else {
	                System.out.println("A " + e.getClass().getName() + " was thrown but no message was provided.");
	            }
            }
            e.printStackTrace();
			System.exit(1);
		}

		try {
			// The first initial entry of the authenticated namespace is taken as the tree root.
			Object tree = ((NamespaceSnapin)ns).getInitialObjectEntries()[0];
			createObjectsFromXML((ObjectEntry)tree, options.xmlFile);

		} catch (Exception e) {
	        System.out.println("An error occurred creating the objects: " + options.xmlFile);
	        e.printStackTrace();
	        System.exit(1);
		}
		
	}
	
	
	/**
	 * Parsed command-line switches plus the local directories and files the tool uses; the paths
	 * come from --home, or else from fixed locations chosen by OS id after parsing.
	 */
	private static class CommandOptions {
		String filename = null;
		String xmlFile = null;
		String adminDN = null;
		String adminPassword = null;
		String edirServer = null;
		File logDir = null;
		File confDir = null;
		File policyDir = null;
		File distDir = null;
		File subDir = null;
		File passwdFile = null;
		File subpasswdFile = null;
		File executable = null;
		boolean silent = false;
		boolean noPrompt = false;
		boolean licenseOnly = false;
		
		int os;
		
		/**
		 * Switches match case-insensitively, and a switch that takes a value consumes the next
		 * argument by advancing i. A missing value, an unknown switch, or --silent together with
		 * --noconfirm exits with code 5; --help exits with code 6. Example: -e host -u admin sets
		 * edirServer to host and adminDN to admin, and i ends past both values.
		 */
		private CommandOptions(String[] args) throws IllegalArgumentException {
			File homeDir = null;
			for (int i = 0; i < args.length; i++) {
				if (args[i].equalsIgnoreCase("--silent") || args[i].equalsIgnoreCase("-s")) {
					if (noPrompt) {
						System.out.println("Using both --silent and --noconfirm is not allowed");
						System.exit(5);
					}
						
					silent = true;
					
				} else if (args[i].equalsIgnoreCase("--file") || args[i].equalsIgnoreCase("-f")) {
					if (i == args.length - 1) {
						System.out.println("No file specified after the --file switch");
						System.exit(5);
					}
					filename = args[i + 1];
					i++;
					
				} else if (args[i].equalsIgnoreCase("--noconfirm") || args[i].equalsIgnoreCase("-n")) {
					if (silent) {
						System.out.println("Using both --silent and --noconfirm is not allowed");
						System.exit(5);
					}
					noPrompt = true;
					
				} else if (args[i].equalsIgnoreCase("--license") || args[i].equalsIgnoreCase("-l")) {
					if (silent || noPrompt) {
						System.out.println("Using both --silent and --license is not allowed");
						System.exit(5);
					}
					licenseOnly = true;
					
				} else if (args[i].equalsIgnoreCase("-x")) {
					if (i == args.length - 1) {
						System.out.println("No file specified after the -x switch");
						System.exit(5);
					}
					xmlFile = args[i + 1];
					i++;

				} else if (args[i].equalsIgnoreCase("-u")) {
					if (i == args.length - 1) {
						System.out.println("No user specified after the -u switch");
						System.exit(5);
					}
					adminDN = args[i + 1];
					i++;
				} else if (args[i].equalsIgnoreCase("-p")) {
					if (i == args.length - 1) {
						System.out.println("No password specified after the -p switch");
						System.exit(5);
					}
					adminPassword = args[i + 1];
					i++;
				} else if (args[i].equalsIgnoreCase("-e")) {
					if (i == args.length - 1) {
						System.out.println("No server specified after the -e switch");
						System.exit(5);
					}
					edirServer = args[i + 1];
					i++;
				} else if (args[i].equalsIgnoreCase("--home") || args[i].equalsIgnoreCase("-h")) {
					if (i == args.length - 1) {
						System.out.println("No file specified after the --home switch");
						System.exit(5);
					}
					// --home must name an existing directory. The log, conf and policy directories
					// and both password files go under it, while the dist and sub directories and
					// the executable keep fixed absolute paths.
					homeDir = new File(args[i + 1]);
					if (!homeDir.isDirectory()) {
						System.out.println("The home directory " + homeDir.getAbsolutePath() + " does not exist");
						System.exit(5);
					}
					logDir = new File(homeDir, "log");
					confDir = new File(homeDir, "conf");
					policyDir = new File(homeDir, "policy");
					distDir = new File("/var/opt/novell/zenworks/zfs/pds/dist");
					subDir = new File("/var/opt/novell/zenworks/zfs/pds/sub");
					passwdFile = new File(homeDir, "password.txt");
					subpasswdFile = new File(homeDir, "sub_password.txt");
					executable = new File("/opt/novell/bin/zfs-pds-configure");
					i++;
				} else if (args[i].equalsIgnoreCase("--help")) {
					confDir = new File("/etc/opt/novell/zenworks");
					
					System.out.println("Valid options: ");
					System.out.println("   -f, --file [filename]  Use the specified configuration file.");
					System.out.println("   -s, --silent           Run in silent mode.  All necessary parameters must\n" +
							"                          be in the configuration file, including the\n" +
							"                          password.");
					System.out.println();
					System.out.println("The default configuration file is found at\n"
							+ confDir.getAbsolutePath() + "/configure.conf.");
					System.exit(6);
					
				} else {
					System.out.println("Unrecognized option: " + args[i]);
					System.out.println();
					System.out.println("Use --help for help");
					System.exit(5);
				}
			}
			
			// The OS id is read after parsing, so the default paths below and isUnix depend on it
			// regardless of switch order.
			os = SystemOS.getOSID();
			
			// Defaults apply only when --home was not given. Ids 3 and 4 use fixed Unix paths. Id
			// 1 reads PDSPath from a properties file and id 2 from the registry, and either exits
			// with code 1 if the path is missing or not a directory.
			if (homeDir == null) {
				if (isUnix()) {
					logDir = new File("/var/opt/novell/log/zenworks");
					policyDir = new File("/var/opt/novell/zenworks/zfs/pds/policy");
					confDir = new File("/etc/opt/novell/zenworks");
					distDir = new File("/var/opt/novell/zenworks/zfs/pds/dist");
					subDir = new File("/var/opt/novell/zenworks/zfs/pds/sub");
					passwdFile = new File("/var/opt/novell/zenworks/zfs/pds/security/private/password.txt");
					subpasswdFile = new File("/var/opt/novell/zenworks/zfs/pds/security/private/sub_password.txt");
					executable = new File("/opt/novell/bin/zfs-pds-configure");
				} else {
					File pdsDir = null;
					if (os == 1) {
						ZWSProperties props = new ZWSProperties();
						try {
							props.load(new FileInputStream("SYS:\\SYSTEM\\ZENWORKS.PROPERTIES"));
							String path = props.getProperty("PDSPath");
							if (path != null) {
								pdsDir = new File(path);
								if (!pdsDir.isDirectory()) {
									pdsDir = null;
								}
							}
						} catch (IOException e) {}
						if (pdsDir == null) {
							System.out.println("The configuration utility was unable to determine where ZENworks Server Management is installed.  Make sure " +
								"\"SYS:\\SYSTEM\\ZENWORKS.PROPERTIES\" contains the correct \"PDSPath\" entry.");
							System.exit(1);
						}
						executable = new File(pdsDir, "ted\\zfs-pds-configure.ncf");
					} else if (os == 2) {
						String val = Services.GetRegistryValue(null, "SOFTWARE\\Novell\\ZENworks", "PDSPath");
						if (val != null) {
							pdsDir = new File(val);
							if (!pdsDir.isDirectory()) {
								pdsDir = null;
							}
						}
						if (pdsDir == null) {
							System.out.println("The configuration utility was unable to determine where ZENworks Server Management is installed.  Make sure " +
								"\"\\\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\ZENworks\" contains the correct \"PDSPath\" value.");
							System.exit(1);
						}
						executable = new File(pdsDir, "bin\\zfs-pds-configure.bat");
					}
					
					// For any other id pdsDir stays null, and new File(null, child) then gives
					// paths relative to the working directory.
					logDir = new File(pdsDir, "ted");
					policyDir = new File(pdsDir, "smanager\\policy");
					confDir = new File(pdsDir, "ted");
					distDir = new File(pdsDir, "ted\\dist");
					subDir = new File(pdsDir, "ted\\sub");
					passwdFile = new File(pdsDir, "ted\\security\\private\\password.txt");
					subpasswdFile = new File(pdsDir, "ted\\security\\private\\sub_password.txt");
				}
			}	
		}
		
		/**
		 * True for OS ids 3 and 4, the ids labelled Linux and Solaris in createObject; it selects
		 * the Unix default paths and echo suppression for passwords.
		 */
		public boolean isUnix() {
			return os == 3 || os == 4;
		}
	}


	/**
	 * Answers for one configuration run: defaults from the host, then values from configure.conf,
	 * then prompts in main. The Boolean fields are three-state, with null meaning not yet decided.
	 */
	private static class InstallOptions {
		String distName = null;
		String subName = null;
		String distCont = null;
		String subCont = null;
		String netAddr = null;
		String dbDN = null;
		String workingContext = null;
		String loginAddr = null;
		String username = null;
		String password = null;
		String treeName = null;
		String license = null;

		Boolean distributor = null;
		Boolean subscriber = null;
		Boolean tedSecurity = null;

		
		
		/**
		 * Default names come from the server name, or else from the local host name up to its
		 * first dot. Example: host name alpha.example.org gives netAddr alpha.example.org,
		 * distName Distributor_ALPHA and subName Subscriber_ALPHA. A lookup failure leaves the
		 * names and netAddr null.
		 */
		private InstallOptions() {
			String serverName = Services.GetServerName();
			try {
				netAddr = InetAddress.getLocalHost().getHostName();
				if (serverName == null && netAddr != null) {
					int idx = netAddr.indexOf('.');
					if (idx != -1) {
						serverName = netAddr.substring(0, idx);
					} else {
						serverName = netAddr;
					}
				}
			} catch (Exception e) {}
	
			if (serverName != null) {
				int idx = serverName.indexOf('.');
				if (idx != -1) {
					serverName = serverName.substring(0, idx);
				}
				
				distName = "Distributor_" + serverName.toUpperCase();
				subName = "Subscriber_" + serverName.toUpperCase();
			}
		}
		
		/**
		 * In silent mode a key missing from the file becomes null instead of keeping the host
		 * default, so only the file counts, and the required fields are checked afterwards. Empty
		 * Password, WorkingContext and DatabaseDN values become null.
		 */
		public void loadProperties(File filename, CommandOptions options) throws IOException {
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(filename);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			
			loginAddr = props.getProperty("LoginAddress", options.silent ? null : loginAddr);
			username = props.getProperty("UserName", options.silent ? null : username);
			password = props.getProperty("Password");
			if (password != null && password.length() == 0) {
				password = null;
			}
			// Distributor stays null unless the value is yes or no. Subscriber is true when absent
			// or yes, and false for any other value. Security is left unchanged unless it is yes
			// or no.
			String b = props.getProperty("Distributor");
			if ("yes".equalsIgnoreCase(b)) {
				distributor = Boolean.TRUE;
			} else if ("no".equalsIgnoreCase(b)) {
				distributor = Boolean.FALSE;
			}
			b = props.getProperty("Subscriber");
			if (b == null || "yes".equalsIgnoreCase(b)) {
				subscriber = Boolean.TRUE;
			} else {
				subscriber = Boolean.FALSE;
			}
			b = props.getProperty("Security");
			if ("yes".equalsIgnoreCase(b)) {
				tedSecurity = Boolean.TRUE;
			} else if ("no".equalsIgnoreCase(b)) {
				tedSecurity = Boolean.FALSE;
			}
			distName = props.getProperty("DistributorName", options.silent ? null : distName);
			distCont = props.getProperty("DistributorContext", options.silent ? null : distCont);
			subName = props.getProperty("SubscriberName", options.silent ? null : subName);
			subCont = props.getProperty("SubscriberContext", options.silent ? null : subCont);
			workingContext = props.getProperty("WorkingContext", options.silent ? null : workingContext);
			if (workingContext != null && workingContext.length() == 0) {
				workingContext = null;
			}
			netAddr = props.getProperty("NetAddress", options.silent ? null : netAddr);
			dbDN = props.getProperty("DatabaseDN", options.silent ? null : dbDN);
			if (dbDN != null && dbDN.length() == 0) {
				dbDN = null;
			}
			// Silent mode lists every missing required field and exits with code 4. Example:
			// Distributor=yes without DistributorContext or Password prints Password,
			// DistributorContext. Subscriber names are required unless Subscriber is explicitly
			// false.
			if (options.silent) {
				Vector faults = new Vector();
				if (loginAddr == null) {
					faults.addElement("LoginAddress");
				}
				if (username == null) {
					faults.addElement("UserName");
				}
				if (password == null) {
					faults.addElement("Password");
				}
				if (distributor == null) {
					faults.addElement("Distributor");
				} else if (distributor.booleanValue()) {
					if (distName == null) {
						faults.addElement("DistributorName");
					}
					if (distCont == null) {
						faults.addElement("DistributorContext");
					}
				}
				if (subscriber == null || subscriber.booleanValue()) {
					if (subName == null) {
						faults.addElement("SubscriberName");
					}
					if (subCont == null) {
						faults.addElement("SubscriberContext");
					}
				}
				if (netAddr == null) {
					faults.addElement("NetAddress");
				}
				
				if (faults.size() > 0) {
					System.out.println("Cannot run in silent mode because the following fields " +
						"are missing from the configuration file " + filename.getAbsolutePath() + ": ");
					for (int i = 0; i < faults.size(); i++) {
						System.out.print((i == 0 ? "" : ", ") + faults.elementAt(i));
					}
					System.out.println();
					System.exit(4);
				}
			}
		}
		
		/**
		 * Properties rejects null values, so loginAddr, username and netAddr must be set before
		 * saving. The Distributor name and the optional contexts are written only when present.
		 */
		public void saveProperties(File configDir) throws IOException {
			Properties props = new Properties();
			props.setProperty("LoginAddress", loginAddr);
			props.setProperty("UserName", username);
			// The password is written empty, and loadProperties reads an empty value back as null.
			props.setProperty("Password", "");
			props.setProperty("Distributor", distributor != null && distributor.booleanValue() ? "yes" : "no");
			if (distName != null)
				props.setProperty("DistributorName", distName);
			if (distCont != null)
				props.setProperty("DistributorContext", distCont);
			props.setProperty("Subscriber", subscriber != null && !subscriber.booleanValue() ? "no" : "yes");
			if (subName != null)
				props.setProperty("SubscriberName", subName);
			if (subCont != null)
				props.setProperty("SubscriberContext", subCont);
			// Empty strings stand for an unset working context and database DN, matching the
			// empty-to-null mapping in loadProperties.
			props.setProperty("WorkingContext", workingContext != null ? workingContext : "");
			props.setProperty("NetAddress", netAddr);
			props.setProperty("DatabaseDN", dbDN != null ? dbDN : "");
			
			FileOutputStream out = new FileOutputStream(configDir.getAbsolutePath() + File.separatorChar + "configure.conf");
			try {
				props.store(out, "");
			} finally {
				out.close();
			}
		}
		
		/**
		 * Writes agentinfo.properties with the subscriber's full DN and the tree name. When the
		 * tree name starts with a dot, the first and last characters are removed, so .T1. becomes
		 * T1. treeName must already be set, which main does from the authenticated tree.
		 */
		public void createAgentInfo(File confDir) throws IOException {
			File agentInfo = new File(confDir, "agentinfo.properties");
			FileOutputStream out = new FileOutputStream(agentInfo);
			try {
				BufferedWriter w = new BufferedWriter(new OutputStreamWriter(out));
				w.write("sas.dn=" + subName + "." + subCont);
				w.newLine();
				w.write("sas.tree=" + (treeName.startsWith(".") ? treeName.substring(1, treeName.length() - 1) : treeName));
				w.newLine();
				w.flush();
				w.close();
			} finally {
				try {
					out.close();
				} catch (IOException e) {}
			}
		}
		
		/**
		 * Class object for the loader module, looked up by name once and cached; its name is the
		 * key of the module entry in the startup file.
		 */
		static Class tedClass;
		
		/**
		 * Updates zfs-startup.xml, creating the file or the module entry if absent. Domain uses
		 * the same dot-trimmed tree name as createAgentInfo, and the server list holds only
		 * loginAddr. A distributor gets its DN, a password parameter and the database DN when one
		 * is set, and a non-distributor has those removed. If saving fails, the expected document
		 * is printed for manual editing instead of throwing.
		 */
		public void createStartUp(File confDir) throws IOException, JDOMException {
			File startUp = new File(confDir, "zfs-startup.xml");
			
			ZENLoaderConfiguration startupFile = new ZENLoaderConfiguration(startUp, true);
			ZENModuleConfiguration moduleInfo = startupFile.getModuleConfiguration(
				(tedClass == null ? (tedClass = loadClassByName("com.novell.application.zenworks.ted.TED")) : tedClass).getName());
			if (moduleInfo == null) {
				moduleInfo = new ZENModuleConfiguration((tedClass == null ? (tedClass = loadClassByName("com.novell.application.zenworks.ted.TED")) : tedClass).getName());
			}
			moduleInfo.setParameter("Domain", (treeName.startsWith(".") ? treeName.substring(1, treeName.length() - 1) : treeName));
			moduleInfo.setParameter(new Parameter("eDirectoryServers", new String[] { loginAddr }, null));
			// distributor is unboxed here, so it must be non-null by the time this runs.
			if (distributor) {
				moduleInfo.setParameter("DistributorDN", distName + "." + distCont);
				moduleInfo.setParameter("Password", "distributor_password");
				if (dbDN != null && dbDN.length() > 0) {
					moduleInfo.setParameter("Database", dbDN);
				} else {
					moduleInfo.removeParameter("Database");
				}
			} else {
				moduleInfo.removeParameter("DistributorDN");
				moduleInfo.removeParameter("Password");
			}
			if (tedSecurity()) {
				moduleInfo.setParameter("Security", "On");
			} else {
				moduleInfo.setParameter("Security", "Off");
			}
			
			startupFile.updateModuleConfiguration(moduleInfo);
			
			XMLOutputter out = new XMLOutputter("  ", true);
			try {
				startupFile.save();
			} catch (Exception e) {
				System.out.println("Error updating the start up configuration file: " + startUp.getAbsolutePath());
				System.out.println("You must update it manually to look like this for ZENworks Server Management to start up correctly: ");
				out.output(startupFile.getDocument(), System.out);
			}
			// Opened without truncating, only so that a file that cannot be written raises the
			// error the caller reports.
			FileOutputStream stream = new FileOutputStream(startUp, true);
			stream.close();
		}
		
		/**
		 * True only for a non-empty database DN; main then builds the database policy file.
		 */
		public boolean logToDatabase() {
			return dbDN != null && dbDN.length() > 0;
		}
		
		/**
		 * Security defaults to on when the configuration never set it.
		 */
		public boolean tedSecurity() {
			return tedSecurity == null || tedSecurity.booleanValue();
		}

	    /**
	     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so class lookups can
	     * be written inline in expressions and initializers.
	     */
	    static Class loadClassByName(String name)
	    {
	        try
	        {
	            return Class.forName(name);
	        }
			catch(ClassNotFoundException e)
	        {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	    }
	}

	/**
	 * Console I/O shared by the prompt helpers. reader reads standard input and must be set before
	 * any prompt. hideOut is the debug log stream that output is sent to during authentication,
	 * and showOut and showErr keep the original console streams.
	 */
	private static BufferedReader reader;
	private static PrintStream hideOut;
	private static PrintStream showOut;
	private static PrintStream showErr;
	
	/**
	 * Prompts for server, user and password (only for missing values under --noconfirm, and not at
	 * all in silent mode), then authenticates the static namespace. A failure prints advice by
	 * error code and offers a retry in fully interactive mode. If no attempt succeeds the process
	 * exits with code 1; otherwise the first initial entry is returned as the tree root.
	 */
	private static ObjectEntry authenticate(InstallOptions installOptions, CommandOptions options) throws IOException, ServicesException, SnapinException {
		boolean retry = false;
		int count = 0;
		boolean authenticated = false;
		
        do {
            retry = false;
            if (!options.silent) {
            	
        		// Get login data
                if (!options.noPrompt || installOptions.loginAddr == null) {
	                installOptions.loginAddr =
	                	getAnswer("DNS name or IP address of a server with eDirectory",
	                						installOptions.loginAddr, "edir.example");
                }
                if (!options.noPrompt || installOptions.username == null) {
	                installOptions.username =
	                	getAnswer("User DN with admin rights",
											installOptions.username, "admin.novell");
				}
				if (!options.noPrompt || installOptions.password == null) {
                	installOptions.password =
                		getPassword("Password", installOptions.password,
											options.isUnix());
                }
            }
            
	        try {
                System.out.println("\n" + Res.getFormattedString("AUTHENTICATING", new String[] {installOptions.loginAddr, installOptions.username}));
                // Standard output goes to the debug log during the call, so anything the namespace
                // library prints stays off the console; it is restored on both the success and the
                // failure path.
                System.setOut(hideOut);
                ((AuthenticationNamespace) ns).authenticate(installOptions.username, installOptions.loginAddr, installOptions.password);
                System.setOut(showOut);
                System.out.println(Res.getString("AUTHENTICATION_SUCCESS"));
                authenticated = true;
    		} catch (Throwable e) {
    			boolean knownError = false;
    			System.setOut(showOut);
                System.out.println(Res.getString("AUTHENTICATION_FAILED"));
                if (e instanceof com.novell.admin.common.exceptions.UniqueSPIException) {
                    int errorCode = ((com.novell.admin.common.exceptions.UniqueSPIException) e).getErrorCode();
                    if (errorCode == -601) {
 	                    System.out.println("The user could not be found.  Make sure you have entered the name and\n" +
 	                    				   "context correctly.");
 	                    knownError = true;
                	} else if (errorCode == -669) {
                		System.out.println("The password may be incorrect.  Make sure you have entered it correctly.");
                		knownError = true;
                	
                    } else if (errorCode == 111 || errorCode == -634 || errorCode == -626) {
	                    System.out.println("The server could not be contacted.  Make sure you have entered the DNS name\n" +
	                    				   "of a server that has a replica of eDirectory.");
 	                    knownError = true;
                    } else {
                        System.out.println("eDirectory error code: " + errorCode);
                    }
                }
                if (!knownError) {
	                String message = e.getLocalizedMessage();
	                if (message != null) {
	                    System.out.println("A " + e.getClass().getName() + " was thrown with the following message:");
	                    System.out.println(message);
	                } else {
	                    System.out.println("A " + e.getClass().getName() + " was thrown but no message was provided.");
	                }
                }
                e.printStackTrace();
                if (!options.silent && !options.noPrompt) {
                	retry = getYesNo("Would you like to try to log in again?");
                }
	        }
        } while (retry);
        if (!authenticated) {
        	System.exit(1);
        }
    	return (ObjectEntry)((NamespaceSnapin)ns).getInitialObjectEntries()[0];
	}
	
	private static String getAnswer(String text, String defaultAnswer, String example) throws IOException {
		return getAnswer(text, defaultAnswer, example, false);
	}
	
	/**
	 * Builds a prompt that shows the default in brackets, or else the example. Example: text
	 * Working context, no default and example apps.novell prints "Working context, such as
	 * apps.novell: ". Input is trimmed, and a blank line takes the default. With no default, a
	 * blank line returns null when returnNull is set and asks again otherwise.
	 */
	private static String getAnswer(String text, String defaultAnswer, String example, boolean returnNull) throws IOException {
		boolean invalid = false;
		String result = null;
		
		String prompt = text + (defaultAnswer != null ? " [" + defaultAnswer + "]: " :
			(example != null ? ", such as " + example + ": " : ": "));
		do {
			invalid = false;
			System.out.print(prompt);
			String value = reader.readLine().trim();
			if (value.length() > 0) {
				result = value;
			} else if (defaultAnswer == null) {
				if (returnNull) {
					result = null;
				} else {
					invalid = true;
				}
			} else {
				result = defaultAnswer;
			}
		} while (invalid);
		
		return result;
	}
	
	/**
	 * Asks until the answer is y, yes, n or no in any case; there is no default, so a blank line
	 * asks again. Input is not trimmed, so surrounding spaces make an answer invalid.
	 */
	private static boolean getYesNo(String prompt) throws IOException {
		boolean result = false;
		
		boolean invalid;
		do {
			invalid = false;
			System.out.print(prompt + " ");
			String value = reader.readLine().toLowerCase();
			if (value.equals("y") || value.equals("yes")) {
				result = true;
			} else if (value.equals("n") || value.equals("no")) {
				result = false;
			} else {
				invalid = true;
			}
		} while (invalid);
		
		return result;
	}
	
	/**
	 * A blank line returns defaultAnswer, which the prompt shows in parentheses; other answers
	 * follow the rules of the plain getYesNo.
	 */
	private static boolean getYesNo(String prompt, boolean defaultAnswer) throws IOException {
		boolean result = defaultAnswer;
		
		boolean invalid;
		do {
			invalid = false;
			System.out.print(prompt + (defaultAnswer ? " (yes): " : " (no): "));
			String value = reader.readLine().toLowerCase();
			if (value.equals("y") || value.equals("yes")) {
				result = true;
			} else if (value.equals("n") || value.equals("no")) {
				result = false;
			} else if (value.length() == 0) {
				result = defaultAnswer;
			} else {
				invalid = true;
			}
		} while (invalid);
		
		return result;
	}
	
	/**
	 * On Unix, terminal echo is turned off with stty while the line is read and turned on again
	 * afterwards. The default is not shown in the prompt: a blank line returns it, or asks again
	 * when there is none.
	 */
	private static String getPassword(String text, String defaultAnswer, boolean isUnix) throws IOException, ServicesException {
		boolean invalid = false;
		String result = null;
		
		String prompt = text + ": ";
		do {
			invalid = false;
			System.out.print(prompt);
			if (isUnix) {
				Services.SystemCommand("stty -echo");
			}
			String value = reader.readLine().trim();
			if (isUnix) {
				Services.SystemCommand("stty echo");
			}
			if (value.length() > 0) {
				result = value;
			} else if (defaultAnswer == null) {
				invalid = true;
			} else {
				result = defaultAnswer;
			}
		} while (invalid);
		
		return result;
	}
	
	/**
	 * Writes to the console stream out1 and, once main sets out2 to the install log, to that log
	 * too. While out2 is set, each text line is also passed to the system logger command. out1
	 * must be set before any call.
	 */
	private static class Logger {
		private static PrintStream out1;
		private static PrintWriter out2;
		private static Runtime runtime = Runtime.getRuntime();
		
		public static void println() {
			out1.println();
			if (out2 != null) {
				out2.println();
			}
		}
		
		public static void println(String text) {
			out1.println(text);
			if (out2 != null) {
				out2.println(text);
		        try {
		        	runtime.exec("logger zfs-pds-configure: " + text);
				} catch (IOException e) {}
			}
		}
		
		/**
		 * Stack traces go to the log when there is one, else to the console.
		 */
		public static void debug(Throwable e) {
			if (out2 != null) {
				e.printStackTrace(out2);
			} else {
				e.printStackTrace(out1);
			}
		}
	
	}
	
	/**
	 * Runs the configuration: parse switches, open the install log, load configure.conf,
	 * authenticate and check the schema. It then optionally creates objects from -x, creates the
	 * Distributor and Subscriber, and writes the startup, agent, policy and configuration files.
	 * It exits with 0 on success, 1 after a declined retry or failed login, 3 for missing schema,
	 * 4 to 6 for option errors, and -1 otherwise.
	 */
	public static void main(String[] args) {
		
		int successCode = 0;
		
		try {
			CommandOptions options = new CommandOptions(args);
			
			// Make sure the directories exist
			options.logDir.mkdirs();
			options.policyDir.mkdirs();
			options.confDir.mkdirs();
			
			// Install log opened for append; it becomes dsCreate's results writer and the Logger's
			// log, and it is flushed and closed at the end.
			BufferedWriter xmlOS = 
				new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(options.logDir.getAbsolutePath() + File.separatorChar + "zfs-pds-install.log", true)));
			
			reader = new BufferedReader(new InputStreamReader(System.in));
			
			// With an XML file and login switches, only create the objects from the XML file
			if (options.xmlFile != null && (options.adminDN != null || options.adminPassword != null || options.edirServer != null)) {
				createObjectsFromXML(options);
				System.exit(0);
			}
			
			// Load the configuration file
			File configFile;
			// Without -f the file is optional and is read only if it exists; with -f it must
			// exist, or the run exits with code 6.
			if (options.filename == null) {
				configFile = new File(options.confDir, "configure.conf");
			} else {
				configFile = new File(options.filename);
				if (!configFile.isFile()) {
					System.out.println("The file " + options.filename + " does not exist.");
					System.exit(6);
				}
			}
			
			boolean distCreated = false;
			boolean subCreated = false;
			
			InstallOptions installOptions = new InstallOptions();
		
			if (configFile.isFile()) {
				installOptions.loadProperties(configFile, options);
			} else if (options.silent) {
				System.out.println("Cannot run in silent mode because the configuration file " + configFile.getAbsolutePath()
					+ " does not exist.");
				System.exit(4);
			}
	
			ns = (AdminNamespace) Class.forName(m_namespaceClass).newInstance();

	        FileOutputStream debugOS = new FileOutputStream(options.logDir.getAbsolutePath() + File.separatorChar + "install-debug.log");
	        hideOut = new PrintStream(debugOS);
	        showOut = System.out;
	        showErr = System.err;
	        // From here standard error goes to install-debug.log, so stack traces, including those
	        // printed during authentication, stay off the console.
	        System.setErr(hideOut);

	        if (options.licenseOnly) {
		        System.out.println("Licensing Novell ZENworks Server Management...");
		        System.out.println("The installation needs to log in to eDirectory to validate that ZENworks\n" +
	    		 		"Server Management is licensed.  Please enter the following information (press\n" +
	    		 		"Enter to accept the default value if shown in parentheses).");
	        } else if (!options.silent) {
		        System.out.println("Configuring Novell ZENworks Server Management...");
		        System.out.println("The installation needs to log in to eDirectory to create the Policy and\n" +
		    		 		"Distribution Services objects.  Please enter the following information (press\n" +
		    		 		"Enter to accept the default value if shown in parentheses).");
	        }

			ObjectEntry treeOE = authenticate(installOptions, options);
			// The tree's full name goes into the XML elements, the success messages and the agent
			// and startup files.
			installOptions.treeName = treeOE.getFullName();
			
			if (!checkSimpleSchema(treeOE)) {
				System.out.println("The tree does not have the latest ZENworks Server Management schema\n" +
					"extensions.  Extend the schema and run " + options.executable.getAbsolutePath() + " again\n");
				System.exit(3);
			}
			
			if (!options.silent) {
				System.out.println("The tree is " + installOptions.treeName);
			}
			
			Logger.out1 = System.out;
			// Objects from -x are created in this tree when their elements have no TREE child; a
			// failure is logged and the run continues.
			if (options.xmlFile != null) {
				try {
					createObjectsFromXML(treeOE, options.xmlFile);
				} catch (Exception e) {
					Logger.println();
					Logger.println("An error occurred while creating the objects specified in " + options.xmlFile);
					Logger.debug(e);
				}
				
	
			} 
			
	    	if (!options.silent) {
				if (!options.noPrompt || installOptions.netAddr == null) {
					System.out.println();
					installOptions.netAddr =
						getAnswer("DNS name of this server",
								installOptions.netAddr, "server.example");
				}
				if (!options.noPrompt || installOptions.distributor == null) {
					installOptions.distributor =
	    				getYesNo("Would you like this server to be a Distributor?",
	    							installOptions.distributor != null ? installOptions.distributor.booleanValue() : false) ? Boolean.TRUE : Boolean.FALSE;
				}
	    	}
			Logger.out1 = System.out;
			// Logger.out2 and dsCreate write through the same install log writer, so their lines
			// interleave in one file.
			Logger.out2 = new PrintWriter(xmlOS);
			
			boolean again = true;
			int msg_count = 1;
	    	DSCreationUtil dsCreate = new DSCreationUtil(xmlOS);
	    	dsCreate.m_subPassword = "subscriber_password";

	    	// Repeats until the Distributor is created or the user stops retrying; silent and
	    	// --noconfirm runs make a single attempt.
	    	if (installOptions.distributor) {
	    		boolean valid = false;
	    		do {
	    			again = false;
	    			distCreated = false;
		    		valid = true;
		    		if (!options.silent) {
						if (!options.noPrompt || installOptions.distName == null) {
				    		System.out.println();
				    		installOptions.distName = getAnswer("Distributor object name", 
				    			installOptions.distName, "Distributor_HostName");
				    	}
			
			    		System.out.println("The container must already exist in the tree where the object should be\n" +
			    			"created.");
						do {
				    		again = false;
				    		String prev = null;
		 					if (!options.noPrompt || installOptions.distCont == null) {
				    			prev = installOptions.distCont;
				    			installOptions.distCont = getAnswer("Distributor object container", 
										installOptions.distCont, "servers.novell");
							}
							// A null container asks again. A container the tree does not know
							// (-601) restores the previous answer and asks again. Other lookup
							// errors are dropped and end the loop.
							try {
								if (installOptions.distCont == null) {
									again = true;
								} else {
									ns.getObjectEntry(treeOE, installOptions.distCont);
								}
							} catch (UniqueSPIException e) {
								if (e.getErrorCode() == -601) {
									System.out.println("The container " + installOptions.distCont
										+ " does not exist in the tree.  Please enter another context.");
									again = true;
									installOptions.distCont = prev;
								}
							} 
						} while (again);
					}
				
		    		ObjectEntry obj = null;
					boolean objExists = false;
		    		try {
					
	    				// An existing object of another class makes the input invalid; a lookup
	    				// that throws UniqueSPIException is taken to mean the object does not
	    				// exist yet.
	    				obj = ns.getObjectEntry(treeOE,
								installOptions.distName + '.' + installOptions.distCont);
	        			if (!obj.getObjectType().getName().equals("zentedDistributor2")) {
	        				System.out.println("The object " + installOptions.distName + '.' + installOptions.distCont
	        					+ " already exists but it is not a Distributor.");
	        				valid = false;
	        			}
	        			objExists = true;
	    			} catch (UniqueSPIException e) {
	    				valid = true; // We want to create it
	    			}
					
					if (valid) {
						Element element = new Element("DISTRIBUTOR");
						InstallConstants.setXMLValue(element, "NAME",
			                   installOptions.distName);
						InstallConstants.setXMLValue(element, "CONTAINER",
												installOptions.distCont);
						InstallConstants.setXMLValue(element, "TREE",
												installOptions.treeName);
						InstallConstants.setXMLValue(element, "NET_ADDRESS",
												installOptions.netAddr);
						
						// The working directory, log file and log levels are supplied only for a
						// new object.
						if (!objExists) {
							InstallConstants.setXMLValue(element, "WORKING_DIR",
												options.distDir.getAbsolutePath());
							InstallConstants.setXMLValue(element, "LOG_FILE",
												options.logDir.getAbsolutePath() +
												File.separatorChar + "zfs-pds-ted.log");
							InstallConstants.setXMLValue(element, "LOG_FILE_LEVEL",
												5);
							InstallConstants.setXMLValue(element, "CONSOLE_LEVEL",
												4);
						}
						// Marks that creation was attempted, so the log-file hint is printed only
						// after a real failure and not for an object of the wrong class.
						distCreated = true;
						valid = dsCreate.createObject(ns, element);
					}
					
					if (valid) {
						// After the Distributor is created, any existing password file is removed;
						// if it cannot be deleted the user is told to remove it by hand.
						if (options.passwdFile.exists()) {
							if (!options.passwdFile.delete()) {
								Logger.println("Did not remove " + options.passwdFile.getAbsolutePath() + ".\n" +
									"You must delete this file manually for the Distributor to function.");
							}
						}
						Logger.println("Successfully created the Distributor object: " +
							installOptions.distName + "." + installOptions.distCont + installOptions.treeName);
					} else {
						if (distCreated) {
				            System.out.println("Failed to create the Distributor object.  More detailed information is in the\n" +
				            	"log file: " + options.logDir.getAbsolutePath() + File.separatorChar + "zfs-pds-install.log");
						}
						if (!options.silent && !options.noPrompt) {
		    				again = getYesNo("Would you like to try again?");
				    		if (!again) {
			    				Logger.println("The Distributor object was not successfully created: "
			    					+ installOptions.distName + "." + installOptions.distCont + installOptions.treeName);
			    				successCode = 1;
			    			}
			    		}
			    	}
		    	} while (again);
		    }
	    	
	    	if (!options.silent) {
	    		// Always create a subscriber in interactive mode
	    		installOptions.subscriber = Boolean.TRUE;
	    	}
	    	
			// The subscriber block repeats the distributor steps; in addition, the container
			// defaults to the distributor's, and an optional working context is asked for and
			// checked.
			if (installOptions.subscriber == null || installOptions.subscriber.booleanValue()) {
				boolean valid = false;
	    		do {
	    			again = false;
	    			subCreated = false;
		    		valid = true;
		    		if (!options.silent) {
						if (!options.noPrompt || installOptions.subName == null) {
				    		System.out.println();
				    		installOptions.subName = getAnswer("Subscriber object name", 
				    			installOptions.subName, "Subscriber_HostName");
				    	}
			
			    		System.out.println("The container must already exist in the tree where the object should be\n" +
			    			"created.");
						do {
				    		again = false;
				    		String prev = null;
		 					if (!options.noPrompt || installOptions.subCont == null) {
		 						// An unset subscriber container starts from the distributor
		 						// container as the default answer.
		 						if (installOptions.subCont == null) {
		 							installOptions.subCont = installOptions.distCont;
		 						}
				    			prev = installOptions.subCont;
				    			installOptions.subCont = getAnswer("Subscriber object container", 
										installOptions.subCont, "servers.novell");
							}
							try {
								if (installOptions.subCont == null) {
									again = true;
								} else {
									ns.getObjectEntry(treeOE, installOptions.subCont);
								}
							} catch (UniqueSPIException e) {
								if (e.getErrorCode() == -601) {
									System.out.println("The container " + installOptions.subCont
										+ " does not exist in the tree.  Please enter another context.");
									again = true;
									installOptions.subCont = prev;
								}
							} 
						} while (again);
			    	
						System.out.println("If want the subscriber to receive Desktop Application type distributions,\n" +
							"entire the subscriber's working context.");
						do {
				    		again = false;
							String prev = null;
		 					// Under --noconfirm the working context is not asked for, so the value
		 					// from the file, or null, is kept. A null context is allowed and skips
		 					// the check.
		 					if (!options.noPrompt) {
				    			prev = installOptions.workingContext;
				    			installOptions.workingContext = getAnswer("Working context", 
										installOptions.workingContext, "apps.novell", true);
							}
							try {
								if (installOptions.workingContext != null) {
									ns.getObjectEntry(treeOE, installOptions.workingContext);
								}
							} catch (UniqueSPIException e) {
								if (e.getErrorCode() == -601) {
									System.out.println("The container " + installOptions.workingContext
										+ " does not exist in the tree.  Please enter another context.");
									again = true;
									installOptions.workingContext = prev;
								}
							} 
						} while (again);
			    	}
			    	ObjectEntry obj = null;
					boolean objExists = false;
		    		try {
					
	    				obj = ns.getObjectEntry(treeOE,
								installOptions.subName + '.' + installOptions.subCont);
	        			if (!obj.getObjectType().getName().equals("zentedSubscriber2")) {
	        				System.out.println("The object " + installOptions.subName + '.' + installOptions.subCont
	        					+ " already exists but it is not a Subscriber.");
	        				valid = false;
	        			}
	        			objExists = true;
	    			} catch (UniqueSPIException e) {
	    				valid = true; // We want to create it
	    			}
					
					if (valid) {
						Element subElement = new Element("SUBSCRIBER");
						InstallConstants.setXMLValue(subElement, "NAME",
			                   installOptions.subName);
						InstallConstants.setXMLValue(subElement, "CONTAINER",
												installOptions.subCont);
						InstallConstants.setXMLValue(subElement, "TREE",
												installOptions.treeName);
						InstallConstants.setXMLValue(subElement, "NET_ADDRESS",
												installOptions.netAddr);
						InstallConstants.setXMLValue(subElement, "WORKING_CONTEXT",
												installOptions.workingContext);
						
						if (!objExists) {
							InstallConstants.setXMLValue(subElement, "WORKING_DIR",
												options.subDir.getAbsolutePath());
							InstallConstants.setXMLValue(subElement, "LOG_FILE",
												options.logDir.getAbsolutePath() +
												File.separatorChar + "zfs-pds-ted.log");
							InstallConstants.setXMLValue(subElement, "LOG_FILE_LEVEL",
												5);
							InstallConstants.setXMLValue(subElement, "CONSOLE_LEVEL",
												4);
						}
						subCreated = true;
						valid = dsCreate.createObject(ns, subElement);
					}

					if (valid) {
						// The subscriber password file is removed only when a working context is
						// set.
						if (installOptions.workingContext != null) {
							if (options.subpasswdFile.exists()) {
								if (!options.subpasswdFile.delete()) {
				    				Logger.println("Did not remove " + options.subpasswdFile.getAbsolutePath() + ".\n" +
				    					"You must delete this file manually for the Subscriber to function.");
				    			}
							}
						}
						Logger.println("Successfully created the Subscriber object: " +
							installOptions.subName + "." + installOptions.subCont + installOptions.treeName);
					} else {
						if (subCreated) {
							System.out.println("Failed to create the Subscriber object.  More detailed information is in the\n" +
				            	"log file: " + options.logDir.getAbsolutePath() + File.separatorChar + "zfs-pds-install.log");
						}
						if (!options.silent && !options.noPrompt) {
		    				again = getYesNo("Would you like to try again?");
				    		if (!again) {
								Logger.println("The Subscriber object was not successfully created: "
			    					+ installOptions.subName + "." + installOptions.subCont + installOptions.treeName);
			    				successCode = 1;
			    			}
			    		}
			    	}
		    	} while (again);
	        }
			
			ObjectEntry dbObE = null;
			
			// The database DN is checked here only in interactive runs; silent runs look it up when
			// the policy file is built.
			do {
				again = false;
				if (!options.silent) {
					// Prompt for an existing database object
					String prev = null;
					// A blank answer returns null, meaning no database. An unknown DN (-601)
					// restores the previous answer and asks again.
					if (!options.noPrompt || installOptions.dbDN == null) {
						System.out.println("If you already have a ZENworks database installed in your network and would like this\n" +
							"server to log to it, enter the DN of the database object.");
				   		prev = installOptions.dbDN;
		    			installOptions.dbDN = getAnswer("Database Object DN", installOptions.dbDN, "database.novell", true);
		    		}
			
					try {
						if (installOptions.dbDN != null) {
							dbObE = ns.getObjectEntry(treeOE, installOptions.dbDN);
						}
					} catch (UniqueSPIException e) {
						if (e.getErrorCode() == -601) {
							System.out.println("The object " + installOptions.dbDN
								+ " does not exist in the tree.  Please enter another context.");
							again = true;
							installOptions.dbDN = prev;
						}
					} 
				}
			} while (again);
	        
			try {
				// Each output file is written in its own try block, so one failure is logged and
				// the later files are still attempted.
				installOptions.createStartUp(options.confDir);
			} catch (Throwable e) {
				Logger.println();
				Logger.println("An error occurred while creating the start up configuration file: " +
					options.confDir.getAbsolutePath() + File.separatorChar + "zfs-startup.xml.");
				Logger.println("Make sure you have permissions to modify it and run " + options.executable.getAbsolutePath() + " again.");
				Logger.debug(e);
			}
			
			try {
				installOptions.createAgentInfo(options.confDir);
			} catch (Throwable e) {
				Logger.println();
				Logger.println("An error occurred while creating the agent info configuration file: " +
					options.confDir.getAbsolutePath() + File.separatorChar + "agentinfo.properties.");
				Logger.println("Make sure you have permissions to modify it and run " +options.executable.getAbsolutePath() + " again.");
				Logger.debug(e);
			}
			
			try {
				// The host address comes first from the Host Server attribute's IP address
				// strings, taking the first one util.isIPAddress accepts. Failing that, it is the
				// database object's first Network Address string. With neither, no policy file is
				// written and the user is told to create the policy by hand.
				if (installOptions.logToDatabase()) {
					File policyFile = new File(options.policyDir, "defaultDB");
					
					if (dbObE == null) {
						// Silent runs did not look up the database object earlier, so it is
						// fetched here.
						dbObE = ns.getObjectEntry(treeOE, installOptions.dbDN);
					}
					DSObject obj = new DSObject(dbObE);
					String hostAddr = null;

					DSObject server = obj.getDNAttribute("Host Server");
					if (server != null) {
						String[] addresses = server.getIPAddressStrings("Network Address");
						if (addresses != null) {
							for (int i = 0; i < addresses.length; i++) {
								if (util.isIPAddress(addresses[i])) {
							        hostAddr = addresses[i];
							        break;
								} 
							}
						}
					}
					if (hostAddr == null) {
						String[] addresses = obj.getNetAddressStrings("Network Address");
						if (addresses != null && addresses.length > 0) {
							hostAddr = addresses[0];
						}
					}
					
					if (hostAddr != null) {
						createPolicyFile(policyFile, hostAddr);
					} else {
						Logger.println("There was an error configuring the Policy Package service to log to the database.  No valid IP address could be found.");
						Logger.println("You will need to create and distribute a Database Policy.  See the Administration Guide for details.");
					}
				}
			} catch (Throwable e) {
				Logger.println();
				Logger.println("An error occurred while configuring the Policy Package service to log to the database.");
				Logger.println("You will need to create and distribute a Database Policy.  See the Administration Guide for details.");
				Logger.debug(e);
			}
			
			try {
				// Saved after the other files, so it holds every answer given during this run.
				installOptions.saveProperties(options.confDir);
			} catch (Throwable e) {
				Logger.println();
				Logger.println("An error occurred while updating " + options.confDir.getAbsolutePath() +
					File.separatorChar + "configure.conf.");
				Logger.println("This configuration utility may not show you the current settings the next time\nyou run it.");
				Logger.debug(e);
			}
		    	
			if (successCode == 0) {
				Logger.println();
				Logger.println("ZENworks Server Management Policy and Distribution Services has been configured.");
			}
	    	

	    	// Flushes the buffered install log so the results written by createObject reach the
	    	// file.
	    	if (dsCreate.m_resultsOS != null) {
	    		dsCreate.m_resultsOS.flush();
	    		dsCreate.m_resultsOS.close();
	    	}

		} catch (Throwable e) {
	        System.out.println("Exception thrown:");
	        System.out.println(e.getMessage());
	        e.printStackTrace();
	        System.exit(-1);
        }
        
		// successCode is 1 only when a Distributor or Subscriber failure was accepted without
		// retrying.
		System.exit(successCode);
	}
	
	/**
	 * Same conversion as InstallOptions.loadClassByName, used by the static initializer and
	 * createDSObject.
	 */
	static Class loadClassByName(String name)
    {
        try
        {
            return Class.forName(name);
        }
		catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	protected Document m_doc;
	/**
	 * Namespace implementation instantiated by name in main and in createObjectsFromXML(options).
	 */
	protected static String m_namespaceClass = "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl";
	/**
	 * Maps XML element names to implementation classes; it is filled once by the static
	 * initializer and shared by all instances.
	 */
	protected static Hashtable m_hashtable = new Hashtable();
	protected BufferedWriter m_resultsOS;
	protected ProgressInterface m_progress;
	private String m_subPassword;
	private ResultsInterface m_resultsUtil;
	/**
	 * Static, so interrupt and reset affect every instance; each call replaces the Boolean object
	 * rather than changing it in place.
	 */
	private static Boolean m_bInterrupted = new Boolean(false);

	// classes cached for the reflection lookups
	static Class dsOrganizationalUnitClass;
	static Class dsDatabaseClass;
	static Class dsExtSubscriberClass;
	static Class dsSubscriberClass;
	static Class dsDistributorClass;
	static Class dsDistributionClass;
	static Class dsChannelClass;
	static Class dsServiceLocationPackageClass;
	static Class dsDatabasePolicyClass;
	static Class objectEntryClass;
	static Class stringClass;

	/**
	 * Registers the element names that createObject and createObjects understand, such as OU,
	 * DATABASE, SUBSCRIBER, DISTRIBUTOR and DATABASE_POLICY. createObjects skips any other name,
	 * and createObject returns false for it. A class that cannot be loaded fails class
	 * initialization with NoClassDefFoundError.
	 */
	static
	{
		m_hashtable.put("OU", (dsOrganizationalUnitClass == null ? (dsOrganizationalUnitClass = loadClassByName("com.novell.application.installwizard.dsutil.DSOrganizationalUnit")) : dsOrganizationalUnitClass));
		m_hashtable.put("DATABASE", (dsDatabaseClass == null ? (dsDatabaseClass = loadClassByName("com.novell.application.installwizard.dsutil.DSDatabase")) : dsDatabaseClass));
		m_hashtable.put("EXT_SUBSCRIBER", (dsExtSubscriberClass == null ? (dsExtSubscriberClass = loadClassByName("com.novell.application.installwizard.dsutil.DSExtSubscriber")) : dsExtSubscriberClass));
		m_hashtable.put("SUBSCRIBER", (dsSubscriberClass == null ? (dsSubscriberClass = loadClassByName("com.novell.application.installwizard.dsutil.DSSubscriber")) : dsSubscriberClass));
		m_hashtable.put("DISTRIBUTOR", (dsDistributorClass == null ? (dsDistributorClass = loadClassByName("com.novell.application.installwizard.dsutil.DSDistributor")) : dsDistributorClass));
		m_hashtable.put("DISTRIBUTION", (dsDistributionClass == null ? (dsDistributionClass = loadClassByName("com.novell.application.installwizard.dsutil.DSDistribution")) : dsDistributionClass));
		m_hashtable.put("CHANNEL", (dsChannelClass == null ? (dsChannelClass = loadClassByName("com.novell.application.installwizard.dsutil.DSChannel")) : dsChannelClass));
		m_hashtable.put("SERVICE_LOCATION_PACKAGE", (dsServiceLocationPackageClass == null ? (dsServiceLocationPackageClass = loadClassByName("com.novell.application.installwizard.dsutil.DSServiceLocationPackage")) : dsServiceLocationPackageClass));
		m_hashtable.put("DATABASE_POLICY", (dsDatabasePolicyClass == null ? (dsDatabasePolicyClass = loadClassByName("com.novell.application.installwizard.dsutil.DSDatabasePolicy")) : dsDatabasePolicyClass));
	}

}
