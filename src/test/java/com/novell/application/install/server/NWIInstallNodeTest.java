package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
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
import com.novell.application.install.util.ConfigFile;
import com.novell.service.nds.tree.DsTree;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JRadioButton;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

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
	/** The protocols module's debug log: a literal server path, so here a file in the working folder. */
	private static final File PROTOCOLS_LOG = new File("SYS:\\ni\\data\\protdb.txt");

	@AfterEach
	void dropProtocolsLog()
	{
		PROTOCOLS_LOG.delete();
	}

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

		Files.move(new File(sys, "MODSRC/RESPONSE.NI").toPath(), new File(sys, "MODSRC/DEFAULT.RSP").toPath());
		ModuleProfile.sampleData("timezone.txt"); // the generator's zone list
		generate();
		List<String> rsp = Files.readAllLines(new File(sys, "MODSRC/RESPONSE.NI").toPath());
		assertTrue(rsp.contains("Default IPX Frame Type=Ethernet_802.2"), rsp.toString()); // a frame type the server binds IPX on
		ModuleProfile.install();

		String console = NetWareServer.local().getConsole();
		assertTrue(console.contains("IPX INTERNAL NET ABCDEF1\n") && console.contains("BIND IP CE1000_1_EII ADDR=10.1.1.5 MASK=255.0.0.0"), console);
		assertTrue(console.contains("SET TIMESYNC Type = PRIMARY\n"), console);
		List<String> autoexec = Files.readAllLines(new File(sys, "SYSTEM/AUTOEXEC.NCF").toPath());
		assertTrue(autoexec.contains("SET Time Zone = EST5EDT"), autoexec.toString());
		assertEquals("NCP Server", DsTree.get().find("NWSERVER.Servers.Org").className);
	}

	/** An upgrade's startup page shows, beside the new startup.ncf, the newest numbered copy of the old one. */
	@Test
	void upgradeStartupPageShowsTheNewestNumberedStartupFile(@TempDir File boot) throws Exception
	{
		startFramework();
		Files.writeString(new File(boot, "startup.ncf").toPath(), "LOAD NEW.NLM\n");
		Files.writeString(new File(boot, "startup.000").toPath(), "LOAD FIRST.NLM\n");
		Files.writeString(new File(boot, "startup.001").toPath(), "LOAD LATEST.NLM\n");
		NWIInstallNode node = new NWIInstallNode();
		node.sncf = ConfigFile.open(boot.getPath(), "startup.ncf");
		NWIStartup page = new NWIStartup(node, boot.getPath());
		page.onTop(true);
		assertEquals("LOAD LATEST.NLM", page.oldedit.getText().trim());
	}

	/** The DNS host page refuses a character no host name holds: the key is consumed. */
	@Test
	void dnsHostPageConsumesACharacterNoHostNameHolds() throws Exception
	{
		startFramework();
		NWIDNSHostPage page = new NWIDNSHostPage(new NWIProtocols());
		KeyEvent typed = new KeyEvent(page.host, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '!');
		page.keyTyped(typed);
		assertTrue(typed.isConsumed());
	}

	/** Typing in an IPX frame's network number field marks the frame changed, so Next binds the new number. */
	@Test
	void typingAnIpxNetworkNumberMarksTheFrameChanged() throws Exception
	{
		startFramework();
		NWIIPXStruct frame = new NWIIPXStruct("LOAD CE1000 FRAME=ETHERNET_802.2 NAME=CE1000_1_E82", "ETHERNET_802.2");
		frame.netaddrtf.replaceSelection("1");
		assertTrue(frame.hasChanged());
	}

	/** The DNS page, filled again after a cancel, clears the name server fields the stored list no longer fills. */
	@Test
	void dnsPageClearsNameServerFieldsTheStoredListNoLongerFills() throws Exception
	{
		startFramework();
		NWIDNSPage page = new NWIDNSPage(new NWIProtocols());
		page.Initnameservers("10.0.0.1, 10.0.0.2");
		page.Initnameservers("10.0.0.3");
		assertEquals("", page.nameservers[1].getText());
	}

	/** Starts the install framework (a silent install on the stand-in server) that the pages draw on. */
	private static void startFramework() throws Exception
	{
		ModuleProfile.build(ModuleProfile.server(), new InstallProduct(), "PAGE", "", null);
		ModuleProfile.install();
	}

	/** Answers the generator's pages for a new server and saves its response file as SYS:\MODSRC\RESPONSE.NI. */
	private static void generate() throws Exception
	{
		for (PropertyPanel p : ModuleProfile.generatorPages("SYS:\\MODSRC", "DEFAULT.RSP")) // the pages in order: a server, then the answers
			if (p instanceof RspConfigurationPage)
				ModuleProfile.next(p, c -> {});
			else if (p instanceof ServerNamePage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "NWSERVER"));
			else if (p instanceof NDSInformationPage) // tree, context, admin, its context, password twice
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "TEST-TREE", "OU=Servers.O=Org", "Admin", "Org", "novell", "novell"));
			else if (p instanceof ProtocolsPage)
				ModuleProfile.next(p, c -> { // IP address, mask, gateway; IPX bound, with the server ID
					List<IPTextField> ip = ModuleProfile.of(c, IPTextField.class);
					ip.get(0).setText("10.1.1.5");
					ip.get(1).setText("255.0.0.0");
					ip.get(2).setText("10.1.1.1");
					ModuleProfile.of(c, JCheckBox.class).get(1).doClick();
					ModuleProfile.type(c, "0ABCDEF1");
				});
			else if (p instanceof TZInfoPage)
				ModuleProfile.next(p, c -> ModuleProfile.of(c, JList.class).get(0).setSelectedIndex(1));
			else if (p instanceof TimeServerInfoPage)
				ModuleProfile.next(p, c -> { // timesync (the default), a primary server, its time source SRV1
					ModuleProfile.of(c, JRadioButton.class).get(4).doClick();
					ModuleProfile.of(c, JCheckBox.class).get(0).doClick();
					ModuleProfile.type(c, "SRV1");
				});
			else if (p instanceof SaveRspPage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "RESPONSE.NI", "SYS:\\MODSRC"));
	}
}
