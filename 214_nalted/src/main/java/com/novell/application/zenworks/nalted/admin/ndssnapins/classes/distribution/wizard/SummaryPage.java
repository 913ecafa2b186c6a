/*
 * Shows a read-only summary of the distribution wizard's earlier choices and lets Enter finish the
 * wizard. On the first forward activation layoutControls builds the disabled controls and fills
 * them through fillOutScreen. fillOutScreen reads the wizard's current values and passes them,
 * with MAX_PIXELS, to the static fillOutPreviousPageSelections. Later forward activations only
 * refill the same controls. The static methods take every control and value as arguments, so they
 * can fill other panels or build a plain-text summary without a SummaryPage instance. They read
 * symmetry, associations and load balance or fault tolerance from the same selectionMask bits.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This wizard page provides the summary of information entered by user in this wizard.
 */
public class SummaryPage extends NWizardPage implements KeyListener, MouseListener
{
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	private static final int FOUR_ROWS_OF_APPS_WIDTH = 75;
	/**
	 * Passed as maxPixels by the overload that does not limit name width, so a name is shortened
	 * only if it is wider than this.
	 */
	private static final int UNLIMITED_PIXELS = 100000;

	//the horizontal pixels should be used up to 380
	public static final int MAX_PIXELS = 380;

	private static final int TWO_ROWS_OF_APPS_WIDTH = 42;

	/**
	 * Guards onActivate so the controls are built only once; later activations just refill them.
	 */
	private boolean isFirstTimeShow = true;
	private Shell shell;
	private NSObject nsObj;
	private NList list;
	private JCheckBox symmetricCB;
	private JCheckBox associationsCB;
	private JTextField contextTF;
	private JTextField volumeTF;
	private JRadioButton defaultRB;
	private JRadioButton selectedRB;
	private JTextField selectedPathTF;

	private JRadioButton lbRB;
	private JRadioButton ftRB;
	private JRadioButton noneRB;
	private CreateDistributionWizard wizard;
	private NDSNamespace ns; 

	private NALDistributionObject newNALDistObj;
	
	// Shows whether the source path is left unmodified
	private JCheckBox notModifySPCB = null;
	
	/**
	 * Constructs a <code>SummaryPage</code> for the wizard
	 *
	 * @param wizard The create distribution wizard
	 * @param nsObj The namespace object
	 */
	public SummaryPage (Shell shell, CreateDistributionWizard wizard, NSObject nsObj)
	{
		super(wizard);
		this.wizard = wizard;
		this.shell = shell;
		this.nsObj = nsObj;
		// The object's namespace must be an NDSNamespace, otherwise this cast throws
		// ClassCastException.
		this.ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
	}
	
	/**
	 * Launches help file
	 */
	public void help()
	{
		shell.launchHelp ("novellzfsted", "dadwizsummary", wizard);
	}

	/**
	 * Sets up all of the components on the page and their layout.
	 */
	private void layoutControls ()
	{
		//
		// Set up the main panels
		//
		setLayout (new BorderLayout(0, 5));   // Row Col

		JPanel tablePanel = new JPanel(new BorderLayout(0, 1));   // Row Col
		JLabel tableTitleLabel = new JLabel();
		// The anonymous subclass gives every row a fixed height of 22 pixels.
		list = new NList()
		{
			public int getItemHeight()
			{
				return 22;
			}
		};
		
		// Long names are not scrolled sideways; fillOutPreviousPageSelections shortens them to
		// MAX_PIXELS instead.
		list.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		list.getList().addMouseListener(this);
		NListRendererNoSelect nlistCellRender = new NListRendererNoSelect();
		list.setCellRenderer(nlistCellRender);

		Loc.setText(tableTitleLabel, list, DistributionWizardRes.getString("NAL_APP_TABLE_TITLE"));
		tablePanel.add(tableTitleLabel, BorderLayout.NORTH);
		tablePanel.add(list, BorderLayout.CENTER);

		//Volume Panel
		NTitledPanel volumePanel = new NTitledPanel(DistributionWizardRes.getString("VOLUME_TITLE"), new BorderLayout(5, 0));   // Row Col

		JPanel volumeInputPanel = new JPanel(new BorderLayout(0, 2));   // Row Col
		JLabel volumeLabel = new JLabel(uicommon.getImageIcon("Volume.gif"));
		volumeLabel.setHorizontalAlignment(JLabel.LEFT);
		volumeTF = new JTextField();
		volumeTF.setCaretPosition(0);
		volumeInputPanel.add(volumeLabel, BorderLayout.WEST);
		volumeInputPanel.add(volumeTF, BorderLayout.CENTER);

		JPanel volumeWrapper = new JPanel(new BorderLayout());   // Row Col	  
		volumeWrapper.add(volumeInputPanel, BorderLayout.NORTH);
		volumePanel.add(volumeWrapper, BorderLayout.CENTER);

		//Title and summary panels
		JPanel titlePanel = new JPanel(new BorderLayout(0, 5));   // Row Col
		JPanel topPanel = new JPanel(new BorderLayout(0, 5));   // Row Col

		titlePanel.add(MiscellaneousUtil.getTitleLabel(DistributionWizardRes.getString("SUMMARY_TITLE")), BorderLayout.NORTH);

		symmetricCB = new JCheckBox();
		Loc.setText(symmetricCB, DistributionWizardRes.getString("MAINTAIN_SOURCE_CB"));

		NTitledPanel maintainSourcePanel = new NTitledPanel(DistributionWizardRes.getString("MAINTAIN_SOURCE_TITLE"), new BorderLayout(5, 0)); // Row Col
		associationsCB = new JCheckBox();
		Loc.setText(associationsCB, DistributionWizardRes.getString("ASSOCIATIONS_CB"));
		JPanel contextPanel = new JPanel(new BorderLayout(10, 0)); // Row Col

		JLabel contextLabel = new JLabel();
		contextTF = new JTextField();
		Loc.setText(contextLabel, contextTF, DistributionWizardRes.getString("SOURCE_ROOT_CONTEXT"));
		contextPanel.add(contextLabel, BorderLayout.WEST);
		contextPanel.add(contextTF,    BorderLayout.CENTER);

		maintainSourcePanel.add (symmetricCB,     BorderLayout.NORTH);
		maintainSourcePanel.add(associationsCB, BorderLayout.SOUTH);
		maintainSourcePanel.add(contextPanel, BorderLayout.CENTER);


		//Load Balance and Fault Tolerance Panel
		JPanel optionsPanel = new JPanel(new BorderLayout(5, 0)); //Row Col
		NTitledPanel lbFtPanel = new NTitledPanel(DistributionWizardRes.getString("LB_FT_TITLE"), new BorderLayout(5, 0));
		lbRB = new JRadioButton("", true);
		Loc.setText(lbRB, DistributionWizardRes.getString("LOAD_BALANCE"));
		ftRB = new JRadioButton("", true);
		Loc.setText(ftRB, DistributionWizardRes.getString("FAULT_TOLERANCE"));
		noneRB = new JRadioButton("", true);
		Loc.setText(noneRB, DistributionWizardRes.getString("NONE"));

		// Each radio button is built selected, but ButtonGroup.add unselects a selected button
		// when the group already has one. After these adds only lbRB is selected, until
		// fillOutPreviousPageSelections applies the mask.
		ButtonGroup bg = new ButtonGroup();
		bg.add(lbRB);
		bg.add(ftRB);
		bg.add(noneRB);


		JPanel radioPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		radioPanel.add(lbRB);
		radioPanel.add(ftRB);
		radioPanel.add(noneRB);
		lbFtPanel.add(radioPanel,      BorderLayout.NORTH);
		optionsPanel.add(lbFtPanel,      BorderLayout.NORTH);

		//Panel for using substitution variable in source path
		NTitledPanel doNotModifyPanel =  new NTitledPanel(DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH_T"), 
																			new BorderLayout(5, 2));
		
		notModifySPCB = new JCheckBox();
		notModifySPCB.setEnabled(false);
		Loc.setText(notModifySPCB, DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH"));
		doNotModifyPanel.add(notModifySPCB,	BorderLayout.NORTH);
		optionsPanel.add(doNotModifyPanel,	BorderLayout.SOUTH);
		
		//Directory Path Panel
		NTitledPanel directoryPanel = new NTitledPanel(DistributionWizardRes.getString("DIRECTORY_PATH_TITLE"), new BorderLayout(5, 0));   // Row Col
		selectedPathTF =new JTextField();
		defaultRB =new JRadioButton("", true);

		Loc.setText(defaultRB, new String (DistributionWizardRes.getString("DEFAULT_DIRECTORY_PATH")));
		selectedRB = new JRadioButton("", false);
		Loc.setText(selectedRB, new String(DistributionWizardRes.getString("USER_DEFINED_DIRECTORY_PATH")));
		ButtonGroup selectedButtonGroup = new ButtonGroup();
		selectedButtonGroup.add(defaultRB);
		selectedButtonGroup.add(selectedRB);

		JPanel inputPath = new JPanel(new BorderLayout(5, 0));   // Row Col	  
		inputPath.add(selectedRB, BorderLayout.WEST);
		inputPath.add(selectedPathTF, BorderLayout.CENTER);
		
		directoryPanel.add(defaultRB, BorderLayout.NORTH);
		directoryPanel.add(inputPath, BorderLayout.CENTER);

		JPanel tablePanelWrap = new JPanel(new BorderLayout()); // Row Col
		tablePanelWrap.add(tablePanel, BorderLayout.CENTER);

		topPanel.add(tablePanelWrap, BorderLayout.NORTH);
		topPanel.add(maintainSourcePanel,      BorderLayout.CENTER);
		topPanel.add(optionsPanel,     BorderLayout.SOUTH);

		JPanel centerPanel = new JPanel(new BorderLayout(0, 5));   // Row Col
		centerPanel.add(topPanel,     BorderLayout.NORTH);
		centerPanel.add(volumePanel, BorderLayout.CENTER);
		centerPanel.add(directoryPanel, BorderLayout.SOUTH);

		//Wrap scroll bar
		JComponent centerWrapPanel = new JScrollPane ( centerPanel,
							   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
							   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
		{
			// After the pane leaves the component hierarchy, its current preferred size is stored
			// explicitly. Later layouts then reuse that size instead of recomputing it from
			// centerPanel.
			public void removeNotify()
			{
				super.removeNotify();
				
				Dimension currentSize = getPreferredSize();
				setPreferredSize(currentSize);
			}
		};
		
		centerWrapPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

		//
		// Disable some components
		//
		associationsCB.setEnabled(false);
		// The page only displays values, so every input control is disabled, including
		// notModifySPCB above; fillOutScreen sets their contents.
		symmetricCB.setEnabled(false);
		contextTF.setEnabled(false);
		volumeTF.setEnabled(false);
		selectedPathTF.setEnabled(false);
		selectedRB.setEnabled(false);
		defaultRB.setEnabled(false);
		lbRB.setEnabled(false);
		ftRB.setEnabled(false);
		noneRB.setEnabled(false);

		//
		// Add all to the main panel
		//
		JPanel rootPanel = new JPanel(new BorderLayout());
		rootPanel.add(titlePanel, BorderLayout.NORTH);
		rootPanel.add(centerWrapPanel, BorderLayout.CENTER);

		add(rootPanel, BorderLayout.CENTER);

		//
		// Update panel
		//

		fillOutScreen();

		//
		// Add KeyListener to the wizard
		//
		wizard.addKeyListener(this);
	} // layoutControls ()

	/**
	 * Called when the panel is activated.
	 *
	 * @param direction direction in which the panel is being activated
	 */
	public int onActivate(int direction)
	{
		// Only direction 0 builds or refreshes the page; any other direction goes straight to the
		// superclass.
		if (direction == 0)
		{
			if (isFirstTimeShow)
			{
				// layoutControls also fills the controls and registers this page as key listener
				// on the wizard, so Enter reaches keyReleased from then on.
				layoutControls();
				isFirstTimeShow = false;
				
				wizard.setDefaultButtonBeFinish();
			}
			else
			{
				updateSummary();
			}
		}
		return super.onActivate(direction);
	}	


	public void updateSummary()
	{
		fillOutScreen();
	}


	// Implement KeyListener
	public void keyPressed(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
		// Enter finishes the wizard only while Finish is enabled, and the event is consumed after
		// the click.
		if ( (event.getKeyCode() == KeyEvent.VK_ENTER) && (wizard.isFinishButtonEnabled()) )
		{
			wizard.finishButtonDoClick();
			event.consume();
		}
	}

	public void keyTyped(KeyEvent event)
	{
	}
	
	public boolean finish()
	{
		// No checks are made here; the page always allows finishing.
		return true;
	} 


	/**
	 * fill in the values entered in the previous panels
	 */
	public void  fillOutScreen()
	{
		// All values are re-read from the wizard on each call, so edits on earlier pages show up
		// when the page is activated again.
		Vector selections = wizard.getApplications();
		String targetVolume = wizard.getVolume();
		boolean isEmpty = wizard.isUseDefaultTargetPath();
		String targetDirPath = wizard.getTargetDirectoryPath();
		int selectionMask = wizard.getSelectionMask();
		String sourceRootCtx =  wizard.getSourceRootContext(); 
		
		SummaryPage.fillOutPreviousPageSelections ( list,
													symmetricCB,
													associationsCB,
													contextTF,
													volumeTF,
													lbRB,
													ftRB,
													noneRB,
													defaultRB,
													selectedRB,
													selectedPathTF,
													selections,
													targetVolume,
													isEmpty,
													targetDirPath,
													selectionMask,
													sourceRootCtx,
													MAX_PIXELS,
													notModifySPCB,
													wizard.getNotModifySourcePath());

	}

	/*
	 *  Fills the given components with the previous selections without
	 *  limiting the width of the application names.
	 */
	static public void fillOutPreviousPageSelections ( NList list,
													   JCheckBox symmetricCB,
													   JCheckBox associationsCB,
													   JTextField contextTF,
													   JTextField volumeTF,
													   JRadioButton lbRB,
													   JRadioButton ftRB,
													   JRadioButton noneRB,
													   JRadioButton defaultRB,
													   JRadioButton selectedRB,
													   JTextField selectedPathTF,   
													   Vector selections,
													   String targetVolume,
													   boolean isEmpty, 
													   String targetDirPath,
													   int selectionMask,
													   String sourceRootCtx,
													   JCheckBox notModifySPCB,
													   boolean notModifySourcePath
													   )
	{
		// Delegates with UNLIMITED_PIXELS as the width, so a name is shortened only if it is wider
		// than 100000 pixels.
		SummaryPage.fillOutPreviousPageSelections(list,
													symmetricCB,
													associationsCB,
													contextTF,
													volumeTF,
													lbRB,
													ftRB,
													noneRB,
													defaultRB,
													selectedRB,
													selectedPathTF,   
													selections,
													targetVolume,
													isEmpty, 
													targetDirPath,
													selectionMask,
													sourceRootCtx,
													UNLIMITED_PIXELS,
													notModifySPCB,
													notModifySourcePath
													);
	}


	/*
	 *  Fills the given components with the previous selections. Application
	 *  names wider than maxPixels are shortened with elision marks.
	 */
	static public void fillOutPreviousPageSelections ( NList list,
													   JCheckBox symmetricCB,
													   JCheckBox associationsCB,
														JTextField contextTF,
													   JTextField volumeTF,
													   JRadioButton lbRB,
													   JRadioButton ftRB,
													   JRadioButton noneRB,
													   JRadioButton defaultRB,
													   JRadioButton selectedRB,
													   JTextField selectedPathTF,   
													   Vector selections,
													   String targetVolume,
													   boolean isEmpty, 
													   String targetDirPath,
													   int selectionMask,
													   String  sourceRootCtx,
													   int maxPixels,
													   JCheckBox notModifySPCB,
													   boolean notModifySourcePath
													   )
	{
		//
		// Populate the NList
		//

		list.removeAllNodes();
		// Widths are measured with the list's own font.
		FontMetrics fontMetrics = list.getFontMetrics ( list.getFont() );

		// A null vector leaves the list empty, because all nodes were removed just above.
		if (selections != null)
		{
			ImageIcon icon = uicommon.getImageIcon("App_Application.gif");

			int maxSelections = selections.size();
			for ( int i = 0; i < maxSelections; i = i + 1)
			{
				String app = (String) selections.elementAt(i);

				// Names that fit are added unchanged; wider ones are cut around their first and
				// last dot-separated parts.
				if (fontMetrics.stringWidth( app ) > maxPixels)
				{
					// Shorten the name with elision marks, keeping its first and
					// last dot-separated parts and as many middle parts as fit.
					String ndsPortion;
					String wholeNdsPortion;
					String orgName =app;
					int firstDotIndex = orgName.indexOf('.');
					wholeNdsPortion = orgName.substring(0, firstDotIndex);
					ndsPortion = wholeNdsPortion;
					int lastDotIndex = orgName.lastIndexOf('.');
					String appName =  orgName.substring(lastDotIndex + 1);
					int appNameLength = 0;
					int ndsPortionLength = 0;
					appNameLength = appName.length();
					ndsPortionLength = ndsPortion.length();

					// Here the first part, an ellipsis and the last part fit together, so middle
					// parts are added one by one. For "A.B.C.D", wholeDottedName is "B.C." and the
					// candidates are "A.B...D", then "A.B.C...D". If both fit, the result is the
					// full "A.B.C.D"; if only the first fits, it is "A.B...D".
					if (fontMetrics.stringWidth (ndsPortion + "..." + appName) <= maxPixels)
					{
						// Add middle parts until there is no more room
						String wholeDottedName, dottedName;
						wholeDottedName = orgName.substring(firstDotIndex +1, lastDotIndex +1 );
						dottedName = wholeDottedName;
						int nextDotIndex = dottedName.indexOf('.');

						boolean enoughRoom = true;
						// ndsPortion now collects the kept middle parts, starting with the dot
						// after the first part.
						ndsPortion = ".";
						while (nextDotIndex != -1)
						{
							String dottedPart = dottedName.substring( 0, nextDotIndex + 1);
							// The candidate is the kept text plus this part, then "..", which
							// after the part's trailing dot forms a three-dot ellipsis, then the
							// last part.
							String tempOutput = wholeNdsPortion +  ndsPortion + dottedPart + ".." +  appName;
							if (fontMetrics.stringWidth (tempOutput) <= maxPixels)
							{
								ndsPortion = ndsPortion + dottedPart;

								if (nextDotIndex == dottedName.length())
								{
									nextDotIndex = -1;
								}
								else
								{
									dottedName = dottedName.substring(nextDotIndex + 1);
									nextDotIndex = dottedName.indexOf('.');
								}
							}
							else
							{
								// Stops at the first middle part that does not fit; parts after it
								// are not tried, even if they are shorter.
								enoughRoom = false;
								nextDotIndex = -1;
							}
						}	
										
						if (enoughRoom == false)
						{
							// The trailing dot of ndsPortion plus ".." gives the three-dot
							// ellipsis before the last part.
							app = wholeNdsPortion + ndsPortion + ".." + appName;
						}
						else
						{
							// Every middle part fit, so the name is rebuilt with no ellipsis.
							app = wholeNdsPortion + ndsPortion +appName;
						}

					}
					else if (fontMetrics.stringWidth (wholeNdsPortion) > maxPixels)
					{
						// Even the first part is too wide; cut it to fit
						int strSize = wholeNdsPortion.length();
						// Drops characters from the end of the first part until the prefix fits.
						// app starts with that same part, so cutting app at i2 yields that prefix.
						int i2 = strSize - 1;

						while (fontMetrics.stringWidth( wholeNdsPortion.substring(0,i2) ) > maxPixels)
						{
							i2 = i2 - 1;
						}    
						app = app.substring (0, i2);
					}
					else
					{
						// The first part fits alone but not with the ellipsis and last part, so
						// only the first part is shown.
						app = wholeNdsPortion ;
					}	
				}

				// Every entry gets the same application icon, whether or not it was shortened.
				NListNode node = new NListNode( app, icon );
				list.addNode(node);
			} // for loop
		}

		// With notModifySourcePath set, the volume field shows the localized substitution text
		// instead of targetVolume.
		if (!notModifySourcePath)
		{
			volumeTF.setText(targetVolume);
		}
		else
		{
			volumeTF.setText(DistributionWizardRes.getString("USE_SUB_VARIABLE_SHORT"));
		}
		// Moving the caret to 0 keeps the start of a long value in view.
		volumeTF.setCaretPosition(0);
		// 4: symmetric
		symmetricCB.setSelected((selectionMask & 4) == 4);

		// 16: no associations
		associationsCB.setSelected((selectionMask & 0x10) != 16);

		// A null context leaves contextTF's previous text in place.
		if (sourceRootCtx != null)
		{
			contextTF.setText(sourceRootCtx);
		}

		// 1: load balance, 2: fault tolerance
		if ( (selectionMask & 1) == 1)
		{
			// With mask 0x17 (1+2+4+16), the lines above check symmetricCB and uncheck
			// associationsCB, since bit 16 means no associations. Load balance wins over fault
			// tolerance here because bit 1 is tested first; a mask with neither bit selects None.
			lbRB.setSelected(true);
			ftRB.setSelected(false);
			noneRB.setSelected(false);
		}
		else if ((selectionMask & 2) == 2)
		{
			lbRB.setSelected(false);
			ftRB.setSelected(true);
			noneRB.setSelected(false);
		}
		else
		{
			lbRB.setSelected(false);
			ftRB.setSelected(false);
			noneRB.setSelected(true);
		}
		
		// The box only mirrors the flag; it stays disabled from layoutControls.
		notModifySPCB.setSelected(notModifySourcePath);

		// isEmpty means the default target path is used; in that case the user path field is
		// cleared rather than left with an old value.
		if(!isEmpty)
		{
			selectedRB.setSelected(true);
			selectedPathTF.setText(targetDirPath);				
		}
		else
		{	
			defaultRB.setSelected(true);
			selectedPathTF.setText("");				
		}
	} 




	/** Estimates how many characters fit into the given width, using the
	 * widest character of the font.
	 *
	 * @return int representing the maximum number of characters in an application
	 * line.
	 */
	static public int  getMaxNumberChars (FontMetrics fontMetrics, int maxWidth)
	{
		// Remember the table of character widths
		int[] widths =  fontMetrics.getWidths();
		// maxChar becomes the largest entry in the font's width table.
		int maxChar = 0;

		for (int i = 0; i < widths.length; i = i + 1)
		{
			if (widths[i]  >= maxChar)
			{
				maxChar = widths[i];
			}
		}

		// An all-zero or empty width table would divide by zero, so 15 pixels per character is
		// assumed instead. Example: maxWidth 380 with a widest character of 10 gives 38; with no
		// widths, 380 / 15 gives 25.
		if (maxChar != 0)
		{
			return (maxWidth / maxChar);
		}
		else
		{
			// No width information, assume a default character width
			return (maxWidth / 15);

		}

	}


	/**
	 *  Builds a text description of the previous selections.
	 *
	 *  @return a String containing all of the user's previous selections
	 */
	static public String displayPreviousPageSelections (Vector selections, 
											   String targetVolume,
											   boolean isEmpty, 
											   String targetDirPath,
											   int selectionMask,
											   String sourceRootCtx)
	{
		String newline = System.getProperty("line.separator");
		// The text starts with the localized list label, and the sections below are separated by
		// blank lines built from the platform line separator.
		StringBuffer sBuff = new StringBuffer ( DistributionWizardRes.getString("APP_LIST_LABEL"));

		if (selections != null)
		{

			int maxSelections = selections.size();
			// Names are joined with ";" and no trailing separator, so [A, B, C] gives "A;B;C"; an
			// empty vector adds only the line break.
			if (maxSelections > 0)
			{
				sBuff.append ( (String) selections.elementAt(0) );
			}

			for ( int i = 1; i < maxSelections; i = i + 1)
			{
				sBuff.append(";" + (String)selections.elementAt(i));
			}

			sBuff.append(newline);
		}
		sBuff.append(newline + DistributionWizardRes.getString("TARGET_VOLUME_LIST_EQUALS"));
		// StringBuffer.append writes "null" for a null volume.
		sBuff.append(targetVolume);
		sBuff.append(newline);

		if (isEmpty)
		{
			sBuff.append(newline + DistributionWizardRes.getString("USE_DEFAULT_TARGET_EQUALS") + newline);
		}
		else
		{
			// With a null user path, only the line break is added, without the label.
			if (targetDirPath != null)
			{
				sBuff.append(newline + DistributionWizardRes.getString("USER_DEFINED_TARGET_EQUALS") + targetDirPath);
			}

			sBuff.append(newline);
		}



		if ( (selectionMask & 4) == 4)
		{
			sBuff.append (newline + DistributionWizardRes.getString("SELECTED_SYMMETRIC") + newline);

			// This line is not localized, and a null context prints as "null".
			sBuff.append (newline + "Source Root Context is "+ sourceRootCtx + newline);		

			// Association status is reported only for symmetric distributions.
			if ( (selectionMask & 0x10) == 16)
			{
				sBuff.append ( newline + DistributionWizardRes.getString("SELECTED_NO_ASSOCIATIONS") + newline);
			}
			else
			{
				sBuff.append ( newline + DistributionWizardRes.getString("SELECTED_ASSOCIATIONS") + newline);
			}
		}
		else
		{
			sBuff.append (newline + DistributionWizardRes.getString("SELECTED_NON_SYMMETRIC") + newline);
		}

		// Same precedence as the list filler: bit 1 wins over bit 2, and neither bit gives the
		// None text. The result ends without a trailing line separator.
		if ( (selectionMask & 1) == 1)
		{
			sBuff.append (newline + DistributionWizardRes.getString("SELECTED_LOAD_BALANCE"));
		}
		else
		{
			if ( (selectionMask & 2) == 2)
			{
				sBuff.append (newline + DistributionWizardRes.getString("SELECTED_FAULT_TOLERANCE"));
			}
			else
			{
				sBuff.append (newline + DistributionWizardRes.getString("SELECTED_NONE") );
			}
		}

		String strData = sBuff.toString();
		return (strData);
	}


	/** Interface MouseListener implementation.
	 *
	 */
	public void mouseClicked(MouseEvent event) {}
	
	/** Interface MouseListener implementation.
	 *
	 */
	public void mousePressed(MouseEvent event) {}
	
	/** Interface MouseListener implementation.
	 *
	 */
	public void mouseReleased(MouseEvent event) {}
	
	/** Interface MouseListener implementation.
	 *
	 */
	public void mouseEntered(MouseEvent event) {}

	/** Interface MouseListener implementation.
	 *
	 */
	public void mouseExited(MouseEvent event) {}	
}
