package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.awt.Component;
import java.io.File;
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
		List<String> pages = ModuleProfile.walk(new String[] { "/DBPATH=SYS:\\SAMPLE\\SP.DB" }, 10,
			InteractiveInstallTest::untickB);
		installedA(pages, SilentInstallTest.sys);
	}

	/** Unticks Demo Product B on the choice page; the summary page fills the wizard and lists Demo Product A. */
	static void untickB(PropertyPanel p)
	{
		if (p instanceof ChoicePanel)
			for (Component c : ModuleProfile.all(p))
				if (c instanceof AbstractButton && "Demo Product B".equals(((AbstractButton)c).getText()))
					((AbstractButton)c).doClick();
		if (p instanceof Summary)
		{
			assertEquals(p.getParent().getWidth(), p.getWidth());
			assertTrue(ModuleProfile.all(p).stream().anyMatch(c -> c instanceof JLabel && c.isShowing()
				&& "Demo Product A".equals(((JLabel)c).getText())));
		}
	}

	/** The walk passed the choice and summary pages and installed Demo Product A alone on this SYS volume. */
	static void installedA(List<String> pages, File sys)
	{
		assertTrue(pages.contains("ChoicePanel") && pages.contains("Summary"), pages.toString());
		assertTrue(new File(sys, "DEMOA/README.TXT").isFile());
		assertTrue(new File(sys, "DEMOA/BIN/DEMOA.NCF").isFile());
		assertFalse(new File(sys, "DEMOB").exists());
		assertTrue(new NInPDB().isProductInstalled("DEMOA"));
	}
}
