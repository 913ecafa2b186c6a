package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.RspGenerator.Generator;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.ResponseFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import netwarehost.NetWareServer;

/**
 * Test set-up for install modules: a stand-in server (its SYS volume a temporary folder), a
 * shipping profile holding one bundle MODULES (its destination the SYS: root) with the module's product (an object of the
 * module's InstallProduct class, its source and files SYS:\MODSRC\<id>, its destination SYS:\<dest>)
 * and a silent response file selecting it, run through Driver.
 */
public class ModuleProfile
{
	/**
	 * Makes the stand-in server and returns its SYS volume folder. The server keeps its folder
	 * for the whole JVM, so a root set before (by another test) is used again. The install's
	 * proxy NLMs stand in SYS:NI\BIN and its server proxy in SYS:SYSTEM and C:\NWINST.TMP, as on a
	 * server the install runs on.
	 */
	public static File server() throws Exception
	{
		if (System.getProperty("netware.root") == null)
			System.setProperty("netware.root", Files.createTempDirectory("nwserver").toString());
		System.setProperty("ni.os.name", "NetWare");
		File sys = new File(System.getProperty("netware.root"), System.getProperty("netware.server.name", "NWSERVER") + "/SYS");
		new File(sys, "SYSTEM").mkdirs();
		new File(sys, "NI/BIN").mkdirs();
		for (String nlm : new String[] { "NIAGENT.NLM", "NISP.NLM" })
			Files.writeString(new File(sys, "NI/BIN/" + nlm).toPath(), "module\n");
		Files.writeString(new File(sys, "SYSTEM/INSTPROX.NLM").toPath(), "module\n");
		File proxy = NetWareServer.local().resolve("C:\\NWINST.TMP\\INSTPROX.NLM");
		proxy.getParentFile().mkdirs();
		Files.writeString(proxy.toPath(), "module\n");
		return sys;
	}

	/**
	 * Logs the tree stand-in's admin (Admin.Org, password novell) in, as the server install
	 * leaves it, with its name and password kept in CPData.
	 */
	public static void loginAdmin() throws Exception
	{
		CpData.setData("adminID", "Admin.Org");
		CpData.setData("Admin.Org", "novell");
		if (!NSIAuthenticator.loginToDomain(NSIAuthenticator.TREE, "TEST-TREE", ".Admin.Org", "novell"))
			throw new IllegalStateException("admin login refused");
	}

	/** Copies a data file the sample server ships in SYS:\NI\DATA into this server's NI data folder. */
	public static void sampleData(String name) throws Exception
	{
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		try (InputStream in = ModuleProfile.class.getResourceAsStream("sample/NWSERVER/SYS/NI/DATA/" + name))
		{
			Files.copy(in, new File(data, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Writes SYS:\MODSRC\SP.DB with the product and SYS:\MODSRC\RESPONSE.NI selecting it. */
	public static void build(File sys, InstallProduct p, String id, String dest, String extraResponse)
		throws Exception
	{
		new File(sys, "MODSRC/" + id).mkdirs();
		new File(sys, "MODSRC/SP.DB").delete();
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_CREATE);
		RootNode root = new RootNode();
		root.setName("ROOT");
		root.setAttribute("allowLicenseAgreement", Boolean.FALSE);
		root.setAttribute("allowCustomization", Boolean.FALSE);
		root.setAttribute("allowCloseScreen", Boolean.FALSE);
		sp.setTopOfTree(root);

		InstallBundle bundle = new InstallBundle();
		bundle.setName("MODULES");
		bundle.setDescriptiveName("Modules");
		sp.bindObject(bundle);
		root.addRelationship(root, bundle, null);
		bundle.setDestinationLocation(location(sp, "MODULES_DEST", "", false));

		p.setName(id);
		p.setProductID(id);
		p.setDescriptiveName(id);
		p.setLongDescription(id);
		sp.bindObject(p);
		bundle.addRelationship(bundle, p, null);
		p.setSelected();
		InstallLocation d = location(sp, id + "_DEST", dest, false);
		p.setDestinationLocation(d);

		DirectoryFileGroup g = new DirectoryFileGroup();
		g.setName(id + "_FILES");
		g.setSourceLocation(location(sp, id + "_SRC", "MODSRC\\" + id, true));
		p.setSourceLocation(g.getSourceLocation(false));
		sp.bindObject(g);
		p.addRelationship(p, g, null);
		sp.save();
		sp.close();

		Files.writeString(new File(sys, "MODSRC/RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\MODSRC\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:MODULES:1.0.0=Novell:" + id + ":1.0.0\r\n"
			+ (extraResponse == null ? "" : "\r\n" + extraResponse));
	}

	private static InstallLocation location(Profile sp, String name, String path, boolean source)
		throws Exception
	{
		InstallLocation l = new InstallLocation();
		l.setName(name);
		l.setAbsolute();
		if (source)
			l.setSource();
		else
			l.setDestination();
		l.setPath(path);
		l.setInitializationSource(InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME);
		sp.bindObject(l);
		return l;
	}

	/**
	 * Walks an interactive install started with these Driver arguments: each page newly shown (up
	 * to max) is handed to act, then Next is pressed. Returns the pages' class names once the
	 * install has ended.
	 */
	public static List<String> walk(String[] args, int max, Consumer<PropertyPanel> act) throws Exception
	{
		Thread setup = new Thread(() -> new Driver(args));
		setup.start();
		List<String> pages = walk(setup::isAlive, max, act);
		setup.join(60000);
		return pages;
	}

	/** Walks the interactive install the driver shows, as above, while running says it runs. */
	public static List<String> walk(BooleanSupplier running, int max, Consumer<PropertyPanel> act) throws Exception
	{
		List<String> pages = new ArrayList<>();
		PropertyPanel shown = null;
		while (running.getAsBoolean() && pages.size() < max)
		{
			Thread.sleep(300);
			Driver d = Driver.getInstance();
			PropertyPanel p = (d == null || d.getPM() == null || d.getPM().getPPM() == null) ? null : d.getPM().getCurrentPanel();
			if (p == null || p == shown || !p.isShowing() || !ready(d))
				continue;
			shown = p;
			pages.add(p.getClass().getSimpleName());
			act.accept(p);
			d.getWizard().onNext();
		}
		return pages;
	}

	/**
	 * Starts an interactive install with these Driver arguments and presses Next on each page newly
	 * shown until a page of the type shows: that page, or null if the install ends first.
	 */
	public static <T extends PropertyPanel> T walkTo(String[] args, Class<T> type) throws Exception
	{
		Thread setup = new Thread(() -> new Driver(args));
		setup.setDaemon(true);
		setup.start();
		PropertyPanel shown = null;
		while (setup.isAlive())
		{
			Thread.sleep(200);
			Driver d = Driver.getInstance();
			PropertyPanel p = (d == null || d.getPM() == null || d.getPM().getPPM() == null) ? null : d.getPM().getCurrentPanel();
			if (p == null || !p.isShowing())
				continue;
			if (type.isInstance(p))
				return type.cast(p);
			if (p != shown && ready(d))
			{
				d.getDriverUI().onNext();
				shown = p;
			}
		}
		return null;
	}

	/**
	 * Whether the wizard takes a Next now: the driver hands out the wizard frame it built (the first
	 * page shows while that frame is being built, and until then the driver has a placeholder frame
	 * without Next), and that frame is not still servicing the last action (the next page shows
	 * before it is done, and it drops a Next pressed until then); in a browser the applet's wizard,
	 * not still servicing the last button.
	 */
	public static boolean ready(Driver d)
	{
		if (d.getWizard() instanceof WizardBrowser)
			return ((WizardBrowser)d.getWizard()).queue == WizardBrowser.EMPTY;
		WizardFrame w = d.getDriverUI();
		return w.driver != null && w.queue == WizardFrame.EMPTY;
	}

	/** The pages a module registers with register's panel manager, in their order. */
	public static List<PropertyPanel> panels(Consumer<PanelManager> register)
	{
		List<PropertyPanel> pages = new ArrayList<>();
		register.accept(new PanelManager()
		{
			public void addPanel(String nodeID, PropertyPanel panel)
			{
				pages.add(panel);
			}

			public void addPanel(String nodeID, String after, PropertyPanel panel)
			{
				pages.add(panel);
			}
		});
		return pages;
	}

	/** The components of a container, at any depth. */
	public static List<Component> all(Container c)
	{
		List<Component> l = new ArrayList<>();
		for (Component k : c.getComponents())
		{
			l.add(k);
			if (k instanceof Container)
				l.addAll(all((Container)k));
		}
		return l;
	}

	/** Runs the silent install of the response file written by build. */
	public static void install() throws Exception
	{
		new Driver(new String[] { "/RF=SYS:\\MODSRC\\RESPONSE.NI" });
	}

	/** The response-file generator's pages, the generator started on the default response file dir\name. */
	public static List<PropertyPanel> generatorPages(String dir, String name) throws Exception
	{
		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		List<PropertyPanel> pages = panels(gen::registerPanels);
		ResponseFile rf = new ResponseFile(dir + "\\" + name);
		rf.initialize(false, false);
		gen.setResponseFile(rf, dir, name);
		return pages;
	}

	/** Shows a page, lets the user answer it, and presses Next, closing the notices it shows. */
	public static void next(PropertyPanel page, Consumer<List<Component>> answer)
	{
		page.setDisplayed(true);
		page.onTop(false);
		answer.accept(all(page));
		Thread closer = closeDialogs();
		try
		{
			assertTrue(page.onNext(), page.getClass().getSimpleName());
		} finally
		{
			closer.interrupt();
		}
	}

	/** Starts a thread that hides each dialog as it shows, until the thread is interrupted. */
	public static Thread closeDialogs()
	{
		Thread closer = new Thread(() -> {
			while (!Thread.interrupted())
			{
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing())
						SwingUtilities.invokeLater(() -> w.setVisible(false));
				try
				{
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
					return;
				}
			}
		});
		closer.start();
		return closer;
	}

	/** Types the texts into the page's enabled text fields, in their order (an address's octets aside). */
	public static void type(List<Component> c, String... texts)
	{
		List<JTextField> fields = of(c, JTextField.class);
		fields.removeIf(f -> !f.isEnabled() || f.getParent() instanceof IPTextField);
		for (int i = 0; i < texts.length; i++)
			fields.get(i).setText(texts[i]);
	}

	public static <T> List<T> of(List<Component> c, Class<T> type)
	{
		List<T> l = new ArrayList<>();
		for (Component k : c)
			if (type.isInstance(k))
				l.add(type.cast(k));
		return l;
	}
}
