/*
 * Builds and installs the schema module on server SRV2, logs in, and then lays out its source
 * folder: schema.cfg, a product list naming test.sch, the schema file, and an edirsys.zip that
 * holds dsisch.nlm. It reopens the profile, collects the product's settings pages through its own
 * PanelManager, steps through them in order and saves the response file. The tree is checked only
 * after that save.
 */
package com.novell.application.install.schemaupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.AdvancedFrame;
import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.PropertyPanelManager;
import com.novell.application.install.util.CpData;
import com.novell.service.nds.tree.DsTree;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTextField;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * Schema update: the tree page finds the running server holding a replica of the tree's root,
 * and the product ticked on the choice page has its schema file sent to that server, whose DSISCH
 * extends the tree stand-in's schema. Needs a display (Xvfb).
 */
class SchemaUpdateProductTest
{
	@Test
	void tickedProductExtendsTheTreeSchema() throws Exception
	{
		// Set before server() and install(); SRV2 is the name that getServerNameHostingRoot is
		// expected to return.
		System.setProperty("netware.server.name", "SRV2");
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new SchemaUpdateProduct(), "SCHEMA", "SCHEMA", null);
		ModuleProfile.install();
		ModuleProfile.loginAdmin();
		CpData.setData("SrcPath", "SYS:/MODSRC/SCHEMA");
		File src = new File(sys, "MODSRC/SCHEMA");
		Files.writeString(new File(src, "schema.cfg").toPath(), "[Schema Extensions - Post DS]\ntest.sch\n");
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		// One text serves as both products.def and products.sch: a single product, TEST, whose
		// Schema key names test.sch, the same file that schema.cfg lists.
		String products = "[Initialization]\r\nProducts=TEST\r\n\r\n[TEST]\r\nName=Test Product\r\nSchema=test.sch\r\n";
		Files.writeString(new File(data, "products.def").toPath(), products);
		Files.writeString(new File(data, "products.sch").toPath(), products);
		new File(src, "SYS/SYSTEM/SCHEMA").mkdirs();
		// Defines testColour with syntax 3 and adds it as optional to User; the two checks at the
		// end look for exactly these effects.
		Files.writeString(new File(src, "SYS/SYSTEM/SCHEMA/test.sch").toPath(),
			"attribute: testColour\n  syntax: 3\nclass: User\n  optional: testColour\n");
		new File(src, "PRODUCTS/EDIR/88").mkdirs();
		// try-with-resources closes the zip, so its central directory is written before the
		// install reads the archive.
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(new File(src, "PRODUCTS/EDIR/88/edirsys.zip").toPath())))
		{
			z.putNextEntry(new ZipEntry("system/dsisch.nlm"));
			z.write("module\n".getBytes());
		}
		Files.writeString(new File(sys, "SYSTEM/UNZIP.NLM").toPath(), "module\n");

		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		SchemaUpdateProduct product = (SchemaUpdateProduct) Profile.findNode(sp, "SCHEMA");
		product.initialize();
		Vector<PropertyPanel> pages = new Vector<>();
		PropertyPanelManager ppm = new AdvancedFrame(Driver.getInstance().getDriverUI()).getPropertyPanelManager();
		// Passes each page to the frame's manager and also keeps it in pages, in registration
		// order, for the loop below.
		product.registerSettingsPanels(new PanelManager()
		{
			public void addPanel(String nodeID, PropertyPanel panel)
			{
				ppm.addPanel(nodeID, panel);
				pages.add(panel);
			}
		});
		// The tree page finds SRV2, the running server holding a read/write replica of [Root].
		((JTextField) find(pages.get(0), JTextField.class)).setText("TEST-TREE");
		// Each page is brought on top before onNext. On a ChoicePage the first choice, product
		// TEST, is clicked. A false from onNext fails the test with the page's class name.
		for (PropertyPanel page : pages)
		{
			page.onTop(true);
			if (page instanceof ChoicePage)
				((ChoicePage) page).choices[0].doClick();
			assertTrue(page.onNext(), page.getClass().getSimpleName());
		}
		assertEquals("SRV2", product.getServerNameHostingRoot());
		product.saveSettingsToResponseFile();

		DsTree t = DsTree.get();
		assertNotNull(t.attrDef("testColour"));
		assertTrue(t.allowed("User", "testColour"));
	}

	/**
	 * Searches depth first: each child is tested before its own children are searched, so the
	 * first match in getComponents order wins. Returns null when nothing matches.
	 */
	private static Component find(Container c, Class<?> type)
	{
		for (Component x : c.getComponents())
		{
			if (type.isInstance(x))
				return x;
			Component inner = x instanceof Container ? find((Container) x, type) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}
}
