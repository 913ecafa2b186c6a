/*
 * Wizard page where the user picks the default target directory or types their own path, while the
 * wizard's Next button is kept valid for that choice. The controls are built once, on the first
 * forward activation, and seeded from the distribution object given to the constructor. Each
 * forward activation, radio change or key release in the path field re-runs updateNextButton, and
 * Enter in the path field presses Next when it is enabled. isUseDefaultTargetPath and
 * getTargetDirectoryPath read the controls directly, so the page must have been activated forward
 * first.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.application.console.snapin.Shell;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This wizard page lets the user choose the target directory path of the
 * distribution.
 */
public class TargetDirectoryPage extends NWizardPage implements ActionListener, KeyListener
{
	private final int DES_MAXIMUM_HEIGHT = 70;      
	private JRadioButton defaultRB;
	private JRadioButton selectedRB;
	private JTextField defaultPathTF;
	private JTextField selectedPathTF;
	private boolean isFirstTimeShow = true;
	private boolean isNextButtonEnabled = false;
	//values taken from the given distribution object
	private boolean previousIsDefaultTarget;
	private String previousDefaultTarget;
	private Shell shell;

	/**
	 * Constructs a <code>TargetDirectoryPage</code> for the wizard
	 *
	 * @param wizard The create distribution wizard
	 * @param distObj The distribution object
	 */
	public TargetDirectoryPage (Shell shell, NWizard wizard, NALDistributionObject distObj)
	{
		super(wizard);
		isFirstTimeShow = true;
		// Without a distribution object, the page starts on the default path with no previous user
		// path.
		previousIsDefaultTarget = distObj == null ? true : distObj.isDefaultTargetPath;
		previousDefaultTarget = distObj == null ? null : distObj.targetDirectoryPath; 
		this.shell = shell;
	}
	
	/**
	 * Launches help file
	 */
	public void help()
	{
		shell.launchHelp ("novellzfssdo", "sdowizdirectorypath", super.wizard);
	}

	/**
	 * Called when the panel is activated.
	 *
	 * @param direction direction in which the panel is being activated
	 */
	public int onActivate(int direction)
	{
		// layoutControls returns early after its first run, so later forward activations only
		// recheck the Next button.
		if (direction == 0)
		{
			layoutControls();
			updateNextButton();
		}
		return super.onActivate(direction);
	}

	private void updateNextButton()
	{
		// The default path always allows Next; a user-defined path needs non-blank text, so "   "
		// disables Next.
		if (defaultRB.isSelected())
		{
			super.wizard.setNextButton(true);
		}
		else
		{
			if(selectedPathTF.getText().trim().equalsIgnoreCase(""))
			{
				super.wizard.setNextButton(false);         
			}
			else
			{
				super.wizard.setNextButton(true);          
			}
		}
	}

	/**
	 * Sets up all of the components on the page and their layout.
	 */
	private void layoutControls ()
	{
		if(!isFirstTimeShow)
		{
			return;
		}
		setLayout (new GridBagLayout());   // Row Col

		isFirstTimeShow = false;
		defaultPathTF = new JTextField();
		selectedPathTF =new JTextField();
		
		defaultRB =new JRadioButton("", true);
		Loc.setText(defaultRB, new String (DistributionWizardRes.getString("DEFAULT_DIRECTORY_PATH")));
		
		selectedRB = new JRadioButton("", false);
		Loc.setText(selectedRB, new String (DistributionWizardRes.getString("USER_DEFINED_DIRECTORY_PATH")));

		ButtonGroup selectedButtonGroup = new ButtonGroup();
		selectedButtonGroup.add(defaultRB);
		selectedButtonGroup.add(selectedRB);

		// A previous user-defined path is restored with its radio button selected and the field
		// enabled; otherwise the field starts disabled to match the default choice.
		if (!previousIsDefaultTarget)
		{
			selectedRB.setSelected(true);
			selectedPathTF.setText(previousDefaultTarget);
		}
		else
		{
			selectedPathTF.setEnabled(false);
		}

		//Des panel		
		JPanel desPanel = new JPanel(new BorderLayout(), true); //Row Col

		JTextArea desJTA = new JTextArea(DistributionWizardRes.getString("DIRECTORY_PATH_DES"));
		desJTA.setBackground(this.getBackground());
		desJTA.setEditable(false);
		desJTA.setLineWrap(true);
		desJTA.setWrapStyleWord(true);   
		desJTA.setFont(new JLabel().getFont());
		desPanel.add(desJTA,     BorderLayout.CENTER);

		GridBagConstraints gbc;
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;     
		gbc.anchor = GridBagConstraints.WEST;   	
		gbc.insets = new Insets(0, 2, 10, 2);	
		add(MiscellaneousUtil.getTitleLabel(DistributionWizardRes.getString("DIRECTORY_PATH_TITLE")), gbc);
		
		gbc.gridy ++;
		gbc.insets = new Insets(2, 0, 4, 2);
		add(desPanel, gbc);
		
		//Target Directory Path
		gbc.gridy ++;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		add(defaultRB, gbc);
				 
	 
		JPanel defaultPanel = new JPanel(new BorderLayout(5, 0)); //Row Col
		defaultPanel.add(selectedRB, BorderLayout.WEST);
		defaultPanel.add(selectedPathTF, BorderLayout.CENTER);
		gbc.gridy ++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(defaultPanel, gbc);
		
		gbc.gridy ++;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;   
		// This empty label in row 4 takes all extra vertical space (weighty 1), keeping the title,
		// description and path rows at the top.
		add(new JLabel(), gbc);
		
		gbc.gridy ++;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
	
		//
		// Add actionListeners to radio buttons
		//
		defaultRB.addActionListener(this);
		selectedRB.addActionListener(this);

		//
		// Add KeyListener to textFields
		//
		selectedPathTF.addKeyListener(this);
	} // layoutControls()

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		// Choosing the default path disables the field but keeps its text.
		if (source == defaultRB)
		{
			//
			// Disable the user defined path field
			//
			selectedPathTF.setEnabled(false); 			
			updateNextButton();
		}
		else if (source == selectedRB)
		{
			//
			// Enable the user defined path field
			//
			selectedPathTF.setEnabled(true);			
			// Focus moves to the field so the path can be typed right away.
			selectedPathTF.requestFocus();
			updateNextButton();
		}
		else 
		{
			updateNextButton();
		}
	}

	// Implement KeyListener
	public void keyPressed(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
		Object source = event.getSource();

		// Key events come only from selectedPathTF. Enter presses Next if it is enabled and is
		// then consumed; the cast requires the wizard to be a CreateDistributionWizard.
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter moves to the next page when that is allowed
			if (((CreateDistributionWizard)super.wizard).isNextButtonEnabled())
			{
				((CreateDistributionWizard)super.wizard).nextButtonDoClick();
				event.consume();
			}
		}
		else if (source == selectedPathTF)
		{
			// Any other key may have changed the text, so Next is re-evaluated.
			updateNextButton();
		}
	}

	public void keyTyped(KeyEvent event)
	{
	}	

	public boolean isUseDefaultTargetPath ()
	{
		return  defaultRB.isSelected();
	}
	
	public String getTargetDirectoryPath ()
	{
		// Returns "" for the default path and the trimmed text otherwise, so "  apps/x  " gives
		// "apps/x".
		return  defaultRB.isSelected() ? "" : selectedPathTF.getText().trim();
	}	
}
