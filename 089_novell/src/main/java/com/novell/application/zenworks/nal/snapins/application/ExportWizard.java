/*
 * Runs a three-page wizard that exports the ObjectEntry given to the constructor into a file
 * ending in .AOT or .AXT. The start page chooses a complete or a customized export, and the
 * customize page holds seven checkboxes. The end page takes the file name and shows a summary. On
 * Finish it validates the name, builds a bit mask of export parts and hands the work to a
 * background thread. The pages keep no controls of their own: each page constructor stores its
 * widgets in fields of the shared ExportWizard, so all three pages must be built before any page
 * reads them, as the constructor does.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.AppXport;
import com.novell.application.zenworks.nal.common.lib.exceptions.AEException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class ExportWizard
{
	/**
	 * Supplies the parent frame for every message box and launches each page's help topic.
	 */
	private Shell shell = null;
	
	/**
	 * Set once by the constructor and handed unchanged to Export when Finish starts the export.
	 */
	private ObjectEntry oe = null ;
	
	private Image image;

	private NWizard wizard;
	private StartPage page1;
	private CustomizePage page2;
	private EndPage page3;
	/**
	 * Created only in EndPage.finish, before the export thread starts, because Export.callbackFunc
	 * writes to it.
	 */
	private ProgressPanel progressPanel;
    /**
     * Null until Finish starts an export; the wizard's cancel handler checks for null before
     * stopping it.
     */
    ExportThread exportThread;

	//
	//	FIRST PAGE
	//
	private JRadioButton completeRB, customizeRB;
	/**
	 * First page. Its constructor creates the two radio buttons stored on the owner, with the
	 * complete option selected, and puts both in one ButtonGroup so only one can be selected at a
	 * time. EndPage.finish and EndPage.onActivate read which one is chosen.
	 */
	private static class StartPage extends NWizardPage
	{
		private final ExportWizard owner;

		public StartPage(ExportWizard owner, NWizard wiz)
		{
			super(wiz);

			this.owner = owner;

			setLayout(new BorderLayout(0, 10));

			//Create the controls
			owner.completeRB = new JRadioButton();
			owner.completeRB.setSelected(true);
			Loc.setText(owner.completeRB, application.getString("ID_exportCompleteKey"));

			ButtonGroup g = new ButtonGroup();
			g.add(owner.completeRB);

			owner.customizeRB = new JRadioButton();
			Loc.setText(owner.customizeRB, application.getString("ID_customizeSettingsKey"));
			g.add(owner.customizeRB);

			//Create labels
			NWrapLabel intro = new NWrapLabel(application.getString("ID_selectExportOptionsKey"), true);
			NWrapLabel next = new NWrapLabel(application.getString("ID_clickNextKey"), true);

			JPanel northPanel, centerPanel;

			//Add all components to this page
			add(next, BorderLayout.SOUTH);

			northPanel = new JPanel(new BorderLayout(0, 10));
			northPanel.add(intro, BorderLayout.NORTH);

			centerPanel = new JPanel(new BorderLayout(0, 5));
			centerPanel.add(owner.completeRB, BorderLayout.NORTH);
			centerPanel.add(owner.customizeRB, BorderLayout.SOUTH);
			northPanel.add(centerPanel, BorderLayout.CENTER);

			add(northPanel, BorderLayout.NORTH);
		}

		public void help()
		{
			owner.shell.launchHelp("novellzfdappman",
									  "expappobjopt",
									  wizard);
		}

		public int nextPage()
		{
			// A complete export skips the customize page
			if (owner.completeRB.isSelected())
				return 3;
			else
				return super.nextPage();
		}
	}

	//
	//	SECOND PAGE
	//
	private JCheckBox appObjCB, regCB, iniCB, appCB, textCB, iconsCB, envCB;
	/**
	 * Second page. Each of its seven checkboxes starts selected, so choosing a customized export
	 * without touching any of them yields the same flags as a complete export.
	 */
	private static class CustomizePage extends NWizardPage
	{
		private final ExportWizard owner;

		public CustomizePage(ExportWizard owner, NWizard wiz)
		{
			super(wiz);

			this.owner = owner;

			setLayout(new BorderLayout(0, 7));

			//Create labels
			NWrapLabel intro = new NWrapLabel(application.getString("ID_selectExportOptionsKey"), true);
			NWrapLabel next = new NWrapLabel(application.getString("ID_clickNextKey"), true);

			//Add all components to this page
			add(intro, BorderLayout.NORTH);
			add(next, BorderLayout.SOUTH);

			JPanel mainPanel;
			mainPanel = new JPanel(new NVerticalFlowLayout(true, 3));

			//Create the controls
			owner.appObjCB = new JCheckBox();
			owner.appObjCB.setSelected(true);
			Loc.setText(owner.appObjCB, application.getString("ID_exportAppPropertiesKey"));
			mainPanel.add(owner.appObjCB, "Left");

			mainPanel.add(new JLabel( "-------------------------------------------"), "Left");

			owner.regCB = new JCheckBox();
			owner.regCB.setSelected(true);
			Loc.setText(owner.regCB, application.getString("ID_exportRegistrySettingsKey"));
			mainPanel.add(owner.regCB, "Left");

			owner.iniCB = new JCheckBox();
			owner.iniCB.setSelected(true);
			Loc.setText(owner.iniCB, application.getString("ID_exportINISettingsKey"));
			mainPanel.add(owner.iniCB, "Left");

			owner.appCB = new JCheckBox();
			owner.appCB.setSelected(true);
			Loc.setText(owner.appCB, application.getString("ID_exportAppFilesKey"));
			mainPanel.add(owner.appCB, "Left");

			owner.textCB = new JCheckBox();
			owner.textCB.setSelected(true);
			Loc.setText(owner.textCB, application.getString("ID_exportTextKey"));
			mainPanel.add(owner.textCB, "Left");

			owner.iconsCB = new JCheckBox();
			owner.iconsCB.setSelected(true);
			Loc.setText(owner.iconsCB, application.getString("ID_exportIconsKey"));
			mainPanel.add(owner.iconsCB, "Left");

			owner.envCB = new JCheckBox();
			owner.envCB.setSelected(true);
			Loc.setText(owner.envCB, application.getString("ID_exportEnvKey"));
			mainPanel.add(owner.envCB, "Left");
			mainPanel.add(new JLabel(" "), "Left");

			add(mainPanel, BorderLayout.CENTER);
		}

		public void help()
		{
			owner.shell.launchHelp("novellzfdappman",
									  "expappobjcustopt",
									  wizard);
		}
	}

	//
	//	THIRD PAGE
	//
	private NTextField tf;
	private JButton button;
	private NTextArea ta;
	/**
	 * Last page. It listens to the browse button and to key releases in the file-name field, so
	 * the Finish button follows whether any name has been entered.
	 */
	static class EndPage extends NWizardPage implements ActionListener, KeyListener
	{
		private final ExportWizard owner;

		public EndPage(ExportWizard owner, NWizard wiz)
		{
			super(wiz);

			this.owner = owner;

			setLayout(new BorderLayout(0, 10));

			//Create labels
			NWrapLabel intro = new NWrapLabel(application.getString("ID_exportSummaryKey"), true);
			NWrapLabel next = new NWrapLabel(application.getString("ID_exportFinishKey"), true);

			//Add all components to this page
			add(intro, BorderLayout.NORTH);
			add(next, BorderLayout.SOUTH);

			JPanel mainPanel, filePanel;
			JPanel taPanel;

			mainPanel = new JPanel(new BorderLayout(0, 10));

			filePanel = new JPanel(new BorderLayout(0, 2));
			owner.tf = new NTextField(20);
			owner.tf.addKeyListener(this);

			JLabel fileLabel;
			fileLabel = new JLabel();
			Loc.setText(fileLabel, owner.tf, application.getString("ID_exportFileNameKey"));
			filePanel.add(fileLabel, BorderLayout.NORTH);
			mainPanel.add(filePanel, BorderLayout.NORTH);

			JPanel browsePanel;
			browsePanel = new JPanel(new BorderLayout(3, 0));
			browsePanel.add(owner.tf, BorderLayout.CENTER);

			// A fixed 20 by 20 preferred size keeps the icon button small in the EAST slot beside
			// the text field.
			owner.button = new JButton(NALCommonUI.getImageIcon("Folder.gif"))
			{
				public Dimension getPreferredSize()
				{
					return new Dimension(20,20);
				}
			};
			owner.button.addActionListener(this);
			browsePanel.add(owner.button, BorderLayout.EAST);
			filePanel.add(browsePanel, BorderLayout.SOUTH);
			mainPanel.add(filePanel, BorderLayout.NORTH);

			taPanel = new JPanel(new BorderLayout(0, 2));

			owner.ta = new NTextArea();
			owner.ta.setEditable(false);
			owner.ta.setBackground(uicommon.bgColor);

			JScrollPane scroller = null;
			scroller = new JScrollPane(owner.ta);

			JLabel taLabel;
			taLabel = new JLabel();
			Loc.setText(taLabel, owner.ta, application.getString("ID_settingsToBeExportedKey"));
			taPanel.add(taLabel, BorderLayout.NORTH);
			taPanel.add(scroller, BorderLayout.CENTER);
			mainPanel.add(taPanel, BorderLayout.CENTER);
			add(mainPanel, BorderLayout.CENTER);
		}

		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == owner.button)
			{
				// Browsing fills the field only when the save dialog is approved. enableControls
				// still runs when the dialog is cancelled, so the Finish state keeps matching the
				// field's current text.
				NalFileChooser saveDlg = new NalFileChooser();
				saveDlg.setDefaultExtension("aot");
				saveDlg.setDialogTitle(application.getString("ID_SAVE_AS_CAPTION_KEY"));
				int returnVal = saveDlg.showSaveDialog();

				if(returnVal == JFileChooser.APPROVE_OPTION )
				{
					String fullFileName = saveDlg.getSelectedFile().getAbsolutePath();
					owner.tf.setText(fullFileName);
				}
			}

			enableControls();
		}

		/**
		 * Finish is enabled for any non-empty text, even a single space; the name itself is
		 * checked only in finish.
		 */
		private void enableControls()
		{
			if (owner.tf.getText().length() > 0)
			{
				wizard.setFinishButton(true);
			}
			else
			{
				wizard.setFinishButton(false);
			}
		}

		/**
		 * Validates the name, builds the flag mask and starts the export, then always returns
		 * false so the wizard stays open showing progress. On success the export thread disposes
		 * the wizard itself.
		 */
		public boolean finish()
		{
			// Upper-casing makes the extension check case-insensitive: data.aot and DATA.Axt pass,
			// while data.txt is rejected.
			String fileName = owner.tf.getText().toUpperCase();
			NMsgBox msg;

			if (!(fileName.endsWith(".AOT") || fileName.endsWith(".AXT")))
			{
				msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ERROR"),
				application.getString("ID_exportInvalidFileNameKey"),
				3);
				msg.show();
				owner.tf.requestFocus();
				return false;
			}

			File f = new File(owner.tf.getText());

			// A bare name such as app.aot has no parent and is rejected, so the user must give a
			// directory that already exists; no directory is created here.
			if (f.getParent() == null || !(new File(f.getParent()).exists()))
			{
				msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ERROR"),
				application.getString("ID_exportInvalidPathKey"),
				3);
				msg.show();
				owner.tf.requestFocus();
				return false;
			}

			if (f.exists())
			{
				msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ID_SAVE_FILE_AS"),
				application.getString("ID_CONFIRM_REPLACE"),
				0);

				int retVal = msg.launch();

				// Either of these two return codes from the replace prompt sends focus back to the
				// field without exporting. Any other answer goes on to export to the existing
				// path.
				if(retVal == 16 || retVal == 2)
				{
					owner.tf.requestFocus();
					return false;
				}
			}

			// For example, a customized export with only registry and icons checked gives 0x02 |
			// 0x20 = 0x22. A complete export ORs all seven bits into 0x7F, the same value
			// APP_EXPORT_ALL holds.
			int flags = 0;

			if (owner.completeRB.isSelected())
			{
				flags = owner.APP_EXPORT_PROPERTIES | owner.APP_EXPORT_REGISTRY | owner.APP_EXPORT_INI | owner.APP_EXPORT_FILES|owner.APP_EXPORT_TEXT | owner.APP_EXPORT_ICON |owner.APP_EXPORT_ENVARS ;
			}
			else
			{
				if (owner.appObjCB.isSelected())
				{
					flags |= owner.APP_EXPORT_PROPERTIES;
				}

				if (owner.regCB.isSelected())
				{
					flags |= owner.APP_EXPORT_REGISTRY;
				}

				if (owner.iniCB.isSelected())
				{
					flags |= owner.APP_EXPORT_INI;
				}

				if (owner.appCB.isSelected())
				{
					flags |= owner.APP_EXPORT_FILES;
				}

				if (owner.textCB.isSelected())
				{
					flags |= owner.APP_EXPORT_TEXT;
				}

				if (owner.iconsCB.isSelected())
				{
					flags |= owner.APP_EXPORT_ICON;
				}

				if (owner.envCB.isSelected())
				{
					flags |= owner.APP_EXPORT_ENVARS;
				}
			}

			Image image = NALCommonUI.getImageAsync("migrateAnimation.gif");
			owner.progressPanel = new ProgressPanel(image, application.getString("ID_exporting__Key"), "" );
			owner.progressPanel.setMinimum(0);
			// The page's own controls are removed and replaced by the progress panel; revalidate
			// and repaint are needed for the swapped content to appear.
			removeAll();
			add(owner.progressPanel, BorderLayout.CENTER);
			revalidate();
			repaint();

			// The path comes from the field's original text, not the upper-cased copy, so the file
			// keeps the case the user typed.
			Export export = new Export(owner, owner.oe, owner.tf.getText(), flags);
		    owner.exportThread = new ExportThread(owner, export);
			owner.exportThread.start();

			return false;
		}

		public void help()
		{
			owner.shell.launchHelp("novellzfdappman",
									  "expappobjsum",
									  wizard);
		}

		public void keyPressed(KeyEvent e)
		{
		}

		public void keyReleased(KeyEvent e)
		{
			enableControls();
		}

		public void keyTyped(KeyEvent e)
		{
		}

		/**
		 * Rebuilds the summary every time the page is shown, so going back and changing checkboxes
		 * refreshes it. For a complete export all seven lines are listed whatever the checkboxes
		 * hold.
		 */
		public int onActivate(int direction)
		{
			owner.ta.setText("");

			StringBuffer buf = new StringBuffer();

			if (owner.customizeRB.isSelected())
			{
				if (owner.appObjCB.isSelected())
				{
					buf.append(application.getString("ID_sumPropertiesKey") + "\n");
				}

				if (owner.regCB.isSelected())
				{
					buf.append(application.getString("ID_sumRegSettingsKey") + "\n");
				}

				if (owner.iniCB.isSelected())
				{
					buf.append(application.getString("ID_iniSettingsKey") + "\n");
				}

				if (owner.appCB.isSelected())
				{
					buf.append(application.getString("ID_sumAppFilesKey") + "\n");
				}

				if (owner.textCB.isSelected())
				{
					buf.append(application.getString("ID_textFilesKey") + "\n");
				}

				if (owner.iconsCB.isSelected())
				{
					buf.append(application.getString("ID_sumIconsKey") + "\n");
				}

				if (owner.envCB.isSelected())
				{
					buf.append(application.getString("ID_sumEnvKey") + "\n");
				}
			}
			else
			{
				buf.append(application.getString("ID_sumPropertiesKey") + "\n");
				buf.append(application.getString("ID_sumRegSettingsKey") + "\n");
				buf.append(application.getString("ID_iniSettingsKey") + "\n");
				buf.append(application.getString("ID_sumAppFilesKey") + "\n");
				buf.append(application.getString("ID_textFilesKey") + "\n");
				buf.append(application.getString("ID_sumIconsKey") + "\n");
				buf.append(application.getString("ID_sumEnvKey") + "\n");
			}

			owner.ta.setText(buf.toString());
			enableControls();
			// Focus goes to the file-name field because it is the only input left before Finish.
			owner.tf.requestFocus();

			return super.onActivate(direction);
		}
	}

	/**
	 * Holds the target path and flag mask fixed at construction. Its callbackFunc updates the
	 * shared progress panel whenever it is called with a position and total.
	 */
	private static class Export extends AppXport
	{
		private final ExportWizard owner;

		private ObjectEntry oe = null;
		private String path = null;
		private int flags = 0;
		private Conversion convert;

		public Export(ExportWizard owner, ObjectEntry theOE, String thePath, int theFlags)
		{
			this.owner = owner;

			oe = theOE;
			path = thePath;
			flags = theFlags;

			convert = new Conversion(owner);
		}

		public int callbackFunc (
				int curPos,
				int totalSize,
				Object extraData )
		{
			// Only the call at position 0 sets the bar's maximum. For example, calls (0, 400) and
			// then (100, 400) leave the bar a quarter full.
			if(curPos == 0)
				owner.progressPanel.setMaximum(totalSize);

			owner.progressPanel.setValue(curPos);

			return 0;
		}

		public void export() throws AxtSignatureException, AxtException, AEException
		{
			// An .AXT target is produced in two steps: the AOT export writes to a temporary file,
			// which is then converted to AXT at the requested path. An .AOT target is written
			// directly.
			if( path.toUpperCase().endsWith(".AXT") )
			{
				String tempPath = AotConversionFuncs.getTempFileName();
				try
				{
					appXportAOT(oe, tempPath, flags, null);
					convert.nwappConvertAOTtoAXT(tempPath, path, null);
				}
				finally
				{
					// delete temp file
					File f = new File(tempPath);
					// The temporary AOT is removed once the export and conversion end, whether or not they succeed.
					f.delete();
				}
			}
			else
				appXportAOT(oe, path, flags, null);
		}
	}

	/**
	 * Its callback ignores all progress arguments and returns 0, so the AXT conversion step does
	 * not move the progress panel.
	 */
	private static class Conversion extends AotConversionFuncs
	{
		private final ExportWizard owner;

		Conversion(ExportWizard owner)
		{
			this.owner = owner;
		}

		public int callbackFunc (
				Component extraData,
				int entriesRead,
				int currPos,
				int totalSize )
		{
			return 0;
		}
	}

	static class ExportThread extends Thread
	{
		private final ExportWizard owner;

		private Export exporter;
		public ExportThread(ExportWizard owner, Export export)
		{
			this.owner = owner;
			// One level below normal priority and a daemon thread, so an unfinished export does
			// not on its own keep the JVM running.
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
			exporter = export;
		}

		public void run()
		{
			try
			{
				exporter.export();
				// Disposal runs only after export returns normally. If any of the three caught
				// exceptions is thrown, the wizard stays open on the progress panel and an error
				// box is shown.
				owner.wizard.dispose();
			}
			catch(AxtException e)
			{
				// Each handler prints the exception and shows the same failure text, so the user
				// sees no difference between the three exception types.
				System.out.println(e.toString());
				NMsgBox msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ERROR"),
				application.getString("ID_exportFailedKey"),
				3);
				msg.show();
			}
			catch(AxtSignatureException e)
			{
				System.out.println(e.toString());
				NMsgBox msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ERROR"),
				application.getString("ID_exportFailedKey"),
				3);
				msg.show();
			}
			catch(AEException e)
			{
				System.out.println(e.toString());
				NMsgBox msg = new NMsgBox(owner.shell.getShellFrame(),
				application.getString("ERROR"),
				application.getString("ID_exportFailedKey"),
				3);
				msg.show();
			}
		}
	}

	/**
	 * Single-bit flags OR-ed together in EndPage.finish, one bit per export part, so any subset
	 * fits in the low seven bits.
	 */
	private final int	APP_EXPORT_PROPERTIES	= 0x01;
	private final int	APP_EXPORT_REGISTRY	= 0x02;
	private final int	APP_EXPORT_INI		= 0x04;
	private final int	APP_EXPORT_FILES	= 0x08;
	private final int	APP_EXPORT_TEXT		= 0x10;
	private final int	APP_EXPORT_ICON		= 0x20;
	private final int	APP_EXPORT_ENVARS = 0x40;//Environment variables
	private final int	APP_EXPORT_ALL		=(APP_EXPORT_PROPERTIES	| APP_EXPORT_REGISTRY	| APP_EXPORT_INI | APP_EXPORT_FILES | APP_EXPORT_TEXT | APP_EXPORT_ICON | APP_EXPORT_ENVARS);

	//Create & Launch the wizard window
	public ExportWizard(Shell s, ObjectEntry thisOE )
	{
		// The pages must be constructed here, before any is shown, because each page constructor
		// creates the shared controls that the other pages read.
		shell = s;
		oe = thisOE;

		image = NALCommonUI.getImage("Export.gif");

		wizard = new NWizard(shell.getShellFrame(),
							 application.getString("ID_exportCaptionKey"),
							 image,
							 true)
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel stops a running export thread before the default cancel handling runs.
				// Before Finish the thread is null, so cancel behaves as usual.
				if (e.getSource() == super.cancelButton && exportThread != null) exportThread.stop();
				super.actionPerformed(e);
			}
		};

		page1 = new StartPage(this, wizard);
		page2 = new CustomizePage(this, wizard);
		page3 = new EndPage(this, wizard);

		// The pages are added in start, customize, end order, which sets the Next sequence that
		// StartPage.nextPage jumps over for a complete export.
		wizard.addPage(page1);
		wizard.addPage(page2);
		wizard.addPage(page3);
		wizard.show();
	}
}
