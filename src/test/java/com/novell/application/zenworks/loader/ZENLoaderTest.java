/*
 * Drives ZENLoader.main with an XML file that lists five module classes declared here, in reverse
 * dependency order. Base records its simple class name in the shared started list when
 * initialised. Second depends on First and Third on Second by qualified class name. Failing and
 * Saving override initialize without recording, so only the three chained modules appear in the
 * list. After the run, the test checks the failing module's status and re-parses the XML that
 * Saving's config.save() wrote back.
 */
package com.novell.application.zenworks.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZENLoaderTest
{
	/**
	 * Static, so it is never reset between tests; every module instance appends to the same list.
	 */
	static final List<String> started = Collections.synchronizedList(new Vector<String>());

	/**
	 * getName gives the simple name that goes into started, while dependencies and the status
	 * lookup use the qualified class name.
	 */
	public static class Base implements ZENModule
	{
		String[] deps = new String[0];
		public String getName() { return getClass().getSimpleName(); }
		public void initialize(ZENModuleConfiguration config) { started.add(getName()); }
		public String[] getDependencies() { return deps; }
		public boolean shouldRun() { return true; }
		public boolean shutdownOnDependencyExit() { return false; }
		public void run() { }
		public void stop() { }
	}

	public static class First extends Base { }

	public static class Second extends Base
	{
		/**
		 * Assigned in the constructor, replacing the empty array from Base's field initialiser.
		 */
		public Second() { deps = new String[] { First.class.getName() }; }
	}

	public static class Third extends Base
	{
		public Third() { deps = new String[] { Second.class.getName() }; }
	}

	public static class Failing extends Base
	{
		public void initialize(ZENModuleConfiguration config) { }
		public void run() { throw new IllegalStateException("no listener port"); }
	}

	public static class Saving extends Base
	{
		public void initialize(ZENModuleConfiguration config)
		{
			// Sets a parameter and saves during initialize; the save rewrites loader.xml, which
			// the test parses afterwards.
			config.setParameter("Port", "2037");
			try { config.save(); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
		}
	}

	@Test
	void startsModulesInDependencyOrder(@TempDir File dir) throws Exception
	{
		File xml = new File(dir, "loader.xml");
		try (FileWriter w = new FileWriter(xml))
		{
			// Modules are listed Third, Second, First, so the asserted start order must come from
			// the dependencies, not from the file order.
			w.write("<Loader><Log>" + new File(dir, "zfs-startup.log").getPath() + "</Log>"
				+ "<Module Name=\"third\"><Class>" + Third.class.getName() + "</Class></Module>"
				+ "<Module Name=\"second\"><Class>" + Second.class.getName() + "</Class></Module>"
				+ "<Module Name=\"first\"><Class>" + First.class.getName() + "</Class></Module>"
				+ "<Module Name=\"failing\"><Class>" + Failing.class.getName() + "</Class></Module>"
				+ "<Module Name=\"Saving\"><Class>" + Saving.class.getName() + "</Class><Parameters>"
				+ "<Parameter Name=\"Hosts\"><Value>a</Value><Value>b</Value></Parameter></Parameters></Module>"
				+ "</Loader>");
		}
		ZENLoader.main(new String[] { xml.getPath() });
		assertEquals(List.of("First", "Second", "Third"), started);
		// a module whose run throws has ended failed, not running
		assertEquals(ZENModuleInfo.STATUS_FAILED, ZENLoader.getInstance().getModuleStatus(Failing.class.getName()));
		// a module that saves its configuration keeps its name and every value of a parameter
		Element saved = (Element) new SAXBuilder().build(xml).getRootElement().getChildren("Module").get(4);
		// Index 4 is the fifth Module element, so the save kept the module order as well as
		// Saving's name.
		assertEquals("Saving", saved.getAttributeValue("Name"));
		// The Hosts parameter must still carry both values, a then b, in order.
		Element hosts = (Element) saved.getChild("Parameters").getChildren("Parameter").stream()
			.filter(p -> "Hosts".equals(((Element) p).getAttributeValue("Name"))).findFirst().get();
		assertEquals("[a, b]", hosts.getChildren("Value").stream().map(v -> ((Element) v).getText()).toList().toString());
	}
}
