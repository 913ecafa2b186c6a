/*
 * Builds the summary wizard screen: a title, a scrolled grid holding each displayable product's
 * summary panel, and, when a module is shared by selected parents, a note with a different form
 * layout. initialize() picks the layout, then setSummaryContents walks the product tree from the
 * driver's root node to fill the grid. updateLocationInfo then collects the destination locations
 * in locationList and totals their disk space and file counts. onNext reads that list, drops
 * duplicate disk names and asks the user to confirm when the space needed exceeds the space
 * available. onTop swaps the button labels, and onBack or a successful onNext restores them.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

public class Summary extends PropertyPanel {

	JLabel title;
	static final int EMPTY = 1, CUSTOMIZE = 2;
	Driver driver;
	PropertiesMsgFile mf;
	boolean firstTab = true;
	/**
	 * Grid of product summary panels shown inside the scroll pane; it is emptied and refilled by
	 * setSummaryContents.
	 */
	public JPanel list = null;
	private JPanel gridWrapper = new JPanel();
	/**
	 * Distinct location objects filled by updateLocationInfo and checked, then pruned of duplicate
	 * disk names, by onNext.
	 */
	Vector locationList = new Vector();

	JScrollPane sp;
	/**
	 * Pixels moved per scroll-arrow click, both vertically and horizontally.
	 */
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * Added to the screen only when ifThereIsSharedModule returns true.
	 */
	private MultiLineLabel note = null;

	public Summary() {
		super(
			"",
			"summary.html",
			"summary");
		setHelpFile(ToolKit.getDefaultToolKit().getSummaryScreenHelp());

		Vector ptList = new Vector(3, 3);
		driver = Driver.getInstance();
		mf = driver.getMsgFile();

		setTitle(ToolKit.getDefaultToolKit().getSummaryScreenTitle());
		driver.log.writeLogFile(driver,
			1,
			3,
			0,
		mf.getMessage("Summary.Creation", "Creating the object Summary"));

		title = new JLabel(mf.getMessage("Summary.SummaryText"));
		title.setFont(font);

		list = new JPanel();

		list.setBorder(new BevelBorder(1));

		sp = new JScrollPane(list);

		sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		sp.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		note = new MultiLineLabel("",
			0,
			0);
		note.setFont(ToolKit.getDefaultToolKit().getFont());
		note.setText(mf.getMessage("Summary.note"));
	}

	/**
	 * Returns true as soon as a node with several parents has at least two selected parents.
	 * Parents are checked from the last index down; e.g. with parents A (selected), B, C
	 * (selected), C sets the flag and A returns true.
	 */
	private boolean ifThereIsSharedModule() {
		InstallNodeProxy rootNode = null, visitNode=null;
		long parentCount;
		int selectedCount;
		WalkTreeStack stack = new WalkTreeStack(1);

		try {
			rootNode = driver.getRootProductNode();
		} catch (Exception err) {
			driver.log.writeLogFile(driver,
				1,
				4,
				3,
				"getRootProductNode returned null in Summary.ifThereIsSharedModule()");
			driver.log.writeLogFile(driver,
				1,
				1,
				3,
			mf.getMessage("Summary.NoRootProduct", "Fatal error.  Could not find the root product node"));
			driver.abortError(err);
		}
		stack.push(rootNode);

		while ((visitNode = stack.getNextNode()) != null) {
			// Only a node with more than one parent can be shared, so other nodes are skipped.
			if (visitNode.getParentCnt() > 1) {
				selectedCount = 0;
				for (parentCount = visitNode.getParentCnt();
					parentCount > 0;
					parentCount--) {
					if (visitNode.getParent(parentCount - 1).selected()) {
						// selectedCount acts as a flag: the first selected parent sets it to 1,
						// and the second one returns.
						if (selectedCount == 1) {
							// this shared module is shared amongst at least two selected parents
							return true;
						} else
							selectedCount = 1;
					}
				}

			}
		}
		return false;
	}
	public void initialize() {
		InstallNodeProxy rootNode = null;

		PleaseWaitBox wait =
			new PleaseWaitBox(ToolKit.getDefaultToolKit().getDriverUI(),
		mf.getMessage("Driver.Wait"), mf.getMessage("Summary.PleaseWait"));
		// The shared-module result chooses both the constraint string and whether the note is
		// added.
		boolean isGrantedShare = ifThereIsSharedModule();
		String layoutStr = null;

		// Drops components from an earlier call, so that each visit to the screen starts empty
		// before adding again.
		removeAll();
		if (!isGrantedShare) {
			layoutStr = mf.getMessage("Summary.PrimaryConstraints");

		} else {
			layoutStr = mf.getMessage("Summary.RevisedPrimaryConstraints");

		}
		setLayout(new XmFormLayout(layoutStr));

		add("Title", title);
		add("Tree", sp);
		if (isGrantedShare)
			add("Note", note);
		setSummaryContents();
		// The wait box stays up for the whole tree walk and grid rebuild.
		wait.dispose();
	}

	public boolean onBack() {
		restoreButtonLabels();
		return true;
	}
	public boolean onCancel() {
		return true;
	}
	public boolean onNext() {
		Hashtable disks = new Hashtable();
		InstallLocationProxy location = null;

		// If the superclass refuses, the disk checks are skipped.
		if (!super.onNext())
			return false;

		// Keeps the first location for each disk name. i-- re-examines the element that shifted
		// into slot i after a removal; e.g. names C, D, C leave C, D.
		for (int i = 0; i < locationList.size(); i++) {
			location = (InstallLocationProxy) locationList.elementAt(i);
			String name = location.getDiskName();
			if (disks.get(name) == null)
				disks.put(name, location);
			else {
				// remove the duplicate
				locationList.removeElementAt(i);
				i--;
			}
		}

		for (int i = 0; i < locationList.size(); i++) {

			location = (InstallLocationProxy) locationList.elementAt(i);
			if (location != null) {
				long clusterSize = 0, maxAdditionalDiskSpace = 0, totalNeededDiskSpace =
					0;
				long diskSpaceAvail = 0;
				try {
					clusterSize = location.getClusterSize();
					diskSpaceAvail = location.getDiskSpaceAvail();
				} catch (InstallException ex) {
					// If the values can't be read, -1 adds no cluster slack, and 0 available makes
					// any nonzero need trigger the prompt.
					clusterSize = -1;
					diskSpaceAvail = 0;
				}
				if (Driver.getInstance().debugSummary()) {
					System.out.println(
						"Summary.saveSettings: name " + location.getDiskName());
					System.out.println(
						"Summary.saveSettings: clusterSize " + clusterSize);
					System.out.println(
						"Summary.saveSettings: availDiskSpace "
							+ diskSpaceAvail);
				}
				// A negative available size skips the space check for this location.
				if (diskSpaceAvail >= 0) {
					if (clusterSize < 0)
						maxAdditionalDiskSpace = 0;
					else
						maxAdditionalDiskSpace =
							clusterSize * location.getNumberOfFiles();
					totalNeededDiskSpace =
						(location.getDiskSpaceNeeded()
							+ maxAdditionalDiskSpace);
					if (Driver.getInstance().debugSummary()) {
						System.out.println(
							"Summary.saveSettings: diskSpaceNeeded "
								+ location.getDiskSpaceNeeded());
						System.out.println(
							"Summary.saveSettings: maxAdditionalDiskSpace "
								+ maxAdditionalDiskSpace);
						System.out.println(
							"Summary.saveSettings: numberOfFiles "
								+ location.getNumberOfFiles());
						System.out.println(
							"Summary.saveSettings: totalNeededDiskSpace "
								+ totalNeededDiskSpace);
					}
					if (totalNeededDiskSpace > diskSpaceAvail) {
						Object[] args = new Object[3];
						args[0] = location.getDiskName();
						args[1] = Util.formatMB(totalNeededDiskSpace);
						args[2] = Util.formatMB(diskSpaceAvail);

						WizardFrame wf = Driver.getInstance().getDriverUI();
						MessageBox noDiskSpaceBox =
							new MessageBox(
								wf,
			mf.getMessage("Summary.NoDiskSpace.Title"),
			mf.getMessage("Summary.NoDiskSpace.Question", args),
		1,
			0);

						noDiskSpaceBox.setButtonLabel(
							0,
		mf.getMessage("Summary.NoDiskSpace.Cancel"));
						noDiskSpaceBox.setButtonLabel(
							1,
		mf.getMessage("Summary.NoDiskSpace.Continue"));

						// A result of 7 returns false so the wizard stays on this screen. Any
						// other result goes on to check the next location.
						if (noDiskSpaceBox.display()
							== 7)
							return false;
					}
				}
			}

		}

		// Puts back the standard Advanced and Next labels that onTop replaced.
		restoreButtonLabels();
		return true;
	}
	/**
	 * While this screen is on top, Advanced reads Customize and Next reads Finish.
	 */
	public void onTop(boolean forward) {
		ppm.setAdvancedLabel(mf.getMessage("FeButton.Customize"));
		ppm.setNextLabel(mf.getMessage("FeButton.Finish"));
	}
	private void restoreButtonLabels() {
		ppm.setAdvancedLabel(mf.getMessage("FeButton.Advanced"));
		ppm.setNextLabel(mf.getMessage("FeButton.Next"));
	}
	/**
	 * Makes two walks over the tree. The first counts displayable products, and the visited list
	 * counts a product reached through several parents only once. The second walk adds each such
	 * product's summary panel in the same order.
	 */
	public void setSummaryContents() {

		WalkTreeStack stack;
		Vector visited;
		InstallNodeProxy n = null;
		InstallNodeProxy rootNode = null;
		Component review;

		list.removeAll();
		stack = new WalkTreeStack(1);

		try {
			rootNode = driver.getRootProductNode();
		} catch (Exception err) {
			driver.log.writeLogFile(driver,
				1,
				4,
				3,
				"getRootProductNode returned null in Summary.setTreeContents()");
			driver.log.writeLogFile(driver,
				1,
				1,
				3,
			mf.getMessage("Summary.NoRootProduct", "Fatal error.  Could not find the root product node"));
			driver.abortError(err);
		}
		stack.push(rootNode);

		int count = 0;
		String upperBound = "form";
		visited = new Vector();

		// Build up the xmFormLayout string
		StringBuffer uiString = new StringBuffer(2048);
		// This pass only sizes the grid: count becomes the number of distinct displayable
		// products.
		while ((n = stack.getNextNode()) != null) {
			if (n instanceof InstallProduct
				&& n.displayable()
				&& !visited.contains(n)) {
				String lowerBound = "panel" + count;

				if (count == 0) {
					uiString.append(
						lowerBound
							+ ".top="
							+ upperBound
							+ ".top,"
							+ lowerBound
							+ ".right=form.right,"
							+ lowerBound
							+ ".left=form.left");

				} else {
					uiString.append(
						","
							+ lowerBound
							+ ".top="
							+ upperBound
							+ ".bottom,"
							+ lowerBound
							+ ".right=form.right,"
							+ lowerBound
							+ ".left=form.left");
				}

				upperBound = lowerBound;

				count++;
				visited.addElement(n);
			}
		}

		// Now, add all the panel components...
		// Essentially, we need to do the same thing we did above for
		// the tree model.

		stack = new WalkTreeStack(1);
		// A fresh stack restarts from the root, since the first walk ended when getNextNode
		// returned null.
		stack.push(rootNode);

		// Cleared so that the second pass meets every product again.
		visited.removeAllElements();
		// use at least 17 rows in the grid
		if (count < 17) {
			// Keeps at least 17 grid rows; e.g. 3 products give 17 rows, 14 of them empty.
			count = 17;
		}

		list.setLayout(new GridLayout(count, 1));

		while ((n = stack.getNextNode()) != null) {
			if (n instanceof InstallProduct
				&& n.displayable()
				&& !visited.contains(n)) {
				review = ((InstallContainer) n).getSummaryPanel();
				review.setSize(300, 50);
				list.add(review);
				visited.addElement(n);
			}
		}

		// Update the information about the destination locations
		updateLocationInfo((InstallNode) rootNode);
	}
	/**
	 * Clears locationList, then for each destination location in the tree: validates it, and on
	 * its first appearance adds it and resets its counters. It then adds this entry's space and
	 * file count, so a location listed several times gathers every entry's amounts. An
	 * InstallException stops the loop after printing its trace, leaving the list partly filled.
	 */
	private void updateLocationInfo(InstallNode rootProduct) {
		InstallNodeProxy rootNode = null;
		int numberOfFiles = 0;

		// Reset the vector so that we have the new information
		locationList.removeAllElements();

		// Get all the destination locations in the tree
		Vector locations = rootProduct.getTreeDestinationLocations();
		int[] numberOfComponents = new int[1];
		long diskSpaceNeeded;
		try
		{
		// Now for each entry, we check to see if the vector contains the object...
		// if not, we reset it's disk space and number of files and add it to the list.
		for (int i = 0; i < locations.size(); i++) {
			// One-element array used as an out-parameter. It is reset so each entry reports only
			// its own file count.
			numberOfComponents[0] = 0;

			InstallLocationProxy ili = (InstallLocationProxy)locations.elementAt(i);
			ili.validate();
			if (!locationList.contains(ili)) {
				locationList.addElement(ili);
				ili.initDiskSpace();
				ili.initNumberOfFiles();
			}
			// Now add the space and the files needed for this location.
			diskSpaceNeeded = ((InstallLocation)ili).getSpaceRequiredForThisLocation(rootProduct, numberOfComponents);
			ili.addDiskSpaceNeeded(diskSpaceNeeded);
			ili.addNumberOfFiles(numberOfComponents[0]);

		}
		}
		catch(InstallException ex)
		{
			ex.printStackTrace();
		}

}
}
