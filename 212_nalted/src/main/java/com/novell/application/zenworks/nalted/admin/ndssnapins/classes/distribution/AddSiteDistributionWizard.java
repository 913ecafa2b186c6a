/*
 * Builds a two-page console wizard for an NDS object: an introduction page that reports no Site
 * Distribution object was found, then a page listing Site Distribution objects for that object.
 * The constructor titles the window with the object's unrooted name, fixes the page size and adds
 * the pages in display order. The public helpers let pages move the Enter-key default between Next
 * and Finish, click those buttons, or test whether they are enabled.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.IntroductionPage;

import java.awt.Dimension;

import javax.swing.JFrame;

public class AddSiteDistributionWizard extends NWizard {

    public AddSiteDistributionWizard (JFrame parent, Shell shell, NSObject in_nsObj) {
        // The empty title is only a placeholder here, because the object's name can be read only
        // after the superclass has been built.
        super(parent, "", uicommon.getCachedImage("sitedistributewiz300.gif"),true);

        ObjectEntry entry = in_nsObj.getObjectEntry();
        
        // The cast assumes the object lives in the NDS namespace; any other namespace throws
        // ClassCastException. For example, with an unrooted name of App1 the title becomes "Add
        // Site Distribution Object Wizard for App1".
        setTitle(Res.getFormattedString(Res.ADD_SITE_DISTRIBUTION_TITLE, 
        		((NDSNamespace)entry.getObjectType().getNamespace()).getUnrootedName(entry)));
 
        m_shell = shell;
        m_nsObj = in_nsObj;

        // Set size of wizard
        setWizardPageSize(new Dimension(PAGE_WIDTH, PAGE_HEIGHT));

        // Add our pages into the Wizard
        m_introPage = new IntroductionPage(shell, this, Res.getString(Res.SITE_DISTRIBUTION_OBJECT_NOT_FOUND), 
        			Res.getString(Res.WHAT_IS_SITE_DISTRIBUTION_WHY_NEED_IT), "sdowiznotfound");
        // Pages appear in the order they are added, so the introduction must be added before the
        // list page.
        addPage(m_introPage);
        m_siteListPage = new SiteDistributionObjectListPage(shell, this, m_nsObj);
        addPage(m_siteListPage);

        // Make the "Next" button the default.
        getRootPane().setDefaultButton(nextButton);
    }  

    public NWizard getWizard() {
    	return this;
    }
    
    /**
     * Pages call these two methods to choose which button Enter triggers as they gain or lose the
     * ability to finish.
     */
    public void setDefaultButtonBeFinish() {
    	getRootPane().setDefaultButton(finishButton);
    }
    
    public void setDefaultButtonBeNext() {
    	getRootPane().setDefaultButton(nextButton);
    }
    
    public void nextButtonDoClick() {
    	nextButton.doClick();
    }
    
    public void finishButtonDoClick() {
    	finishButton.doClick();
    }
    
    public boolean isNextButtonEnabled() {
    	return nextButton.isEnabled();
    }
    
    public boolean isFinishButtonEnabled() {
    	return finishButton.isEnabled();
    }
    
    private Shell m_shell = null;
    private NSObject m_nsObj = null;
	
	private IntroductionPage m_introPage = null;
	
	private SiteDistributionObjectListPage m_siteListPage = null;
	
	public static final String DN_SEPARATOR = ".";
	
	public static final int PAGE_WIDTH = 400;
	public static final int PAGE_HEIGHT = 300;
}
