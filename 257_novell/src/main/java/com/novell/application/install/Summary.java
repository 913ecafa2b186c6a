/*
 * Builds the installer's summary page: a list of each displayable product chosen for install with
 * its disk space, an optional Customize button, and a disk space check when the page's settings
 * are saved. The constructor fills the list through setSummaryContents, which also gathers the
 * root install locations and adds up the space and file counts each one needs. saveSettings later
 * reads that locationList, keeps one location per disk name and asks the user whether to go on
 * when a disk looks too small. A Customize click is handed from actionPerformed to a service
 * thread through the queue field and queueLock, and that thread calls serviceCustomize.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctLabel;
import com.shafir.jct2.JctList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
// Class:   Summary
// Purpose: This window will be the summary.
///////////////////////////////////////////////////////////////////////////////
public class Summary extends PropertySheet implements ActionListener, Runnable
{
    // Data:
    // ----------------
    JctLabel title;				// Title of the dialog
    /**
     * Values of queue: EMPTY means no request is pending, CUSTOMIZE means the service thread
     * should run serviceCustomize.
     */
    static final int EMPTY		= 1;
    static final int CUSTOMIZE	= 2;
    Panel bottomPanel;			// Lower Panel that holds all the buttons.

    /**
     * Stays null when the message file turns the button off, and then no click can match it in
     * actionPerformed.
     */
    FeButton customize;
    FeDriver driver;

    TextArea summaryText;
    Font font;
    PropertiesMsgFile mf;

    /**
     * One list row: the product image on the left, the product name in the middle and its size
     * text on the right, laid out by a BorderLayout with 6-pixel gaps.
     */
    static class ListObject extends Panel
    {
        private Summary    owner;
        public ListObject( Summary owner_, Image image, String prod, String size )
        {
            FeImagePanel imagePanel;

            owner = owner_;				// Make a reference
            
            setLayout (new BorderLayout (6, 6));
            imagePanel = new FeImagePanel( image );
            imagePanel.setHeight( image.getHeight( null ) );
            imagePanel.setWidth( image.getWidth( null ) );
            imagePanel.setXinset(0);
            add ("West", imagePanel );
            add ("Center", new Label (prod));
            add ("East", new Label (size));
            setBackground( SystemColor.control );
        }
    }

    boolean	firstTab = true;
    public  JctList  list;
    private Jct3DPanel gridWrapper    = new Jct3DPanel(2, 0, 1, 1, 0, null);
    Thread	serviceThread;
    /**
     * Shared between the AWT event thread, which sets CUSTOMIZE, and serviceThread, which resets
     * it to EMPTY; waiting and waking both go through queueLock.
     */
    int		queue = EMPTY;
    private final Object queueLock = new Object();
    /**
     * Root install locations found by setSummaryContents, each added once; saveSettings drops
     * later entries that share a disk name and checks free space for the rest.
     */
    Vector  locationList = new Vector();

    // Construction:
    // ----------------
    public Summary()
    {
        super();

        new Vector(3, 3);
        driver = FeDriver.getFeDriver();
        mf = driver.getMsgFile();
        Driver.log.writeLogFile( driver, 1, 3, 0, 
                                 mf.getMessage("Summary.Creation", 
                                  "Creating the object Summary"));

        font = driver.getFont();

        setLayout(new BorderLayout(10, 8));

        // Show and set the title of the window.
        title = new JctLabel(mf.getMessage("Summary.SummaryText"));
        title.setFont( font );
        title.setBounds( getInsets().left, getInsets().top, 330, 26 );
        title.setSize( 300, 40 );
        add("North", title);

		// make a listbox.
        list = new JctList();
        list.setBackground(SystemColor.control);
	    // Filling the list here also rebuilds locationList, which saveSettings relies on.
	    setSummaryContents();

        gridWrapper.setLayout(new XmFormLayout("Tree.top=form.top,Tree.bottom=form.bottom,Tree.left=form.left,Tree.right=form.right"));
        gridWrapper.add("Tree", list);
	    add("Center", gridWrapper);

        bottomPanel = new Panel();
        bottomPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 2, 8 ));

        String s = mf.getMessage("NINotTranslatable.Summary.DontDisplayCustomizeButton");
        // The button is left out only when that message reads yes or true in any letter case; any
        // other value shows it.
        if (! (s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true")))
        {
            customize = new FeButton( mf.getMessage("FeButton.Customize"));
            customize.setFont( font );
            customize.addActionListener(this);
            bottomPanel.add(customize);

        }
        add("South", bottomPanel);
        // Customization runs on this thread instead of the AWT event thread. Its first pass finds
        // EMPTY and waits at once.
        serviceThread = new Thread(this);
        serviceThread.start();
    }

    /**
     * Fixed margins of 0 top, 6 left, 2 bottom and 2 right, also used in the constructor to place
     * the title.
     */
    public Insets getInsets()
    {
        return new Insets(0, 6, 2, 2);
    }

    // Methods:
    // --------------------
    public void run()
    {
	    // Service loop: handle the queued request, reset queue, then wait until actionPerformed
	    // wakes the thread.
	    while (true)
	    {
	        // On the first pass queue is still EMPTY, so nothing runs; after a wake-up it holds
	        // CUSTOMIZE, and the customize step runs once before the reset below.
	        switch (queue)
	        {
		    case CUSTOMIZE:
	            serviceCustomize();
		        break;
	        }

	        // The queue is reset before waiting so the next click is accepted.
	        synchronized (queueLock) {
	            queue = EMPTY;
	            // The loop keeps waiting after any wake-up that leaves queue at EMPTY, so only a
	            // posted request lets the thread go on.
	            while (queue == EMPTY) {
	                try { queueLock.wait(); } catch (InterruptedException ie) {}
	            }
	        }
        }
    }

    /**
     * Walks the selected install tree depth first from the root product node with an explicit
     * stack, adds a ListObject for each displayable InstallProduct, and descends into bundles and
     * non-displayable products through their selected children. Any other node type is skipped
     * along with its children. locationList is cleared first, so a second call recounts the
     * locations from scratch.
     */
    public void setSummaryContents()
    {
        InstallNode	product			= null;
        Vector		productNodes	= new Vector();	// all pruduct nodes
        Object		selNode			= null;
        int			count			= 0;

        long	cumulativeDiskSpace;
        String	cumulativeDiskSpaceStr;

        locationList.removeAllElements();

        ZipImage	zi = new ZipImage();
        Image		prdct = zi.getImage("prdct.gif");
        zi.getImage("prdct-s.gif");
        WalkTreeStack	stack = new WalkTreeStack( 1 );
        try
        {
            product = driver.getRootProductNode();
        }
        catch (Exception ex)
        {
            // This should never really happen.
            Driver.log.writeLogFile( driver, 1, 4, 3,
                                     "getRootProductNode " +
                                     "returned null in Summary.setTreeContents()");
            Driver.log.writeLogFile( driver, 1, 1, 3,
                                     mf.getMessage("Summary.NoRootProduct", 
                                      "Fatal error.  Could not find the root product node"));
            driver.abortError( ex );
        }
        stack.push( product );

        int	k = 0;

        // The walk ends when pop returns null.
        while ((product = stack.pop()) != null)
        {
            if (!((product instanceof InstallProduct) || (product instanceof InstallBundle)))
            {
                continue;
            }

            // A listed product's own children are not pushed, because this branch ends with
            // continue.
            if ((product instanceof InstallProduct) &&
                product.displayable())
            {
                // we can use this product
                selNode = null;
                count = 0;

                cumulativeDiskSpace = product.getCumulativeDiskSpace();
                // Zero or negative space shows a single blank instead of a size, so the East label
                // is still added.
                if ( cumulativeDiskSpace > 0 )
                {
                    cumulativeDiskSpaceStr =
                        (Util.formatMB(cumulativeDiskSpace) + " " + mf.getMessage("MB"));
                }
                else
                    cumulativeDiskSpaceStr = " ";

                ListObject product_listObj = new ListObject( this, prdct, product.getDescriptiveName(), cumulativeDiskSpaceStr );
                list.addItem(product_listObj);

                // Adjust each location so that it can save the diskspace
                //  and file count needed for percent free.
                try {
                    int cnt = product.getDestinationLocationCnt( true );
                    if ( cnt > 0 )
                    {
                        InstallLocation destLoc;

                        // If this is the first install of the next branch,
                        //  move up to the next branch install root
                        if (! productNodes.contains(product.getParent(0L)) &&
                             cnt > 0 )
                        {
                            destLoc = product.getDestinationLocation(0);
                            while ( destLoc.getParentLocation() != null )
                                destLoc = destLoc.getParentLocation();
                            destLoc.validate();
                            // The counters of a root are reset only when it is first added, so
                            // later products add to its running totals; two products needing 30
                            // and 20 under one root leave 50 needed on it.
                            if ( !locationList.contains(destLoc) )
                            {
                                locationList.addElement(destLoc);
                                destLoc.initDiskSpace();
                                destLoc.initNumberOfFiles();
                            }
                            destLoc.addDiskSpaceNeeded( cumulativeDiskSpace );
                            destLoc.addNumberOfFiles( product.getNumberOfFiles() );
                        }

						// Recorded only when the product has at least one destination location.
						productNodes.addElement( product );
				    }
                } catch ( InstallException exc ) {
                    // A failure here only skips the location totals; the product stays in the
                    // list.
                    exc.printStackTrace();
                }
                continue;
            } // if product instanceof

            // Bundles and non-displayable products: walk their selected children
            int	selectedChildCnt =
                product.getSelectedChildCnt();
            if (selectedChildCnt > 0)
            {
                // Children are pushed last to first, so child 0 is popped and listed first; with
                // three selected children the pushes are 2, 1, 0.
                for (int j = selectedChildCnt; j > 0; j--)
                {
                    stack.push( product.getSelectedChild(j - 1) );
                }
            }
        } // while product != null

        // A Space item always ends the list, after every product row.
        list.addItem( new Space() );
    }

    public void actionPerformed( ActionEvent ev )
    {
        // A click is taken only while no request is pending; a click during a running customize
        // step is dropped.
        if ((ev.getSource() == customize) && (queue == EMPTY))
        {
            queue = CUSTOMIZE;
            // notify must be called while holding queueLock; it wakes the service thread waiting
            // in run.
            synchronized (queueLock) { queueLock.notify(); }
        }
    }

    /**
     * Runs on serviceThread, not on the AWT event thread.
     */
    public void serviceCustomize()
    {
        driver.setCustomHallway( new CustomHallway() );
    }

    public void registerPages( PSM psm )
    {
        super.registerPages( psm, mf.getMessage("Summary.Title"), "summary.html" );
    }

    /**
     * Returns false to stop the save when the superclass refuses or the user gives answer 7 to a
     * low-disk prompt. When the driver reports changed selections it returns true at once without
     * any disk check.
     */
    public boolean saveSettings()
    {
        Hashtable	ht = new Hashtable();	// to keep track of locations

        if (!super.saveSettings())
            return false;

        if (driver.getSelectionsChanged())
            return true;

        // Remove duplicate disks.  Later, when disk space is verified by
        //   Install, we don't want to verify the same disk twice.
        for (int i = 0; i < locationList.size(); i++)
        {
            InstallLocation	loc = (InstallLocation) locationList.elementAt(i);
            String	diskName = loc.getDiskName();

            // The first location seen for a disk name is kept; later ones are removed and i steps
            // back so the element that slides into slot i is checked next. Example: disks C, D, C
            // lose the third entry. Disk names must be non-null, since Hashtable rejects null
            // keys. Only the kept entry's totals are checked below.
            if (ht.get(diskName) == null)
                ht.put(diskName, loc);
            else
                locationList.removeElementAt(i--);
        }

        // Now validate ( more or less ) the filespace available.
        for (int i = 0; i < locationList.size(); i++)
        {
            InstallLocation	loc = (InstallLocation) locationList.elementAt( i );
            if ( loc != null )
            {
                long	clusterSize = 0;
                long	availDiskSpace = 0;
                long	maxAdditionalDiskSpace = 0;
                long	totalNeededDiskSpace = 0;

                // If either call throws, clusterSize becomes -1 and availDiskSpace keeps its last
                // value, 0 when it was never read.
                try {
                    clusterSize = loc.getClusterSize();
                    availDiskSpace = loc.getDiskSpaceAvail();
                } catch (InstallException excp) {
                    clusterSize = -1;
                }
                Driver.getInstance();
                if ( Driver.debugSummary() )
                {
                    System.out.println( "Summary.saveSettings: name " + loc.getDiskName() );
                    System.out.println( "Summary.saveSettings: clusterSize " + clusterSize );
                    System.out.println( "Summary.saveSettings: availDiskSpace " + availDiskSpace );
                }
                // A negative available space skips the check for this location.
                if ( availDiskSpace >= 0 )
                {
                    if ( clusterSize < 0 )
                        maxAdditionalDiskSpace = 0;
                    else
                        maxAdditionalDiskSpace = clusterSize * loc.getNumberOfFiles();
                    totalNeededDiskSpace = maxAdditionalDiskSpace +
                                           loc.getDiskSpaceNeeded();
                    Driver.getInstance();
                    if ( Driver.debugSummary() )
                    {
                        System.out.println( "Summary.saveSettings: diskSpaceNeeded " +
                                             loc.getDiskSpaceNeeded() );
                        System.out.println( "Summary.saveSettings: maxAdditionalDiskSpace " +
                                             maxAdditionalDiskSpace );
                        System.out.println( "Summary.saveSettings: numberOfFiles " +
                                             loc.getNumberOfFiles() );
                        System.out.println( "Summary.saveSettings: totalNeededDiskSpace " +
                                             totalNeededDiskSpace );
                    }
                    if ( totalNeededDiskSpace > availDiskSpace )
                    {
                        // The message gets the disk name, then the needed total and the available
                        // space, both formatted by Util.formatMB.
                        Object args[] = { loc.getDiskName(),
                                          Util.formatMB( totalNeededDiskSpace ),
                                          Util.formatMB( availDiskSpace ) };

                        FeDriverUI driverUI = FeDriver.getFeDriver().getDriverUI();

                        MessageBox messageBox = new MessageBox(driverUI,
                                        mf.getMessage("Summary.NoDiskSpace.Title"),
                                        mf.getMessage("Summary.NoDiskSpace.Question", args),
                                        1, 
                                        0 );

                        messageBox.setButtonLabel( 0, mf.getMessage("Summary.NoDiskSpace.Cancel") );
                        messageBox.setButtonLabel( 1, mf.getMessage("Summary.NoDiskSpace.Continue") );

                        int answer = messageBox.display();

                        // Only an answer of 7 stops the save; any other answer goes on to the next
                        // location, so the install can proceed despite the shortage.
                        if ( answer == 7 )
                        {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }
}
