/*
 * Shows a modal-style frame that asks the user how to resolve a file or product conflict during
 * install, and hands the choice back to a waiting installer thread. A caller constructs it (which
 * suspends the status bar's thread), fills it with setNameAndReason, setDate and setSize, then
 * calls init to build the texts and show it. The buttons and keys record an overwrite choice or a
 * cancel, set threadDone and hide the frame. run polls threadDone once a second, then disposes
 * (resuming the status thread) and resumes the parent thread, which reads the answer through
 * getOverwriteOption.
 */
package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;

/**
 * This class is used to prompt the user of the file/product conflict.
 */

public class CopyUI extends JFrame implements Runnable, ActionListener, KeyListener
{
	public static final int FILE = 3;
	public static final int PRODUCT = 1;
	public static final int NOWRITE = 1;
	public static final int YESWRITE = 2;
	public static final int NEVERWRITE = 4;
	public static final int ALWAYSWRITE = 8;
	public static int WIDTH = 500;
	public static int HEIGHT = 200;
	public static int FILE_HEIGHT = 300;
	public static int DETAIL_HEIGHT = 163;
	public static int CANCEL = 20;
	/**
	 * Holds CANCEL after the user confirms quitting; getOverwriteOption reports it once and then
	 * resets it to 0.
	 */
	public int cancelbutton = 0;
	public int height;
	public int type;
	public String toInstallName;
	public String existingDate;
	public String toInstallDate;

	public String existingSize;
	public String toInstallSize;
	String reasonString;
	public MultiLineLabel conflictStatement;
	public MultiLineLabel conflictQuestion;
	JPanel buttonPanel;
	JPanel labelPanel;
	JPanel reasonPanel;
	String detailsString;
	String noDetailsString;
	MultiLineLabel reasonArea;
	FeImagePanel imagePanel;
	Image image;
	boolean detailsUp = false;
	DescriptionPanel descriptionBox;
	ButtonGroup buttonGroup;
	JRadioButton yesOne;
	JRadioButton noOne;
	JRadioButton yesAll;
	JRadioButton noAll;
	/**
	 * Result of the OK or No action, read directly by getOverwriteOption only for PRODUCT dialogs;
	 * FILE dialogs answer from the radio buttons instead.
	 */
	int overWriteOption;
	/**
	 * Written on the event thread by the button and key handlers and polled by run on another
	 * thread, so volatile keeps the poll from missing the change.
	 */
	volatile boolean threadDone;
	PropertiesMsgFile mf;
	Thread parent;
	/**
	 * Index of the selected radio button within descriptionBox, in the order added: yesOne 0,
	 * noOne 1, yesAll 2, noAll 3; arrow keys move it and it must match the visible selection.
	 */
	int checkIndex = 0;
	CopyUI cp = null;
	InstallStatus statusBar = null;
	ToolKit tk = new ToolKit();
	Thread suspender = null;
	Thread statusThread = null;
	boolean threadsuspended = false;
	/**
	 * The most recently constructed instance, returned by getCopyUI.
	 */
	static CopyUI copyui= null;
	
	
	public CopyUI( String t, int type)
	{
		super(t);
		this.type = type;
		cp=this;
		copyui=this;
		mf = new PropertiesMsgFile();
		Font f = tk.getFont();
		
		// Closing the window asks the same quit question as the Cancel button; only when the
		// message box returns 3 is the cancel recorded and the frame hidden, otherwise it stays
		// up.
		addWindowListener ( new WindowAdapter()
		{
			public void windowClosing(WindowEvent ev)
			{
				MessageBox reallyQuit = new MessageBox(cp                   ,
				                                       mf.getMessage("QuitBox.Title"),
				                                       mf.getMessage("QuitBox.Text")   ,
				                                       6  ,
				                                       1                   );
				int i = reallyQuit.display();
				reallyQuit.dispose();
				if(i == 3)
				{
					cancelbutton=CANCEL;
					threadDone = true;
					setVisible(false);
				}
			}

			public void windowDeactivated(WindowEvent ev)
			{
				// Losing focus pulls the frame back in front so the conflict prompt cannot be
				// hidden behind other windows.
				toFront();
			}
		});

		setResizable(false);
		getContentPane().setLayout(new BorderLayout(10,20));
		ZipImage img = new ZipImage();

		setIconImage(img.getImage("N16.gif"));

		image = img.getImage("exclamation.gif");
		setBackground(Color.white);
		imagePanel = new FeImagePanel(image);

		imagePanel.setLayout(new BorderLayout());
		ImageIcon icon = new ImageIcon(image);
		JLabel iMSGBOXIMG = new JLabel("",icon,JLabel.CENTER);

		imagePanel.add(iMSGBOXIMG,BorderLayout.NORTH);

		getContentPane().add(imagePanel,BorderLayout.WEST);

		labelPanel = new JPanel();
		labelPanel.setLayout(new BorderLayout(0,0));

		conflictStatement = new MultiLineLabel("",0,0);
		conflictStatement.setFont(f);
		conflictStatement.setSize(350,50);
		labelPanel.add(conflictStatement,BorderLayout.NORTH);

		conflictQuestion = new MultiLineLabel("",0,0);
		conflictQuestion.setFont(f);
		conflictQuestion.setSize(350,50);
		labelPanel.add(conflictQuestion,BorderLayout.CENTER);

		descriptionBox = new DescriptionPanel(mf.getMessage("Conflict.BoxTitle"));
		descriptionBox.setLayout(new GridLayout(4,1));
		descriptionBox.setSize(350,100);

		detailsString = mf.getMessage("FeButton.Details");
		noDetailsString = mf.getMessage("FeButton.Nodetails");

		FeButton bNo = new FeButton(mf.getMessage("FeButton.No"));
		bNo.addActionListener(this);
		bNo.setName("no");
		FeButton bCancel = new FeButton(mf.getMessage("FeButton.Cancel"));
		bCancel.addActionListener(this);
		bCancel.addKeyListener(this);
		bCancel.setName("cancel");
		FeButton b2 = new FeButton(detailsString);
		b2.addActionListener(this);
		b2.addKeyListener(this);
		b2.setName("detail");
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,0,8));



		buttonGroup= new ButtonGroup();
		yesOne =  new JRadioButton(mf.getMessage("Conflict.FileYesOne"),false);
		yesOne.setFont(f);
		noOne =  new JRadioButton(mf.getMessage("Conflict.FileNoOne"),false);
		noOne.setFont(f);
		yesAll =  new JRadioButton(mf.getMessage("Conflict.FileYesAll"),false);
		yesAll.setFont(f);
		noAll =  new JRadioButton(mf.getMessage("Conflict.FileNoAll"),false);
		noAll.setFont(f);
		buttonGroup.add(yesOne);
		buttonGroup.add(noOne);
		buttonGroup.add(yesAll);
		buttonGroup.add(noAll);
		yesOne.addKeyListener(this);
		noOne.addKeyListener(this);
		yesAll.addKeyListener(this);
		noAll.addKeyListener(this);
		descriptionBox.add(yesOne);
		descriptionBox.add(noOne);
		descriptionBox.add(yesAll);
		descriptionBox.add(noAll);

		labelPanel.add(descriptionBox,BorderLayout.SOUTH);

		getContentPane().add(labelPanel,BorderLayout.CENTER);

		// FILE_HEIGHT is only a starting size; init caps it at half the screen height before
		// packing.
		height=FILE_HEIGHT;

		FeButton b1 = new FeButton(mf.getMessage("FeButton.Ok","OK"));
		b1.addActionListener(this);
		b1.addKeyListener(this);
		b1.setName("ok");
		buttonPanel.add(b1);
		buttonPanel.add(new Space());
		buttonPanel.add(bCancel);
		buttonPanel.add(new Space());
		buttonPanel.add(b2);
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);

		reasonPanel = new JPanel();
		reasonPanel.setLayout(new BorderLayout(0,0));
		reasonArea = new MultiLineLabel();
		reasonPanel.add(reasonArea,BorderLayout.CENTER);
		reasonArea.setBorder(new LineBorder(Color.black));
		reasonArea.setFont(f);

		// Pauses the status bar's thread while the prompt is up; dispose resumes it, so every
		// constructed instance must be disposed or the status thread stays suspended.
		statusBar = Driver.getInstance().getStatus();
		if(statusBar != null)
		{
			statusThread = statusBar.getStatusThread();
			if(statusThread != null)
			{
				if(!threadsuspended)
				{
					threadsuspended = true;
					suspender = Thread.currentThread();
					String s = suspender.getName();
					// The current thread is renamed to this class's name just for the safeSuspend
					// call and its old name is restored right after.
					suspender.setName(getClass().getName());
					statusBar.safeSuspend(Thread.currentThread());
					suspender.setName(s);
				}
			}
		}



	}

	/**
	 * Components are told apart by the names set in the constructor, so renaming a button breaks
	 * its branch here and in keyPressed.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Object obj = ev.getSource();
		if((((Component)obj).getName()).equals("cancel"))
		{
			MessageBox reallyQuit = new MessageBox(this                           ,
			                                       mf.getMessage("QuitBox.Title") ,
			                                       mf.getMessage("QuitBox.Text")  ,
			                                       6   ,
			                                       1                  );
			int i = reallyQuit.display();
			reallyQuit.dispose();
			if(i == 3)
			{
				cancelbutton=CANCEL;
				threadDone = true;
				setVisible(false);
			}
		}
		else if((((Component)obj).getName()).equals("ok"))
		{
			// OK and No hide the frame rather than dispose it; run notices threadDone and does the
			// disposing and resuming.
			overWriteOption = YESWRITE;
			if(detailsUp)
				removeDetailArea();
			threadDone = true;
			setVisible(false);
		}
		else if((((Component)obj).getName()).equals("no"))
		{
			overWriteOption = NOWRITE;
			if(detailsUp)
				removeDetailArea();
			threadDone = true;
			setVisible(false);
		}
		else if((((Component)obj).getName()).equals("detail"))
		{
			if(detailsUp)
			{
				removeDetailArea();
			}
			else if(!detailsUp)
			{
				addDetailArea();
			}
		}
	}

	private void addDetailArea()
	{
		// Frees the SOUTH slot so reasonPanel can take it, with the buttons moved to the top of
		// reasonPanel above the reason text; removeDetailArea reverses these steps.
		getContentPane().remove(buttonPanel);
		getContentPane().add(reasonPanel,BorderLayout.SOUTH);
		reasonPanel.add(buttonPanel,BorderLayout.NORTH);

		// The cast assumes the child named detail is an FeButton; if no child has that name the
		// label and detailsUp stay unchanged.
		FeButton button2 = (FeButton)getComponent(buttonPanel,"detail");
		if(button2 != null)
		{
			button2.setTextWithMinSize(noDetailsString);
			detailsUp = true;
			pack();
			button2.requestFocus();
		}
		setVisible(true);
	}

	public void dispose()
	{

		// Resumes the exact thread suspended in the constructor and clears the flag, so a second
		// dispose does not resume it again.
		if(statusThread != null)
		{
			if(threadsuspended)
			{
				statusBar.safeResume(suspender);
				threadsuspended = false;
			}
			statusThread = null;
		}
		super.dispose();
	}

	/**
	 * Searches only the direct children of con, skipping unnamed ones, and returns null when none
	 * match.
	 */
	private Component getComponent(Container con, String name)
	{
		Component[] comps;

		comps = con.getComponents();
		for(int i=0;i<comps.length;i++)
		{
			if(comps[i].getName() != null && comps[i].getName().equals(name))
				return(comps[i]);
		}
		return(null);
	}
	public static CopyUI getCopyUI()
	 {
	 	return copyui;
	 }
	public Insets getInsets()
	{
		// Fixed frame margins: 35 top, 30 left, 25 bottom, 50 right.
		return(new Insets(35,30,25,50));
	}

	/**
	 * Checks run in order: a pending cancel wins and is cleared, so the next call falls through;
	 * PRODUCT returns overWriteOption; FILE maps the selected radio. Example: with yesAll selected
	 * none of the three tests match and ALWAYSWRITE (8) is returned, which is also the result when
	 * nothing is selected.
	 */
	public int getOverwriteOption()
	{
		if(cancelbutton==CANCEL)
		{
			int canc=CANCEL;
			cancelbutton=0;
			return canc;
		}
		if(type == PRODUCT)
			return(overWriteOption);
		else
		{
			if(noOne.isSelected())
				return NOWRITE;
			else if(yesOne.isSelected())
				return YESWRITE;
			else if(noAll.isSelected())
				return NEVERWRITE;
		}

		return ALWAYSWRITE;
	}

	/**
	 * Reads toInstallName and reasonString, and for FILE dialogs the dates, so setNameAndReason
	 * and setDate must be called first; a null reasonString is appended as the text "null". A kind
	 * other than 1, 2 or 3 leaves st null.
	 */
	public void init(Thread parent, int kind)
	{
		boolean addReason = tk.getOverWriteNewerFile();
		boolean promptUser = tk.getOverWriteNewerFilePrompt();
		// Pre-selects yes only when both overwrite settings are on, and sets checkIndex to the
		// matching position so the arrow keys start from the selected button.
		if(addReason && promptUser)
			yesOne.setSelected(true);
		else
			noOne.setSelected(true);
		checkIndex = (addReason && promptUser) ? 0 : 1;

		String st = null;
		this.parent = parent;
		Object[] arg = new Object[1];
		arg[0] = toInstallName;

		if(kind == 1)
			st = mf.getMessage("Conflict.conflictStatement1",arg);
		else if(kind == 2)
			st = mf.getMessage("Conflict.conflictStatement2",arg);
		else if(kind == 3)
			st = mf.getMessage("Conflict.conflictStatement3",arg);

		conflictStatement.setLabel(st);
		conflictQuestion.setLabel(mf.getMessage("Conflict.conflictQuestion",arg));

		reasonArea.append(mf.getMessage("Conflict.conflictReason") + "\n");
		reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
		reasonArea.append(reasonString + "\n\n");
		if(type == FILE)
		{
			arg[0] = existingDate;
			reasonArea.append(mf.getMessage("Conflict.existingFileDate",arg) + "\n");
			arg[0] = toInstallDate;
			reasonArea.append(mf.getMessage("Conflict.toInstallFileDate",arg) + "\n");
		}

			// The size is capped at half the screen height, width 450; example: on a
			// 480-pixel-high screen height drops from 300 to 240. pack then resizes the frame to
			// its layout's preferred size.
			Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
			if((sSize.height / 2) < height)
				height = sSize.height / 2;
			int osType = Util.getOSType();
			if(osType== 1)
				setSize(WIDTH-25-25,height+25);
			else
				 setSize(WIDTH-25-25,height);
			 pack();

		setVisible(true);
	}

	public void keyPressed(KeyEvent kev)
	{
		Component comp = null;
		Object obj = kev.getSource();
		int n = kev.getModifiers() & InputEvent.SHIFT_MASK;
		int keycode = kev.getKeyCode();
		if(obj instanceof JRadioButton)
		{
			// Arrow keys move the selection within the four radio buttons and stop at the ends;
			// from index 3, down does nothing.
			if(kev.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if(checkIndex < descriptionBox.getComponentCount() - 1)
				{
					checkIndex++;
					comp = descriptionBox.getComponent(checkIndex);
					((JRadioButton)comp).setSelected(true);
					comp.requestFocus();
				}
			}
			else if(kev.getKeyCode() == KeyEvent.VK_UP)
			{
				if(checkIndex > 0)
				{
					checkIndex--;
					comp = descriptionBox.getComponent(checkIndex);
					((JRadioButton)comp).setSelected(true);
					comp.requestFocus();
				}
			}
		}
		else if((((Component)obj).getName()).equals("detail"))
		{
			if(keycode == KeyEvent.VK_ENTER)
			{
				if(detailsUp)
				{
					removeDetailArea();
				}
				else
				{
					addDetailArea();
				}
			}

			else if(keycode == KeyEvent.VK_TAB)
			{
				if(detailsUp)
				{
					removeDetailArea();
				}
				if(!(kev.isShiftDown())) // tab is pressed but not together with shift key
				{
					for (int i=0;i<descriptionBox.getComponentCount();i++)
					{
						if(((JRadioButton)descriptionBox.getComponent(i)).isSelected())
						{
							// get the component which has been selected
							checkIndex = i;
							break;
						}
					}
				}
			}

		}
		else if((((Component)obj).getName()).equals("ok"))
		{
			if(keycode == KeyEvent.VK_ENTER)
			{
				overWriteOption = YESWRITE;
				if(detailsUp)
					removeDetailArea();
				threadDone = true;
				setVisible(false);
			}
		}
		else if((((Component)obj).getName()).equals("cancel"))
		{
			if(keycode == KeyEvent.VK_ENTER)
			{
				// This Enter path uses different message box arguments from the Cancel button and
				// accepts a return of 1 as the confirmation.
				MessageBox reallyQuit = new MessageBox(this                            ,
					mf.getMessage("QuitBox.Title")   ,
					mf.getMessage("QuitBox.Text")    ,
					4     ,
					1                   );
				int i = reallyQuit.display();
				reallyQuit.dispose();
				if(i == 1)
				{
					cancelbutton=CANCEL;
					threadDone = true;
					setVisible(false);
				}
			}
		}
	}

	public void keyReleased(KeyEvent kev)
	{

	}

	public void keyTyped(KeyEvent kev)
	{

	}

	private void removeDetailArea()
	{
		getContentPane().remove(reasonPanel);
		reasonPanel.remove(buttonPanel);
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);

		FeButton button2 = (FeButton)getComponent(buttonPanel,"detail");
		if(button2 != null)
		{
			button2.setTextWithMinSize(detailsString);
			detailsUp = false;
			pack();
			button2.requestFocus();
		}
	}

	/**
	 * Intended to run on its own thread: it blocks in one-second sleeps until a handler sets
	 * threadDone, so the answer is noticed up to a second late. An interrupt ends the loop without
	 * disposing or resuming parent.
	 */
	public void run()
	{
		threadDone = false;

		try
		{
			while(!threadDone)
				Thread.sleep(1000);
			dispose();
			parent.resume();
		}
		catch (InterruptedException ex)
		{
		}
	}

	/**
	 * Ignored unless the dialog is a FILE dialog; null arguments throw from the String copy
	 * constructor.
	 */
	public void setDate(String existingD, String toInstallD)
	{
		if(type != FILE)
			return;

		existingDate = new String(existingD);
		toInstallDate = new String(toInstallD);
	}

	public void setDate(	String existingD, String existingV, String toInstallD,
						String toInstallV)
	{
		// Joins each date with its version, e.g. "a" and "2" give "a  v2", and then forces the
		// No-for-this-file choice.
		String existingDateVersion = existingD + "  v" + existingV ;
		String toInstallDateVersion = toInstallD + "  v" + toInstallV ;

		this.setDate(existingDateVersion, toInstallDateVersion);
		noOne.setSelected(true);
	}

	public void setNameAndReason(String name,String r)
	{
		toInstallName = new String(name);
		reasonString = new String(r);
	}

	/**
	 * Ignored for PRODUCT dialogs; values other than the four options leave the selection
	 * unchanged.
	 */
	public void setOverwriteOption(int value)
	{
		if(type == PRODUCT)
			return;
		else if(value == NOWRITE)
			noOne.setSelected(true);
		else if (value == YESWRITE)
			yesOne.setSelected(true);
		else if(value == NEVERWRITE)
			noAll.setSelected(true);
		else if(value == ALWAYSWRITE)
			yesAll.setSelected(true);
	}

	/**
	 * Left-pads the shorter size string with zeros to the longer one's length so both have equal
	 * width; example: "512" and "10240" become "00512" and "10240".
	 */
	public void setSize(String existingS, String toInstallS)
	{
		if( type != FILE )
			  return;

		int temp[] = new int[2];
		String[] str = new String[2];
		str[0] = existingS;
		str[1] = toInstallS;
		int maxLength=0;

		for(int i=0;i<2;i++)
		{
			temp[i] = str[i].length();
			if(maxLength < temp[i])
				maxLength = temp[i];
		}

		// left-pad the shorter size with zeros
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<maxLength-temp[i];j++)
				str[i] = '0' + str[i];
		}
		existingSize = new String(str[0]);
		toInstallSize = new String(str[1]);
	}

	/**
	 * Each time the frame is shown it is centred horizontally and placed 50 pixels above vertical
	 * centre; example: a 450 by 300 frame on a 1024 by 768 screen goes to (287, 184).
	 */
	public void setVisible(boolean loc)
	{
		if(loc)
		{
			Rectangle rect = getBounds();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

			setLocation((d.width - rect.width) / 2, (d.height - rect.height) / 2-50);

		}
		super.setVisible(loc);
	}
}
