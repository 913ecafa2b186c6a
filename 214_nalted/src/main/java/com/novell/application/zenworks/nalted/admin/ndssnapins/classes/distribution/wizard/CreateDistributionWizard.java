/*
 * Wizard dialog that creates or modifies a site distribution by running five pages in order:
 * introduction, copy extent, applications, volume and summary. The two constructors differ in
 * title and in whether an existing NALDistributionObject and distribution DN are supplied. Both
 * hand the same shell, directory object and site object to every page. Its getters read the pages'
 * current state on each call, so a page such as ApplicationPage reads options chosen on the copy
 * extent page through the wizard. getNALDistributionObject gathers all of this into one site
 * object.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

public class CreateDistributionWizard extends NWizard 
{
	public final static String DN_SEPARATOR = ".";

	public CreateDistributionWizard( JFrame parentFrame, 
					                 Shell shell,
					                 NSObject nsObj)
	{
		// Create mode has no site object, so the pages start empty and getDistributionFDN returns
		// null.
		super(parentFrame, DistributionWizardRes.getString("CREATE_NAL_AGENT_PROPERTIES_TITLE"), 
		    	uicommon.getCachedImage("sitedistributewiz420.gif"), true);					                 		
		
        initPages(shell, nsObj, null);
	}
	
	public CreateDistributionWizard( JFrame parentFrame, 
					                 Shell shell,
					                 NSObject nsObj,
					                 NALDistributionObject siteObj,
					                 String distributionFDN )
	{
		super(parentFrame, DistributionWizardRes.getString("MODIFY_SITE_DISTRIBUTION_TITLE"), 
		    	uicommon.getCachedImage("sitedistributewiz420.gif"), true);

		// In modify mode siteObj seeds the pages and is the same object that
		// getNALDistributionObject later fills in.
		distFullDN = distributionFDN;
		
        initPages(shell, nsObj, siteObj);
	}
	
	private void initPages(Shell shell,NSObject nsObj,NALDistributionObject siteObj)
	{
		this.shell = shell;
		this.nsObj = nsObj;
		this.siteObj = siteObj;		
		
		// Pages are shown in the order they are added. Next starts as the default button.
		setWizardPageSize(new Dimension(PAGE_WIDTH, PAGE_HEIGHT));
		introductionPage = new IntroductionPage(this, shell);
		addPage(introductionPage);

		copyExtentPage = new CopyExtentPage(shell, this, nsObj, siteObj);
		addPage(copyExtentPage);

		applicationPage = new ApplicationPage(shell, this, nsObj, siteObj);
		addPage(applicationPage);
		
		volumePage = new VolumePage(shell, this, siteObj);
		addPage(volumePage);
					
		summaryPage = new SummaryPage(shell, this, nsObj);
		addPage(summaryPage);
		
		getRootPane().setDefaultButton(nextButton);
	}
	
	public Frame getParentFrame() 
	{
		Component parent = this;
		
		// Walks up the component parents until it finds a Frame ancestor.
		while (!(parent instanceof Frame))
			parent = parent.getParent();
				
		if (!(parent instanceof Frame))
			parent = shell.getShellFrame();	

		return (Frame) parent;												
	}	

	public NWizard getWizard() 
	{
		return this;
	}
	
	public void setDefaultButtonBeFinish()
	{
		// Lets Enter trigger Finish instead of Next; setDefaultButtonBeNext switches it back.
		getRootPane().setDefaultButton(finishButton);
	}
	
	public void setDefaultButtonBeNext()
	{
		getRootPane().setDefaultButton(nextButton);
	}
	
	public void nextButtonDoClick()
	{
		nextButton.doClick();
	}
	
	public void finishButtonDoClick()
	{
		finishButton.doClick();
	}
	
	public boolean isNextButtonEnabled()
	{
		return nextButton.isEnabled();
	}
	
	public boolean isFinishButtonEnabled()
	{
		return finishButton.isEnabled();
	}
	
	public NALDistributionObject getNALDistributionObject()
	{	
	  	    	
	  	// Writes the pages' current values into the existing site object, which changes the
	  	// caller's object in modify mode, or into a new object in create mode.
	  	if (siteObj==null)
        {
            siteObj = new NALDistributionObject();
        }	  	

	  	siteObj.targetVolume = volumePage.getDestinationVolume();		
	    siteObj.isDefaultTargetPath = volumePage.isUseDefaultTargetPath();
		siteObj.targetDirectoryPath = volumePage.getTargetDirectoryPath();  
		siteObj.selectionMask = copyExtentPage.getSelectionMask(); 	
		siteObj.applicationList = applicationPage.getApplicationList();   		
        siteObj.sourceRootContext = copyExtentPage.getSourceRootContext();				
        siteObj.notModifySourcePath = copyExtentPage.notModifySourcePath();
        
		return siteObj;

	}
	
	public String getVolume()
	{
		return volumePage.getDestinationVolume();			
	}	
	
	public Vector getApplications()
	{
	    return applicationPage.getApplicationList();
	}

    public boolean isUseDefaultTargetPath()
    {
        return volumePage.isUseDefaultTargetPath();
    }

    public String getTargetDirectoryPath()
    {
        return volumePage.getTargetDirectoryPath();
    }

	public int getSelectionMask()
	{
		return copyExtentPage.getSelectionMask();
	}	

	public String getSourceRootContext()
	{
		return copyExtentPage.getSourceRootContext();
	}

	public boolean getNotModifySourcePath()
	{
		return copyExtentPage.notModifySourcePath();
	}
	
	public String getDistributionFDN()
	{
		return distFullDN;
	}

	public JButton getHelpButton()
	{
		return helpButton;
	}
			
 	/**
 	 * Size handed to setWizardPageSize for every page.
 	 */
 	public final static int PAGE_WIDTH = 450;		
    public final static int PAGE_HEIGHT = 420;
	
	private VolumePage volumePage;
	private CopyExtentPage copyExtentPage;
	private SummaryPage summaryPage;
	private ApplicationPage applicationPage;
	private IntroductionPage introductionPage;
	
	private boolean isSuccess;
	
	private Shell shell;
	private NSObject nsObj;
	private NALDistributionObject siteObj;
	private String	distFullDN;
}
