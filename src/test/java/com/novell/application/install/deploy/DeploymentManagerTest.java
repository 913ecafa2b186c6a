/*
 * Two tests over a Deployment.in written into a temporary folder. The first builds and shows
 * dk_main on the Swing event thread and steps from Welcome, page 0, to the Launch page, 1. It then
 * checks the category and product tree built from the file and how locateNIFile resolves names
 * under data. The second reads a sparser file through ResponseFile and TreeInformation alone, with
 * no window. It checks nested products, a category without products, and names taken from keys
 * when no message file is given.
 */
package com.novell.application.install.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.util.ResponseFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Deployment Manager opens on a Deployment.in and walks from Welcome to the Launch tree. (Needs a display: xvfb-run.) */
class DeploymentManagerTest
{
    /**
     * JUnit gives each test its own fresh folder, so the two Deployment.in files never meet.
     */
    @TempDir
    Path dir;

    @Test
    void opensAndShowsTheDeploymentTree() throws Exception
    {
        // Categories lists only Tools, and Tools lists two products. Readme is an HTML file found
        // under data, and Setup is an NIS Install whose shipping profile is sp.db.
        Files.writeString(dir.resolve("Deployment.in"),
            "[Categories]\nTools=\n\n"
            + "[Tools]\nMessage File Name=DeployMsg\nName Key=DK.Title\nDescription Key=DK.WelcomeText\nProducts=Readme,Setup\n\n"
            + "[Readme]\nMessage File Name=DeployMsg\nName Key=DK.WelcomeTitle\nDescription Key=DK.WelcomeText\n"
            + "Product Type=HTML File\nFile Name=readme.html\n\n"
            + "[Setup]\nMessage File Name=DeployMsg\nName Key=DK.WebLink\nDescription Key=DK.WelcomeText\n"
            + "Product Type=NIS Install\nShipping Profile=sp.db\nWeb Link=http://localhost/\n");
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(dir.resolve("data").resolve("readme.html"), "<html><body>Read me</body></html>");

        dk_main[] dk = new dk_main[1];
        // dk_main is created and shown on the event thread. The one-element array carries the
        // instance out of the lambda, where a plain local could not be assigned.
        SwingUtilities.invokeAndWait(() -> { dk[0] = new dk_main(dir.toString()); dk[0].setVisible(true); });
        try
        {
            // no DM_lic.txt: Welcome, then straight to the Launch page
            assertEquals(0, dk[0].getPageIndex());
            // The page change also runs on the event thread, and invokeAndWait returns only after
            // it is done, so the index read next is current.
            SwingUtilities.invokeAndWait(() -> dk[0].onNext());
            assertEquals(1, dk[0].getPageIndex());

            TreeInformation tree = dk[0].getTreeInformation();
            assertEquals(1, tree.getCategories().size());
            CategoryInformation tools = (CategoryInformation)tree.getCategories().elementAt(0);
            // The category's name comes from its Name Key DK.Title in the DeployMsg message file,
            // which is expected to read "Deployment Manager".
            assertEquals("Deployment Manager", tools.getName());
            // Setup's Name Key DK.WebLink is expected to give "Web Link", the name findProduct
            // matches within the category.
            ProductInformation setup = tree.findProduct(tools, "Web Link");
            assertNotNull(setup);
            assertTrue(setup.isLeaf());
            // For this NIS Install product, the file name is its Shipping Profile entry.
            assertEquals("sp.db", setup.getFileName());

            // A file that exists comes back as its full path under the folder's data subfolder,
            // while a missing one gives the empty string.
            assertEquals(new File(dir.toFile(), "data" + File.separator + "readme.html").getPath(),
                dk[0].locateNIFile("readme.html", "data"));
            assertEquals("", dk[0].locateNIFile("missing.html", "data"));
        }
        finally
        {
            // Disposed on the event thread in finally, so the window is closed even when an
            // assertion fails.
            SwingUtilities.invokeAndWait(() -> dk[0].dispose());
        }
    }

    @Test
    void readsSectionsThatLeaveOutOptionalEntries() throws Exception
    {
        // sections and options with no message file are named by their keys; a category with no products is empty
        Files.writeString(dir.resolve("Deployment.in"),
            "[Categories]\nTools=\nEmpty=\n\n"
            + "[Tools]\nMessage File Name=DeployMsg\nName Key=DK.Title\nProducts=Notes\n\n"
            + "[Notes]\nName Key=Release Notes\nProduct Type=HTML File\nFile Name=notes.html\nProducts=Faq\n\n"
            + "[Faq]\nName Key=FAQ\nProduct Type=HTML File\nFile Name=faq.html\n\n"
            + "[Empty]\nName Key=Empty\n");
        ResponseFile rf = new ResponseFile(dir.resolve("Deployment.in").toString());
        rf.initialize(false, true);

        TreeInformation tree = new TreeInformation(rf);
        // Both listed categories count, including Empty, which has no products.
        assertEquals(2, tree.getCategories().size());
        CategoryInformation tools = (CategoryInformation)tree.getCategories().elementAt(0);
        assertNotNull(tree.findProduct(tools, "Release Notes"));
        // findOption walks category, product and option names. Faq hangs below Notes through
        // Notes's own Products entry, and with no message file its name is its Name Key, "FAQ".
        assertEquals("faq.html", tree.findOption("Deployment Manager", "Release Notes", "FAQ").getFileName());
        CategoryInformation empty = (CategoryInformation)tree.getCategories().elementAt(1);
        assertEquals("Empty", empty.getName());
        // A category with no Products entry yields an empty product list.
        assertEquals(0, empty.getProducts().size());
    }
}
