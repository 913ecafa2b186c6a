package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Wizard page that runs a PackageCreator on a worker thread and uses a CheckFinishThread to
 * replace the page contents with a result message.
 */
public class ProgressPage extends NWizardPage {

	private Shell             shell;
	private ObjectEntry       oe;
	private String            helpHtml = null;
	private NWizard           m_wizard;
	private PackageCreator    pc = null;
	private Thread            workThread = null;
	private Thread            checkFinishThread = null;
	private JLabel            animationLabel = null;
	private ImageIcon         animationIcon = util.getImageIcon( this, "ProgressAnimation" );
	private PackageProgressPanel   panel = null;
	private NMsgBox           compileInProgressDlg = null;
	/**
	 * Set to true on the first activation with forwards equal to 0 and never set back to false.
	 */
	private boolean           isInProgressPage = false;
		
	public ProgressPage(NWizard wizard, Shell shell, ObjectEntry oe, String helpHtml) {
		super(wizard);
		m_wizard = wizard; 
		this.shell = shell;
		this.oe = oe;
		this.helpHtml = helpHtml;
	}

	public void help() {
		shell.launchHelp( "zenforservers", helpHtml, wizard );
	}
	
	/**
	 * Clears and rebuilds the page each time, because CheckFinishThread replaces the contents when
	 * a run ends.
	 */
	private void layoutControls() {
		removeAll();
		setLayout( new BorderLayout( 0, 10 ) );

		animationLabel = new JLabel( animationIcon );
		animationLabel.setIcon( animationIcon );
		add( animationLabel, BorderLayout.CENTER );

		// SaveAsPage.getFileName() is read at activation time, so the save-as file name must
		// already be set.
		pc = new PackageCreator(oe.getName(), SaveAsPage.getFileName());
		panel = new PackageProgressPanel(pc);
		add( panel, BorderLayout.SOUTH);
	}
	
	public boolean hasBeenInProgressPage() {
		return isInProgressPage;
	}
	
	/**
	 * The package creator thread is stopped by this method.
	 */
	public void stopPackageCreatorThread() {
		if ( workThread != null )
			workThread.stop();
	}
	
	/**
	 * The package creator thread is used to compile the package in 
	 * this method.
	 */
	public int onActivate( int forwards ) {
		// Work starts only when forwards is 0; every other value goes straight to the superclass.
		if ( forwards == 0 ) {
			// Finish stays disabled until CheckFinishThread enables it, which happens only after a
			// successful compile.
			m_wizard.setFinishButton( false );
			isInProgressPage = true;
			
			layoutControls();
			
			pc = new PackageCreator( oe.getName(), SaveAsPage.getFileName() );
			panel.setPackageCreator( pc );
			if ( pc != null ) {
				// Any earlier worker and watcher are stopped before new ones start, so at most one
				// of each runs.
				if ( workThread != null ) workThread.stop();
				workThread = new Thread( pc );
				workThread.start();
				
				if ( checkFinishThread != null ) checkFinishThread.stop();
				checkFinishThread = (Thread) new CheckFinishThread( this, this );
				checkFinishThread.start();
			}
		}
		
		return super.onActivate( forwards );
	}

	/**
	 * Before finishing the wizard, this method detects whether the package creator thread
	 * is still running or not. If it is still running a message will appear explaining 
	 * the compilation is in progress.
	 */
	public boolean finish() {
		// Requires that onActivate has started workThread; it is null before that.
		if( workThread.isAlive() ) {
			// The worker is held while the modal message is shown and then resumed; returning
			// false keeps the wizard open.
			workThread.suspend();

			// showing message box that tells user compile is in progress
			if ( compileInProgressDlg == null ) {
				// Created on first need and reused on later Finish attempts.
				compileInProgressDlg = new NMsgBox( shell.getShellFrame(),
												   CommonRes.getString( "ERROR" ), 
												   Res.getString( Res.PACKAGE_COMPILATION_IN_PROGRESS ), 
												   1 );
			}
			
			compileInProgressDlg.show();

			workThread.resume();
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * This thread continuously checks whether the package creator thread (workThread)
	 * is running or not. Afterwards it displays a corresponding message in the panel
	 * next depending on process success or failure.  
	 *
	 */
	static class CheckFinishThread extends Thread {
		final ProgressPage   owner;
		private ProgressPage progressPage = null;
		
		public CheckFinishThread( ProgressPage owner, ProgressPage pp) {
			this.owner = owner;
			progressPage = null;
			progressPage = pp;
		}
		
		public void run() {
			// Polls the worker every 100 ms until it ends.
			while( owner.workThread.isAlive() ) {
				try {
					Thread.sleep(100);
				}
				catch(InterruptedException e) {}
			}
			
			// The page is rebuilt on the event thread, which runs this method again with the worker ended.
			if ( !SwingUtilities.isEventDispatchThread() ) {
				SwingUtilities.invokeLater( this );
				return;
			}
			
			// Closes the in-progress message if it was shown.
			if ( owner.compileInProgressDlg != null )
				owner.compileInProgressDlg.dispose();
			
			progressPage.removeAll();
			NWrapLabel text = null;
			Container titlePanel = null;
			
			// A missing creator is reported the same way as a failed compile.
			if ( ( owner.pc == null ) || ( owner.pc.isCompileSuccessful() == false ) ) {
				titlePanel = new NTitledPanel( Res.getString( Res.PROCESS_FAIL_TITLE ), new FlowLayout(FlowLayout.LEFT,0,0), true){
					  // Capping the maximum at the preferred size stops BoxLayout from stretching
					  // the titled panel.
					  public Dimension getMaximumSize() {
						  return super.getPreferredSize();
					  }
				};
				text = new NWrapLabel( Res.getString( Res.PROCESS_FAIL_DETAILS ), false );
			}
			
			else {
				String filename = SaveAsPage.getFileName();
				
				titlePanel = new NTitledPanel( Res.getString( Res.PROCESS_COMPLETE_TITLE ), 
													new FlowLayout(FlowLayout.LEFT,0,0), true){
					  public Dimension getMaximumSize() {
						  return super.getPreferredSize();
					  }
				};
				text = new NWrapLabel( Res.getFormattedString( Res.PROCESS_COMPLETE_DETAILS, filename ), false );
				
				owner.m_wizard.setFinishButton( true );
			}

			// The message wraps at 320 pixels.
			text.setWidthInPixels(320);
			progressPage.setLayout(new BoxLayout(progressPage, BoxLayout.Y_AXIS));
			// Glue above and below the title panel centres it vertically.
			progressPage.add(Box.createGlue());
	
			if ( titlePanel != null ) {						
				titlePanel.add(text);
				progressPage.add(titlePanel);
			}
			
			progressPage.add(Box.createGlue());
			progressPage.updateUI();
		} // end of run
	}
	
	/**
	 * Returns false until a PackageCreator exists.
	 */
	public boolean isCompileSuccessful() {
		if( pc != null ) 
			return pc.isCompileSuccessful();
		else
			return false;
	}
	
	public void stopCompile() {
		if ( pc != null )
			pc.die();
	}
}
