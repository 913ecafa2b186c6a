/*
 * Shows a frame listing installed products and lets the user add a product from a source location
 * or remove a listed one. On OS type 1 the list is read from the product database; on other types
 * it is two fixed entries. Button handlers on the event thread only store a code in queue and
 * notify queueLock. The service thread started in the constructor does the slow work with the
 * frame hidden. Install asks for the source through the nested NISetupUI dialog, which blocks the
 * service thread on its own lock, then copies files, extends NIPATH, edits the response file,
 * launches runsetup.ncf and exits. Remove runs the selected row's uninstall command, polls a
 * shared uninstalldone flag, and reloads the list.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.netware.NInSpn;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NITableCellRenderer;
import com.novell.application.install.ui.NITableModel;
import com.novell.application.install.ui.Space;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * The NISetup class is used to display a dialog box that allows the user to
 * pick a Product to be installed.
 *
 */
public class NISetup extends JFrame implements ActionListener, Runnable, ListSelectionListener, WindowListener
{
	Setup setup ;

	// FE Private Constants
	static final String template = "/TEMPLATE=" ;

	// Private Vars
	Font font ;
	/**
	 * Message lookup taken from the driver; every visible string in both frames comes through it,
	 * so the driver must exist before any label is built.
	 */
	PropertiesMsgFile mf ;
	/**
	 * Installation source. The constructor presets it, the dialog reads it for its initial text,
	 * and clickedOkButton and findSourceLocation overwrite its path.
	 */
	InstallLocation location ;
	/**
	 * Copy destinations, assigned by copyFiles. On OS type 1 all three are set; on other types
	 * only dataDest is assigned there.
	 */
	FileLocation dataDest ;
	FileLocation jarDest ;
	FileLocation libDest ;
	/**
	 * Set to product.ni by installProduct, so editResponseFile edits the copy of product.ni placed
	 * in dataDest.
	 */
	String templateName ;
	/**
	 * Supplies the message file, font, help pages and log file to both frames.
	 */
	Driver driver ;

	// Thread Variables
	Thread serviceThread ;
	/**
	 * Pending work code, EMPTY, INSTALL or REMOVE. It starts at 0, written by actionPerformed on
	 * the event thread and by run under queueLock.
	 */
	int queue ;
	/**
	 * Monitor the service thread waits on and the button handlers notify.
	 */
	private final Object queueLock = new Object() ;

	// Button Definitions
	final int OK_BUTTON = 1 ;
	final int CANCEL_BUTTON = 2 ;

	// Private final Constants
	final int HEIGHT = 300 ;
	final int WIDTH = 450 ;
	private final int MAX_PATH_SIZE = 255 ;

	// UI Definitions
	FeButton okButton ;
	FeButton installButton ;
	FeButton helpButton ;
	FeButton removeButton ;
	JLabel title ;

	// Event Status Message IDs
	static final int EMPTY = 1 ;
	/**
	 * run stores EMPTY before waiting and keeps waiting while it stays EMPTY, so a wakeup without
	 * a new code does nothing.
	 */
	static final int CUSTOMIZE = 2 ;
	static final int INSTALL = 3 ;
	static final int REMOVE = 4 ;

	// Swing Panels
	JPanel bottomPanel ;
	/**
	 * Holds the table's scroll pane; the layout in the constructor pins it to all four edges.
	 */
	private JPanel gridWrapper = new JPanel() ;

	Vector locationList = new Vector() ;
	private JTable table ;
	/**
	 * Rows hold description, version text, product ID and uninstall command, as passed to
	 * addProduct.
	 */
	private NITableModel model;
	private ListSelectionModel selectionModel ;
	JScrollPane sp ;
	/**
	 * Row used by the remove handlers; -1 means none. Set by valueChanged and reset by
	 * removeProduct.
	 */
	int selectedRow = -1 ;
	/**
	 * Product database handle, opened and closed inside setProductContents.
	 */
	NInPDB Pdb = null ;

	// Constructor
	public NISetup(String [] args)
	{
		// Empty title for now; the real one comes from the message file once the driver is built.
		super("") ;

		// Start up the Driver
		try
		{
         // Any exception from starting this command is swallowed, so the constructor carries on
         // where it cannot run.
         Runtime.getRuntime().exec("load conlog");
		}
		catch (Exception e)
		{}
      driver = new Driver();
      driver.setNITargetRelativeDirectory("update");
		driver.setStartType(3);
		mf = driver.getMsgFile();
		font = driver.getFont();

		setTitle(mf.getMessage("NiSetup.ProductListTitle"));
		setIconImage(createImage("computer16.gif"));
		addWindowListener(this) ;
		setFont(font) ;

		// Set Layout Used Here
		getContentPane().setLayout(new BorderLayout(10, 8)) ;
		getContentPane().setBackground(Color.white) ;
		setBackground(Color.white) ;
		setSize(WIDTH, HEIGHT) ;

		// Create Title
		title = new JLabel(mf.getMessage("NiSetup.ProductList")) ;
		title.setFont(font);
		title.setBackground(Color.white) ;
		// BorderLayout gives the north component the frame width and its preferred height, so
		// these bounds are replaced at layout time.
		title.setBounds(getInsets().left, getInsets().top, 330, 26) ;
		title.setSize(300, 40) ;
		getContentPane().add(title, BorderLayout.NORTH) ;

		// Create the JTable and build the contents
		createTable() ;
		// Needs the model built by createTable, so the two calls must stay in this order.
		setProductContents() ;
		this.gridWrapper.setLayout(new XmFormLayout ("Tree.top=form.top," +
			"Tree.bottom=form.bottom," +
			"Tree.left=form.left," +
			"Tree.right=form.right")) ;

		this.gridWrapper.add("Tree", sp) ;
		this.gridWrapper.setBackground(Color.white) ;

		// Put the Grid into a ScrollPane and add it to the frame
		getContentPane().add(this.gridWrapper, BorderLayout.CENTER) ;

		bottomPanel = new JPanel();
		removeButton = new FeButton(mf.getMessage("FeButton.Delete")) ;
		removeButton.addActionListener(this) ;
		installButton = new FeButton(mf.getMessage("FeButton.Add")) ;
		installButton.addActionListener(this) ;
		okButton = new FeButton(mf.getMessage("FeButton.Close")) ;
		okButton.addActionListener(this) ;
		helpButton = new FeButton(mf.getMessage("FeButton.Help")) ;
		helpButton.addActionListener(this);
		JSeparator separator = new JSeparator();
		JPanel anotherPanel = new JPanel();
		anotherPanel.setLayout(new BorderLayout());
		anotherPanel.add(separator, BorderLayout.NORTH);
		anotherPanel.add(bottomPanel, BorderLayout.CENTER);
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 8));
		bottomPanel.add(removeButton);
		bottomPanel.add(installButton);
		bottomPanel.add(new Space());
		bottomPanel.add(okButton);
		bottomPanel.add(new Space());
		bottomPanel.add(helpButton);
		// Stays disabled until valueChanged sees a row whose uninstall command qualifies.
		removeButton.setEnabled(false) ;
		getContentPane().add(anotherPanel, BorderLayout.SOUTH) ;


		// The service thread is started before location is assigned, but it waits straight
		// away. It can only be woken by a button press, and buttons become usable only after
		// setVisible(true) below.
		serviceThread = new Thread(this) ;
			serviceThread.start() ;

		// Implicitly set the Location
		location = new InstallLocation() ;
		location.setPath("A:") ;
		location.setAttribute ("name", "Source Location") ;
		location.setSource();
		location.setAbsolute() ;

		// The overridden setVisible centers the frame and focuses the Close button.
		setVisible(true) ;
	}

	/**
	 * Button handlers never do the work themselves. They set queue and wake the service thread,
	 * so install and removal run off the event thread.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource() ;
		if (obj == this.installButton)
		{
			this.queue = this.INSTALL ;
			synchronized (queueLock) { queueLock.notify() ; }
		}
		else if (obj == this.helpButton)
		{
			this.onHelp() ;
		}
		else if (obj == this.removeButton)
		{
			Object[] messageArguments = new Object[1] ;
			// selectedRow must be a valid row here; the Remove button is enabled only after
			// valueChanged has set it.
			messageArguments[0] = model.getDesc(selectedRow) ;
			MessageBox msgBox = new MessageBox(this, mf.getMessage("NiSetup.ConfirmTitle"),
				 			mf.getMessage("NiSetup.ConfirmMsg",messageArguments),
				 			4, 2) ;
			int result = msgBox.display() ;
			msgBox.dispose() ;
			// Only a result of 1 queues the removal; any other answer leaves the list as it is.
			if (result == 1)
			{
				this.queue = this.REMOVE ;
				synchronized (queueLock) { queueLock.notify() ; }
			}
		}
		else if (obj == this.okButton)
		{
			// Close ends the whole process, including the waiting service thread.
			this.exit(0) ;
		}
	}

/*********************************************************************
 * className helper method to populate the classpath environment
 * variable
 *
 ********************************************************************/
	public boolean className(String ClassName)
	{
		// Returns true for names ending in .ZIP or .JAR, except those ending in NISETUP.JAR.
		// Matching is case-sensitive, so callers pass upper-case names: FOO.JAR gives true,
		// NISETUP.JAR false, foo.jar false.
		int itemCount = 2;
		String ZipFiles[] = new String[itemCount];

		ZipFiles[0] = ".ZIP";
		ZipFiles[1] = ".JAR";

		// Loop through the array elements
		int idxLoop;
		for (idxLoop = 0; idxLoop < itemCount; idxLoop++)
		{
			if (ClassName.endsWith(ZipFiles[idxLoop]) == true)
			{
				if (ClassName.endsWith("NISETUP.JAR") == false)
					return true;
			}
		}

		return false;
	}

	private void clearCpData()
	{
		// Loads the variable store by class name and casts it to CpDataNLM. It deletes the seven
		// numbered variables and the uninstalldone flag that removeProduct polls for. Any
		// Throwable, including a missing class, is ignored, so install proceeds either way.
		CpDataNLM cp = null;
		try
		{
			cp = (CpDataNLM)Class.forName("unnamed.CPDataJV").newInstance();
			if (cp != null)
			{
			cp.CPDataDelete("cpdata1");
			cp.CPDataDelete("cpdata2");
			cp.CPDataDelete("cpdata3");
			cp.CPDataDelete("cpdata4");
			cp.CPDataDelete("cpdata5");
			cp.CPDataDelete("cpdata6");
			cp.CPDataDelete("cpdata7");
			cp.CPDataDelete("uninstalldone");
			}
		}
		catch (Throwable e)
		{}
	}

	private int copyFile(String srcName, FileLocation srcFl, FileLocation destFl) {

		// Date and attributes are read from the source first. The stream is opened only to check
		// the file is there and is closed in finally. If this part fails, the copy still runs with
		// null date and attributes.
		BitSet srcAttr = null;
		Date srcDate = null;
		CopyEngine engine = new CopyEngine();
		try {
			InputStream is = srcFl.getInputStream(srcName);
			if (is != null) {
				try {
					StreamMetaData meta = srcFl.getStreamMetaData(srcName);
					if (meta != null) {
						srcAttr = meta.getStreamAttributes();
						srcDate = meta.getStreamDateAndTime();
					}
				} finally {
					is.close();
				}
			}
		}
		catch (Exception e) {}
		// Returns -1 only when the copy engine throws; a missing source shows up here rather than
		// above.
		try {
			engine.copy(srcFl, destFl, srcName, srcName, 9L, null, srcDate, srcAttr, null);
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}

	private int copyFiles()
	{
		// Validation failures of the destinations are ignored; problems appear later as copy
		// failures.
		switch (Util.getOStype())
		{
			case 1 :
				dataDest = new FileLocation() ;
				dataDest.setPath("sys:/ni/data") ;
				jarDest = new FileLocation() ;
				jarDest.setPath("sys:") ;
				libDest = new FileLocation() ;
				libDest.setPath("sys:/ni/lib") ;
				try
				{
					dataDest.validate(false,true);
					jarDest.validate(false,true);
					libDest.validate(false,true);
				}
				catch (Exception e)
				{}
				break ;

			default:
				dataDest = new FileLocation("c:/ni~sbunch/ni/bin") ;
		}

		FileLocation src = null ;
		try
		{
		// If resolving the source throws, src stays null and the copies below fail with -1.
		src = location.getFileLocation() ;
		}
		catch (Exception e)
		{}

		// copy product.ni file from installation media to target machine
		if (copyFile("product.ni", src, dataDest) == -1)
			return -1;

		// set file attributes of target product.ni file
      NINativeRoutines routines = new NINativeRoutines();
      BitSet bits = new BitSet();
      bits.set(3);
      bits.set(4);
      bits.set(1);
      // Applies the attribute bits to the product.ni just copied into dataDest.
      routines.setStreamAttributes(dataDest.getLocalPath() + "/" + "product.ni", bits);

		// copy sp.db file from installation media to target machine
		src.setPath(src.getPath() + "/install") ;
		if (copyFile("sp.db", src, dataDest) == -1)
			return -1;

		// extract jar files
		copyJarFiles();

		return(0) ;
	}

	// extract jar files from the packaged external jar zip file
	private void copyJarFiles()
	{
		// Archives come from the jar subdirectory of the source. A validation failure is printed
		// and the listing is still tried.
		CopyEngine engine = new CopyEngine() ;
		FileLocation jarSrc = new FileLocation() ;
		jarSrc.setPath(location.getPath() + "/jar");

		try
		{
			// validate the source files before copying
			jarSrc.validate(false, false);
		}
		catch (Exception nfe)
		{
			System.out.println("error validating jar source");
		}

		// extract each .jar file
		try
		{
			// Any exception in this loop abandons the remaining files. Names are upper-cased
			// before matching and the upper-cased name is used for both source and target of the
			// copy.
			Enumeration jarFiles = jarSrc.list();
			if (jarFiles != null)
			{
				while (jarFiles.hasMoreElements())
				{
					String file = (String) jarFiles.nextElement();
					file = file.toUpperCase();
					if (file.endsWith(".JAR"))
					{
						// copy files to target machine
						engine.copy(jarSrc, jarDest, file, file);

						// extract files from zip file
						String cmdArr[] = { "jar", "-J-envCWD=\\", "-xf", "sys:\\" + file };
						Process extractProcess = Runtime.getRuntime().exec(cmdArr);
						// Waiting lets the archive finish extracting before deleteFile removes it.
						extractProcess.waitFor();

						// delete jar zip file from target machine
						deleteFile("sys://" + file);
					}
				}
			}
		}
		catch (Exception e)
		{}
	}

	private void copyLibFiles()
	{
		CopyEngine engine = new CopyEngine() ;
		FileLocation libSrc = new FileLocation();
		libSrc.setPath(location.getPath() + "/install/lib");

		try
		{
			// validate the source files before copying
			libSrc.validate(false, false);
		}
		catch (Exception nfe)
		{}

		try
		{
			Enumeration libFiles = libSrc.list();
			while (libFiles.hasMoreElements())
			{
				String file = (String) libFiles.nextElement();
				file = file.toUpperCase();
				if (!file.endsWith(".JAR") && !file.endsWith(".CLASS"))
					continue;

				engine.copy(libSrc, libDest, file, file);
			}
		}
		catch (Exception e)
		{}
	}

	private Image createImage(String name)
	{
		ZipImage image = new ZipImage();
		return(image.getImage(name));
	}

	private void createTable()
	{
		// Columns are not generated from the model; only the two added below exist, and both
		// renderers share the model.
		model = new NITableModel() ;
		table = new JTable(model);
		sp = new JScrollPane(table);
		table.setBackground(Color.white) ;
		sp.setBackground(Color.white) ;
		selectionModel = table.getSelectionModel() ;
		selectionModel.addListSelectionListener(this) ;
		// Single selection means valueChanged only ever deals with one row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION) ;
		table.setColumnSelectionAllowed(false) ;
		table.setShowGrid(false) ;
		table.setIntercellSpacing(new Dimension(0,1));
		table.setAutoCreateColumnsFromModel(false);


		JTableHeader header = table.getTableHeader();
		header.setBackground(Color.white) ;
		header.setUpdateTableInRealTime(false);
		header.setReorderingAllowed(false);
		header.setFont(font) ;

		TableColumn column = new TableColumn();
		column.setCellRenderer(new NITableCellRenderer(model)) ;
		column.setHeaderValue("Product Name");
		column.setPreferredWidth(200);
		table.addColumn(column);


		TableColumn secondColumn = new TableColumn();
		secondColumn.setCellRenderer(new NITableCellRenderer(model)) ;
		secondColumn.setHeaderValue("Version");
		secondColumn.setPreferredWidth(75);
		table.addColumn(secondColumn);
	}

	private void deleteFile(String path)
	{
      // Sets the attribute bits used for product.ni plus bit 2 before the delete; the result of
      // delete is not checked.
      NINativeRoutines routines = new NINativeRoutines();
      BitSet bits = new BitSet();
      bits.set(3);
      bits.set(4);
      bits.set(1);
      bits.set(2);
	  routines.setStreamAttributes(path, bits);
		File temp = new File(path);
		temp.delete();
		temp = null;
	}

	private void editResponseFile(String templateName)
	{
		ResponseFile rf;

		try
		{
			// open the response file
			rf = new ResponseFile(dataDest.getLocalPath() + "/" + templateName);
			rf.initialize(false, false);

			// set install source location in response file
			// remove install subdirectory from path
			String installPath = removeInstallSubpath(location.getPath());
			rf.putString("Initialization",  "Install Full Path", installPath);
			rf.putString("Initialization",  "Install Zip Path", installPath);
			rf.putString(null, null, null);
		}
		catch (Exception e)
		{
			System.out.println ("Error writing response file");
		}
	}

	private void exit(int code)
	{
		System.exit(code) ;
	}

	private int findSourceLocation()
	{
		int retStatus = 1 ;
		// display blocks this service thread until the dialog's OK, Cancel or window close
		// releases it.
		NISetupUI ui = new NISetupUI(this, mf, font) ;
		int code = ui.display() ;
		if (code == ui.CANCEL_BUTTON)
		{
			return -1 ;
		}
		// By now clickedOkButton has already stripped the INSTALL part from this text and replaced
		// it with the validated path.
		location.setPath(ui.getLocationString()) ;
		location.setMediaDescription("Install") ;
		location.setMediaFileName("product.ni") ;
		ui.dispose();
		ui = null;
		if (retStatus == 0)
			return -1;

		return(0) ;
	}

	public Insets getInsets()
	{
		Insets insets = super.getInsets() ;
		// Adds 10 pixels at the top and 7 on each side to the frame's own insets.
		return new Insets(insets.top + 10, insets.left + 7, insets.bottom, insets.right + 7) ;
	}

	public void installProduct()
	{
		templateName = "product.ni";

		// clear any CPData variables
		clearCpData();

		// get source location for installation files
		int retValue = findSourceLocation();
		if (retValue != 0)
			return ;

		PleaseWaitBox box = new PleaseWaitBox (this, mf.getMessage("Driver.Wait"), mf.getMessage("Progress.Copying"));

		// copy installation files from source media to target machine sys-file system
		retValue = copyFiles();
		// On a copy failure the wait box is removed and nothing else is changed.
		if (retValue != 0)
		{
			box.dispose();
			return;
		}

		// set netware classpath environment variable
		setClassPath();

		// edit response file for automatic product installation
		editResponseFile(templateName);

		// close trace file
		driver.closeLogFile();

		// start product installation with runsetup.ncf
		try
		{
			Runtime rt = Runtime.getRuntime();
			String cmdArr[] = new String[1];
			cmdArr[0] = "sys:/ni/bin/runsetup.ncf";
			// On the server the script runs at its console, as the uninstall line does.
			if (Util.getOStype() == 1)
				new NInSpn(null).vp(cmdArr[0], null, 0, 1);
			else
				rt.exec(cmdArr);
		}
		catch (Exception e)
		{}
	}

	private void log(String string)
	{
		System.err.println(string);
	}

	public static void main(String[] args)
	{
		// The constructor builds and shows everything; the service thread keeps the process alive
		// after main returns.
		NISetup niSetup = new NISetup(args) ;
	}

	public void onHelp()
	{
		driver.showHelp(this, "productList.html");
	}

	// extract the installation path without the INSTALL subdirectory
	private String removeInstallSubpath(String path)
	{
		// Matching is done on an upper-case copy, but the result keeps the input's case. Path must
		// not be null. A trailing \INSTALL or /INSTALL is removed with its separator:
		// D:\PROD\INSTALL gives D:\PROD. A name ending in .INSTALL is returned unchanged. Any
		// other ending in INSTALL loses just that word: D:INSTALL gives D:.
		String newPath = null;

		newPath = path.toUpperCase();

		int pos = 0;
		if (newPath.endsWith("\\INSTALL"))
			pos = newPath.lastIndexOf("\\INSTALL");
		else if (newPath.endsWith("/INSTALL"))
			pos = newPath.lastIndexOf("/INSTALL");
		else if (newPath.endsWith(".INSTALL"))
			return(path);
		else if (newPath.endsWith("INSTALL"))
			pos = newPath.lastIndexOf("INSTALL");
		else
			return(path);

		return (path.substring(0, pos));
	}


	public void removeProduct()
	{
		try
		{
			// On the server the line is a console command, the uninstall module with its arguments.
			if (Util.getOStype() == 1)
				new NInSpn(null).vp(model.getNlm(selectedRow), null, 0, 1);
			else
				Runtime.getRuntime().exec(model.getNlm(selectedRow));
		}
		catch (Exception e)
		{}

		// Polls once per second for uninstalldone set to yes. The counter is raised before each
		// sleep and the loop stops once it passes 120, so it gives up after 121 sleeps. A yes is
		// deleted so the next removal cannot see it. If the class cannot be loaded, the wait is
		// skipped.
		CpDataNLM cp = null;
		int sleepTime = 1000;  // sleep for 1 second
		int uninstallTimeout = 120; // 2 minutes

		try
		{
			cp = (CpDataNLM)Class.forName("unnamed.CPDataJV").newInstance();
			if (cp != null)
			{
				int tries = 0;
				while(true)
				{
					String uninstall = cp.CPDataGet("uninstalldone");
					if ((uninstall == null) || (!uninstall.equals("yes")))
					{
						try
						{
							tries = tries + 1;
							Thread.sleep(sleepTime);
						}
						catch (InterruptedException e)
						{}
						if (tries <= uninstallTimeout)
							continue;
						else
							break;
					}
					else
					{
						cp.CPDataDelete("uninstalldone");
						break;
					}
				}
			}
		}
		catch (Throwable e)
		{}

		// clearSelection fires valueChanged, which treats an empty selection as row 0; the two
		// lines after it then reset selectedRow to -1 and disable Remove.
		table.clearSelection();
		table.repaint();
		selectedRow = -1 ;
		removeButton.setEnabled(false) ;
	}

	/**
	 * Service loop for the main frame. On first run queue is 0, which is neither INSTALL nor
	 * REMOVE, so the thread sets EMPTY and waits at once. It wakes only when actionPerformed
	 * sets queue and notifies it. INSTALL always ends the process with exit(0), even when
	 * installProduct returns early.
	 */
	public void run()
	{
		while(true)
		{
			if (queue == INSTALL)
			{
				// The frame is hidden so no further button can be pressed while the install runs.
				this.setVisible(false) ;
				installProduct() ;
				exit(0) ;
			}
			else if (queue == REMOVE)
			{
				this.setVisible(false) ;
				Object[] messageArguments = new Object[1] ;
				messageArguments[0] = model.getDesc(selectedRow) ;
				PleaseWaitBox box = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"),
		 	 		mf.getMessage("NiSetup.RemoveProduct",messageArguments));

				removeProduct() ;
				// Reloads the list so the removed product disappears before the frame is shown
				// again.
				setProductContents() ;
				box.dispose() ;
				this.setVisible(true) ;
			}

			// EMPTY is stored under the lock before waiting. The while loop absorbs wakeups and
			// interrupts that leave no new code.
			synchronized (queueLock) {
				queue = EMPTY ;
				while (queue == EMPTY) {
					try { queueLock.wait() ; } catch (InterruptedException ie) {}
				}
			}
		}
	}

	private void setClassPath()
	{
		// library directory for the platform
		String location = null;
		switch (Util.getOStype())
		{
			case 1:
				location = new String("SYS:\\NI\\LIB");
				break;

			default:
				location = new String("c:/ni~sbunch/ni/lib");
				break;
		}

		String NIPath = System.getProperty("java.class.path");
		StringBuffer NIPathSb = new StringBuffer(NIPath);
		StringBuffer NIPathTmp = new StringBuffer();
		String NIPathStr = new String(NIPathSb);
		NIPathStr = NIPathStr.toUpperCase();

		FileLocation path = new FileLocation(location, null, null, null, null);
		try
		{
			// Each upper-cased entry that passes className and is not already a substring of the
			// JVM class path is added. For example FOO.JAR becomes ;SYS:\NI\LIB/FOO.JAR on OS type
			// 1.
			Enumeration contents = path.list();
			while(contents.hasMoreElements())
			{
				String str = (String) contents.nextElement();
				String str1 = str.toUpperCase();
				if ((className(str1) == true) && (NIPathStr.indexOf(str1) == -1))
					NIPathTmp.append(";" + location + "/" + str);
			}
		}
		catch (Exception e)
		{}

		if (Util.getOStype() == 1)
		{
			try
			{
				// The tokenizer drops the empty piece before the first separator. Each entry is
				// issued as its own ENVSET that appends to the current NIPATH, followed by a 5
				// second delay.
				StringTokenizer st = new StringTokenizer(NIPathTmp.toString(), ";");
				while (st.hasMoreTokens())
				{
					String NIPathTmpStr = st.nextToken().trim();
					Runtime.getRuntime().exec("ENVSET NIPATH=" + "$NIPATH;" + NIPathTmpStr);
				}
				Util.delay(5000L);
			}
			catch (Exception e)
		   {}
		}
		else
		{
			try
			{
				// This branch sets NIPATH to the JVM's own class path; the entries collected above
				// are used only on OS type 1.
				Runtime.getRuntime().exec("SET NIPATH=" + NIPathSb);
				Util.delay(5000L);
			}
			catch (Exception e)
		   {}
		}
	}

	public void setProductContents()
	{
		// Called both from the constructor and from the service thread after a removal, so the
		// model is emptied before it is refilled.
		model.clearVectors();  // Clear the current model

		driver.getLogFile() ;
		switch (Util.getOStype())
		{
			case 1 :
				Pdb = new NInPDB() ;
				// A status of 0 means the database opened; only then is it read and closed.
				int status = Pdb.open() ;
				if (status == 0)
				{
					String ID = null ;
					String desc ;
					String version ;

					while (true)
					{
						// Reading starts with a null ID and follows the next-ID chain until the
						// first element of getNextProductID is 0. Records missing a version or
						// description are skipped, and the version column is prefixed with the
						// NiSetup.Version message.
						if (Pdb.getProductInfo(ID) == 0)
						{
							ID = Pdb.getStringCurProductID() ;
							version = Pdb.getStringProductVersion() ;
							desc = Pdb.getStringProductDescription() ;

							if (version != null && desc != null)
							{
								model.addProduct(desc.trim(),mf.getMessage("NiSetup.Version") + " " + version.trim(),ID,Pdb.getStringUninstallNLM()) ;
								desc = null ;
								version = null ;
							}
							int[] x; x = Pdb.getNextProductID();
							if (x[0] == 0)
								break ;
							ID = Pdb.getStringNextProductID() ;
						}
						else
							break ;
					}
					Pdb.close() ;
				}
				break ;

			default :
				// Fixed rows for other OS types. Upper-cased, NiRemove.nlm contains NIREMOVE, so
				// only the first row enables Remove.
				model.addProduct("product1", "1.1", "prod1", "NiRemove.nlm") ;
				model.addProduct("product2", "1.2", "prod2", "Remove.nlm") ;
				break ;
		}
	}

	public void setVisible(boolean status)
	{
		if (status == true)
		{
			Rectangle bounds = getBounds() ;
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize() ;
			// Centers the frame: on a 1024 by 768 screen a 450 by 300 frame lands at 287, 234.
			this.setLocation((d.width - bounds.width) / 2, (d.height - bounds.height) / 2) ;
			this.okButton.requestFocus() ;
		}
		super.setVisible(status);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		int selected = -1 ;
		ListSelectionModel listSelectionModel = (ListSelectionModel)e.getSource() ;
		table.repaint();
		// An empty selection is treated as row 0, so a table with rows always has a current row
		// after any change.
		if (listSelectionModel.isSelectionEmpty())
		{
			listSelectionModel.setLeadSelectionIndex(0) ;
			selected = 0 ;
		}
		else
		{
			selected = listSelectionModel.getMinSelectionIndex() ;
		}

		if (selected != -1)
		{
			selectedRow = selected ;
			String nlm = model.getNlm(selectedRow) ;
			if (nlm != null)
					nlm = nlm.toUpperCase() ;
			// Remove is enabled only when the upper-cased uninstall command contains NIRMV or
			// NIREMOVE; a row without a command leaves it disabled.
			if (nlm != null && (nlm.indexOf("NIRMV") > -1 || nlm.indexOf("NIREMOVE") > -1))
			{
				removeButton.setEnabled(true) ;
			}
			else
				removeButton.setEnabled(false) ;
		}
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowClosing(WindowEvent e)
	{
		// Closing the window exits like the Close button.
		this.exit(0) ;
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}

	/**
	 * Source-location dialog used during install. display blocks the caller until the dialog is
	 * closed, and the result is read back through getLocationString. As a Qualifier it limits the
	 * browser to folders and product.ni files.
	 */
	static class NISetupUI extends JFrame implements Runnable, WindowListener, ActionListener,     Qualifier
	{
		final int OK_BUTTON = 1 ;
		final int CANCEL_BUTTON = 2 ;
		final int HEIGHT = 275 ;
		final int WIDTH = 400 ;

		private final int MAX_PATH_SIZE = 255;
		private final String FOLDER_GIF_IMAGE = "open24.gif";

		private final NISetup owner ;

		JButton browserButton;
		FeButton okButton ;
		FeButton cancelButton ;
		/**
		 * Result returned by display. It starts as OK_BUTTON and becomes CANCEL_BUTTON only
		 * through Cancel or closing the window.
		 */
		int selectedButton ;
		PropertiesMsgFile mf ;
		JTextField edit1 ;
		private Browser browser;

		/**
		 * Guards done, which is set once by actionPerformed or windowClosing and waited on in
		 * display.
		 */
		private final Object lock = new Object() ;
		private boolean done = false ;
		/**
		 * Thread whose run shows the window; display starts it before waiting.
		 */
		Thread child ;

		public NISetupUI(NISetup owner, PropertiesMsgFile mf, Font font)
		{
			super(mf.getMessage("NiSetup.InstallProductTitle")) ;
			this.owner = owner ;
			selectedButton = OK_BUTTON ;
			this.mf = mf ;
			this.setBackground(Color.white) ;
			ZipImage image = new ZipImage();
			this.setIconImage(image.getImage("computer16.gif"));

			setFont(font) ;
			MultiLineLabel multi = new MultiLineLabel(mf.getMessage("NiSetup.SelectLocation")) ;
			JComponent textLabel = new JLabel(mf.getMessage("NiSetup.Location"));
			textLabel.setFont(font);
			edit1 = new JTextField(MAX_PATH_SIZE) ;
			edit1.setFont(font) ;
			browserButton = new FeButton(image.getImage(FOLDER_GIF_IMAGE));
			okButton = new FeButton(mf.getMessage("FeButton.Ok")) ;
			// The dialog's Help button is stored in the owner's helpButton field, and
			// actionPerformed matches event sources against that field.
			owner.helpButton = new FeButton(mf.getMessage("FeButton.Help")) ;
			cancelButton = new FeButton(mf.getMessage("FeButton.Cancel")) ;
			browserButton.addActionListener(this);
			okButton.addActionListener(this) ;
			owner.helpButton.addActionListener(this);
			cancelButton.addActionListener(this) ;
			this.setSize(WIDTH, HEIGHT) ;
			getContentPane().setLayout(new BorderLayout(0, 0)) ;
			JPanel container = new JPanel() ;
			getContentPane().add(container, BorderLayout.CENTER) ;
			container.setLayout(new XmFormLayout ("Title.top=form.top+5," +
				"Title.left=form.left+5," +
				"Title.bottom=form.top+60," +
				"Title.right=form.right-5," +
				"TextLabel.top=Title.bottom+20," +
				"TextLabel.left=Title.left," +
				"TextLabel.right=Title.right," +
				"TextEdit.top=TextLabel.bottom+15," +
				"TextEdit.left=TextLabel.left," +
				"TextEdit.right=BrowserButton.left-5," +
				"BrowserButton.top=BrowserButton.bottom-24," +
				"BrowserButton.bottom=TextEdit.bottom," +
				"BrowserButton.left=BrowserButton.right-24," +
				"BrowserButton.right=form.right-5")) ;


			container.add("Title", multi) ;
			container.add("TextLabel", textLabel);
			container.add("TextEdit", edit1) ;
			container.add("BrowserButton", browserButton) ;
			JPanel bottomPanel = new JPanel();
			JSeparator separator = new JSeparator();
			JPanel anotherPanel = new JPanel();
			bottomPanel.setLayout(new BorderLayout());
			bottomPanel.add(separator, BorderLayout.NORTH);
			bottomPanel.add(anotherPanel, BorderLayout.CENTER);
			getContentPane().add(bottomPanel, BorderLayout.SOUTH) ;
			anotherPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 8));
			anotherPanel.add(okButton);
			anotherPanel.add(new Space());
			anotherPanel.add(cancelButton);
			anotherPanel.add(new Space());
			anotherPanel.add(owner.helpButton);

			addWindowListener(this) ;

			child = new Thread(this) ;
			try
			{
			// Initial text is the owner's source path, or the default CD name message when it is
			// null or empty. An exception here leaves the field empty.
			String Label = owner.location.getPath();
			if (Label == null || Label.equals(""))
			Label = mf.getMessage("MediaDialog.defaultCDName");
			edit1.setText(Label);
			}
			catch (Exception nfe)
			{}

			setVisible(true) ;
		}

		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource() ;
			if (obj == this.browserButton)
			{
				clickedBrowseButton();
			}
			else if (obj == owner.helpButton)
			{
				onHelp();
			}
			else
			{
				// Browse and Help leave the dialog open. OK closes it only when clickedOkButton
				// returns true. Cancel always closes it. Closing releases the waiting service
				// thread.
				boolean close = true ;
				if (obj == this.okButton)
				{
					close = clickedOkButton();
				}
				else if (obj == this.cancelButton)
				{
					clickedCancelButton();
				}
				if (close == true)
				{
					setVisible(false) ;
					synchronized (lock) { done = true ; lock.notifyAll() ; }
				}
			}
		}

	   private void clickedBrowseButton()
	   {
	   	String selectedLocation = edit1.getText();
		   	// The browser starts at the typed path and can prompt for a login or a disk. This
		   	// dialog is passed as the Qualifier, and the wait cursor covers the browse.
		   	FileLocation location = new FileLocation(selectedLocation, new LoginPrompter(this), new DiskPrompter(this), this);
		 	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			browser = new com.novell.application.install.util.Browser(location, this, mf.getMessage("NiSetup.BrowserTitle"), false);
			browser.browse();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			String tmpPath = location.getPath();

            // A selected product.ni file is cut back to its folder in either all-lower or
            // all-upper case, keeping the separator: D:\PROD\product.ni gives D:\PROD\.
            if (tmpPath.endsWith("product.ni"))
            {
                int pos = tmpPath.lastIndexOf("product.ni");
                tmpPath = tmpPath.substring(0, pos);
            }

            if (tmpPath.endsWith("PRODUCT.NI"))
            {
                int pos = tmpPath.lastIndexOf("PRODUCT.NI");
                tmpPath = tmpPath.substring(0, pos);
            }

			if (tmpPath != null)
				edit1.setText(tmpPath);
		 }

	   private void clickedCancelButton()
	   {
	      selectedButton = CANCEL_BUTTON ;
	   }

	   private boolean clickedOkButton()
	   {
			// remove install subdirectory from installation source path
			String inputPath = removeInstallSubpath(edit1.getText());

			owner.location.setPath(inputPath) ;
			edit1.setText(inputPath) ;
			try
			{
			   owner.location.unSetValidated();
			   FileLocation fl = owner.location.getFileLocation();
			   Enumeration result = fl.list() ;
                // Shows the path as the resolved location reports it.
                edit1.setText(fl.getPath()) ;
                // A missing product.ni returns false, so the dialog stays open for another try.
                // Any exception does the same.
                if (fl.fileExists("product.ni") == false)
                {
	                Object messageArguments[] = new Object[2];
	                messageArguments[0] = "Product.ni";
	                messageArguments[1] = inputPath;
                    MessageBox messagebox = new MessageBox(this,
		            mf.getMessage("InstallLocation.MessageTitle"),
                    mf.getMessage("FileLocation.FileNotFound", messageArguments),
                    3, 3) ;
                    return false ;
                }
			}
			catch (Exception fnfe)
            {
                return false ;
            }
			// OK is recorded only after the source has been checked.
			selectedButton = OK_BUTTON ;
			return true ;
	   }

		/**
		 * Blocks the calling thread (the service thread) until actionPerformed or windowClosing
		 * releases it. selectedButton starts as OK_BUTTON. It becomes CANCEL_BUTTON only through
		 * the Cancel button or by closing the window.
		 */
		public int display()
		{
			// The invoking thread waits here; a click that comes first is not lost.
			child.start() ;
			synchronized (lock) { while (!done) { try { lock.wait() ; } catch (InterruptedException ie) {} } }
			return selectedButton ;
		}

		public Insets getInsets()
		{
			Insets insets = super.getInsets() ;
			return new Insets(insets.top + 10, insets.left + 7, insets.bottom, insets.right + 7) ;
		}

		public String getLocationString()
		{
			return edit1.getText();
		}

		public String getQualifierDescription(String name)
		{
			return name;
		}

		public void onHelp()
		{
		owner.driver.showHelp(this, "installProduct.html");
		}

		public boolean qualify(Browsable browser, String name) throws InstallException
		{
			boolean retVal = false;
			String type = browser.getType(name);
			if (browser.isContainer(name))
				retVal = true;
			if (type.equalsIgnoreCase("File") && (name.endsWith("product.ni") || name.endsWith("PRODUCT.NI")))
				retVal = true;
			return retVal;
		}

		private String removeInstallSubpath(String path)
		{
			String newPath = null;

			newPath = path.toUpperCase();

			int pos = 0;
			if (newPath.endsWith("\\INSTALL"))
				pos = newPath.lastIndexOf("\\INSTALL");
			else if (newPath.endsWith("/INSTALL"))
				pos = newPath.lastIndexOf("/INSTALL");
			else if (newPath.endsWith(".INSTALL"))
				return(path);
			else if (newPath.endsWith("INSTALL"))
				pos = newPath.lastIndexOf("INSTALL");
			else
				return(path);

			return (path.substring(0, pos));
		}

		public void run()
		{
			this.setVisible(true) ;
		}

		public void setVisible(boolean status)
		{
			if (status == true)
			{
				// Centers the dialog and puts focus on OK each time it is shown.
				Rectangle bounds = getBounds() ;
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize() ;
				this.setLocation((d.width - bounds.width) / 2, (d.height - bounds.height) / 2) ;
				this.okButton.requestFocus() ;
			}
			super.setVisible(status);
		}

		public void windowActivated(WindowEvent e)
		{
		}

		public void windowClosed(WindowEvent e)
		{
		}

		public void windowClosing(WindowEvent e)
		{
			setVisible(false) ;
			selectedButton = CANCEL_BUTTON ;
			synchronized (lock) { done = true ; lock.notifyAll() ; }
		}

		public void windowDeactivated(WindowEvent e) {}

		public void windowDeiconified(WindowEvent e) {}

		public void windowIconified(WindowEvent e)
		{
		}

		public void windowOpened(WindowEvent e) {}
	}
}
