/*
 * Shows a modal-style install conflict window that asks whether an existing item should be
 * replaced, and hands the answer back to a waiting installer thread. The caller fills in the name,
 * reason, dates and sizes, then calls init, which builds the message text and shows the window. A
 * separate thread runs run(), which polls threadDone and, once a button sets it, disposes the
 * window and resumes the parent thread. The caller then reads getOverwriteOption(). While the
 * window exists, the installer's status thread is suspended; dispose() resumes it.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctGroupBox;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CopyUI extends Frame implements Runnable,
ActionListener,
KeyListener
{


	static int WIDTH = 500;
	static int HEIGHT = 200;
	static int FILE_HEIGHT = 300;
	static int DETAIL_HEIGHT = 163;
	/**
	 * Sentinel returned by getOverwriteOption after a confirmed cancel; it is distinct from the
	 * option codes 1, 2, 4 and 8.
	 */
	static int CANCEL = 20;
	int cancelbutton;
	int height;
	/**
	 * Mode of the window: 1 means the answer comes from overWriteOption, set by the OK or No
	 * buttons; 3 also enables the date and size setters. Any other value reads the radio buttons.
	 */
	int type;
	String toInstallName;
	String typeString;
	String titleString;
	String existingDate;
	String toInstallDate;
	String existingSize;
	String toInstallSize;
	String reasonString;

	MultiLineLabel conflictStatement;
	MultiLineLabel conflictQuestion;
	Panel buttonPanel;
	Panel labelPanel;
	Panel reasonPanel;
	FeButton detailButton;
	FeButton okButton;
	FeButton cancelButton;
	FeButton noButton;
	String detailsString;
	String noDetailsString;

	TextArea reasonArea;
	FeImagePanel imagePanel;
	Image image;
	boolean detailsUp = false;
	JctGroupBox descriptionBox;
	CheckboxGroup buttonGroup;
	Checkbox yesOne;
	Checkbox noOne;
	Checkbox yesAll;
	Checkbox noAll;

	int overWriteOption;
	/**
	 * Written on the AWT event thread and read by the polling loop in run(), so it is volatile to
	 * make the change visible across threads.
	 */
	volatile boolean threadDone;
	ConflictManager parentClass;

	PropertiesMsgFile mf;

	Thread parent;
	/**
	 * Index of the selected radio button inside descriptionBox, in add order: yesOne 0, noOne 1,
	 * yesAll 2, noAll 3.
	 */
	int checkIndex;

	/**
	 * Kept so the anonymous window listener can pass this frame as the owner of the quit
	 * confirmation box.
	 */
	CopyUI cp;

	// status thread paused while this dialog is up; dispose() resumes it
	Thread statusThread;
	boolean threadsuspended = false;


	CopyUI(String winTitle, int typ)
	{

		super(winTitle);
		type = typ;
		cp = this;
		mf = new PropertiesMsgFile();
		setFont(Driver.getInstance().getFont());

		addWindowListener
		(
		    new WindowAdapter()
		    {
		        // Closing the window is treated like Cancel: it takes effect only after
		        // confirmation, and otherwise the window stays open.
		        public void windowClosing(WindowEvent e)
		        {
			MessageBox msgBox = new MessageBox(cp, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 6, 1);
			int result = msgBox.display();
			msgBox.dispose();
			if(result == 3)
			{
				cancelbutton = CANCEL;
				threadDone = true;
				setVisible(false);
			}
			   }
		    }
		);

		setResizable(false);
		setLayout(new  BorderLayout(10,20));
		setBackground(SystemColor.control);

		// The preferred size of the image panel is taken from the image's own pixel size.
		image = new ZipImage().getImage("exclamation.gif");
		imagePanel = new FeImagePanel(image);
		imagePanel.setWidth(image.getWidth(null));
		imagePanel.setHeight(image.getHeight(null));
		add("West", imagePanel);	

		labelPanel = new Panel();
		labelPanel.setLayout(new BorderLayout(0,0));
		conflictStatement = new MultiLineLabel("", 0, 0);
		conflictStatement.setSize(350,30);
		labelPanel.add("North", conflictStatement);
		conflictQuestion = new MultiLineLabel("", 0, 0);
		conflictQuestion.setSize(350,30);	
		labelPanel.add("Center", conflictQuestion);
		add("Center", labelPanel);
		
		descriptionBox = new JctGroupBox(1,1,2,1,0,mf.getMessage("Conflict.BoxTitle","Your choice of conflict resolution"));
		descriptionBox.setLayout(new GridLayout(4,1));
		descriptionBox.setSize(350,100);

		
		detailsString = mf.getMessage("FeButton.Details", "Details");
		noDetailsString = mf.getMessage("FeButton.Nodetails", "No Details");

		noButton = new FeButton(mf.getMessage("FeButton.No", "No"));
		noButton.addActionListener(this);
		cancelButton = new FeButton(mf.getMessage("FeButton.Cancel", "Cancel"));
		cancelButton.addActionListener(this);
		cancelButton.addKeyListener(this);
		detailButton = new FeButton(detailsString);
		detailButton.addActionListener(this);
		detailButton.addKeyListener(this);

		buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0,8));

		titleString = new String(mf.getMessage("Conflict.File", "File"));
		typeString = new String(mf.getMessage("Conflict.file", "file"));
		Object[] arguments = {typeString};

		buttonGroup = new CheckboxGroup();

		yesOne = new Checkbox(mf.getMessage("Conflict.yesOne", "Yes, replace the existing {0}.", arguments), false, buttonGroup);
		yesOne.addKeyListener(this);

		noOne = new Checkbox(mf.getMessage("Conflict.noOne", "No, do not replace the existing {0}.", arguments), false, buttonGroup);
		noOne.addKeyListener(this);

		yesAll = new Checkbox(mf.getMessage("Conflict.yesAll", "Yes, from now on replace ALL {0}s that cause conflict.", arguments), false, buttonGroup);
		yesAll.addKeyListener(this);

		noAll = new Checkbox(mf.getMessage("Conflict.noAll", "No, from now on, do not replace ANY of the {0}s that cause conflict.", arguments), false, buttonGroup);
		noAll.addKeyListener(this);

		descriptionBox.add(yesOne);
		descriptionBox.add(noOne);
		descriptionBox.add(yesAll);
		descriptionBox.add(noAll);	

		labelPanel.add("South", descriptionBox);

		height = FILE_HEIGHT;

		okButton = new FeButton(mf.getMessage("FeButton.Ok", "OK"));
		okButton.addActionListener(this);
		okButton.addKeyListener(this);
		buttonPanel.add(okButton);

		buttonPanel.add(new Space());

		buttonPanel.add(cancelButton);

		buttonPanel.add(new Space()); 

		buttonPanel.add(detailButton);

		add("South", buttonPanel);

		reasonPanel = new Panel();
		reasonPanel.setLayout(new BorderLayout(0,0));
		reasonArea = new TextArea("",7,40,TextArea.SCROLLBARS_NONE);
		reasonArea.setEditable(false);
		reasonPanel.add("Center", reasonArea);

		// Suspends the status thread for the window's lifetime. threadsuspended records this so
		// that dispose() resumes it exactly once.
		InstallStatus status = Driver.getInstance().beGetStatus();
		if (status != null)
		{
			statusThread = status.getStatusThread();
			if (statusThread != null && !threadsuspended)
			{
				threadsuspended = true;
				statusThread.suspend();
			}
		}
	}

	/**
	 * Resumes the status thread paused by the constructor before releasing the window. The
	 * reference is then cleared, so a second dispose() does not resume the thread again.
	 */
	public void dispose()
	{
		if (statusThread != null)
		{
			if (threadsuspended)
			{
				statusThread.resume();
				threadsuspended = false;
			}
			statusThread = null;
		}
		super.dispose();
	}
	
	private void addDetailArea()
	{
		// Moves the button row into the top of the reason panel, so the buttons stay above the
		// reason text. pack() then grows the frame to fit.
		remove(buttonPanel);
		reasonPanel.add("North", buttonPanel);
		add("South", reasonPanel);
		detailButton.setLabel(noDetailsString);
		detailsUp = true;
		this.pack();
		detailButton.requestFocus();
	}

	private void removeDetailArea()
	{
		// Reverses addDetailArea: the reason panel is removed and the buttons return to the bottom
		// of the frame.
		remove(reasonPanel);
		reasonPanel.remove(buttonPanel);
		add("South", buttonPanel);
		detailButton.setLabel(detailsString);
		detailsUp = false;
		this.pack();
		detailButton.requestFocus();
	}

	/**
	 * Must be called after the setters, because the text is built from toInstallName, reasonString
	 * and the dates. It defaults the choice to noOne, matching checkIndex 1.
	 */
	void init(Thread parentThread, int displayType)
	{
		noOne.setState(true);
		checkIndex = 1;
		parent = parentThread;
		String displayLabel = null;
		Object[] arguments = {typeString, toInstallName, null};
		// A displayType other than 1, 2 or 3 leaves displayLabel null for the statement label.
		if (displayType == 1)
		{
			displayLabel = mf.getMessage("Conflict.conflictStatement1", "You have an existing version of {0} {1} on your computer", arguments);
		}
		else if (displayType == 2)
		{
			displayLabel = mf.getMessage("Conflict.conflictStatement2", "You have a newer or indentical version of {0} {1} on your computer", arguments);
		}
		else if (displayType == 3)
		{
			displayLabel = mf.getMessage("Conflict.conflictStatement3", "You have a newer version of {0} {1} on your computer", arguments);
		}

		conflictStatement.setLabel(displayLabel);
		conflictQuestion.setLabel(mf.getMessage("Conflict.conflictQuestion","Do you want to replace the existing {0} with {1}?",arguments));
		reasonArea.append(mf.getMessage("Conflict.conflictReason", "Conflict Reason") + "\n");
		reasonArea.append(mf.getMessage("Conflict.lineSeparator", "-------------------") + "\n");
		reasonArea.append(reasonString + "\n\n");

		arguments[0] = titleString;

		// Only type 3 adds the two date lines; setDate fills existingDate and toInstallDate only
		// in that mode.
		if (type == 3)
		{
			arguments[0] = existingDate;
			reasonArea.append(mf.getMessage("Conflict.existingFileDate", "The date of the existing file is {0}.",arguments) + "\n");
			arguments[0] = toInstallDate;
			reasonArea.append(mf.getMessage("Conflict.toInstallFileDate", "The date of the file you are attempting to install is {0}.",arguments) + "\n");


		}

		// Limits the height to half the screen. For example, a 480-pixel-high screen gives 240
		// instead of FILE_HEIGHT 300. The width is 500 - 25 - 25 = 450.
		Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
		if((dm.height/2) < height)
		{
			height = dm.height/2;
		}

		setSize( WIDTH - 25 - 25, height);
		setVisible(true);
	}

	/**
	 * A confirmed cancel wins and is reported once: 20 is returned and the flag is reset to 0.
	 * Otherwise, type 1 returns 2 for OK or 1 for No, and other types map the selected radio
	 * button to the flag values 1, 2, 4 or 8.
	 */
	public int getOverwriteOption()
	{
		if(cancelbutton == CANCEL)
		{
			int ret = cancelbutton;
			cancelbutton = 0;
			return ret;
		}
		else if (type == 1)
		{
			return overWriteOption;
		}
		else
		{
			if(noOne.getState() == true)
				return 1;
			else if(yesOne.getState() == true)
				return 2;
			else if(noAll.getState() == true)
				return 4;
			else // yesAll is checked
				return 8;
		}
	}
	
	/**
	 * Preselects the radio button that matches an option code. Type 1 ignores it, as do codes
	 * other than 1, 2, 4 and 8.
	 */
	void setOverwriteOption(int conflict_option)
	{

		if(type == 1)
			return;

		if(conflict_option == 1)
			noOne.setState(true);
		else if(conflict_option == 2)
			yesOne.setState(true);
		else if(conflict_option == 4)
			noAll.setState(true);
		else if(conflict_option == 8)
			yesAll.setState(true);
	}

	void setNameAndReason(String name, String reason)
	{
		toInstallName = new String(name);
		reasonString = new String(reason);
	}

	void setDate(String eDate, String tDate)
	{
		if(type != 3)
		{
			return;
		}
		existingDate = new String(eDate);
		toInstallDate = new String(tDate);

	}

	/**
	 * Appends the version to each date, for example "date  v4.1", and stores them through setDate.
	 * The locals shadow the fields. It also resets the selection to noOne.
	 */
	void setDate(String eDate, String eVersion, String tDate, String tVersion)
	{

		String existingDate = eDate + "  v" + eVersion;
		String toInstallDate = tDate + "  v" + tVersion;
		setDate(existingDate, toInstallDate);
		noOne.setState(true);

	}

	/**
	 * Left-pads the shorter size string with zeros so both have equal length. For example, "512"
	 * and "10240" become "00512" and "10240". Has no effect unless type is 3.
	 */
	void setSize(String eSize, String tSize)
	{
		if(type != 3)
		{
			return;
		}

		String[] originalSize = { eSize, tSize};
		int[] sizeLength = new int[2];
		int maxLength = 0;

		for(int i = 0; i < 2; i++)
		{
			sizeLength[i] = originalSize[i].length();
			if(maxLength < sizeLength[i])
			{
				maxLength = sizeLength[i];
			}
		}

		// left-pad the shorter size with zeros
		for(int i = 0; i < 2; i++)
		{
			for(int j = 0; j < (maxLength - sizeLength[i]); j++)
			{
				originalSize[i] = '0' + originalSize[i];
			}
		}

		existingSize= new String(originalSize[0]);


		toInstallSize = new String(originalSize[1]);

	}

	/**
	 * OK and No record their answer, fold the detail area back, set threadDone and hide the
	 * window; run() then finishes the hand-off. Details toggles the reason panel.
	 */
	public void actionPerformed(ActionEvent event)
	{
		MessageBox msgBox;
		int result;

		Object source = event.getSource();
		if( source == cancelButton)
		{
			msgBox = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 6, 1);
			result = msgBox.display();
			msgBox.dispose();
			if(result == 3)
			{
				cancelbutton = CANCEL;
				threadDone = true;
				setVisible(false);
				// run() resumes the parent once it sees threadDone.
			}
		}
		else if (source == okButton)
		{
			overWriteOption = 2;
			if(detailsUp)
			{
				removeDetailArea();
			}
			threadDone = true;
			setVisible(false);
		}
		else if (source == noButton)
		{
			overWriteOption = 1;
                        if(detailsUp)
                        {
                                removeDetailArea();
                        }
			threadDone = true;
			setVisible(false);
		}
		else if (source == detailButton)
		{
			if (detailsUp)
			{
				removeDetailArea();
			}
			else
			{
				addDetailArea();
			}
		}
	
	}

	/**
	 * Centres the window and raises it 50 pixels. For example, a 450x300 window on a 1024x768
	 * screen is placed at (287, 184).
	 */
	public void setVisible(boolean show)
	{
                if (show==true)
                {
                        Rectangle bounds = getBounds();
                        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                        setLocation((dim.width - bounds.width) / 2, (dim.height - bounds.height) / 2 - 50);
                }
                super.setVisible(show);		
	}

	/**
	 * Clears threadDone on entry, so this thread must start before the user can answer; otherwise
	 * an earlier answer is lost. parent must already be set by init, because it is resumed after
	 * the window is disposed. An interrupt ends the wait without resuming it.
	 */
	public void run()
	{
		threadDone = false;

		try
		{
			while(!threadDone)
			{
				Thread.sleep(1000);
			}
			dispose();
			parent.resume();
		}
		catch(InterruptedException e)
		{
			return;
		}
	}

	/**
	 * Fixed frame margins (top 35, left 30, bottom 25, right 50) that BorderLayout places the
	 * content within.
	 */
	public Insets getInsets ()
	{
		return new Insets (35 ,30, 25, 50);
	}

	public void keyPressed(KeyEvent ke)
	{
		int keyCode, modifiers;
		Object source = null;

		source = ke.getSource();
		modifiers = ke.getModifiers();
		keyCode = ke.getKeyCode();
		modifiers = modifiers & KeyEvent.SHIFT_MASK;
		keyCode = ke.getKeyCode();

		// Up and Down arrows move the selection within the four radio buttons and move focus with
		// it. The move stops at the ends: Down at index 3 or Up at index 0 does nothing.
		if(source instanceof Checkbox)
		{
			Component comp;
			if(ke.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if( checkIndex < (descriptionBox.getComponentCount() - 1) )
				{
					checkIndex += 1;
					comp = descriptionBox.getComponent(checkIndex);
					((Checkbox)comp).setState(true);
					comp.requestFocus();
				}
			}
			else if(ke.getKeyCode() == KeyEvent.VK_UP)
			{
				if( checkIndex > 0 )
				{
					checkIndex -= 1;
					comp = descriptionBox.getComponent(checkIndex);
					((Checkbox)comp).setState(true);
					comp.requestFocus();
				}
			}
			return;
		}
		else if (source == detailButton)
		{
			if( keyCode == KeyEvent.VK_ENTER)
			{
				if( detailsUp)
					removeDetailArea();
				else
					addDetailArea();
			} 
			else if( keyCode == KeyEvent.VK_TAB)
			{
				if ( detailsUp)
					removeDetailArea();
				if(!ke.isShiftDown())
				{
				// The loop checks every child and records the selected one in checkIndex.
				for( int i = 0; i < descriptionBox.getComponentCount(); i++)
				{
					if( ((Checkbox) descriptionBox.getComponent(i)).getState() == true) 
					{
						checkIndex = i;
						return;
					}				
				}
				}
			}
			return;
		}
		else if (source == okButton)
		{
			// Enter on OK mirrors a click: it records 2 and releases the waiting thread.
			if( keyCode == KeyEvent.VK_ENTER)
			{
				overWriteOption = 2;
				if(detailsUp)
					removeDetailArea();
				threadDone = true;
				setVisible(false);
			}
			return;
		}
		else if (source == cancelButton)
		{
			if( keyCode == KeyEvent.VK_ENTER)
			{
				// Enter on Cancel asks for the same confirmation, but with different box
				// arguments, and so checks for a different result value than the click and close
				// paths.
				MessageBox msgBox = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 4, 1);
                                int result = msgBox.display();
                                msgBox.dispose();
                                if(result == 1)
                                {
					cancelbutton = CANCEL;
                                        threadDone = true;
                                        setVisible(false);
                                }
			}
		}

	}

	public void keyTyped(KeyEvent ke)
	{
	}

	public void keyReleased(KeyEvent ke)
	{
	}
}
