package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.novell.application.install.RspGenerator.Generator;
import com.novell.application.install.RspGenerator.LicensePage;
import com.novell.application.install.RspGenerator.SaveRspPage;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The server install's licence page (the envelope page that LicenseEnvelope.registerPanels adds
 * for a node that wants it), after a server install run from the response file that the
 * response-file generator writes from its licence and save pages, the product requiring a
 * licence: it offers no way past without one,
 * and Next refuses both no envelope (the named file is missing) and a file that is not an
 * envelope. Its message boxes are closed as they come. Needs a display (Xvfb).
 */
class LicenseEnvelopeUITest
{
	@Test
	@Timeout(60)
	void requiredLicenceRefusesMissingAndInvalidEnvelopes() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();
		// The generator's default response file: the install's selection, and that the product
		// requires a licence, which the licence page reads and no page of the generator writes.
		ModuleProfile.build(sys, new InstallProduct(), "NWOS", "", "[NWI:License]\r\nLicense Required=true\r\n");
		Files.move(new File(sys, "MODSRC/RESPONSE.NI").toPath(), new File(sys, "MODSRC/DEFAULT.RSP").toPath());
		generate();
		ModuleProfile.install();
		new File(sys, "LICENSE").mkdirs();
		Files.writeString(new File(sys, "LICENSE/BAD.NLF").toPath(), "not a licence envelope\n");
		List<String> boxes = closeMessageBoxes();

		LicenseEnvelopeUI page = new LicenseEnvelopeUI(new LicenseEnvelope(), "NWOS", "license.html");
		assertEquals("SYS:\\LICENSE\\NONE.NLF", page.pathField.getText()); // the generator's, under the response file's path
		assertFalse(page.isAncestorOf(page.skipLicensesCB));
		assertFalse(page.onNext());
		page.pathField.setText("SYS:\\LICENSE\\BAD.NLF");
		page.addButton.doClick();
		assertFalse(page.onNext());

		PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
		assertEquals(List.of(mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"),
			mf.getMessage("LicenseEnvelopeUI.NoLicensesTitle"),
			mf.getMessage("License.invalidEnvelopeFileFormatTitle")), boxes);
	}

	/**
	 * Answers the generator's licence page (an envelope SYS:\LICENSE\NONE.NLF, typed as on the
	 * server, not verified, as no envelope exists) and saves its response file as
	 * SYS:\MODSRC\RESPONSE.NI, the licence files to be found in SYS:\LICENSE.
	 */
	private static void generate() throws Exception
	{
		for (PropertyPanel p : ModuleProfile.generatorPages("SYS:\\MODSRC", "DEFAULT.RSP"))
			if (p instanceof LicensePage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "SYS:\\LICENSE\\NONE.NLF"));
			else if (p instanceof SaveRspPage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "RESPONSE.NI", "SYS:\\MODSRC", "SYS:\\LICENSE"));
	}

	/** Hides each message box as it shows, keeping its title. */
	private static List<String> closeMessageBoxes()
	{
		List<String> titles = Collections.synchronizedList(new ArrayList<>());
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		Thread closer = new Thread(() ->
		{
			while (true)
			{
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing() && seen.add(w))
					{
						titles.add(((Dialog)w).getTitle());
						SwingUtilities.invokeLater(() -> w.setVisible(false));
					}
				try
				{
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		return titles;
	}
}
