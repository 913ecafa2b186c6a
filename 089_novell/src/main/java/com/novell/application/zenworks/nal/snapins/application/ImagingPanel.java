/*
 * Property page for an application object: the administrator picks a .zmg image file path, sees
 * disk space for that path's folder, chooses where the application's icons appear, and can create
 * an image of the application. layoutControls calls the get*Panel builders that create every
 * control, then applies the rights that checkRights fetched, so checkRights must run first.
 * readData fills the controls from two directory attributes, and saveData writes them back. Create
 * Image checks the path, asks for a compression level and starts ImageThread, which shows a
 * progress card while the export runs. The export's progress callback returns stopState, which
 * shutdownSnapin sets to 1.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.ImageExportFuncs;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.TranslateError;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.structs.DiskSpaceInfo;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class ImagingPanel extends AdminPage implements FocusListener,
		ActionListener, KeyListener, MvedListener {
	private final boolean m_debug = true;
	/**
	 * Flags as last read by readData, or 1 when the attribute is absent; saveData writes only when
	 * the check boxes encode a different value. saveData never updates this field, so every later
	 * save compares against the value read at load.
	 */
	private int m_iImageFlags = 0;
	/**
	 * Returned to the imaging routine on every progress callback: 0 from construction on, 1 once
	 * shutdownSnapin has run.
	 */
	private int stopState = 0;

	// Control vars
	private NTextField jtfLocation = null;
	private JButton jbtnCreateImage = null;
	private DiskUsageChart chart = null;
	private JLabel lblAppSize = null;
	private JButton jbtnBrowse = null;
	private JLabel jlblCapacity = null;
	private JLabel jlblFree = null;
	private JLabel jlblUsed = null;
	private JCheckBox defForceRunCB = null;
	private JCheckBox defAppLauncherCB = null;
	private JCheckBox defStartMenuCB = null;
	private JCheckBox defDesktopCB = null;
	private JCheckBox defSystemTrayCB = null;
	private JCheckBox defStartBarCB = null;
	private JCheckBox defForceCacheCB = null;
	private ProgressPanel progressPanel;
	private CardLayout cardLayout;
	private JPanel cardPanel;
	private ImageThread imageThread;

	// Strings
	private String PROGRESS_PANEL = "PROGRESS_PANEL";
	private String MAIN_PANEL = "MAIN_PANEL";

	/**
	 * Null while the attribute does not exist on the object; saveData then creates it and keeps
	 * the created attribute here, so later saves modify it instead.
	 */
	private NDSObjectAttribute m_imagePathAttrib = null;
	private NDSObjectAttribute m_imageLocFlagsAttrib = null;
	/**
	 * One entry per attribute name that checkRights passes, in the same order; filled by
	 * checkRights and read by disableControlIfNoRights.
	 */
	private Rights rights[];
	private ObjectEntry currentUser;
	/**
	 * Directory entry of the edited object; used for the install-size query, the image export and
	 * error messages.
	 */
	private ObjectEntry oeCurrentApp;
	private boolean fHasModifyRights = false;

	public ImagingPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin,
			NSObject nsObj) {
		super(snapinInfo, snapin, nsObj);
		oeCurrentApp = nsObj.getObjectEntry();
		stopState = 0;
	}

	/**
	 * Handles three kinds of source: the Browse button, the Create Image button, and any of the
	 * seven location check boxes.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();

		if (src == jbtnBrowse) {
			File file;
			// An empty field opens the chooser at the process working directory instead of at an
			// empty path.
			if (jtfLocation.getText().equals("")) {
				file = new File(System.getProperty("user.dir"));
			} else {
				file = new File(jtfLocation.getText());
			}
			NalFileChooser dlg = new NalFileChooser(file);
			dlg.setFileSelectionMode(0);
			dlg.setMultiSelectionEnabled(false);
			dlg.addChoosableFileFilter(NALFileFilter.ZMG);
			dlg.setDefaultExtension("zmg");
			int retStatus = dlg.showSaveDialog();
			// Any return status other than 0 leaves the field, labels and modified state as they
			// were.
			if (retStatus == 0) {
				File selFile = dlg.getSelectedFile();
				if (selFile == null) {
					return;
				}
				jtfLocation.setText(dlg.getSelectedFile().getAbsolutePath());
				// Disk space is queried for the chosen file's parent folder, because the image
				// file usually does not exist yet.
				String item = new File(
						dlg.getSelectedFile().getParent()).getAbsolutePath();
				DiskSpaceInfo diskInfo = ZenApp.nwappsaGetDiskSpaceInfo(item);
				if (diskInfo != null) {
					jlblCapacity.setText(application
							.getString("ID_DriveCapacity")
							+ diskInfo.getCapacity());
					jlblFree.setText(application.getString("ID_Free")
							+ diskInfo.getFree());
					jlblUsed.setText(application.getString("ID_Used")
							+ diskInfo.getUsed());
				} else {
					jlblCapacity.setText(application
							.getString("ID_DrvCapUnknown"));
					jlblFree.setText(application.getString("ID_FreeUnknown"));
					jlblUsed.setText(application.getString("ID_UsedUnknown"));
				}
				// The chart gets null when no disk info came back, just as the labels switch to
				// their unknown texts.
				chart.setDiskUsage(diskInfo);
				// Setting the text from code is followed by an explicit mark, so saveData writes
				// the browsed path.
				jtfLocation.setModified(true);
				enableControls();
				super.propertyBook.setModified(true, super.pageSnapin);
			}
			dlg = null;
		} else if (src == jbtnCreateImage) {
			String fileName = jtfLocation.getText();
			File f = new File(fileName);
			// Rejects a directory, a bare name with no parent (for example "app.zmg" gives a null
			// getParent), or a parent folder that does not exist.
			if (f.isDirectory() || f.getParent() == null
					|| !new File(f.getParent()).exists()) {
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(),
						application.getString("ERROR"),
						application.getString("ID_CANT_CREATE_IMAGE"),
						3);
				msg.show();
				fixFocus();
				return;
			}
			// The extension test ignores case: "D:\img\App.Zmg" passes, "D:\img\App.img" shows the
			// extension error.
			if (!(f.toString().toUpperCase().endsWith(".ZMG"))) {
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(),
						application.getString("ERROR"),
						application.getString("ID_MUST_HAVE_ZMG_EXT"),
						3);
				msg.show();
				fixFocus();
				return;
			}
			boolean bContinue = true;
			// Only an explicit No stops here; closing the dialog returns CLOSED_OPTION, which
			// differs from NO_OPTION, so the export goes on and overwrites.
			if (f.exists()) {
				String strMessage = fileName;
				strMessage += "\n\n";
				strMessage += application.getString("ID_WantToOverWrite")
						+ "\n";
				if (JOptionPane.showConfirmDialog(null, strMessage, application
						.getString("ID_FileAlreadyExists"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
					bContinue = false;
				}
			}
			if (bContinue) {
				// The parent folder is checked again because the overwrite question may have been
				// open for a while.
				if (f.getParent() != null && new File(f.getParent()).exists()) {
					CompressionLevelDialog dlg = new CompressionLevelDialog(
							super.propertyBook.getComponent());
					// The thread starts only when launch returns 1, with the level read back from
					// the same dialog.
					if (dlg.launch() == 1) {
						imageThread = new ImageThread(this, dlg.getCompressionLevel());
						imageThread.start();
					}
					dlg = null;
					fixFocus();
				} else {
					// The parent directory no longer exists
					NMsgBox msg = new NMsgBox(super.shell.getShellFrame(),
							application.getString("ERROR"),
							application.getString("ID_exportInvalidPathKey"),
							3);
					msg.show();
					fixFocus();
				}
			}
		} else if (src == defForceRunCB || src == defAppLauncherCB
				|| src == defStartMenuCB || src == defDesktopCB
				|| src == defSystemTrayCB || src == defStartBarCB
				|| src == defForceCacheCB) {
			// Check boxes only mark the page modified; their values are turned into flags when the
			// page is saved and when an image is created.
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * Runs the export away from the event thread at one step below normal priority; as a daemon
	 * thread it does not keep the JVM alive on its own. Each instance builds its own imgFuncs
	 * bound to the panel.
	 */
	private static class ImageThread extends Thread {
		private final ImagingPanel panel;
		private imgFuncs iFuncs = null;
		private final int MessageLength = 200;
		private int compressionLevel;

		/**
		 * This form leaves compressionLevel at 0; actionPerformed uses the two-argument form.
		 */
		public ImageThread(ImagingPanel panel) {
			this.panel = panel;
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
			iFuncs = new imgFuncs(panel);
		}

		public ImageThread(ImagingPanel panel, int compressionLevel) {
			this.panel = panel;
			this.compressionLevel = compressionLevel;
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
			iFuncs = new imgFuncs(panel);
		}

		/**
		 * Shows the progress card, runs the export synchronously on this thread, reports any
		 * result other than 0 or 53309 in a message box, then returns to the main card.
		 */
		public void run() {
			panel.cardLayout.show(panel.cardPanel, panel.PROGRESS_PANEL);
			panel.progressPanel.setMinimum(0);
			panel.progressPanel.setMaximum(100);
			panel.progressPanel.setValue(0);
			// Check boxes and path are read here, when the thread runs, not when the button was
			// clicked.
			int iRetVal = iFuncs.ImageApplicationEx(panel.oeCurrentApp,
					panel.buildLocationFlags(), panel.jtfLocation.getText(),
					null, compressionLevel);
			if (iRetVal != 0 && iRetVal != 53309) {
				String message = TranslateError.TranslateErrorCode(
						panel.oeCurrentApp.getName(), iRetVal, 0);
				NMsgBox msg = new NMsgBox(null,
						application.getString("ERROR"), message,
						3);
				msg.show();
			}
			// Reached after any non-throwing export, whether or not an error box was shown, so the
			// main card comes back.
			panel.cardLayout.show(panel.cardPanel, panel.MAIN_PANEL);
		}
	}

	/**
	 * Export helper whose only added behaviour is the progress callback tied to one panel.
	 */
	private static class imgFuncs extends ImageExportFuncs {
		private final ImagingPanel panel;

		public imgFuncs(ImagingPanel panel) {
			this.panel = panel;
		}

		/**
		 * Puts CurrValue straight into the progress bar, whose range run sets to 0 to 100;
		 * TotalValue and the status text are ignored. Returning stopState on each call is how
		 * shutdownSnapin's 1 reaches a running export.
		 */
		public int callbackFunc(Component extraData, String szStatus,
				int CurrValue, int TotalValue) {
			panel.progressPanel.setValue(CurrValue);
			return panel.stopState;
		}
	}

	// Builds the bit mask of icon locations from the check boxes
	private int buildLocationFlags() {
		// Each box adds its own bit, the same values readData tests; for example launcher and
		// desktop selected give 1 | 8 = 9, and no box selected gives 0.
		int iLocationMask = 0;
		if (defForceRunCB.isSelected()) {
			iLocationMask |= 2;
		}
		if (defAppLauncherCB.isSelected()) {
			iLocationMask |= 1;
		}
		if (defStartMenuCB.isSelected()) {
			iLocationMask |= 4;
		}
		if (defDesktopCB.isSelected()) {
			iLocationMask |= 8;
		}
		if (defSystemTrayCB.isSelected()) {
			iLocationMask |= 0x20;
		}
		if (defStartBarCB.isSelected()) {
			iLocationMask |= 0x80;
		}
		if (defForceCacheCB.isSelected()) {
			iLocationMask |= 0x100;
		}
		return iLocationMask;
	}

	/**
	 * Fetches the effective rights of the logged-in identity on the image location and flags
	 * attributes of this object.
	 */
	protected void checkRights() throws SPIException {
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		this.currentUser = ns.getAuthenticatedIdentity(oe);

		String attributes[] = {
				"zenappImageLocation",
				"zenappImageLocFlags" };
		rights = ns.getPropertyEffectiveRights(oe, this.currentUser, attributes);
	}

	/**
	 * The page stays editable only if every entry in rights allows modify; a single denied
	 * attribute disables all inputs, including Create Image.
	 */
	protected void disableControlIfNoRights() {
		fHasModifyRights = true;
		for (int i = 0; i < rights.length; i++) {
			if (!((NDSPropertyRights) rights[i]).canModify()) {
				fHasModifyRights = false;
			}
		}
		if (!fHasModifyRights) {
			jtfLocation.setEnabled(false);
			jbtnCreateImage.setEnabled(false);
			jbtnBrowse.setEnabled(false);
			defForceRunCB.setEnabled(false);
			defAppLauncherCB.setEnabled(false);
			defStartMenuCB.setEnabled(false);
			defDesktopCB.setEnabled(false);
			defSystemTrayCB.setEnabled(false);
			defStartBarCB.setEnabled(false);
			defForceCacheCB.setEnabled(false);
		}
	}

	/**
	 * Create Image is enabled exactly when the path field holds any text; the path itself is
	 * validated only when the button is pressed.
	 */
	public void enableControls() {
		jbtnCreateImage.setEnabled(!jtfLocation.getText().equals(""));
	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * Refreshes disk info when the path field loses focus. Only a non-directory path with an
	 * existing parent is queried; "C:\" has no parent, so it gets the unknown texts and a null
	 * chart.
	 */
	public void focusLost(FocusEvent e) {
		if (e.getSource() == jtfLocation) {
			DiskSpaceInfo diskInfo = null;
			File f = new File(jtfLocation.getText());
			if (f.getParent() != null && (new File(f.getParent()).exists())
					&& !f.isDirectory()) {
				File parentFile = new File(f.getParent());
				String path = parentFile.getAbsolutePath();
				diskInfo = ZenApp.nwappsaGetDiskSpaceInfo(path);
			}
			if (diskInfo != null) {
				jlblCapacity.setText(application
						.getString("ID_DriveCapacity")
						+ diskInfo.getCapacity());
				jlblFree
						.setText(application.getString("ID_Free")
								+ diskInfo.getFree());
				jlblUsed.setText(application.getString("ID_Used")
						+ diskInfo.getUsed());
			} else {
				jlblCapacity.setText(application
						.getString("ID_DrvCapUnknown"));
				jlblFree.setText(application.getString("ID_FreeUnknown"));
				jlblUsed.setText(application.getString("ID_UsedUnknown"));
			}
			chart.setDiskUsage(diskInfo);
			// Also refreshes the button, as the text may have been pasted without any key typed.
			enableControls();
		}
	}

	/**
	 * Creates the Create Image button; the nested BorderLayouts pin it to the lower right of the
	 * area it gets.
	 */
	public JPanel getButtonPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		JPanel gridPanel = new JPanel(new GridLayout(1, 0, 5, 5));

		jbtnCreateImage = new JButton();
		Loc.setText(jbtnCreateImage, application.getString("ID_CreateImage"));
		jbtnCreateImage.addActionListener(this);

		gridPanel.add(jbtnCreateImage);

		mainPanel.add(gridPanel, BorderLayout.EAST);

		JPanel outPanel = new JPanel(new BorderLayout());
		outPanel.add(mainPanel, BorderLayout.SOUTH);

		return outPanel;
	}

	/**
	 * Creates the path field, Browse button, three disk labels and the chart, and registers this
	 * page as the field's key and focus listener. The field width comes from the RIGHT_PANEL_WIDTH
	 * object, which must be an Integer for the cast.
	 */
	public JPanel getDiskSpacePanel() {
		jtfLocation = new NTextField();
		jtfLocation.addKeyListener(this);
		jtfLocation.addFocusListener(this);
		jtfLocation.setPreferredSize(new Dimension(((Integer) application
				.getObject("RIGHT_PANEL_WIDTH")).intValue(), jtfLocation
				.getPreferredSize().height));
		jtfLocation.getAccessibleContext().setAccessibleName(
				application.getString("ID_Location"));

		super.nsObj.getObjectEntry();
		// Built with zero values; setDiskUsage supplies real figures later, or null when they are
		// unknown.
		chart = new DiskUsageChart(0, Color.cyan, 0, Color.green, super.propertyBook
				.getComponent().getBackground());
		jbtnBrowse = new JButton(uicommon.getImageIcon("Browser.gif"));
		jbtnBrowse.setPreferredSize(new Dimension(20, 20));
		jbtnBrowse.setMinimumSize(new Dimension(20, 20));
		jbtnBrowse.addActionListener(this);
		jlblCapacity = new JLabel(application.getString("ID_DriveCapacity"));
		jlblFree = new JLabel(application.getString("ID_Free"));
		jlblUsed = new JLabel(application.getString("ID_Used"));

		Box lblBox = Box.createHorizontalBox();
		lblBox.add(Box.createHorizontalStrut(10));
		lblBox.add(new JLabel(application.getString("ID_Location")));
		lblBox.add(Box.createHorizontalGlue());
		Box locBox = Box.createHorizontalBox();
		locBox.add(Box.createHorizontalStrut(10));
		locBox.add(jtfLocation);
		locBox.add(Box.createHorizontalStrut(5));
		locBox.add(jbtnBrowse);
		locBox.add(Box.createHorizontalStrut(10));
		locBox.add(Box.createHorizontalGlue());

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
		northPanel.add(lblBox, BorderLayout.NORTH);
		northPanel.add(locBox, BorderLayout.WEST);

		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
		Box infoBox = Box.createVerticalBox();
		infoBox.add(Box.createVerticalStrut(40));
		infoBox.add(jlblCapacity);
		infoBox.add(Box.createVerticalStrut(5));
		infoBox.add(jlblFree);
		infoBox.add(Box.createVerticalStrut(5));
		infoBox.add(jlblUsed);
		southPanel.add(infoBox, BorderLayout.WEST);

		southPanel.add(chart, BorderLayout.CENTER);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		mainPanel.add(northPanel, BorderLayout.NORTH);
		mainPanel.setBorder(new TitledBorder(new EtchedBorder(), application
				.getString("ID_DiskInformation")));

		return mainPanel;
	}

	/**
	 * Same two attribute names that checkRights asks rights for and that readData and saveData
	 * use.
	 */
	public String[] getHandledAttributeNames() {
		String attributes[] = {
				"zenappImageLocation",
				"zenappImageLocFlags" };
		return attributes;
	}

	/**
	 * Install size is queried once while building the page; the label is not refreshed afterwards.
	 */
	public JPanel getHeaderPanel() {
		String strDiskSize = ZenApp.nwappsaGetAppInstallSize(oeCurrentApp);
		lblAppSize = new JLabel(application.getString("ID_AppSize")
				+ strDiskSize, NALCommonUI.getImageIcon("srsmfile.gif"),
				SwingConstants.LEFT);

		JPanel mainPanel = new JPanel(new NVerticalFlowLayout(false, 10));
		mainPanel.add(lblAppSize);
		return mainPanel;
	}

	/**
	 * Builds the seven location check boxes in a three-column grid, each with its icon, each
	 * reporting to actionPerformed.
	 */
	public JPanel getLocationPanel() {
		JPanel defaultsPanel = new NTitledPanel(application
				.getString("ID_ImageAssocLocation"), new BorderLayout(10, 0));
		JPanel gridPanel = new JPanel(new GridLayout(0, 3, 5, 0));

		defForceRunCB = new JCheckBox();
		defForceRunCB.addActionListener(this);
		Loc.setText(defForceRunCB, application.getString("ID_&forceRunKey"));
		JPanel forceRunFlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		forceRunFlowPanel.add(new JLabel(NALCommonUI.getImageIcon("force.gif")));
		forceRunFlowPanel.add(defForceRunCB);
		gridPanel.add(forceRunFlowPanel);

		defAppLauncherCB = new JCheckBox();
		defAppLauncherCB.addActionListener(this);
		// Only a default for a page that never loads data; readData overwrites every box from the
		// stored flags.
		defAppLauncherCB.setSelected(true);
		Loc.setText(defAppLauncherCB, application.getString("ID_a&ppLauncherKey"));
		JPanel standardFlowPanel = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		standardFlowPanel.add(new JLabel(NALCommonUI
				.getImageIcon("standard.gif")));
		standardFlowPanel.add(defAppLauncherCB);
		gridPanel.add(standardFlowPanel);

		defStartMenuCB = new JCheckBox();
		defStartMenuCB.addActionListener(this);
		Loc.setText(defStartMenuCB, application.getString("ID_&startMenuKey"));
		JPanel startFlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		startFlowPanel.add(new JLabel(NALCommonUI.getImageIcon("start.gif")));
		startFlowPanel.add(defStartMenuCB);
		gridPanel.add(startFlowPanel);

		defDesktopCB = new JCheckBox();
		defDesktopCB.addActionListener(this);
		Loc.setText(defDesktopCB, application.getString("ID_d&esktopKey"));
		JPanel desktopFlowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		desktopFlowPanel.add(new JLabel(NALCommonUI.getImageIcon("desktop.gif")));
		desktopFlowPanel.add(defDesktopCB);
		gridPanel.add(desktopFlowPanel);

		defSystemTrayCB = new JCheckBox();
		defSystemTrayCB.addActionListener(this);
		Loc.setText(defSystemTrayCB, application.getString("ID_s&ystemTrayKey"));
		JPanel systemTrayFlowPanel = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		systemTrayFlowPanel.add(new JLabel(NALCommonUI.getImageIcon("tray.gif")));
		systemTrayFlowPanel.add(defSystemTrayCB);
		gridPanel.add(systemTrayFlowPanel);

		defStartBarCB = new JCheckBox();
		defStartBarCB.addActionListener(this);
		Loc.setText(defStartBarCB, application.getString("ID_&Quick Launch"));
		JPanel startBarFlowPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		startBarFlowPanel.add(new JLabel(NALCommonUI
				.getImageIcon("sstartbar.gif")));
		startBarFlowPanel.add(defStartBarCB);
		gridPanel.add(startBarFlowPanel);

		defForceCacheCB = new JCheckBox();
		defForceCacheCB.addActionListener(this);
		Loc.setText(defForceCacheCB, application.getString("ID_Force__Cache"));
		JPanel forceCacheFlowPanel = new JPanel(
				new FlowLayout(FlowLayout.LEFT));
		forceCacheFlowPanel.add(new JLabel(NALCommonUI
				.getImageIcon("forcecache.gif")));
		forceCacheFlowPanel.add(defForceCacheCB);
		gridPanel.add(forceCacheFlowPanel);

		defaultsPanel.add(gridPanel, BorderLayout.NORTH);
		return defaultsPanel;
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Delete is handled on release as well as through keyTyped, so clearing text with Delete also
	 * updates the button and marks the page modified.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			enableControls();
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * Any typed character marks the page modified and re-evaluates Create Image.
	 */
	public void keyTyped(KeyEvent e) {
		enableControls();
		super.propertyBook.setModified(true, super.pageSnapin);
	}

	public boolean killActive() {
		return super.killActive();
	}

	/**
	 * Builds the main panel from the four builders, then wraps it with a progress card in a
	 * CardLayout. It ends by applying rights, which needs both the controls made here and the
	 * rights array from checkRights.
	 */
	protected void layoutControls() {
		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel infoPanel = new JPanel(new BorderLayout());

		infoPanel.add(getHeaderPanel(), BorderLayout.NORTH);
		infoPanel.add(getDiskSpacePanel(), BorderLayout.WEST);
		infoPanel.add(getButtonPanel(), BorderLayout.EAST);

		JPanel spacePanel = new JPanel(new BorderLayout());
		spacePanel.setBorder(new EmptyBorder(5, 0, 0, 0));
		spacePanel.add(getLocationPanel(), BorderLayout.CENTER);

		infoPanel.add(spacePanel, BorderLayout.SOUTH);

		mainPanel.add(infoPanel, BorderLayout.NORTH);

		this.setLayout(new BorderLayout());
		// The progress card is added first but the main card is shown explicitly, so the page
		// opens on the form.
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		Image image = NALCommonUI.getImageAsync("CreatObj99.gif");
		progressPanel = new ProgressPanel(image, application
				.getString("ID_ImagingApplication"), "");
		cardPanel.add(progressPanel, PROGRESS_PANEL);
		cardPanel.add(mainPanel, MAIN_PANEL);
		this.add(cardPanel, BorderLayout.CENTER);
		cardLayout.show(cardPanel, MAIN_PANEL);
		disableControlIfNoRights();
	}

	public void mvedChanged(MvedEvent e) {
		super.propertyBook.setModified(true, super.pageSnapin);
	}

	protected void readData() {
		m_imageLocFlagsAttrib = (NDSObjectAttribute) super.nsObj
				.getAttribute("zenappImageLocFlags");
		if (m_imageLocFlagsAttrib != null) {
			// The attribute's text form is parsed as a decimal integer; text that does not parse
			// throws NumberFormatException, which this method does not catch. For example "12"
			// gives 4 | 8: start menu and desktop checked.
			m_iImageFlags = new Integer(m_imageLocFlagsAttrib.toString())
					.intValue();
		} else {
			// With no stored flags only the launcher box ends up checked.
			m_iImageFlags = 1;
		}
		defForceRunCB.setSelected((m_iImageFlags & 2) > 0);
		defAppLauncherCB.setSelected((m_iImageFlags & 1) > 0);
		defStartMenuCB
				.setSelected((m_iImageFlags & 4) > 0);
		defDesktopCB.setSelected((m_iImageFlags & 8) > 0);
		defSystemTrayCB.setSelected((m_iImageFlags & 0x20) > 0);
		defStartBarCB.setSelected((m_iImageFlags & 0x80) > 0);
		defForceCacheCB.setSelected((m_iImageFlags & 0x100) > 0);
		// The 256-byte array is replaced by whatever the reader returns on the next step.
		byte[] pathBytes = new byte[256];

		m_imagePathAttrib = (NDSObjectAttribute) super.nsObj
				.getAttribute("zenappImageLocation");
		pathBytes = CAttribReader.readOCTET_STRING(m_imagePathAttrib, null);
		if (pathBytes != null) {
			// Decoded with the platform default charset, which is also the charset saveData
			// encodes with.
			jtfLocation.setText(new String(pathBytes));
			if (jtfLocation.getText().length() > 0) {
				// Unlike focusLost, this path does no existence check before the disk query; a
				// bare file name yields a null parent here.
				String item = new File(jtfLocation.getText()).getParent();

				DiskSpaceInfo diskInfo = ZenApp.nwappsaGetDiskSpaceInfo(item);

				if (diskInfo != null) {
					jlblCapacity.setText(application
							.getString("ID_DriveCapacity")
							+ diskInfo.getCapacity());
					jlblFree.setText(application.getString("ID_Free")
							+ diskInfo.getFree());
					jlblUsed.setText(application.getString("ID_Used")
							+ diskInfo.getUsed());
				} else {
					jlblCapacity.setText(application
							.getString("ID_DrvCapUnknown"));
					jlblFree.setText(application.getString("ID_FreeUnknown"));
					jlblUsed.setText(application.getString("ID_UsedUnknown"));
				}
				chart.setDiskUsage(diskInfo);
			}
		} else {
			// With no stored path the chart is cleared, but the labels keep the plain texts set in
			// getDiskSpacePanel.
			chart.setDiskUsage(null);
		}
		enableControls();
	}

	/**
	 * Writes the flags if they differ from the loaded value and the path if the field is marked
	 * modified, creating each attribute when it does not exist yet. Returns true when both steps
	 * finish.
	 */
	public boolean saveData() {
		try {
			int iLocationFlags = buildLocationFlags();
			if (iLocationFlags != m_iImageFlags) {
				if (m_imageLocFlagsAttrib == null) {
					m_imageLocFlagsAttrib = CAttribCreator.createINTEGER(
							super.nsObj, "zenappImageLocFlags", iLocationFlags,
							null);
				} else {
					CAttribModifier.modifyINTEGER(m_imageLocFlagsAttrib,
							iLocationFlags);
				}
			}
			// The path is written only after the field has been marked modified, by a typed key
			// or by Browse.
			if (jtfLocation.isModified()) {
				// The array is replaced by getBytes on the next line, which uses the platform
				// default charset to match readData.
				byte[] pathBytes = new byte[jtfLocation.getText().length()];
				pathBytes = jtfLocation.getText().getBytes();
				if (m_imagePathAttrib == null) {
					m_imagePathAttrib = CAttribCreator.createOCTET_STRING(
							super.nsObj, "zenappImageLocation", pathBytes, null);
				} else {
					CAttribModifier.modifyOCTET_STRING(m_imagePathAttrib,
							pathBytes);
				}
				// Clearing the mark stops the next save from writing the same path again.
				jtfLocation.setModified(false);
			}
			return true;
		} catch (SPIException e) {
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e,
					application.getString("DATA_NOT_SAVED"));
			msg.setVisible(true);
			fixFocus();
			return false;
		}
	}

	/**
	 * Sets the value the next progress callback returns, so a running export receives 1 before the
	 * page's own shutdown proceeds.
	 */
	public void shutdownSnapin() {
		stopState = 1;
		super.shutdownSnapin();
	}

}
