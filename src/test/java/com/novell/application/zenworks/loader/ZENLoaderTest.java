package com.novell.application.zenworks.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZENLoaderTest
{
	static final List<String> started = Collections.synchronizedList(new Vector<String>());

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

	@Test
	void startsModulesInDependencyOrder(@TempDir File dir) throws Exception
	{
		File xml = new File(dir, "loader.xml");
		try (FileWriter w = new FileWriter(xml))
		{
			w.write("<Loader><Log>" + new File(dir, "zfs-startup.log").getPath() + "</Log>"
				+ "<Module Name=\"third\"><Class>" + Third.class.getName() + "</Class></Module>"
				+ "<Module Name=\"second\"><Class>" + Second.class.getName() + "</Class></Module>"
				+ "<Module Name=\"first\"><Class>" + First.class.getName() + "</Class></Module>"
				+ "<Module Name=\"failing\"><Class>" + Failing.class.getName() + "</Class></Module>"
				+ "</Loader>");
		}
		ZENLoader.main(new String[] { xml.getPath() });
		assertEquals(List.of("First", "Second", "Third"), started);
		// a module whose run throws has ended failed, not running
		assertEquals(ZENModuleInfo.STATUS_FAILED, ZENLoader.getInstance().getModuleStatus(Failing.class.getName()));
	}
}
