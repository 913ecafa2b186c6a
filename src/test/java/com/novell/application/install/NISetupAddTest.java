package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The installed-products dialog's Add: the product media chosen in its location dialog
 * (PRODUCT.NI and INSTALL\SP.DB) is copied to SYS:\NI\DATA and SYS:\NI\BIN\RUNSETUP.NCF runs the
 * install at the stand-in server's console. Needs a display (Xvfb).
 */
public class NISetupAddTest
{
	@Test
	void addInstallsTheProductOfTheChosenMedia() throws Exception
	{
		SilentInstallTest.server();
		File sys = SilentInstallTest.sys;
		new File(sys, "MEDIA/INSTALL").mkdirs();
		Files.copy(new File(sys, "SAMPLE/SP.DB").toPath(), new File(sys, "MEDIA/INSTALL/SP.DB").toPath());
		Files.writeString(new File(sys, "MEDIA/PRODUCT.NI").toPath(), "[Initialization]\r\nInstallationMode=Silent\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0\r\n");
		new File(sys, "NI/BIN").mkdirs();
		Files.writeString(new File(sys, "NI/BIN/RUNSETUP.NCF").toPath(),
			"java com.novell.application.install.Setup /TEMPLATE=SYS:\\NI\\DATA\\PRODUCT.NI /DBPATH=SYS:\\NI\\DATA\\SP.DB\r\n");

		NISetup setup = new NISetup(new String[0]);
		setup.location.setPath("SYS:\\MEDIA");
		Thread ok = new Thread(() -> {
			while (true)
			{
				for (Frame f : Frame.getFrames())
					if (f instanceof NISetup.NISetupUI && f.isShowing())
					{
						((NISetup.NISetupUI)f).okButton.doClick();
						return;
					}
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		ok.start();
		setup.installProduct();
		setup.dispose();

		assertTrue(new NInPDB().isProductInstalled("DEMOA"));
		assertTrue(new File(sys, "DEMOA/README.TXT").isFile());
	}
}
