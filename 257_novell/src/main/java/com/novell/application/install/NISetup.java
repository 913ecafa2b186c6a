package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.jhelp.htmlHelpFrame;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctLabel;
import com.shafir.jct.JctLabelArea;
import com.shafir.jct2.JctList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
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

public class NISetup extends Frame implements java.awt.event.ActionListener, Runnable
{
	Setup setup;
        static final String template = "/TEMPLATE=";
        Font          font;
	PropertiesMsgFile mf;
	InstallLocation location;
	FileLocation dataDest;
	FileLocation jarDest;
	FileLocation libDest;
	String templateName;
        Driver driver;
        Thread serviceThread;
        /**
         * Written by actionPerformed and read by run() on serviceThread; only INSTALL triggers
         * work.
         */
        int queue;
        private final Object queueLock = new Object();
        htmlHelpFrame hf;

        /**
         * One product row: icon on the left, description in the centre, version on the right.
         */
        static class ListObject extends Panel
        {
            private NISetup owner;

            public ListObject(NISetup owner, Image image, String description, String version)
            {
                this.owner = owner;
                setLayout(new BorderLayout(6, 6));

                FeImagePanel imagePane = new FeImagePanel(image);
                imagePane.setHeight(image.getHeight(null));
                imagePane.setWidth(image.getWidth(null));
                imagePane.setXinset(0);
                add("West", (Component) imagePane);

                add("Center", new Label(description));

                add("East", new Label(version));

                // set the background color
                setBackground(SystemColor.control);
            }
        } // class ListObject

        /**
         * Source-location dialog. display() blocks the calling thread until OK, Cancel or close.
         */
        static class NISetupUI extends Frame
            implements Runnable, WindowListener, ActionListener, FileQualifier
        {
            private NISetup outer;
            final int OK_BUTTON       = 1;
            final int CANCEL_BUTTON   = 2;
            final int HEIGHT          = 275;
            final int WIDTH           = 400;
            private final int MAX_PATH_SIZE     =   255;
            private final String FOLDER_GIF_IMAGE = "open24.gif";
            JctButton browserButton;
            FeButton okBt, cancelBt;
            int selectedButton = OK_BUTTON;
            PropertiesMsgFile mf;
            TextField textEdit;
            private Browser browser;

            private final Object lock = new Object();
            private boolean done = false;
            Thread child;

            public NISetupUI(NISetup outer, PropertiesMsgFile mf, Font font)
            {
                super(mf.getMessage("NiSetup.InstallProductTitle"));
                this.outer = outer;
                Panel area;
                JctLabelArea title;

                // store the string object.
                this.mf = mf;

                // set the background color
                setBackground(SystemColor.control);

                setFont(font);

                // get controls.
                title = new JctLabelArea(mf.getMessage("NiSetup.SelectLocation"));
                Label guide = new Label(mf.getMessage("NiSetup.Location"));
                textEdit = new TextField(MAX_PATH_SIZE);
                Image glass = (new ZipImage()).getImage(FOLDER_GIF_IMAGE);
                browserButton = new JctButton("", glass, new Dimension(38, 28), null, 1);
                okBt = new FeButton(mf.getMessage("FeButton.Ok"));
                // The dialog's help button is written into the outer frame's field, replacing the
                // reference held there.
                outer.helpButton = new FeButton(mf.getMessage("FeButton.Help"));
                cancelBt = new FeButton(mf.getMessage("FeButton.Cancel"));

                // register the listener with the button
                browserButton.addActionListener(this);

                // register the action listener
                okBt.addActionListener(this);
                outer.helpButton.addActionListener(this);
                cancelBt.addActionListener(this);

                // set the size of the frames
                setSize(WIDTH, HEIGHT);

                // set the layout manager
                setLayout(new BorderLayout(0, 0));

                area = new Panel();
                add("Center", area);

                // set the layout manager
                area.setLayout(new XmFormLayout("Title.top=form.top+5,Title.left=form.left+5,Title.bottom=form.top+60,Title.right=form.right-5,TextLabel.top=Title.bottom+20,TextLabel.left=Title.left,TextLabel.right=Title.right,TextEdit.top=TextLabel.bottom+15,TextEdit.left=TextLabel.left,TextEdit.right=form.right-50,BrowserButton.top=TextEdit.top-5,BrowserButton.left=TextEdit.right+5"));
                area.add("Title", title);
                area.add("TextLabel", guide);
                area.add("TextEdit", textEdit);
                area.add("BrowserButton", browserButton);
                Panel buttonArea = new Panel();
                // add the separator
                Separator se = new Separator();
                se.setBackground(SystemColor.control);

                // create button area pane
                Panel buttonPane = new Panel();

                // set the layout manager
                buttonArea.setLayout(new BorderLayout());
                buttonArea.add("North", se);
                buttonArea.add("Center", buttonPane);
                add("South", buttonArea);
                buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 8));
                buttonPane.add(okBt);
                buttonPane.add(new Space());
                buttonPane.add(cancelBt);
                buttonPane.add(new Space());
                buttonPane.add(outer.helpButton);

                // register the window listener
                addWindowListener(this);

                child = new Thread(this);

                // initialize the help frame
                outer.hf = new htmlHelpFrame(this, mf.getMessage("NINotTranslatable.HelpDir") +
                                           mf.getMessage("Driver.LanguageDir") +
                                           "welcome.html", 7);
                outer.hf.setShowBase(mf.getMessage("NINotTranslatable.HelpDir") +
                                           mf.getMessage("Driver.LanguageDir"));
                // Pre-fills from the current location, falling back to the default CD name when
                // empty. On an exception the field stays blank.
                try {
                    String path = outer.location.getPath();
                    if((path == null) || (path.equals(""))) {
                        path = new String(mf.getMessage("MediaDialog.defaultCDName"));
                    }
                    textEdit.setText(path);
                }
                catch (Exception e) { } // ignore errors here
                // The frame shows on construction. run() shows it again from display(), and each
                // show re-centres it.
                setVisible(true);
            }

            public String getQualifierDescription(String product)
            {
                return product;
            }

            /**
             * Browse and Help keep the dialog open. OK closes only when clickedOkButton accepts
             * the path, and Cancel always closes. Closing hides the frame and releases the thread
             * waiting in display().
             */
            public void actionPerformed(ActionEvent ev)
            {
                Object target = ev.getSource();
                boolean close = true;

                if(target == browserButton)
                {
                    clickedBrowseButton();
                    return;
                }

                // The outer helpButton field holds this dialog's help button, set in the
                // constructor, so this comparison matches it.
                if(target == outer.helpButton)
                {
                    onHelp();
                    return;
                }

                if(target == okBt)
                    close = clickedOkButton();
                else if(target == cancelBt)
                    clickedCancelButton();

                if(close)
                {
                    // hide the window
                    setVisible(false);

                    // return the control to main thread.
                    synchronized (lock) { done = true; lock.notifyAll(); }
                }
            }

            /**
             * Strips a trailing install segment, stores the path, then forces a fresh check.
             * unSetValidated drops any earlier result, list() reads the location, and the field
             * shows the resolved path. The path is accepted only if product.ni is present. On
             * false the dialog stays open; an exception also returns false but shows no message.
             */
            private boolean clickedOkButton()
            {
                String path = removeInstallSubpath(textEdit.getText());
                outer.location.setPath(path);
                textEdit.setText(path);

                // validate the location
                try {
                    outer.location.unSetValidated ();
                    FileLocation scratch = outer.location.getFileLocation ();
                    scratch.list();
                    textEdit.setText (scratch.getPath ());
                    if (!scratch.fileExists ("product.ni"))
                    {
                        Object[] args = new Object[2];
                        args[0] = new String ("Product.ni");
                        args[1] = path;
                        new MessageBox((Frame)this,
                                       mf.getMessage("InstallLocation.MessageTitle"),
                                       mf.getMessage("FileLocation.FileNotFound", args),
                                       3,
                                       3);
                        return false;
                    } // if
                }
                catch (Exception except)
                {
                    return false;
                }
                selectedButton = OK_BUTTON;
                return true;
            } // clickedOkButton

            /**
             * Case-insensitive on the suffix, but the remaining text keeps its case. Examples:
             * "vol:\CD\Install" -> "vol:\CD", "vol:/install" -> "vol:", "MYINSTALL" -> "MY",
             * "SETUP.INSTALL" unchanged. A bare "install" becomes "". Only one trailing segment is
             * removed.
             */
            private String removeInstallSubpath (String path)
            {
                // the text may end as "xx\install"  or  "xx/install".  If so, trim off the "Install"
                // otherwise, do nothing to the text.
                int index = 0;
                String temp = path.toUpperCase ();
                if (temp.endsWith ("\\INSTALL"))
                    index = temp.lastIndexOf ("\\INSTALL");
                else if (temp.endsWith ("/INSTALL"))
                    index = temp.lastIndexOf ("/INSTALL");
                else if (temp.endsWith (".INSTALL"))
                    return path;
                else if (temp.endsWith ("INSTALL"))
                    index = temp.lastIndexOf ("INSTALL");
                else return path;
                temp = path.substring (0, index);
                return temp;
            } // removeInstallSubpath (String)


            private void clickedCancelButton()
            {
                selectedButton = CANCEL_BUTTON;
            }

            /**
             * The wait cursor covers the browse. Afterwards the path is read back from the browsed
             * location, and a null path leaves the text unchanged.
             */
            private void clickedBrowseButton()
            {
                String fullPath = textEdit.getText();

                FileLocation location = new FileLocation (fullPath, new LoginPrompter((Frame)this),
                    new DiskPrompter((Frame)this), (FileQualifier) this);

                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                this.browser = new Browser (location, this, mf.getMessage("NiSetup.BrowserTitle"), false);
                browser.browse();

                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                // retrieve the new path
                fullPath = location.getPath();
                if(fullPath != null)
                    textEdit.setText(fullPath);
            }

            public void onHelp()
            {
                String helpDir = new String("installProduct.html");

                // show the help.
                outer.hf.show(helpDir);
            }

            public String getLocationString()
            {
                return textEdit.getText ();
            }

            public Insets getInsets()
            {
                Insets insets = super.getInsets();
                return new Insets(insets.top + 10, insets.left + 7, insets.bottom, insets.right + 7);
            }

            public boolean qualify(Browsable list, String path) throws InstallException
            {
                boolean allowed = false;
                String currentType = list.getType(path);
                if ((list.getPath()) != null &&
                    ((list.getPath()).equalsIgnoreCase("NetWare://Trees")))
                {
                    allowed = true;
                }
                else
                {
                    if( (currentType.equalsIgnoreCase("Organization")) ||
                        (currentType.equalsIgnoreCase("OrganizationalUnit")) ||
                        (currentType.equalsIgnoreCase("Volume")) ||
                        (currentType.equalsIgnoreCase("Directory")) ||
                        (currentType.equalsIgnoreCase("NameSpace")) ||
                        (currentType.equalsIgnoreCase("NDS Directory")) ||
                        (currentType.equalsIgnoreCase("Country")) ||
                        (currentType.equalsIgnoreCase("Server")) )
                            allowed = true;
                }
                return (allowed);
            }

            /**
             * Centres on the screen before showing. A 400x275 frame on 1024x768 goes to (312,
             * 246), with integer division dropping the half pixel.
             */
            public void setVisible(boolean visible)
            {
                if(visible)
                {
                    // center the frame
                    Rectangle bounds = getBounds();
                    Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
                    setLocation((screenSize.width - bounds.width) / 2, (screenSize.height - bounds.height) / 2);

                    // set forcus on OK button
                    okBt.requestFocus();
                }

                super.setVisible(visible);
            }

            /**
             * The child shows the window, and any click or close releases the caller. The caller
             * then waits until OK (after validation), Cancel or the window close releases it, even
             * when that came first. It returns OK_BUTTON unless Cancel or closing set CANCEL_BUTTON.
             */
            public int display()
            {
                // start thread
                child.start();
                synchronized (lock) { while (!done) { try { lock.wait(); } catch (InterruptedException ie) {} } }

                return selectedButton;
            }

            public void run()
            {
                // set the window visible
                setVisible(true);
            }

            /**
             * Closing the window counts as Cancel and releases the waiting thread as the buttons
             * do.
             */
            public void windowClosing(WindowEvent event)
            {
                // hide the frame
                setVisible(false);
                selectedButton = CANCEL_BUTTON;

                // get the thread to continue
                synchronized (lock) { done = true; lock.notifyAll(); }
            }

            public void windowClosed(WindowEvent event) { }

            public void windowOpened(WindowEvent event) { }

            public void windowDeiconified(WindowEvent event) { }

            public void windowIconified(WindowEvent event) { }

            public void windowActivated(WindowEvent event) { }

            public void windowDeactivated(WindowEvent event) { }
        }

	/**
	 * CANCEL_BUTTON must equal NISetupUI's value, since findSourceLocation compares display()
	 * against it.
	 */
	final int OK_BUTTON         = 1;
	final int CANCEL_BUTTON     = 2;
	final int HEIGHT            = 300;
	final int WIDTH             = 400;
        private final int MAX_PATH_SIZE     =   255;
	FeButton okButton, installButton, helpButton;
        JctLabel title;

        // status
        static final int EMPTY = 1,
                         CUSTOMIZE = 2,
                         INSTALL = 3;

	// bottom panel
        Panel bottomPanel;

        // products list control
        public JctList list;

        // grid wrapper
        private Jct3DPanel gridWrapper;

	// vector list saved
	Vector locationList;

	/**
	 * The service thread starts before location is built. Since queue starts at 0, which matches
	 * no case, run() sets EMPTY and waits at once. Work begins only after the Install button.
	 */
	public NISetup(String[] argv)
	{
		super("");
		gridWrapper = new Jct3DPanel(2, 0, 1, 1, 0, null);
		locationList = new Vector();

                // start the console environment
                try
                {
                    Runtime.getRuntime().exec("load conlog");
                }
                catch (Exception rt) {}

                // initiate the main frame
                driver = new Driver();
                driver.setStartType(3);
                mf = driver.getMsgFile();
                font = driver.getFont();
                setTitle(mf.getMessage("NiSetup.ProductListTitle"));

                // set the background color
                setBackground(SystemColor.control);

                // set the font of the frame
                setFont(font);

                // set the layout manager for the frame
                setLayout(new BorderLayout(10, 8));

                // set the size of the frames
                setSize(WIDTH, HEIGHT);

                // add the title
                title = new JctLabel(mf.getMessage("NiSetup.ProductList"));
                title.setFont(font);
                title.setBounds(                                                // add the label
                    getInsets().left,                                           // horizontal distance from top left corner
                    getInsets().top,                                            // vertical distance from top left corner
                    330,                                                   // width of rectangle
                    26);

                // This overrides the size from setBounds. Once the frame lays out, BorderLayout
                // sets the North component's bounds itself.
                title.setSize(300, 40);
                add("North", title);

                // construct the list.
                list = new JctList();
                list.setBackground(SystemColor.control);

                // set products list
                setProductContents();

                // add the grid
                gridWrapper.setLayout(new XmFormLayout("Tree.top=form.top,Tree.bottom=form.bottom,Tree.left=form.left,Tree.right=form.right"));
                gridWrapper.add("Tree", list);
                add("Center", gridWrapper);

                // create the bottom panel
                bottomPanel = new Panel();

                // create the buttons
                installButton = new FeButton(mf.getMessage("FeButton.InstallProduct"));
                installButton.addActionListener(this);

                // create the ok button
                okButton = new FeButton(mf.getMessage("FeButton.Close"));
                okButton.addActionListener(this);

                // help button
                helpButton = new FeButton(mf.getMessage("FeButton.Help"));
                helpButton.addActionListener(this);

                // add the separator
                Separator se = new Separator();
                se.setBackground(SystemColor.control);

                // create button area pane
                Panel buttonPane = new Panel();

                // set the layout manager
                buttonPane.setLayout(new BorderLayout());
                buttonPane.add("North", se);
                buttonPane.add("Center", bottomPanel);
                bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 8));
                bottomPanel.add(installButton);
                bottomPanel.add(new Space());
                bottomPanel.add(okButton);
                bottomPanel.add(new Space());
                bottomPanel.add(helpButton);
                add("South", buttonPane);

                // set the service thread
                serviceThread = new Thread(this);
                serviceThread.start();

                // initialize the help frame
                hf = new htmlHelpFrame(this, mf.getMessage("NINotTranslatable.HelpDir") +
                                           mf.getMessage("Driver.LanguageDir") +
                                           "welcome.html", 7);
                hf.setShowBase(mf.getMessage("NINotTranslatable.HelpDir") +
                                           mf.getMessage("Driver.LanguageDir"));
		location = new InstallLocation();
		// The default source is "A:", marked as the source and absolute. The dialog pre-fills its
		// text field from this path.
		location.setPath("A:");
		location.setAttribute("name", "Source Location");
		location.setSource();
		location.setAbsolute();

                setVisible(true);

        }

        /**
         * Rebuilds the list from scratch. OS type 1 reads the product database; other types get
         * two fixed sample rows. A Space item is always appended last, even when open fails and no
         * products are added.
         */
        public void setProductContents()
        {
            // clear content firstly
            list.removeAll();

            // retrieve data in PRODUCTS.DAT
            NInPDB ninPDB = (NInPDB) new NInPDB();
            Image icon = (new ZipImage()).getImage("prdct.gif");
            driver.getLogFile();

            // retrieve data in different OS
            switch(Util.getOStype())
            {
            case 1:
                    // retrieve data from file
                    int code = ninPDB.open();
                    if (code != 0)                          // initialization error
                    {
                    }
                    else
                    {
                            String productVersion = null;
                            String productDescription = null;
                            byte productID[] = null;

                            // stop when no info is found for the product id
                            while ((code = ninPDB.getProductInfo (productID)) == 0)
                            {
                                    // get the current id for fetching data.
                                    byte currentID[] = ninPDB.getCurProductID ();

                                    // check whether or not the database points
                                    // to a valid product.
                                    if(currentID[0] == '\0')
                                            break;

                                    // fetch the product version.
                                    productVersion = ninPDB.getStringProductVersion ();

                                    // the same as product version.
                                    productDescription = ninPDB.getStringProductDescription ();

                                    if(productVersion != null && productDescription != null)
                                    {
                                        // set into the product list.
                                        ListObject item = new ListObject(this, icon, productDescription,
                                            mf.getMessage("NiSetup.Version") + " " + productVersion);
                                        list.addItem(item);

                                        // clear the values
                                        productDescription = productVersion = null;
                                    } // if

                                    // get another product id.
                                    productID = ninPDB.getNextProductID ();

                                    // stop at the end of the list
                                    if((productID[0]) == '\0')
                                            break;
                                    ninPDB.getStringNextProductID ();
                            }   // end while

                            // close it
                            if ((code = ninPDB.close ()) != 0)
                            {
                                    // A close failure is only reported; rows already added stay in
                                    // the list.
                                    System.out.println("close failed for Products.Dat database.");
                            }   // end if
                    } // end else
                    break;

            default:
                    ListObject area = new ListObject(this, icon, "product1", "1.1");
                    list.addItem(area);
                    area = new ListObject(this, icon, "product2", "2.2");
                    list.addItem(area);

            } // switch

            // add the space
            list.addItem(new Space());
        }

        /**
         * Loop run by serviceThread. Only INSTALL does work: it hides the frame, installs, and
         * exits the JVM, so the break is never reached. Any other value is reset to EMPTY and the
         * thread waits until actionPerformed wakes it.
         */
        public void run()
        {
            while(true)
            {
                // switch to a new status
                switch(queue)
                {
                case INSTALL:

                    // set the window invisible
                    setVisible(false);
                    installProduct();
                    System.exit(0);
                    break;
                }

                // set the status empty for next and wait until a button sets it again
                synchronized (queueLock) {
                    queue = EMPTY;
                    while (queue == EMPTY) {
                        try { queueLock.wait(); } catch (InterruptedException ie) {}
                    }
                }
            }
        }

        public Insets getInsets()
        {
            Insets insets = super.getInsets();
            return new Insets(insets.top + 10, insets.left + 7, insets.bottom, insets.right + 7);
        }

        public void setVisible(boolean visible)
        {
            if(visible)
            {
                // center the frame
                Rectangle bounds = getBounds();
                Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
                setLocation((screenSize.width - bounds.width) / 2, (screenSize.height - bounds.height) / 2);

                // set forcus on OK button
                okButton.requestFocus();
            }

            super.setVisible(visible);
        }

	public static void main(String[] argv)
	{
		new NISetup(argv);
	}

        public void actionPerformed(ActionEvent event)
        {
            Object target = event.getSource();

            // Install Product button
            if(target == installButton)
            {
                // let the thread get to work
                queue = INSTALL;
                synchronized (queueLock) { queueLock.notify(); }
                return;
            }

            if(target == helpButton)
            {
                onHelp();
                return;
            }

            // Close exits the JVM at once, without waiting for the service thread.
            if(target == okButton)
                System.exit(0);
        }

        public void onHelp()
        {
           String helpDir = new String("productList.html");

           // show the help.
           hf.show(helpDir);
        }

	private void log(String message)
	{
		System.err.println(message);
	}

	/**
	 * Steps run in order: clear stored response data, ask for the source, copy, set the path,
	 * write the response file, close the log, launch runsetup.ncf. Returning early (cancel in the
	 * dialog) still lets run() call System.exit. The wait box is disposed only on copy failure; on
	 * success it stays up until exit.
	 */
	public void installProduct()
	{
		int result;
		templateName = new String("product.ni");

		// here to delete the data recorded for
		// command line user response
		clearCpData();

		// display the first dialog
		if (findSourceLocation() != 0)
			return;

		// copy the files
		PleaseWaitBox dispPanel = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"),
			mf.getMessage("Progress.Copying"));

		if((result = copyFiles()) != -1)
		{
			// set the class path
			setClassPath();
			editResponseFile (templateName);
			driver.closeLogFile();

			try
			{
				// execute the command running the installation
				String execute[] = new String[1];
				execute[0] = new String("runsetup.ncf");

				Runtime.getRuntime().exec(execute);
			}
			catch (Exception except) { }
		}
		else dispPanel.dispose();
	}


   /**
    * The class is loaded by name, so if CPDataJV is absent the exception is swallowed and nothing
    * is deleted. The seven entries are deleted in order, and the first failure skips the rest.
    */
   private void clearCpData()
   {
      try
      {
         CpDataNLM cpData = (CpDataNLM) Class.forName("CPDataJV").newInstance();
         if(cpData == null)
            return;

         try
         {
            cpData.CPDataDelete("cpdata1");
            cpData.CPDataDelete("cpdata2");
            cpData.CPDataDelete("cpdata3");
            cpData.CPDataDelete("cpdata4");
            cpData.CPDataDelete("cpdata5");
            cpData.CPDataDelete("cpdata6");
            cpData.CPDataDelete("cpdata7");
         }
         catch(Exception e) {}
      }

      catch(Exception e) {}
   }

	/**
	 * Returns -1 on cancel, otherwise stores the dialog's text as the source. It also sets the
	 * qualification string that marks it as install media containing product.ni.
	 */
	private int findSourceLocation()
	{
		int status = 0;
		NISetupUI dialog;

		dialog = new NISetupUI(this, mf, font);

		if (dialog.display() == CANCEL_BUTTON)
		{
			return (-1);
		}

		// ok button pressed
		location.setPath (dialog.getLocationString());
		location.setQualificationString ("media=Install,product.ni,");
		dialog.dispose();
		if (status == -1)
			return (-1);

		return (0);
	}

	/**
	 * Destinations are fixed per OS type, and validation errors for them are ignored. Only type 1
	 * sets jarDest and libDest. product.ni is copied from the source root; dict, sp.db and base
	 * come from its install subdirectory. Any failed data copy returns -1. Jar copying reports
	 * nothing.
	 */
	private int copyFiles()
	{
		// depending on the OS
		switch(Util.getOStype())
		{
		case 1:

			// determine the destination
			dataDest = new FileLocation();
			dataDest.setPath("sys:/ni/data");
			jarDest = new FileLocation();
			jarDest.setPath("sys:");
			libDest = new FileLocation();
			libDest.setPath("sys:/ni/lib");

			try {
				dataDest.validate(false, true);
				jarDest.validate(false, true);
				libDest.validate(false, true);
			}
			catch (Exception e)
			{
			}

			break;

		default:
			dataDest = new FileLocation("c:/ni~devuser/ni/bin");
		}

		// copy the files
		FileLocation source = null;
		try
		{
			source = location.getFileLocation();
		}
		catch (Exception e) {}

		// copy base file
		if (copyFile ("product.ni", source, dataDest) == -1)
			return -1;

        // set attribute for the files deleted
        NINativeRoutines routines = new NINativeRoutines();
        // These attributes are applied to the four destination names before dict, sp.db and base
        // are copied. For those three they reach only files left by an earlier run, while
        // product.ni has just been copied.
        BitSet attrib = new BitSet();
        attrib.set (3);
        attrib.set (4);
        attrib.set (1);
        routines.setStreamAttributes (dataDest.getLocalPath() + "/product.ni", attrib);
        routines.setStreamAttributes (dataDest.getLocalPath() + "/base", attrib);
        routines.setStreamAttributes (dataDest.getLocalPath() + "/sp.db", attrib);
        routines.setStreamAttributes (dataDest.getLocalPath() + "/dict", attrib);

		// copy dict, sp.db and base
		source.setPath (source.getPath () + "/install");
        if (copyFile ("dict", source, dataDest) == -1)
            return -1;
        if (copyFile ("sp.db", source, dataDest) == -1)
            return -1;
		if (copyFile ("base", source, dataDest) == -1)
			return -1;
		// finally copy jar files
		copyJarFiles();
		return (0);
	}

	/**
	 * Metadata is read best-effort: the stream is opened only to confirm the file and is closed at
	 * once. On any failure, null attributes and date go to the copy. Returns -1 only when
	 * engine.copy throws, otherwise 0.
	 */
	private int copyFile(String file, FileLocation fromLoc, FileLocation toLoc)
	{
    	InputStream stream = null;
        StreamMetaData metaDataInfo;
        BitSet attributes = null;
        Date dateAndTime = null;
        CopyEngine engine = new CopyEngine();

        try
        {
            // retrieve the source file
            stream = fromLoc.getInputStream(file);

            if(stream != null)
            {
                // retrieve the meta data information
                metaDataInfo = fromLoc.getStreamMetaData(file);

                if(metaDataInfo != null)
                {
                    // retrieve information from meta data.
                    attributes = metaDataInfo.getStreamAttributes();
                    dateAndTime = metaDataInfo.getStreamDateAndTime ();
                }

            }
        }
        catch (Exception except) { }
        finally
        {
            // close the stream
            try { if (stream != null) stream.close(); } catch (Exception except) { }
        }

        // construct the destination file
        try
        {
            engine.copy(fromLoc, toLoc, file, file, 9L, null,
                dateAndTime, attributes, null);
        }
        catch(Exception except)
        {
            // an error when call copy
            return -1;
        }

        return (0);
    }

	/**
	 * Copies .JAR and .CLASS files from "<source>/install/lib" into libDest under upper-cased
	 * names. The first exception stops the rest.
	 */
	private void copyLibFiles()
	{
    	CopyEngine engine = new CopyEngine();

        // determine where the lib files come from
        FileLocation libSource = new FileLocation();
        libSource.setPath(location.getPath() + "/install/lib");

        try {
            libSource.validate(false, false);
        }
        catch (Exception except) { }

        // enumerate contents in the source
        try
        {
            Enumeration enumeration = libSource.list();

            while(enumeration.hasMoreElements())
            {
                // copy .jar and .class files
                String source = ((String) enumeration.nextElement()).toUpperCase();

                if(source.endsWith(".JAR") || source.endsWith(".CLASS"))
                    engine.copy(libSource, libDest, source, source);
            }
        }
        catch (Exception except) { }
    }

	/**
	 * Each .JAR is copied to jarDest ("sys:"), unpacked there by the jar tool, and then deleted.
	 * waitFor keeps the delete from running before extraction ends. Names are upper-cased before
	 * copying. The first exception ends the loop silently, and copyFiles does not learn of it.
	 */
	private void copyJarFiles()
	{
    	CopyEngine engine = new CopyEngine();

        // determine where the jar files come from
        FileLocation jarSource = new FileLocation();
        jarSource.setPath(location.getPath() + "/install/jar");

        try {
            jarSource.validate(false, false);
        }
        catch (Exception except) { }

        // enumerate contents in the source
        try
        {
            Enumeration enumeration = jarSource.list();

            while(enumeration.hasMoreElements())
            {
                // copy .jar file
                String source = ((String) enumeration.nextElement()).toUpperCase();

                if(source.endsWith(".JAR"))
                {
                    engine.copy(jarSource, jarDest, source, source);

                    // expand the jar files
                    // The archive path is built on "sys:\", so it must match the jarDest path set
                    // in copyFiles.
                    String cmd[] = { "jar", "-J-envCWD=\\", "-xf", "sys:\\" + source };

                    Runtime.getRuntime().exec(cmd).waitFor();

                    // delete the jar file
                    deleteFile("sys://" + source);
                }
            }
        }
        catch (Exception except) { }
    }

        /**
         * Attributes are set before the delete. The delete result is not checked.
         */
        private void deleteFile(String target)
        {
            NINativeRoutines routines;
            BitSet           attr;
            // set its attributes
            routines = new NINativeRoutines();
            attr = new BitSet();
            attr.set(3);
            attr.set(4);
            attr.set(1);
            attr.set(2);
            routines.setStreamAttributes(target, attr);

            // delete the file
            File deleteFile = new File(target);
            deleteFile.delete();

            // free the object
            routines = null;
            attr = null;
            deleteFile = null;
        }

	/**
	 * Collects the .ZIP/.JAR files in the lib directory that are not already on the class path. OS
	 * type 1 appends each of them to NIPATH. Other types set NIPATH to the current class path
	 * only. Each branch then pauses through Util.delay before returning.
	 */
	private void setClassPath()
	{
		// depending on the OS
		String segment = null;
		switch(Util.getOStype())
		{
		case 1:
			segment = new String("SYS:\\NI\\LIB");

			break;

		default:
			segment = new String("c:/ni~devuser/ni/lib");
		}
                // get the path
                String java = System.getProperty("java.class.path");
                StringBuffer packCollector = new StringBuffer(java);
                StringBuffer pathCollector = new StringBuffer();
                String packages = new String(packCollector).toUpperCase();
                FileLocation nlmDir = new FileLocation(segment,
                    null, null, null, null);

                try {
                    Enumeration sourceClasses = nlmDir.list();
                    while(sourceClasses.hasMoreElements()) {
                        String target = (String) sourceClasses.nextElement();
                        String temp = target.toUpperCase();

                        // classification
                        if(className(temp) && packages.indexOf(temp) == -1)
                            pathCollector.append(";" + segment + "/" + target);
                   } // while
                } // try
                catch (Exception except) {}

                // set the NIPATH environment variable
				if(Util.getOStype() == 1)
				{
					try
					{
						// One ENVSET command is issued per collected entry, each appending to the
						// existing $NIPATH value.
						StringTokenizer path = new StringTokenizer(pathCollector.toString(), ";");
						while(path.hasMoreTokens())
							Runtime.getRuntime().exec("ENVSET NIPATH=$NIPATH;" + path.nextToken().trim());
						Util.delay(5000);
					}
					catch (Exception except) { }
				}
				else
				{
	                try
	                {
	                    Runtime.getRuntime().exec("SET NIPATH=" + packCollector);
	                    Util.delay(5000);
	                }
	                catch (Exception except) { }
				}
        }

        /**
         * Expects an upper-cased name. "base.jar" in lower case returns false. NISETUP.JAR is
         * always excluded so it never lands on the path.
         */
        public boolean className(String path)
        {
            final String []class_patterns = { ".ZIP", ".JAR" };
            int size = class_patterns.length;

            for(int index = 0; index < size; index++)
            {
                    if (path.endsWith(class_patterns[index])
						&& !path.endsWith("NISETUP.JAR"))
						return true;
            }  // for...end for

            // indicate that item is not class object
            return (false);
		} // className

        /**
         * Writes the source path, with any trailing install segment removed, into product.ni under
         * dataDest. Errors are only printed.
         */
        private void editResponseFile(String templateName)
        {
            // write the response name to rsp file
            try
            {
                ResponseFile rspfile = (ResponseFile) new ResponseFile(dataDest.getLocalPath() + "/" + templateName);
                rspfile.initialize(false, false);
                rspfile.putString ("Initialization", "Install Full Path",        // store it into the file
                    removeInstallSubpath(location.getPath()));
                rspfile.putString(null, null, null);
            }
            catch (Exception except)
            {
                System.out.println("Error writing response file");
            }
        }   // editResponseFile (String text)

        /**
         * Same trimming as NISetupUI.removeInstallSubpath. Keep the two matching, since both the
         * dialog's OK path and the response file depend on it.
         */
        private String removeInstallSubpath (String path)
        {
            // the text may end as "xx\install"  or  "xx/install".  If so, trim off the "Install"
            // otherwise, do nothing to the text.
            int index = 0;
            String temp = path.toUpperCase ();
            if (temp.endsWith ("\\INSTALL"))
                index = temp.lastIndexOf ("\\INSTALL");
            else if (temp.endsWith ("/INSTALL"))
                index = temp.lastIndexOf ("/INSTALL");
            else if (temp.endsWith (".INSTALL"))
                return path;
            else if (temp.endsWith ("INSTALL"))
                index = temp.lastIndexOf ("INSTALL");
            else return path;
            temp  = path.substring (0, index);

            return temp;
	} // removeInstallSubpath (String)
}
