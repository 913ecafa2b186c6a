/*
 * Creates Application objects from the console: execute passes the snapin's shell and frame to
 * checkObjects, which picks the target container from the current selection, checks that the
 * authenticated user has add rights there and that the App:Application class may be contained by
 * it, and then runs the creation wizard. The shell and context are stored by initSnapin, so
 * execute must come after it. Every check that fails ends the run with a message box instead of a
 * wizard.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dimension;

import javax.swing.JFrame;

public final class ExternalAppObjCreatorSnapin implements ExternalCreatorSnapin
{
	/**
	 * The label, name and description are each looked up through application once, when the snapin
	 * is constructed.
	 */
	final private String snapinLabel = application.getString("CRT_SNAPIN_LABEL");

	// name of the snapin
	final private String snapinName = application.getString("CRT_SNAPIN_NAME");

	// description of the snapin
	final private String snapinDescription = application.getString("CRT_SNAPIN_DESC");

	// name of the class that this snapin creates
	private static final String OBJECT_CLASS_NAME = "App:Application";

	/**
	 * Set by initSnapin; execute reads it to reach the shell frame and passes it on as the shell
	 * for checkObjects.
	 */
	private Shell shell;
	private JFrame parentFrame;
	private SnapinContext context;

	/**
	 * This function checks for the the appropriate rights and then shows the
	 * appropriate wizard For details see the comments in the body.
	 */
	public static void checkObjects( Shell pShell, JFrame parent )
	{
		int iNWizWidth = 0, iNWizHeight = 0;
              ObjectEntry oe, userOe;
              NDSNamespace ns;
              String parentClass ="";
              boolean redisplayWiz = false;

		// An empty multi-selection falls back to the single item selected in the tree, so the
		// snapin also runs when the user has only clicked a container.
		ObjectEntryCollection ocEntry = pShell.getCurrentSelections();
		if (ocEntry.hasNoElements())
		{
			ocEntry = new DefaultObjectEntryCollection(new ObjectEntry[] { pShell.getTreeSelection() });
		}

		//If the list contains items
		if (!ocEntry.hasNoElements())
		{
			// Only the first selected entry is used as the container for the new object, and its
			// class name is what the containment check tests.
			oe = ocEntry.getFirstElement();
			ns = (NDSNamespace) oe.getObjectType().getNamespace();
			parentClass = oe.getObjectType().getName();

			try
			{
				// cast to an AuthenticationNamespace
				AuthenticationNamespace authNS = (AuthenticationNamespace) ns;

				//get the authenticated user
				userOe = authNS.getAuthenticatedIdentity(oe);

				//Next, check for Rights.
				NDSObjectRights objRights = (NDSObjectRights)((AdminNamespace) ns).getObjectEffectiveRights(oe, userOe);



				if (objRights.hasAddRights())
				{
					ClassDefinition cd = null;
					try
					{
						//Now check whether the selected container can contain the target.
						cd = ((AdminNamespace) ns).getClassDefinition(oe, OBJECT_CLASS_NAME);
					}
					catch (SPIException se)
					{
						NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(pShell, se);
						msg.setVisible(true);
						return;
					}
					//The application object class is not known to the namespace
					catch(NamespaceException ne)
					{
						NMsgBox msg = new NMsgBox( parent, application.getString("CRT_APPLICATION_TITLE"), application.getString("INVALID_OBJECT_CLASS"), 1 );		
						msg.setVisible(true);
						return;
					}	

					if (cd.canBeContainedBy(parentClass))
					{
                             		ApplicationObjectModel applicationObjectModel =null; 

						do
						{
							// Each pass builds a new ApplicationObjectModel and a new wizard whose
							// pages all share that model, so a second object starts from empty
							// state and not from the previous object's answers.
							applicationObjectModel = new ApplicationObjectModel();
							NWizard wiz = new NWizard( pShell.getShellFrame(), (String)application.getString("CRT_APPLICATION_TITLE"), NALCommonUI.getImage("CreateAppObjWizard.gif"),true);
							// The wizard page size comes from integer resources looked up through
							// application on every pass.
							iNWizWidth= ((Integer)application.getObject("ID_NWizardWidth")).intValue();
							iNWizHeight= ((Integer)application.getObject("ID_NWizardHeight")).intValue();
							wiz.setWizardPageSize(new Dimension(iNWizWidth, iNWizHeight));
    	      						wiz.addPage(new CreateAppObjPage1(wiz, pShell, applicationObjectModel));
							wiz.addPage(new CreateAppObjPage2(wiz, pShell, applicationObjectModel));
							wiz.addPage(new CreateAppObjPage3(wiz, pShell, applicationObjectModel));
							wiz.addPage(new CreateAppObjPage4(wiz, pShell, applicationObjectModel));
							wiz.addPage(new CreateAppObjPage6(wiz, pShell, applicationObjectModel));
							wiz.addPage(new CreateAppObjPage7(wiz, pShell, applicationObjectModel));
	      						wiz.addPage(new CreateAppObjPage8(wiz, pShell, applicationObjectModel));
   	
							wiz.show();

							// The loop repeats only when the wizard finished and the user asked to
							// create another object; a wizard that did not finish always ends it.
							// When requested, the new object's details are opened before the next
							// pass.
							if (applicationObjectModel.getFinishSuccessful())
							{
								if(applicationObjectModel.getDisplayDetails())
								{
									pShell.showDetails( new DefaultObjectEntryCollection(applicationObjectModel.getObjectEntry()), false);    	
								}
								redisplayWiz = applicationObjectModel.getCreateAnotherObject();
							}
							else
								redisplayWiz = false;

						}while(redisplayWiz);
					}
					else
					{
						NMsgBox msg = new NMsgBox( parent, application.getString("CRT_APPLICATION_TITLE"), application.getString("INVALID_CONTAINMENT"), 1 );		
						msg.setVisible(true);		
					}
				}
				else // no rights to create
				{
					NMsgBox msg = new NMsgBox( parent, application.getString("CRT_APPLICATION_TITLE"), application.getString("CRT_SNAPIN_RIGHTS"), 1 );
					msg.setVisible(true);
				}
			}
			catch (SPIException s)
			{
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox( pShell, s);
				msg.setVisible(true);
			}

		}//end of if the list contains items

	}//end of checkObjects 

	/**
	 * Creates a new object.
	 */
	public void execute()
	{
		// Requires initSnapin to have run first, because shell is only set there.
		parentFrame = shell.getShellFrame();
		ExternalAppObjCreatorSnapin.checkObjects( shell, parentFrame );
	}

	/**
	 * Returns a descriptive string about this snapin.
	 */
	public String getSnapinDescription()
	{
		return snapinDescription;
	}

	/**
	 * Returns the snapin name.
	 */
	public String getSnapinName()
	{
		return snapinName;
	}

	/**
	 * Initializes the snapin.
	 */
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		// Always reports success; the stored shell is what execute later uses.
		shell = initSnapinInfo.getShell();
		context = initSnapinInfo.getSnapinContext();		

		return true;
	}

	/**
	 * Frees any resources created by this snapin.
	 */
	public void shutdownSnapin()
	{
	}

}
