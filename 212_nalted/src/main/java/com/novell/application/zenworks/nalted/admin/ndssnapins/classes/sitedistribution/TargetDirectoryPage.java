/*
 * Wizard page where the user picks either the default target directory or a typed custom path. The
 * constructor seeds the choice from an existing object, or selects the default path when there is
 * none. Controls are built on the first forward activation, and every forward activation then
 * recomputes the Next button. Radio clicks and key releases in the path field keep Next in step
 * with the input, and the wizard reads the result through isUseDefaultTargetPath and
 * getTargetDirectoryPath.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TargetDirectoryPage extends NWizardPage implements ActionListener, KeyListener
{
	/**
	 * The height of the description panel
	 */
	private int DES_MAXIMUM_HEIGHT;
	
	/**
	 * Flag to indicate if this is the first time this page is shown
	 */
	private boolean isFirstTimeShow = true;

	/**
	 * Flag to indicate if next button is enabled
	 */
	private boolean isNextButtonEnabled = false;

	/**
	 * Initial choice and path, applied only when the controls are first built; after that, the
	 * choice lives in the widgets alone.
	 */
	private boolean previousIsDefaultTarget;
	private String previousDefaultTarget;

	/**
	 * UI components
	 */
	private JRadioButton defaultRB;
	private JRadioButton selectedRB;
	private JTextField defaultPathTF;
	private JTextField selectedPathTF;

	private Shell shell;
	
	public TargetDirectoryPage( Shell shell, NWizard wizard, SiteDistributionObject sdoObj )
	{
		super( wizard );	
		
		this.isFirstTimeShow = true;
		
		if ( sdoObj == null )
		{
			previousIsDefaultTarget = true;
			previousDefaultTarget = null;
		}
		else
		{
			previousIsDefaultTarget = sdoObj.isDefaultTargetPath;
			previousDefaultTarget = sdoObj.targetDirectoryPath;
		}
		
		this.shell = shell;	
	}

	public void help()
	{
		shell.launchHelp( "novellzfssdo", "sdowizdirectorypath", super.wizard );
	}
	
	/**
	 * Initializes this page
	 */
	public int onActivate( int direction )	
	{	
		// layoutControls returns at once after the first call, but Next is recomputed on every
		// forward entry, not only the first.
		if ( direction == 0 )
		{
			layoutControls();
			updateNextButton();
		}		
		
		return super.onActivate( direction );		
	}		

	/**
	 * Next is enabled when the default path is chosen or the custom field has text other than
	 * spaces, as getTargetDirectoryPath trims it.
	 */
	private void updateNextButton()
	{
		if ( defaultRB.isSelected() )
		{
			super.wizard.setNextButton( true );
			return;
		}
		
		if ( selectedPathTF.getText().trim().equalsIgnoreCase( "" ) )
		{
			super.wizard.setNextButton( false );
		}
		else
		{
			super.wizard.setNextButton( true );
		}
	}
	
	private void layoutControls()
	{
		if ( isFirstTimeShow == false )
		{
			return;
		}
	
		this.setLayout(new GridBagLayout());
		
		isFirstTimeShow = false;
		
		defaultPathTF = new JTextField();
		selectedPathTF = new JTextField();
		
		defaultRB = new JRadioButton("", true);
		Loc.setText(defaultRB, new String(SiteDistributionRes.getString("DEFAULT_DIRECTORY_PATH")));

		selectedRB = new JRadioButton("", false);
		Loc.setText(selectedRB, new String(SiteDistributionRes.getString("USER_DEFINED_DIRECTORY_PATH")));
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(defaultRB);
		bg.add(selectedRB);
		
		// A custom path from an existing object selects the second button and fills the field;
		// otherwise the default button stays selected, as created.
		if ( this.previousIsDefaultTarget == false )
		{
			this.selectedRB.setSelected( true );
			this.selectedPathTF.setText( this.previousDefaultTarget );
		}
		
		JPanel jp = new JPanel(new BorderLayout(), true);
		NTextArea ta = new NTextArea( SiteDistributionRes.getString("DIRECTORY_PATH_DES") );
		ta.setBackground( this.getBackground() );
		ta.setEditable( false );
		ta.setLineWrap( true );
		ta.setWrapStyleWord( true );
		JLabel lb = new JLabel();
		ta.setFont( lb.getFont() );
		jp.add( ta, BorderLayout.CENTER );
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.weightx = 1.0f;
		constraints.weighty = 0.0f;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(0, 2, 10, 2);
		this.add(MiscellaneousUtil.getTitleLabel( SiteDistributionRes.getString("DIRECTORY_PATH_TITLE") ), constraints);
		
		// gridwidth REMAINDER ends each row, so with RELATIVE every component added below starts a
		// new row under the previous one.
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.insets = new Insets(2, 0, 4, 2);
		this.add(jp, constraints);
		
		// The default radio keeps its natural width, while the custom row fills horizontally so
		// the text field stretches.
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(2, 2, 2, 2);
		this.add(defaultRB, constraints);

		jp = new JPanel(new BorderLayout(5, 0));
		jp.add(selectedRB, BorderLayout.WEST);
		jp.add(selectedPathTF, BorderLayout.CENTER);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(jp, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0f;
		// Filler label with full weight takes all the spare space, keeping the rows above at the
		// top.
		constraints.weighty = 1.0f;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		this.add(new JLabel(), constraints);
		
		defaultRB.addActionListener(this);
		selectedRB.addActionListener(this);

		selectedPathTF.addKeyListener( this );
	}

	/**
	 * ActionListener interface
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();

		if (o == defaultRB)
		{
			// The custom text is kept but locked, so switching back to the custom choice restores
			// it.
			this.selectedPathTF.setEditable( false );
			updateNextButton();
		}
		else if (o == selectedRB)
		{
			updateNextButton();
			this.selectedPathTF.setEditable( true );
			this.selectedPathTF.requestFocus();
		}
	}
	
	/**
	 * KeyListener interfaces
	 */	
	public void keyTyped( KeyEvent e )
	{
	}
	
	public void keyReleased( KeyEvent e )
	{
		Object o = e.getSource();
		
		// Enter clicks Next only when it is enabled and consumes the event; any other key released
		// in the path field rechecks whether Next may be enabled.
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			if ( ((CreateSiteDistributionObjectWizard)super.wizard).isNextButtonEnabled() == false )
			{
				return;
			}
			
			((CreateSiteDistributionObjectWizard)super.wizard).nextButtonDoClick();
			e.consume();			
		}
		else
		if ( o == selectedPathTF )
		{
			updateNextButton();
		}
	}
	
	public void keyPressed( KeyEvent e )
	{
	}
	
	/**
	 * Reads the widget, so it is valid only after the page has been shown going forward at least
	 * once.
	 */
	public boolean isUseDefaultTargetPath()
	{
		return defaultRB.isSelected();
	}

	public String getTargetDirectoryPath()
	{
		// The default choice yields the empty string and the custom choice yields trimmed text, so
		// " x " comes back as "x"; isUseDefaultTargetPath tells the two cases apart.
		if ( defaultRB.isSelected() )
		{
			return "";
		}
		else
		{
			return selectedPathTF.getText().trim();
		}
	}
}
