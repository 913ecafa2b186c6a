package com.novell.application.installwizard;

import com.novell.application.console.widgets.NWizardInterface;
import com.novell.application.installwizard.ui.NWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JPanel;

import org.jdom.Element;

/**
 * Page element that represents a single set of user interface
 * components in a wizard
 */
public abstract class ZFSInstallWizardPage extends JPanel implements NWizardInterface {

    /**
     * The wizard must also be an NWizard, because getPreferredSize casts it.
     */
    protected ZFSInstallWizard m_wizard;
    /**
     * Stays null until setElement is called.
     */
    protected Element m_pageData;
    /**
     * Stays 0 until setPageNumber is called.
     */
    protected int m_pageNumber;
    private Image m_wizardImage;

    /**
     * <p>Construct a wizard page.</p>
     *
     * @param wizard Wizard to which this page belongs.
     */
    public ZFSInstallWizardPage(ZFSInstallWizard wizard) {
        m_wizard = wizard; // parent wizard
        m_pageData = null;
    }

    /**
     * <p>Associates the page element with the appropriate data in the installation descriptor
     * file.</p>
     *
     * @param e The root element of the XML document containing information necessary
     *          to populate the page element.
     */
    public void setElement(Element e) {
        // Stored before pageDataUpdated runs so the subclass reads the new element.
        m_pageData = e;
        pageDataUpdated();
    }

    /**
     * <p>Sets the page number of this page element.</p>
     *
     * @param pageNumber Page number.
     */
    public void setPageNumber(int pageNumber) {
        m_pageNumber = pageNumber;
    }

    /**
     * <p>Returns the page number of this page element.</p>
     */
    public int getPageNumber() {
        return m_pageNumber;
    }

    //
    // NWizardInterface Methods
    //

    /**
     * <p>Changes the user interface components for this page to reflect the data stored in the
     * document element.</p>
     */
    protected abstract void pageDataUpdated();
    
    /**
     * <p>Returns the name of this page element.</p>
     */
    protected abstract String getPageName();
    
    /**
     * Every page takes the wizard's page size, and the minimum size is the same, so layouts never
     * shrink a page below it.
     */
    public Dimension getPreferredSize() {
        NWizard wiz = (NWizard)m_wizard;
        return wiz.getWizardPageSize();
    }
    
    public Dimension getMinimumSize() {
        return getPreferredSize() ;
    }
    
    /**
     * Defaults that subclasses override: onActivate gives -1, nextPage gives 0, finish never
     * blocks, and the focusable-component getters return null.
     */
    public int onActivate(int direction) {
        return -1;
    }
    
    /**
     * <p>Returns the page number of the page that should appear after this current
     * page.</p>
     *
     * @return <code>int</code> page number of next page to be displayed.
     */
    public int nextPage() {
        return 0;
    }
    
    /**
     * <p>Gives the user an opportunity to stop the wizard from finishing.</p>
     *
     * @return <code>true</code> if the wizard can finish.
     */
    public boolean finish() {
        return true;
    }

    /**
     * <p>Launches the help browser.</p>
     */
    public void help() {
        // Uses the subclass's help name, so getHelpName must not depend on state set later.
        m_wizard.launchHelp(getHelpName());
    }

    /**
     * <p>Performs operations on this page at cancel time (if needed).</p>
     */
    public void onCancelCleanup() {}

    //
    // Abstract methods
    //

    /**
     * <p>Returns a string output containing information that describes those elements of the
     * response file that are independent of specific servers.</p>
     *
     * @return <code>StringBuffer</code> A generic response file output, completely independent
     * of a particular server.
     */
    public abstract StringBuffer getGlobalResponseFileOutput();

    /**
     * <p>Returns a string output containing the response file information of this page.</p>
     *
     * @return <code>StringBuffer</code> The response file output for this page.
     */
    public abstract StringBuffer getPageResponseFileOutput();

    /**
     * <p>Returns a string output containing information that describes those elements of the
     * response file that are specific to a particular server.</p>
     *
     * @param server A server about which the return value pertains
     * @return <code>StringBuffer</code> A response file output,
     * containing information that is specific to the specified server
     */
    public abstract StringBuffer getServerResponseFileOutput(Server server);

    /**
     * <p>Returns a string output describing all the information that will be
     * performed, as specified</p>
     *
     * @return <code>StringBuffer</code> Description
     * of actions to occur
     */
    public abstract StringBuffer getSummaryOutput();

    /**
     * <p>Returns the name of the help file associated with this page element.</p>
     *
     * @return <code>String</code> The help file name.
     */
    public abstract String getHelpName();

    /**
     * <p>Gets the image to apply to the side panel on the wizard</p>
     *
     * @return the image for the left side panel
     */
    public final Image getWizardImage()
    {
        return m_wizardImage;
    }

    /**
     * <p>Sets the image to apply to the side panel on the wizard</p>
     *
     * @param image The image to set
     */
    public final void setWizardImage(Image image)
    {
        m_wizardImage = image;
    }

    //
    // Component access methods
    //
    /**
     * <p>Returns the first focusable component on the page.</p>
     *
     * @return <code>Component</code> First focusable component.
     */
    public Component getFirstFocusableComponent() {
        return null;
    }

    /**
     * <p>Returns the last component on the page.</p>
     *
     * @return <code>Component</code> Last component.
     */
    public Component getLastFocusableComponent() {
        return null;
    }

} //class
