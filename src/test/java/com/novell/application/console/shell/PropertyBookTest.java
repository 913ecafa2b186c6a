package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.sample.snapins.test.TestNamespace;
import com.novell.sample.snapins.test.pages.UserPageProxy;
import com.novell.utility.mpec.MPEC;
import com.objectspace.jgl.Array;

import java.awt.EventQueue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The property book: the shell finds the pages registered for the whole test namespace for one
 * of its users, and the book starts them, shows them as tabs (pages of one tab ID share a tab)
 * and closes on OK.
 */
class PropertyBookTest
{
	@BeforeAll
	static void shellTexts()
	{
		ConsoleShell.snapinBundleLoader = new SnapinResourceBundleLoader();
		Resources.setBundle();
	}

	@Test
	void theUserPagesOfTheTestNamespaceOpenInOneBook() throws Exception
	{
		TestNamespace namespace = new TestNamespace();
		namespace.initSnapin(new InitSnapinInfo(null, Shell.SNAPIN_NAMESPACE));
		ObjectEntry alice = namespace.getObjectEntry("Alice Example");
		RegistrationItem[] items = new UserPageProxy().getRegistration();
		for (int i = 0; i < items.length; i++)
			Registry.register(items[i], null);

		Snapin[] pages = ShellStubs.loadPageSnapins(alice);
		assertEquals(10, pages.length);

		Array snapins = new Array();
		for (int i = 0; i < pages.length; i++)
			snapins.add(pages[i]);
		// the book is a window: built, paged through and closed on the event thread
		EventQueue.invokeAndWait(() -> {
			MPEC book = new MPEC(null, "Alice Example", false, false);
			assertTrue(book.initPages(new DefaultObjectEntryCollection(alice), snapins, null));
			assertEquals(10, book.getOwnedComponents().size());
			// The three restriction pages share the fourth tab.
			assertEquals(10, book.getMPECPageIDs().size());
			assertEquals("com.novell.nds.user.restrictions", book.getMPECPageIDs().get("4,3"));
			assertTrue(book.setCurrentPage("com.novell.nds.user.env"));

			book.getRootPane().getDefaultButton().doClick();
			assertEquals(MPEC.OK_BUTTON, book.getPressedButton());
		});
	}

	@Test
	void aBookWithoutPagesDoesNotOpen()
	{
		MPEC book = new MPEC(null, "empty", false, false);
		assertFalse(book.initPages(new DefaultObjectEntryCollection(new ObjectEntry[0]), new Array(), null));
		book.dispose();
	}
}
