/*
 * Each test starts an install wizard from a two-line response file in a temporary folder and
 * disposes the wizard at the end. One test adds a server twice, clears the tree and adds it again.
 * The other builds and activates the products page with no server, then adds a server to its tree
 * and selects the tree's first leaf.
 */
package com.novell.application.installwizard.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.SelectProductsPage;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.ZFSInstallWizard;
import java.awt.BorderLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The wizard's server tree refuses a server twice, and takes it back once the list was cleared; on the
 * products page first shown with no server, a component of a server added later can be selected (run
 * under xvfb-run).
 */
class ZFSInstallTreeTest
{
	@Test
	void takesAServerBackAfterAllWereRemoved(@TempDir Path dir) throws Exception
	{
		ZFSInstallWizard wizard = startWizard(dir);
		ZFSInstallTree tree = new ZFSInstallTree();
		Server server = new Server("SRV2");
		server.addHostAddress(new HostAddress("127.0.0.1", "127.0.0.1"));
		assertTrue(tree.addServer(server));
		assertFalse(tree.addServer(server));
		tree.removeAllServers();
		assertTrue(tree.addServer(server));
		wizard.dispose();
	}

	@Test
	void selectsAComponentOfAServerAddedToThePageShownWithNoServer(@TempDir Path dir) throws Exception
	{
		ZFSInstallWizard wizard = startWizard(dir);
		SelectProductsPage page = new SelectProductsPage(wizard);
		page.onActivate(0);
		// Reaches the tree through the page's layout: the centre of its BorderLayout holds a
		// scroll pane whose viewport view is the tree, so a change to that layout breaks this cast
		// chain.
		ZFSInstallTree tree = (ZFSInstallTree) ((JScrollPane) ((BorderLayout) page.getLayout())
			.getLayoutComponent(BorderLayout.CENTER)).getViewport().getView();
		Server server = new Server("SRV2");
		server.addHostAddress(new HostAddress("127.0.0.1", "127.0.0.1"));
		tree.addServer(server);
		// The test passes when adding the server and making this selection throw nothing.
		tree.setSelectionPath(new TreePath(tree.getRoot().getFirstLeaf().getPath()));
		wizard.dispose();
	}

	private static ZFSInstallWizard startWizard(Path dir) throws Exception
	{
		Path response = dir.resolve("install.rsp");
		Files.writeString(response, dir + "\n" + dir + "\n");
		// registry.file is a system property, so it stays set for later tests in the same JVM.
		System.setProperty("registry.file", "stubs/registry/registry.txt");
		return new ZFSInstallWizard(new JFrame(), ZFSInstallWizard.FULL_INSTALL, response.toString());
	}
}
