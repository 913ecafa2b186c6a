package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AOTFile;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Page 3 of the Create Application Object wizard: reads the object settings from an .aot or .axt file. */
public class CreateAppObjPage3 extends NWizardPage implements ActionListener, KeyListener
{
/** Handle to the console management framework */ 
private Shell             shell;
/**
 * Set from the shell's tree selection when the page is built.
 */
private ObjectEntry       oe; // objectentry
private NDSNamespace      ns; // namespace

private Frame             parentFrame;

private ObjectEntry       referenceOE;

// Model for Application Object panels
private ApplicationObjectModel appObjModel;

private JButton           browserJB;

// Controls defined for this dialog
private NTextField        filePathTF;  // Path to the .aot/.axt file
	
/**
 * Creates the page.
 */
public CreateAppObjPage3( NWizard wizard, Shell sh, ApplicationObjectModel model )
{
	super( wizard );

	// set local instance variables 
	this.shell = sh;
	this.appObjModel = model;
	this.parentFrame = this.shell.getShellFrame();
	this.oe = this.shell.getTreeSelection();

	/* Build the User Interface */
	this.setLayout( new BorderLayout( 0, 40 ) );

	// Wrap the Introduction label
	String introMessage = application.getString( "CRT_APP_PAGE3_PROMPT" );			
	NWrapLabel introWL = new NWrapLabel( introMessage, false );

	// Add instruction to the bottom of the screen
	String nextButtonMessage = application.getString("ID_CONTINUE_CLICK_NEXT");
	NWrapLabel nextWL = new NWrapLabel( nextButtonMessage, true );

	JPanel panel = new JPanel( new BorderLayout() );
	JPanel centerPanel = new JPanel( new BorderLayout() );

	// Path field with browse button
	JPanel browsePanel = new JPanel( new BorderLayout( 4, 0 ) );
	filePathTF = new NTextField();

	// Icon-only browse button held to a 21x21 square so it stays small beside the path field.
	browserJB = new JButton( uicommon.getImageIcon( "s_treeview.gif" ) )
	{
		public Dimension getPreferredSize()
		{
			return new Dimension( 21, 21 );
		}
	};

	browsePanel.add( filePathTF, BorderLayout.CENTER );
	browsePanel.add( browserJB,  BorderLayout.EAST );
	JLabel nameJL = new JLabel();
	Loc.setText( nameJL, filePathTF, application.getString("CRT_APP_PAGE3_LABEL1") );
    centerPanel.add( nameJL,     BorderLayout.NORTH );
    centerPanel.add( browsePanel,  BorderLayout.CENTER );
    
	panel.add( centerPanel,   BorderLayout.NORTH );

	this.add( introWL, BorderLayout.NORTH ); // Add instruction to the top of the screen.
	this.add( panel,   BorderLayout.CENTER );// Path field and browse button
	this.add( nextWL,  BorderLayout.SOUTH ); // Add instruction to the bottom of the screen.
	
	/* UI build complete */

	/** Name the controls **/
	filePathTF.setName( "Path" );		
	browserJB.setName( "Browse" );
	
	/** Add listeners **/
	browserJB.addActionListener( this );
	// Typing in the path field re-evaluates the Next button on each keystroke.
	filePathTF.addKeyListener( this );
}


/**
 * Handles the browse button.
 * @param event ActionEvent
 */
public void actionPerformed( ActionEvent event )
{
	Object source = event.getSource();
	
	if ( source == browserJB )
	{
		NalFileChooser nalChooser = null;
		// An empty field opens the chooser at its default location; otherwise it starts from the
		// typed path.
		if( "".equals( filePathTF.getText() ) )
		{
			nalChooser = new NalFileChooser();
		}
		else
		{
			nalChooser = new NalFileChooser( filePathTF.getText() );
		}

		nalChooser.addChoosableFileFilter( NALFileFilter.AOT );
		nalChooser.addChoosableFileFilter( NALFileFilter.AXT );
		// Only files can be approved, so a directory never reaches the path field.
		nalChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		int returnVal = nalChooser.showOpenDialog();

		if ( returnVal == JFileChooser.APPROVE_OPTION )
		{
			filePathTF.setText( nalChooser.getSelectedFile().getAbsolutePath() );
			// Text set by code fires no key events, so the Next button state is refreshed here.
			setNextButtonState();
		}
	}
}
	
public void help()
{
	shell.launchHelp( "novellzfdappman", "CrApPge3", super.wizard );
}

public void keyPressed( java.awt.event.KeyEvent e )
{
}

public void keyReleased( java.awt.event.KeyEvent e )
{
}

public void keyTyped( java.awt.event.KeyEvent e )
{
	// Disable Next button if there is nothing in the Path field
	super.wizard.setNextButton( filePathTF.getText().length() != 0 );
}

public int nextPage()
{
	AOTFile aotFile = null;
	File selectedFile = new File(filePathTF.getText());
	// Upper-cased only for the extension test, so "app.Axt" and "APP.AXT" are both treated as .AXT
	// files.
	String name = selectedFile.toString().toUpperCase();
	// A path that does not exist returns 3 before the model is touched.
	if( ! selectedFile.exists() )
	{
		return 3;
	}
	if( name.endsWith(".AXT") )
	{
		// The converted copy goes to a fresh temporary name ending in ".aot", so the AOT reader
		// below can open it.
		String AOTTempFile = AotConversionFuncs.getTempFileName()+".aot";
		try
		{
			// Convert the AXT file to a temporary AOT file
			AxtFileOperations axtOps = new AxtFileOperations(this);
			// On failure the message box is shown and 3 is returned before any model field
			// changes.
			axtOps.nwappConvertAXTtoAOT(filePathTF.getText(), AOTTempFile, null);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			NMsgBox msg = new NMsgBox(	parentFrame, application.getString("ERROR"), 
				application.getString("ID_conversionFailedKey"), 3);
			msg.show();
			return 3;
		}
		aotFile = new AOTFile(AOTTempFile);
		// The model keeps the temporary .aot path, not the user's .axt path. The flag on the next
		// line marks that file as temporary.
		appObjModel.setPathToAotAxtFile(AOTTempFile);
		// make note of temp file 
		appObjModel.setTemporaryAotAxtFile(true);
	}
	else if( name.endsWith(".AOT") )
	{
		aotFile = new AOTFile(filePathTF.getText());
		appObjModel.setPathToAotAxtFile(filePathTF.getText());
	}
	else
	{
		// Neither an .aot nor an .axt file: stay on this page, as for a missing path.
		return 3;
	}
	
	// From here on, the model's name, caption, executable path, description and distribution paths
	// all come from the parsed file.
	appObjModel.setObjectName(aotFile.getName());
	appObjModel.setCaption(aotFile.getCaption());
	appObjModel.setPathToExecutable(aotFile.getPath());
	appObjModel.setDescription(aotFile.getDescription());

	appObjModel.setSourcePath(aotFile.getSourcePath());
	appObjModel.setTargetPath(aotFile.getTargetPath());
	
	// The page to go to is returned directly instead of asking the superclass.
	return 6;
}

public int onActivate(int direction)
{
	// Re-evaluated on every activation because the field may already hold text when the page is
	// re-entered.
	setNextButtonState();
	return super.onActivate(direction);
}

private void setNextButtonState()
{
	// Disable Next button if there is nothing in the Path field
	super.wizard.setNextButton( filePathTF.getText().length() != 0 );
}


//*************************************************************************
// AxtFileOperations
//*************************************************************************
private static class AxtFileOperations extends AotConversionFuncs
{
	// Owning wizard page
	private final CreateAppObjPage3 page;

	//****************************************************************
	public AxtFileOperations( CreateAppObjPage3 page )
	//****************************************************************
	{
		this.page = page;
	}

	//****************************************************************
	public int callbackFunc( Component extraData, int percentComplete,
		int numTasks, int taskPercentComplete )
	//****************************************************************
	{
		// Conversion progress is ignored; the callback always returns 0.
		return 0;
	}
}

}
