package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.servman.common.ProgressInterface;
import com.novell.application.servman.common.SPFCompiler;

import java.io.IOException;
import java.util.zip.ZipException;

import javax.swing.JProgressBar;

/**
 * This class handles the creation of a new
 * Novell package and is typically called to 
 * generate the package from an existing package.
 */
public class PackageCreator
	implements Runnable, ProgressInterface
{
	protected PackageProgressDlg pDlg;
	protected PackageProgressPanel panel;
	protected String pkgFile;
	protected String zenFile;
	protected String m_compileFile;
	protected JProgressBar pCompBar, pTotalBar;
	// 1 = progress shown in a dialog, 2 = progress shown in a panel
	private int DialogOrPanel = 1;
	private int DIALOG;
	private int PANEL;
	protected SPFCompiler m_compiler = null;
	private boolean isCompileSuccess;

	/**
 	 * Creates a compiler task for the given package file.
 	 * 
 	 * @param pkgFile
	 *                package file name to compile
 	 */
 	public PackageCreator(String pkgFile)
 	{
 		this.pkgFile = pkgFile;
 		pCompBar = pTotalBar = null;
 		pDlg = null;
 		panel = null;
 		isCompileSuccess = false;
	}
 	
 	/**
	 * Creates a compiler task for the given package file and
	 * compiled output file.
	 * 
	 * @param pkgFile
	 *                package file name to compile
	 * @param compileFile
	 *		file name to store the compiled package in
	 */
	public PackageCreator(String pkgFile, String compileFile)
	{
		this(pkgFile);
		// With a null compileFile this throws NullPointerException. The one-argument constructor
		// leaves m_compileFile null.
		m_compileFile = new String(compileFile);
	}

	/**
	 * This method causes the compile to stop if the process is 
	 * currently running.
	 */
	public void die()
	{
		// m_compiler is assigned only inside run(), so calling this before run() reaches the
		// compiler does nothing.
		if (m_compiler != null)
		{
			m_compiler.die();
		}
	}
 	
 	/**
 	 * A setter meothd to specify a user interface
 	 * to work with.
 	 * 
 	 * @param pDlg
	 *                the interface you want to work with
 	 */
 	public void setDialog(PackageProgressDlg pDlg)
 	{
 		this.pDlg = pDlg;
 		// Setting one progress target clears the other, so messages go to one place only.
 		this.panel = null;
 		pCompBar = this.pDlg.GetCompBar();
 		pTotalBar = this.pDlg.GetTotalBar();
 		DialogOrPanel = 1;
 	}

	/**
	 * Sets the Panel that will be used to show the progress panel.
	 */
	public void setPanel(PackageProgressPanel panel)
	{
		pDlg = null;
		this.panel = panel;
		pCompBar = panel.GetCompBar();
		pTotalBar = panel.GetTotalBar();
		DialogOrPanel = 2;
	}

 	
 	/**
 	 * This interface is called to update the minimum
 	 * of the progress bar for the total progress.
 	 * 
 	 * @param i
	 *                the minimum for the total progress compbar
 	 */
 	public void TotalBarSetMinimum(int i)
 	{
 		// The compiler calls the bar methods only when run() passed this object as its progress
 		// target, which requires both bars to be non-null.
 		pTotalBar.setMinimum(i);
 	}
 	
 	/**
 	 * This interface is called to update the maximum
 	 * of the progress bar for the total progress.
 	 * 
 	 * @param i
	 *                the maximum for the total progress compbar
 	 */
 	public void TotalBarSetMaximum(int i)
 	{
 		pTotalBar.setMaximum(i);
 	}

	/**
	 * This method sets the value of the total bar progress value. 
	 * @param i
	 * 				int value to set
	 */
	public void TotalBarSetValue(int i)
	{
		pTotalBar.setValue(i);
	}
	
	/**
	 * This method handles updating the step counts during the compile process
	 */
	public void UpdateStepCount(int n, int d)
	{
		// Example: n=3 and d=7 fill COMPILE_STEPS with "3" and "7".
		String message =  Res.getFormattedString("COMPILE_STEPS", new String[]{Integer.toString(n),Integer.toString(d)});
		if (pDlg != null)
		{
			pDlg.SetTotalMessage(message);
		}
		else if (panel != null)
		{
			panel.SetTotalMessage(message);
		}
	}
 	
 	/**
	 * This interface is called to update the minimum
	 * of the progress bar for the component progress.
	 * 
	 * @param i
	 *                the minimum for the component progress compbar
	 */
	public void CompBarSetMinimum(int i)
	{
		pCompBar.setMinimum(i);
	}
	
	/**
	 * This interface is called to update the maximum
	 * of the progress bar for the components progress.
	 * 
	 * @param i
	 *                the maximum for the component progress compbar
	 */
	public void CompBarSetMaximum(int i)
	{
		pCompBar.setMaximum(i);
	}

	/**
	 * This method sets the value of the component bar progress value. 
	 * @param i
	 * 				int value to set
	 */
	public void CompBarSetValue(int i)
	{
		pCompBar.setValue(i);
	}
	
	/**
	 * This interface is called to set the name of the stage being worked on
	 * during the process.
	 */
	public void UpdateComponentName(String name)
	{
		String message = Res.getFormattedString("COMPILE_ADD_COMPONENT", name);
		if (pDlg != null)
		{
			pDlg.SetCompMessage(message);
		}
		else if (panel != null)
		{
			panel.SetCompMessage(message);
		}
	}
 	
 	/**
 	 * The run method is required for the runnable interface.
 	 * This method compiles an SPK to an SPF.
 	 */
 	public void run()
 	{
 		try
 		{
 			
 			// Mode 1 is the default. Without setDialog or setPanel, the compile runs with no
 			// progress reporting.
 			switch (DialogOrPanel)
 			{
 				case 1:
 					if (pDlg != null && pCompBar != null && pTotalBar != null)
 					{
 						m_compiler = new SPFCompiler(pkgFile, m_compileFile, ((ProgressInterface)this));
 					}
 					else
 					{
 						m_compiler = new SPFCompiler(pkgFile, m_compileFile);
 					}
 					
	 				m_compiler.compile();
 					// In dialog mode the dialog is hidden and the bar references are dropped, so a
 					// second run reports no progress.
 					if (pDlg != null)
 					{
 						((NDialog)pDlg).setVisible(false);
 						pDlg = null;
 						pCompBar = pTotalBar = null;
 					}
 					// Set only after compile() returns. Any exception leaves it false and is only
 					// logged.
 					isCompileSuccess = true;
 					break;
 				case 2:
 					if (panel != null && pCompBar != null && pTotalBar != null)
 					{
 						m_compiler = new SPFCompiler(pkgFile, m_compileFile, (ProgressInterface)this);
 					}
 					else
 					{
 						m_compiler = new SPFCompiler(pkgFile, m_compileFile);
 					}
 					m_compiler.compile();
					if (panel != null)
					{
						// In panel mode the panel stays visible, with the component bar forced to
						// its maximum.
						pCompBar.setValue(pCompBar.getMaximum());
					}
 					isCompileSuccess = true;
 					break;
 			}
 			
 		}
 		catch(ZipException e)
 		{
 			System.out.println("ZipException compiling package " + pkgFile);
 			e.printStackTrace();
 		}
 		catch(IOException e)
 		{
 			System.out.println("IOException compiling package " + pkgFile);
 			e.printStackTrace();
 		}
 		catch(Exception e)
 		{
 			System.out.println("Exception compiling package " + pkgFile);
 			e.printStackTrace();
 		}
 	}
 	 
	public boolean isCompileSuccessful()
	{
		return isCompileSuccess;
	}
}
