package com.novell.application.install.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.service.nds.tree.DsTree;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeInfo;

/**
 * The directory install as the NDS page runs it (NWIInitNDS), once a silent install has started
 * the install framework on the stand-in server: the server joins the tree stand-in's tree in a new
 * context, and a wrong admin password is refused by the tree's login; the NDS page finds the tree
 * by its name through a server holding its root, also when that server reports no version;
 * closing the window of the dialog that asks for a tree not found cancels the search. (Needs Xvfb.)
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NWIDSInstallTest
{
	private static File sys;

	@BeforeAll
	static void startInstall() throws Exception
	{
		sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "NDS", "", null);
		ModuleProfile.install();
	}

	@Test
	@Order(1)
	void joiningWithAWrongAdminPasswordIsRefused()
	{
		NWIDSException e = assertThrows(NWIDSException.class, () -> new NWIInitNDS(install("wrong"), null));

		assertEquals(-3012, e.getMidLevelErrorCode());
		assertEquals(DsTree.FAILED_AUTHENTICATION, e.getLowLevelErrorCode());
		assertNull(DsTree.get().find("Branch.Org"));
		assertFalse(new File(sys, "_NETWARE/NDS.DB").exists());
	}

	@Test
	@Order(2)
	void serverJoinsTheTreeInANewContext() throws Exception
	{
		NWIDSInstall ds = install("novell");

		new NWIInitNDS(ds, null);

		DsTree tree = DsTree.get();
		assertEquals("NCP Server", tree.find("NWSERVER.Branch.Org").className);
		assertEquals("Organizational Unit", tree.find("Branch.Org").className);
		assertTrue(new NWIDSInstallType(ds).NDSExists());
	}

	@Test
	@Order(3)
	void theNdsPageFindsTheTreeByItsName() throws Exception
	{
		NWIDSTreeInfo tree = new NWITreeListUtil(null).resolveThisName(false, "TEST-TREE", true, new JClientUtil());

		assertEquals("TEST-TREE", tree.name);
		assertEquals("127.0.0.1:524", new NWITreeListUtil(null).treeInfoToString(tree));
	}

	@Test
	@Order(4)
	void theNdsPageFindsTheTreeThroughAServerReportingNoVersion() throws Exception
	{
		DsTree t = DsTree.get();
		t.modify("Admin.Org", t.find("SRV1.Servers.Org"), List.of(new DsTree.Mod(DsTree.Mod.CLEAR_ANY, "Version", List.of())));

		NWIDSTreeInfo tree = new NWITreeListUtil(null).resolveThisName(false, "TEST-TREE", true, new JClientUtil());

		assertEquals("127.0.0.1:524", new NWITreeListUtil(null).treeInfoToString(tree));
	}

	@Test
	@Order(5)
	void closingTheTreeNameDialogsWindowCancelsTheSearch() throws Exception
	{
		Thread closer = closeWindows();
		try
		{
			assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> assertNull(new NWITreeListUtil(null).resolveThisName("NOSUCHTREE", new JClientUtil())));
		} finally
		{
			closer.interrupt();
		}
	}

	/** Starts a thread that closes each window shown, by its close control, until interrupted. */
	private static Thread closeWindows()
	{
		Thread closer = new Thread(() -> {
			try
			{
				while (true)
				{
					Thread.sleep(200);
					for (Window w : Window.getWindows())
						if (w.isShowing())
							EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
				}
			} catch (InterruptedException e)
			{
			}
		});
		closer.setDaemon(true);
		closer.start();
		return closer;
	}

	private static NWIDSInstall install(String password)
	{
		NWIDSInstall ds = new NWIDSInstall();
		ds.setDlgTreeName("TEST-TREE");
		ds.setDlgContainerDN("OU=Branch.O=Org");
		ds.setDlgAdminAndContext("Admin.Org");
		ds.setDlgAdminPassword(password);
		return ds;
	}
}
