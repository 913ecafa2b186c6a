package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * The interactive install of the sample profile: Demo Product B is unticked on the choice page,
 * the summary page fills the wizard and lists Demo Product A, and Finish installs it alone.
 * Needs a display (Xvfb).
 */
class InteractiveInstallTest
{
	@Test
	void choiceAndSummaryInstallTheTickedProduct() throws Exception
	{
		SilentInstallTest.server();
		Thread setup = new Thread(() -> new Driver(new String[] { "/DBPATH=SYS:\\SAMPLE\\SP.DB" }));
		setup.start();
		List<String> pages = new ArrayList<>();
		PropertyPanel shown = null;
		while (setup.isAlive() && pages.size() < 10)
		{
			Thread.sleep(500);
			Driver d = Driver.getInstance();
			PropertyPanel p = (d == null || d.getPM() == null) ? null : d.getPM().getCurrentPanel();
			if (p == null || p == shown || !p.isShowing())
				continue;
			shown = p;
			pages.add(p.getClass().getSimpleName());
			if (p instanceof ChoicePanel)
				for (Component c : all(p))
					if (c instanceof AbstractButton && "Demo Product B".equals(((AbstractButton)c).getText()))
						((AbstractButton)c).doClick();
			if (p instanceof Summary)
			{
				assertEquals(p.getParent().getWidth(), p.getWidth());
				assertTrue(all(p).stream().anyMatch(c -> c instanceof JLabel && c.isShowing()
					&& "Demo Product A".equals(((JLabel)c).getText())));
			}
			d.getDriverUI().onNext();
		}
		setup.join(60000);

		assertTrue(pages.contains("ChoicePanel") && pages.contains("Summary"), pages.toString());
		File sys = SilentInstallTest.sys;
		assertTrue(new File(sys, "DEMOA/README.TXT").isFile());
		assertFalse(new File(sys, "DEMOB").exists());
		assertTrue(new NInPDB().isProductInstalled("DEMOA"));
	}

	private static List<Component> all(Container c)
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
}
