package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.RspGenerator.Generator;
import com.novell.application.install.RspGenerator.NDSInformationPage;
import com.novell.application.install.RspGenerator.ProtocolsPage;
import com.novell.application.install.RspGenerator.RspConfigurationPage;
import com.novell.application.install.RspGenerator.SaveRspPage;
import com.novell.application.install.RspGenerator.ServerNamePage;
import com.novell.application.install.RspGenerator.TZInfoPage;
import com.novell.application.install.RspGenerator.TimeServerInfoPage;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.util.ResponseFile;
import com.novell.service.nds.tree.DsTree;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A new server's response file, written by the response-file generator from the answers typed
 * on its server name, NDS, protocols, time zone, time server and save pages, runs the server's
 * install node silently (destination the SYS: root) through its protocol, time-zone and NDS
 * pages: the server takes its internal net number from its ID, the adapter's IP address is
 * bound, the zone's settings go to autoexec.ncf, the time server type and sources of the
 * response file synchronize the server's time, and the server joins the existing tree in its
 * context. (Needs Xvfb.)
 */
class NWIInstallNodeTest
{
	@Test
	@Timeout(value = 180, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a message box would hold the install
	void generatedResponseFileRunsProtocolTimeAndNdsPages() throws Exception
	{
		File sys = ModuleProfile.server();
		for (String f : new String[] { "SYS:NI\\BIN\\INSTPROX.NLM", "C:\\NWUPDATE\\INSTALL\\INSTPROX.NLM", "C:\\NWSERVER\\COMOTHR.ILS",
			"C:\\NWSERVER\\NWI.NLM", "C:\\NWSERVER\\DHCPUTIL.NLM", "C:\\NWSERVER\\NWIPR.NLM", "SYS:SYSTEM\\SLP.NLM",
			"SYS:SYSTEM\\SLPTCP.NLM", "SYS:SYSTEM\\TIMESYNC.NLM", "SYS:SYSTEM\\DS.NLM", "SYS:SYSTEM\\SCHEMA\\NWOS.SCH" })
		{
			File file = NetWareServer.local().resolve(f);
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), "module\n");
		}
		Files.writeString(new File(sys, "SYSTEM/SCHEMA/SCHEMA.CFG").toPath(), "NWOS.SCH\r\n"); // extended after the directory is in
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();
		// The generator's default response file: the install's selection, and what no page of
		// the generator asks (the startup folder, the detected adapter and its logical name, the
		// schema files to extend the tree with before the directory is installed).
		ModuleProfile.build(sys, new NWIInstallNode(), "NWOS", "",
			"[NWI:Install Options]\r\nStartup Directory=C:\\NWSERVER\r\n\r\n"
			+ "[NWI:Network Adapter 1]\r\nFrame Type 1=ETHERNET_II\r\n"
			+ "Load Line 1=LOAD CE1000 FRAME=ETHERNET_II NAME=CE1000_1_EII\r\n\r\n"
			+ "[NWI:TCPIP]\r\nLogical Name 1=CE1000_1_EII\r\n\r\n"
			+ "[NWI:NDS]\r\nSchema Extensions Pre DS=SYS:SYSTEM\\SCHEMA\\NWOS.SCH\r\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallNodeProxy node = Profile.findNode(sp, "NWOS");
		for (InstallModule m : new InstallModule[] { new NWIProtocols(), new TZInstall(), new NWIDSInstall() })
		{
			m.setName(m.getClass().getSimpleName());
			sp.bindObject(m);
			node.addRelationship(node, m, null);
			m.setSelected();
		}
		sp.save();
		sp.close();

		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		Files.move(new File(sys, "MODSRC/RESPONSE.NI").toPath(), new File(sys, "MODSRC/DEFAULT.RSP").toPath());
		// the generator's zone list, a data file of the installer's that no part ships
		Files.writeString(new File(data, "timezone.txt").toPath(), "[TimeZone]\r\nnumberTimeZones=2\r\n"
			+ "timeZone1=Europe/Paris\r\ntimeZoneKey1=CET\r\ntimeZone2=America/New_York\r\ntimeZoneKey2=EST\r\n");
		generate();
		ModuleProfile.install();

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("IPX INTERNAL NET ABCDEF1\n") && console.contains("BIND IP CE1000_1_EII ADDR=10.1.1.5 MASK=255.0.0.0"), console);
		assertTrue(console.contains("SET TIMESYNC Type = PRIMARY\n"), console);
		List<String> autoexec = Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("SET Time Zone = EST5EDT"), autoexec.toString());
		assertEquals("NCP Server", DsTree.get().find("NWSERVER.Servers.Org").className);
	}

	/** Answers the generator's pages for a new server and saves its response file as SYS:\MODSRC\RESPONSE.NI. */
	private static void generate() throws Exception
	{
		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		List<PropertyPanel> pages = ModuleProfile.panels(gen::registerPanels);
		ResponseFile rf = new ResponseFile("SYS:\\MODSRC\\DEFAULT.RSP");
		rf.initialize(false, false);
		gen.setResponseFile(rf, "SYS:\\MODSRC", "DEFAULT.RSP");
		for (PropertyPanel p : pages) // the pages in order: a server, then the answers
			if (p instanceof RspConfigurationPage)
				next(p, c -> {});
			else if (p instanceof ServerNamePage)
				next(p, c -> type(c, "NWSERVER"));
			else if (p instanceof NDSInformationPage) // tree, context, admin, its context, password twice
				next(p, c -> type(c, "TEST-TREE", "OU=Servers.O=Org", "Admin", "Org", "novell", "novell"));
			else if (p instanceof ProtocolsPage)
				next(p, c -> { // IP address, mask, gateway; IPX bound, with the server ID
					List<IPTextField> ip = of(c, IPTextField.class);
					ip.get(0).setText("10.1.1.5");
					ip.get(1).setText("255.0.0.0");
					ip.get(2).setText("10.1.1.1");
					of(c, JCheckBox.class).get(1).doClick();
					type(c, "0ABCDEF1");
				});
			else if (p instanceof TZInfoPage)
				next(p, c -> of(c, JList.class).get(0).setSelectedIndex(1));
			else if (p instanceof TimeServerInfoPage)
				next(p, c -> { // timesync (the default), a primary server, its time source SRV1
					of(c, JRadioButton.class).get(4).doClick();
					of(c, JCheckBox.class).get(0).doClick();
					type(c, "SRV1");
				});
			else if (p instanceof SaveRspPage)
				next(p, c -> type(c, "RESPONSE.NI", "SYS:\\MODSRC"));
	}

	/** Shows a page, lets the user answer it, and presses Next, closing the notices it shows. */
	private static void next(PropertyPanel page, Consumer<List<Component>> answer)
	{
		page.setDisplayed(true);
		page.onTop(false);
		answer.accept(ModuleProfile.all(page));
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
		try
		{
			assertTrue(page.onNext(), page.getClass().getSimpleName());
		} finally
		{
			closer.interrupt();
		}
	}

	/** Types the texts into the page's enabled text fields, in their order (an address's octets aside). */
	private static void type(List<Component> c, String... texts)
	{
		List<JTextField> fields = of(c, JTextField.class);
		fields.removeIf(f -> !f.isEnabled() || f.getParent() instanceof IPTextField);
		for (int i = 0; i < texts.length; i++)
			fields.get(i).setText(texts[i]);
	}

	private static <T> List<T> of(List<Component> c, Class<T> type)
	{
		List<T> l = new ArrayList<>();
		for (Component k : c)
			if (type.isInstance(k))
				l.add(type.cast(k));
		return l;
	}
}
