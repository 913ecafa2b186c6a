/*
 * Runs a multi-page dialog that either creates a new site distribution object or modifies an
 * existing one. Both constructors call initPages, which adds pages in order: a name and container
 * page only when no existing object is given, then location, volume, target directory, association
 * and summary pages. getSiteDistributionObject later gathers the pages' values into one
 * SiteDistributionObject. The other methods give pages access to the Next and Finish buttons, the
 * parent frame and the new object's full name.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JFrame;

public class CreateSiteDistributionObjectWizard extends NWizard
{
   public static final String DN_SEPARATOR = ".";
   
   /**
    * Size in pixels applied to every page through setWizardPageSize.
    */
   public static final int PAGE_WIDTH = 450;
   public static final int PAGE_HEIGHT = 420;
   
   private NameContainerPage nameContainerPage;
   private SiteLocationPage siteLocationPage;
   private VolumePage volumePage;
   private TargetDirectoryPage targetDirectoryPage;
   private AssociationPage associationPage;
   private SummaryPage summaryPage;
   
   private boolean isSuccess;
   private Shell shell;
   private NSObject nsObj;
   private SiteDistributionObject siteObj;
   
   public CreateSiteDistributionObjectWizard(JFrame parentFrame, Shell shell, NSObject nsObj)
   {
      super(parentFrame, SiteDistributionRes.getString("CREATE_SITE_DISTRIBUTION_TITLE"), 
                        uicommon.getCachedImage("sitedistributewiz420.gif"), true);
      initPages(shell, nsObj, null);
   }
   
   
   public CreateSiteDistributionObjectWizard(JFrame parentFrame, Shell shell, NSObject nsObj, SiteDistributionObject siteObj)
   {
      super(parentFrame, SiteDistributionRes.getString("MODIFY_SITE_DISTRIBUTION_TITLE"), 
                        uicommon.getCachedImage("sitedistributewiz420.gif"), true);
      // Modify mode: siteObj is non-null, so no name and container page is built and
      // nameContainerPage stays null.
      initPages(shell, nsObj, siteObj);
   }
   
   
   public static void main(String[] args)
   {
   }
   
   
   private void initPages(Shell shell, NSObject nsObj, SiteDistributionObject siteObj)
   {
      this.shell = shell;
      this.nsObj = nsObj;
      this.siteObj = siteObj;
      setWizardPageSize(new Dimension(PAGE_WIDTH, PAGE_HEIGHT));
      
      String iconName = "";
      
      //name & container page
      if (siteObj == null)
      {
         // Only create mode asks for name and container, since an existing object already has
         // them.
         nameContainerPage = new NameContainerPage(
            shell, 
            this,
            nsObj,
            SiteDistributionRes.getString("NAME_CONTAINER_TOP_LABEL"),
            SiteDistributionRes.getString("NAME"),
            SiteDistributionRes.getString("CONTAINER"),
            SiteDistributionRes.getString("DESCRIPTION_NAME_CONTAINER"));
         addPage(nameContainerPage);
      }      
      
      //location page
      siteLocationPage = new SiteLocationPage(shell, this, nsObj, siteObj);
      addPage(siteLocationPage);
      
      //volume page
      volumePage = new VolumePage(shell, this, siteObj);
      addPage(volumePage);
      
      //target dir page
      targetDirectoryPage = new TargetDirectoryPage(shell, this, siteObj);
      addPage(targetDirectoryPage);
      
      //association page
      associationPage = new AssociationPage(shell, this, nsObj, siteObj);
      addPage(associationPage);
      
      //summary page
      summaryPage = new SummaryPage(shell, this, nsObj, siteObj);
      addPage(summaryPage);
      
      //set default button
      getRootPane().setDefaultButton(super.nextButton);
   }
   
   
   public Frame getParentFrame()
   {
      // Climbs the container chain from this dialog to the nearest enclosing Frame.
      Container tmpParent = this;
      while( !( tmpParent instanceof Frame))
      {
         tmpParent = tmpParent.getParent();
      }
      
      if( !( tmpParent instanceof Frame) )
      {
         tmpParent = shell.getShellFrame();
      }
      
      return (Frame)tmpParent;
   }
    
   
   public NameContainerPage getNameContainerPage()
   {
      return nameContainerPage;
   }
    
   
   public NWizard getWizard()
   {
      return this;
   }
   
   
   public void setDefaultButtonBeFinish()
   {
      getRootPane().setDefaultButton(super.finishButton);
   }
   
   
   public void setDefaultButtonBeNext()
   {
      getRootPane().setDefaultButton(super.nextButton);
   }
   
   
   public void nextButtonDoClick()
   {
      super.nextButton.doClick();
   }
   
   
   public void finishButtonDoClick()
   {
      super.finishButton.doClick();
   }
   
   
   public boolean isNextButtonEnabled()
   {
      return super.nextButton.isEnabled();
   }
   
   
   public boolean isFinishButtonEnabled()
   {
      return super.finishButton.isEnabled();
   }
   
   
   public SiteDistributionObject getSiteDistributionObject()
   {
      // In create mode a new object is built on the first call and kept, taking name and container
      // from the first page; in modify mode the passed object is updated in place, so the caller's
      // object sees the changes. Each call re-reads all other values from their pages.
      if (siteObj == null)
      {
         siteObj = new SiteDistributionObject();
         siteObj.objectName = nameContainerPage.getName();
         siteObj.container = nameContainerPage.getContainer();      
      }
      
      siteObj.locationContainer = siteLocationPage.getLocationContainer();
      siteObj.targetVolumeList = volumePage.getVolumeList();
      siteObj.isDefaultTargetPath = targetDirectoryPage.isUseDefaultTargetPath();
      siteObj.targetDirectoryPath = targetDirectoryPage.getTargetDirectoryPath();
      siteObj.defaultAssociationFlags = associationPage.getDefaultAssociationFlags();
      siteObj.associations = associationPage.getAssociations();
      
      return siteObj;
   }
   
   
   //get fully distinguished name
   public String getSiteDistributionObjectFDN()
   {
      // Joins name and container with the separator, so "Site1" in container "Sales.Acme" gives
      // "Site1.Sales.Acme"; relies on nameContainerPage, which exists only in create mode.
      return nameContainerPage.getName() + DN_SEPARATOR + nameContainerPage.getContainer();
   }
}
