/*
 * Shows and edits a distributor object's I/O rate, maximum distributions, connection timeout and
 * working directory, or lets the distributor follow its policy's values instead. layoutControls
 * builds the controls from the rights array that checkRights fills, so checkRights must have run
 * first. readData sets the use-policy checkbox, and setupPolicyControls then loads the fields from
 * either the policy or the distributor. killActive validates the numeric fields, saveData copies
 * edited fields onto the TEDDistributor wrapper, and updateTEDObjects, called by the snapin after
 * a successful save, commits them. Key presses and checkbox clicks mark the property book
 * modified.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public final class DistributorIdentificationPage extends AdminPage implements ActionListener, KeyListener
{
	/**
	 * Wrapper around nsObj, created in layoutControls; every read, write and the final update go
	 * through it.
	 */
	private TEDDistributor	distributor;
	private	NIntTextField	rateTF;
	private	JLabel			rateLabel;
	private	NIntTextField	maxDistributionsTF;
	private	JLabel			maxDistributionsLabel;
	private	NIntTextField	timeoutTF;
	private	JLabel			timeoutLabel;
	private	NTextField		workingDirTF;
	private	JLabel	dirLabel;
	private	JCheckBox		usePolicyCB;
	/**
	 * Stays null when the distributor has no policy or getPolicy threw; readData then forces the
	 * checkbox off.
	 */
	private	TEDPolicy		policy;
	/**
	 * Set only when getPolicy threw; saveData then leaves the stored use-policy flag unchanged.
	 */
	private	boolean			policyReadFailed;
	/**
	 * Effective rights in the order of the names in checkRights: 0 rate, 1 max distributions, 2
	 * timeout, 3 working directory.
	 */
	private	Rights[]		rights;
	
	public DistributorIdentificationPage( InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj )
	{
		super( info, snapin, nsObj );
	}
	
	/** ActionListener **/
	public void actionPerformed( ActionEvent e )
	{
		// Toggling the checkbox reloads every field from the newly chosen source before the page
		// is marked modified.
		if ( e.getSource() == usePolicyCB )
		{
			setupPolicyControls();
		}

		propertyBook.setModified( true, pageSnapin );
	}
	
	public boolean killActive()
	{
		if (!usePolicyCB.isSelected())
		{
			// A field fails only when it was edited, is non-empty and isDataValid rejects it. An
			// empty field passes because saveData writes it as -1. The first failing field shows
			// its error and takes focus, and returning false keeps the page active. The working
			// directory is not checked.
			if (rateTF.isModified() && 
				((JTextComponent)rateTF).getText().length() > 0 && !rateTF.isDataValid())
			{
				rateTF.displayError();
				fixFocus();
				requestFocus();
				((JTextComponent)rateTF).grabFocus();
				return false;
			}
			if (maxDistributionsTF.isModified() && 
				((JTextComponent)maxDistributionsTF).getText().length() > 0 && !maxDistributionsTF.isDataValid())
			{
				maxDistributionsTF.displayError();
				fixFocus();
				requestFocus();
				((JTextComponent)maxDistributionsTF).grabFocus();
				return false;
			}
			if (timeoutTF.isModified() && 
				((JTextComponent)timeoutTF).getText().length() > 0 && !timeoutTF.isDataValid())
			{
				timeoutTF.displayError();
				fixFocus();
				requestFocus();
				((JTextComponent)timeoutTF).grabFocus();
				return false;
			}
		}

		// Fields are not checked while the checkbox is selected, because they then show policy
		// values that saveData never writes.
		return super.killActive();
	}

	public String[] getHandledAttributeNames()
	{
		// Certificate and public key are claimed here, but the page has no controls for them.
		String[]	arrayOfNames = new String[6];
		int			index = 0;

		arrayOfNames[index++] = "zentedIORate";
		arrayOfNames[index++] = "zentedMaxDistributions";
		arrayOfNames[index++] = "zentedConnectionTimeout";
		arrayOfNames[index++] = "zentedWorkingDirectory";
		arrayOfNames[index++] = "zentedCertificate";
		arrayOfNames[index++] = "zentedPublicKey";
		
		return arrayOfNames;
	}
	
	protected void checkRights()throws SPIException
	{
		ObjectEntry		objEntry = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)objEntry.getObjectType().getNamespace();
		// This order must match the rights indexes used in layoutControls.
		String[]	names = {"zentedIORate", "zentedMaxDistributions", "zentedConnectionTimeout", "zentedWorkingDirectory"};


		// Rights are those of the currently authenticated identity on this object, one entry per
		// name.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(objEntry, 
					((AuthenticationNamespace)ns).getAuthenticatedIdentity(objEntry), names);	
	}
	
	protected void layoutControls()
	{

		setLayout( new BorderLayout(15,5));
			
		// A getPolicy failure leaves policy null, and saveData then keeps the stored use-policy
		// flag. The checkbox is still created because readData, saveData and killActive always
		// read it, but it is only added to the page when a policy exists.
		distributor = new TEDDistributor(nsObj);
        try
        {
        	// getPolicy can return null without throwing; the null check below covers both cases.
        	policy = distributor.getPolicy();
        }
        catch (SPIException e)
        {
        	policyReadFailed = true;
        }


		usePolicyCB = new JCheckBox();
		Loc.setText(usePolicyCB, TEDSnapins.getString("usePolicyKey"));
		if (policy != null)
		{
			try
			{
				// Appends the policy package's unrooted name to the checkbox label. If the lookup
				// throws or finds no package, the label keeps its plain text.
				ObjectEntry	packageEntry = TEDNode.getPolicyPackage( nsObj.getObjectEntry());
				if (packageEntry != null)
				{
					String unrootedDN = 
						((NDSNamespace)packageEntry.getObjectType().getNamespace()).getUnrootedName(packageEntry);
	
					usePolicyCB.setText(usePolicyCB.getText() + " " +
						TEDSnapins.getString("effectivePolicyKey") +
						unrootedDN + " )");
				}
			}
			catch (SPIException e)
			{
			}
			usePolicyCB.addActionListener(this);
			add(usePolicyCB, BorderLayout.NORTH);
		}

		JPanel statePanel = new JPanel(new NVerticalFlowLayout( true,10 ));

		// ioRate
		JPanel rateP = new JPanel( new BorderLayout(0,2));					
		rateLabel = new JLabel();
		// Rate and max distributions accept 0 to 9999999; the timeout field below accepts 1 to
		// 60000.
		rateTF = new NIntTextField(20,0L,9999999L);
		// setEditable(false) matters because setupPolicyControls re-enables every field when the
		// checkbox is clear. A field without modify rights then looks enabled but still refuses
		// input.
		if (!((NDSPropertyRights)rights[0]).canModify())
		{
			rateLabel.setEnabled(false);
			((JTextComponent)rateTF).setEnabled(false);
			((JTextComponent)rateTF).setEditable(false);
		}
		// Any key press in the field marks the page modified through keyPressed.
		rateTF.addKeyListener( this );
		Loc.setText( rateLabel, rateTF, TEDSnapins.getString( "ioRateKey" ));
		rateP.add( rateLabel, BorderLayout.NORTH );
		rateP.add( rateTF, BorderLayout.CENTER );

		statePanel.add( rateP, "Left" );
	
		// maxDistributions
		JPanel distP = new JPanel( new BorderLayout(0,2));					
		maxDistributionsLabel = new JLabel();
		maxDistributionsTF = new NIntTextField(20,0L,9999999L);
		if (!((NDSPropertyRights)rights[1]).canModify())
		{
			maxDistributionsLabel.setEnabled(false);
			((JTextComponent)maxDistributionsTF).setEnabled(false);
			((JTextComponent)maxDistributionsTF).setEditable(false);
		}
		maxDistributionsTF.addKeyListener( this );
		Loc.setText( maxDistributionsLabel, maxDistributionsTF, TEDSnapins.getString( "maxDistributionsKey" ));
		distP.add( maxDistributionsLabel, BorderLayout.NORTH );
		distP.add( maxDistributionsTF, BorderLayout.CENTER );

		statePanel.add( distP, "Left" );

		// connectTimeout
		JPanel timeOutP = new JPanel( new BorderLayout(0,2));					
		timeoutLabel = new JLabel();
		timeoutTF = new NIntTextField(20,1L,60000L);
		if (!((NDSPropertyRights)rights[2]).canModify())
		{
			timeoutLabel.setEnabled(false);
			((JTextComponent)timeoutTF).setEnabled(false);
			((JTextComponent)timeoutTF).setEditable(false);
		}
		timeoutTF.addKeyListener( this );
		Loc.setText( timeoutLabel, timeoutTF, TEDSnapins.getString( "connectionTimeoutKey" ));
		timeOutP.add( timeoutLabel, BorderLayout.NORTH );
		timeOutP.add( timeoutTF, BorderLayout.CENTER );

		statePanel.add( timeOutP, "Left" );

		// workingDirectory
		JPanel workingDirP = new JPanel( new BorderLayout(0,2));					
		JPanel workingDirP2 = new JPanel( new BorderLayout(3,0));					
		dirLabel = new JLabel();
		workingDirTF = new NTextField(20);
		if (!((NDSPropertyRights)rights[3]).canModify())
		{
			dirLabel.setEnabled(false);
			((JTextComponent)workingDirTF).setEnabled(false);
			((JTextComponent)workingDirTF).setEditable(false);
		}
		workingDirTF.addKeyListener( this );
		workingDirP2.add( workingDirTF, BorderLayout.CENTER );

		Loc.setText( dirLabel, workingDirTF, TEDSnapins.getString( "workingDirectoryKey" ));
		workingDirP.add( dirLabel, BorderLayout.NORTH );
		workingDirP.add( workingDirP2, BorderLayout.CENTER );

		statePanel.add( workingDirP, "Left" );

		// An empty label on the west side indents the fields from the page edge.
		add( new JLabel("  "), BorderLayout.WEST );
		add( statePanel, BorderLayout.CENTER );

	}
		
	protected void readData()
	{
		try
		{
		
			// No policy means the checkbox is off, so the fields show the distributor's own values
			// and stay editable.
			if (policy == null)
			{
				usePolicyCB.setSelected(false);
			}
			else
			{
				usePolicyCB.setSelected(distributor.usePolicySettings());
			}
		
			setupPolicyControls();
			
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e, TEDSnapins.getString("errorReadingKey")).setVisible(true);
        }
	}

	public boolean saveData()
	{

		try
		{
			// If no policy exists but reading it did not fail, the checkbox is off, so false is
			// written here.
			if (!policyReadFailed)
				distributor.setUsePolicySettings(usePolicyCB.isSelected());

			// With the checkbox selected, the fields hold policy values, and writing them would
			// copy the policy onto the distributor, so they are skipped.
			if (!usePolicyCB.isSelected())
			{
				// An emptied field clears the attribute: for example, a cleared rate field calls
				// setIORate(-1). Resetting the modified flag stops a later save from writing the
				// value again.
				if (rateTF.isModified())
				{
					if (((JTextComponent)rateTF).getText().length() > 0)
					{
						distributor.setIORate(rateTF.getIntValue());
					}
					else
					{
						distributor.setIORate(-1);
					}
					rateTF.setModified(false);
				}
				if (maxDistributionsTF.isModified())
				{
					if (((JTextComponent)maxDistributionsTF).getText().length() > 0)
					{
						distributor.setMaxDistributions(maxDistributionsTF.getIntValue());
					}
					else
					{
						distributor.setMaxDistributions(-1);
					}
					maxDistributionsTF.setModified(false);
				}
				if (timeoutTF.isModified())
				{
					if (((JTextComponent)timeoutTF).getText().length() > 0)
					{
						distributor.setConnectionTimeout(timeoutTF.getIntValue());
					}
					else
					{
						distributor.setConnectionTimeout(-1);
					}
					timeoutTF.setModified(false);
				}
				if (workingDirTF.isModified())
				{
					if (((JTextComponent)workingDirTF).getText().length() > 0)
					{
						distributor.setWorkingDirectory(((JTextComponent)workingDirTF).getText());
					}
					else
					{
						// An empty directory is written as null rather than an empty string.
						distributor.setWorkingDirectory(null);
					}
					workingDirTF.setModified(false);
				}
			}
			return true;
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		}
		catch (NamespaceException e)
		{
			// Namespace and component-creation failures are not shown to the user; they become
			// AdminError codes 0 and 1.
			e.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		}
		catch (ComponentCreationException e)
		{
			e.printStackTrace();
			throw new AdminError(1, this.getClass().getName());
		}
	}

	/**
	 * Commits the values saveData set on the distributor. A veto shows an information box, and
	 * returning false makes the snapin's save fail.
	 */
	public boolean updateTEDObjects()
	{
		try
		{
			distributor.update();
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		}
		catch (SnapinVetoException e)
		{
			NMsgBox msgBox = new NMsgBox(	this,
										TEDSnapins.getString("informationKey"),
										TEDSnapins.getString("changesVetoedKey"),
										1 );
			msgBox.show();

			return false;
		}
		return true;
	}
		
	/** KeyListener **/
	public void keyPressed( KeyEvent keyEvent )
	{
 		propertyBook.setModified( true, pageSnapin );
	}
	public void keyReleased( KeyEvent keyEvent ) {}
	public void keyTyped( KeyEvent keyEvent ) {}
	
	private void setupPolicyControls()
	{
		// Checked is reachable only with a non-null policy: readData forces the box off when
		// policy is null, and the box is then never added to the page.
		if (usePolicyCB.isSelected())
		{
			try
			{
				((JTextComponent)rateTF).setEnabled(false);
				rateLabel.setEnabled(false);
				((JTextComponent)maxDistributionsTF).setEnabled(false);
				maxDistributionsLabel.setEnabled(false);
				((JTextComponent)timeoutTF).setEnabled(false);
				timeoutLabel.setEnabled(false);
				((JTextComponent)workingDirTF).setEnabled(false);
				dirLabel.setEnabled(false);
	
				// Fields are cleared first, so if a getter throws partway, the remaining fields
				// stay blank instead of keeping values from the other source.
				rateTF.setText("");
				maxDistributionsTF.setText("");
				timeoutTF.setText("");
				workingDirTF.setText("");

				// -1 means no value is set: -1 gives an empty field, while 500 shows as "500".
				int	value = policy.getIORate(false);
				if (value == -1)
				{
					rateTF.setText("");
				}
				else
				{
					rateTF.setIntValue(value);
				}

				value = policy.getMaxDistributions(false);
				if (value == -1)
				{
					maxDistributionsTF.setText("");
				}
				else
				{
					maxDistributionsTF.setIntValue(value);
				}
				value = policy.getConnectionTimeout(false);
				if (value == -1)
				{
					timeoutTF.setText("");
				}
				else
				{
					timeoutTF.setIntValue(value);
				}

				workingDirTF.setText(policy.getWorkingDirectory(false));
			}
			catch (SPIException spiE)
			{
				spiE.printStackTrace();
				new NSPIExceptionMsgBox(shell, spiE, TEDSnapins.getString("errorReadingKey")).setVisible(true);
			}
		}
		else
		{
			try
			{
				((JTextComponent)rateTF).setEnabled(true);
				rateLabel.setEnabled(true);
				((JTextComponent)maxDistributionsTF).setEnabled(true);
				maxDistributionsLabel.setEnabled(true);
				((JTextComponent)timeoutTF).setEnabled(true);
				timeoutLabel.setEnabled(true);
				((JTextComponent)workingDirTF).setEnabled(true);
				dirLabel.setEnabled(true);

				// Editing is re-enabled without checking rights; only setEditable from
				// layoutControls still blocks fields without modify rights.
				rateTF.setText("");
				maxDistributionsTF.setText("");
				timeoutTF.setText("");
				workingDirTF.setText("");
	
				int	value = distributor.getIORate(false);
				if (value == -1)
				{
					rateTF.setText("");
				}
				else
				{
					rateTF.setIntValue(value);
				}

				value = distributor.getMaxDistributions(false);
				if (value == -1)
				{
					maxDistributionsTF.setText("");
				}
				else
				{
					maxDistributionsTF.setIntValue(value);
				}

				value = distributor.getConnectionTimeout(false);
				if (value == -1)
				{
					timeoutTF.setText("");
				}
				else
				{
					timeoutTF.setIntValue(value);
				}
	
				workingDirTF.setText(distributor.getWorkingDirectory(false));
			}
			catch (SPIException spiE)
			{
				spiE.printStackTrace();
				new NSPIExceptionMsgBox(shell, spiE, TEDSnapins.getString("errorReadingKey")).setVisible(true);
			}
		}
	}

}
