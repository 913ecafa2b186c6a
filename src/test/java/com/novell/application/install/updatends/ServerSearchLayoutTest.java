package com.novell.application.install.updatends;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Update NDS's server-search page, in the wizard's page area (451 x 335), and an IP address field
 * placed on a page by XmFormLayout, both laid out from their message files' constraints: each
 * named control has a size, lies inside its container and none lies over another. Needs a display (Xvfb).
 */
class ServerSearchLayoutTest
{
	@Test
	@Timeout(60)
	void searchPageAndAddressFieldPlaceEachControlApart() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "UPDNDS", "", "[NDM:Mode]\r\nUpdateNDS=true\r\n");
		ModuleProfile.install();
		UpdateNDSProduct product = new UpdateNDSProduct();
		product.initialize();
		ServerSearchUI search = new ServerSearchUI(product); // as registerSettingsPanels makes it
		search.setSize(451, 335);
		search.doLayout();
		assertApart(search);

		// a page that names only where the field starts gives it the size its own constraints need
		JPanel page = new JPanel(new XmFormLayout("IP.top=form.top+5,IP.left=form.left+5"));
		IPTextField ip = new IPTextField();
		page.add("IP", ip);
		page.setSize(page.getPreferredSize());
		page.doLayout();
		assertApart(ip);
	}

	private static void assertApart(Container c)
	{
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++)
		{
			Rectangle r = k[i].getBounds();
			assertFalse(r.isEmpty(), "no size: " + k[i]);
			assertTrue(new Rectangle(c.getSize()).contains(r), k[i] + " outside " + c.getSize());
			for (int j = i + 1; j < k.length; j++)
				assertFalse(r.intersects(k[j].getBounds()), k[i] + " overlaps " + k[j]);
		}
	}
}
