/*
 * Shows a modal message box whose dialog type picks an icon and a set of buttons, then reports
 * which button ended it. Each constructor stores the help identifiers and calls setup, which
 * builds the content on the event dispatch thread: getButtonFlags loads the icon and returns a bit
 * mask, and getButtonPanel turns that mask into buttons and picks a default one. The first paint
 * gives the default button focus, and a focus listener keeps the Enter default on whichever button
 * has focus. A click runs buttonPressed, which stores the button's flag in pressedButton and
 * disposes the dialog, so launch can show the box and then return that flag.
 */
package com.novell.utility.nmsgbox;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.testing.C1Automation;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class NMsgBox extends NDialog implements ActionListener, KeyListener, ImageObserver, C1Automation
{
	/**
	 * Shared by all instances. If the static block fails to load the bundle, the exception is
	 * swallowed and res stays null until setBundle is called, yet getString, getInt and getFont
	 * all dereference it.
	 */
	private static ResourceBundle res = null;

	public static String getBundleName()
	{
		return "com.novell.utility.nmsgbox.resources.NMsgBoxResourceBundle";
	}

   /**
    * Replaces the bundle for every message box created afterwards, because res is static.
    */
   public static void setBundle(ResourceBundle resourceBundle)
   {
	  res = resourceBundle;
   }

   static
   {
      try
      {
         res = ResourceBundle.getBundle(getBundleName() );
      }
      catch (Exception e)
      {
      }
   }

	/**
	 * Values for the type argument of the constructors. Any value not listed here is handled like
	 * INFO by getButtonFlags.
	 */
	public static final int CONFIRM = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
   public static final int WARN_ALL = 4;
   public static final int WARN_WITH_CANCEL = 5;
   public static final int WARN_ALL_WITH_CANCEL = 6;
   public static final int WARN_PROMPT_WITH_CANCEL = 7;
   public static final int ERROR_IGNORE = 8;

	/**
	 * Each button value is a distinct power of two, so a set of buttons fits in one int mask and
	 * is tested with &, e.g. YES|NO = 8|16 = 24. getPressedButton returns exactly one of these
	 * values.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int CLOSE = 4;
	public static final int YES = 8;
	public static final int NO = 16;
	public static final int DETAILS = 32;
	public static final int YES_ALL = 64;
	public static final int NO_ALL = 128;
   public static final int PROMPT = 256;
   public static final int IGNORE = 512;
   public static final int IGNORE_ALL = 1024;

	private static final String errorImageKey = "ErrorAnim.gif";
	private static final String warnImageKey = "WarnAnim.gif";
	private static final String warnAllImageKey = "WarnAnim.gif";
	private static final String infoImageKey = "InfoAnim.gif";
	private static final String confirmImageKey = "ConfirmAnim.gif";

	/**
	 * Image names are appended to this absolute path and resolved as class-path resources.
	 */
	private static final String imageLocationKey = "/com/novell/utility/nmsgbox/images/";

	private Frame parentFrame;

	private String helpSetName, helpID;

	private String msg;

	private JButton okButton;
	private JButton cancelButton;
	private JButton closeButton;
	private JButton yesButton;
	private JButton noButton;
	private JButton yesAllButton;
	private JButton noAllButton;
	private JButton detailsButton;
   private JButton ignoreButton;
   private JButton ignoreAllButton;
   private JButton promptButton;

	private JButton defaultButton = null;
   private JButton currentButton = null;

	private JPanel buttonsPanel;

	private Image image;
	/**
	 * Placeholder label. createImageLabel replaces it, and setup adds imageLabel to the panel only
	 * after getButtonFlags has run, so the loaded icon is the one shown.
	 */
	private JLabel imageLabel = new JLabel("@");

	private boolean requestedFocus = false;

	/**
	 * The anonymous Runnable in setVisible reads the requested visibility from this field.
	 */
	private boolean internalSetVisibleCachedState;
	private int setupCachedType;

   /**
    * Stays CANCEL unless buttonPressed records another button, so a box that closes without any
    * button press reports CANCEL.
    */
   private int pressedButton = CANCEL;

   private String sTitle;

   /**
    * Only the focused button is default-capable: gaining focus turns it on for the new button and
    * turns it off for the one that had it before, which is tracked in currentButton.
    */
   private class buttonFocusListener extends FocusAdapter
   {
      public void focusGained(FocusEvent evt)
      {
         JButton button = (JButton)evt.getSource();
         button.setDefaultCapable(true);
         NConeFactory.novellJButton(button, msg + "\t" + button.getName(), "");
         if (currentButton != null && currentButton != button)
         {
            currentButton.setDefaultCapable(false);
         }
         currentButton = button;
      }
   }

	private void setup(Component parent, String title, String inMsg, int type)
	{
      // Stored in a field so the setup Runnable below can read it.
      setupCachedType = type;

		// A parent that is not a Frame leaves parentFrame null, and help() then passes null as the
		// parent of its error box.
		if (parent instanceof Frame)
			parentFrame = (Frame)parent;

		// A null message is shown, and reported by c1AutomationInvoke, as an empty string.
		if (inMsg == null )
         inMsg = "";
      msg = inMsg;
C1Hooks.registerWindow( this );
	  setName("NMsgBox");

     sTitle = title;

		// The dialog contents are built on the event dispatch thread.
		Runnable doTheSetup = new Runnable()
		{
			public void run()
			{
				setResizable(false);
				Container cp = getContentPane();
				cp.setLayout(new BorderLayout());

				// Must run before imageLabel is added, because getButtonFlags replaces imageLabel
				// as a side effect.
				int btnFlags = getButtonFlags( setupCachedType );

				JPanel leftPanel = new JPanel(new BorderLayout());
				leftPanel.add("North", imageLabel);
				leftPanel.add("West", new JLabel(""));
				leftPanel.add("East", new JLabel(""));
				leftPanel.add("South", new JLabel(""));
				cp.add("West", leftPanel);

				addKeyListener(NMsgBox.this);

				JLabel msgLabel = new JLabel( msg );
				msgLabel.addKeyListener(NMsgBox.this);
				cp.add("Center", msgLabel);

				cp.add("South", getButtonPanel( btnFlags ));
				pack();
			}
		};

		// On the event dispatch thread the setup runs directly, since SwingUtilities.invokeAndWait
		// throws an Error when called from that thread.
		if (SwingUtilities.isEventDispatchThread())
		{
			doTheSetup.run();
		}
		else
		{
			try
			{
				// Blocks until the content is built and packed, so the constructor returns a
				// laid-out dialog. A failure is only logged, and the dialog may then be left
				// without content.
				SwingUtilities.invokeAndWait( doTheSetup);
			}
			catch (Exception e)
			{
				D.out("+++NMsgBox: Error -- Couldn't invokeAndWait the setup");
			}
		}
	}

	/**
	 * Chooses the icon and the button mask for a dialog type. Example: WARN_WITH_CANCEL gives
	 * YES|NO|CANCEL = 8|16|2 = 26, which becomes 26|DETAILS = 58 when both help identifiers are
	 * set.
	 */
	private int getButtonFlags( int type )
	{
      int btnFlags = 0;

	   switch( type )
	   {
		  case CONFIRM:
			 createImageLabel(this, confirmImageKey);
			 btnFlags = YES|NO;
			 break;
		   case ERROR:
			 createImageLabel(this, errorImageKey);
			 btnFlags = CLOSE;
			 break;
		   case WARN:
			 createImageLabel(this, warnImageKey);
			 btnFlags = YES|NO;
			 break;
         case ERROR_IGNORE:
            createImageLabel( this, errorImageKey );
            btnFlags = IGNORE | IGNORE_ALL | CANCEL;
            break;
		   case WARN_ALL:
			 createImageLabel(this, warnAllImageKey);
          btnFlags = YES | NO | YES_ALL | NO_ALL;
			 break;
         case WARN_WITH_CANCEL:
            createImageLabel( this, warnImageKey );
            btnFlags = YES | NO  | CANCEL;
            break;
         case WARN_ALL_WITH_CANCEL:
            createImageLabel( this, warnImageKey );
            btnFlags = YES | NO | YES_ALL | NO_ALL | CANCEL;
            break;
         case WARN_PROMPT_WITH_CANCEL:
            createImageLabel( this, warnImageKey );
            btnFlags = YES | NO | CANCEL | PROMPT;
            break;
		   case INFO:
		   default:
			 createImageLabel(this, infoImageKey);
            btnFlags = OK;
	   }

	   // The Details button appears only when both helpSetName and helpID are set, as help() requires.
	   if (helpSetName != null && helpID != null)
		  btnFlags |= DETAILS;

	   return btnFlags;
	}

	/**
	 * Components added to the dialog go into the button row, not the content pane. buttonsPanel is
	 * null until getButtonPanel has run.
	 */
	public Component add( Component comp )
	{
		return buttonsPanel.add( comp );
	}

	/**
	 * Widens the packed size so a long title fits. Example: a widest character 10 pixels wide and
	 * a limit of 40 characters cap the title at 400; a title measuring 520 is cut to 400, and with
	 * 120 pixels of frame width the result is 520, which replaces a packed width of 300.
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();

		//If the title of the titlebar is dynamic, some basic
		//calculation is needed to make sure it will fit.
		FontMetrics titleMetrics = null;
		Font dlgFont = null;
		Font titleFont = null;
		int titleWidth = 0;

		int maxTitleWideChars = NMsgBox.getInt("MsgBoxMaxWidestCharsPerTitleKey");

		if( getTitle() != null )
		{
			dlgFont = getFont();
			titleFont = new Font( dlgFont.getName(), Font.BOLD | Font.ITALIC,  dlgFont.getSize() + 2);
			titleMetrics = getFontMetrics( titleFont );
			titleWidth = titleMetrics.stringWidth( getTitle() );
			int titleWidestCharWidth = titleMetrics.stringWidth(NMsgBox.getString("WidestCharacterKey"));
			int maxTitleWidth = titleWidestCharWidth * maxTitleWideChars;
			titleWidth = Math.min( maxTitleWidth, titleWidth );
		}

		// An empty dialog gives the width taken by the title bar decorations.
		JDialog tmp = new JDialog( this, " " );
		tmp.getContentPane().setLayout(new BorderLayout());
		tmp.getContentPane().add("Center", new JLabel(""));
		tmp.setResizable(false);
		tmp.pack();

		int tmpWidth = tmp.getPreferredSize().width;
		tmp.dispose();

		if( (titleWidth + tmpWidth) > dim.width )
		{
			dim.width = titleWidth + tmpWidth;
		}

		return dim;
	}

	private void createImageLabel(Object obj, String imageName)
	{
		image = null;
	   String imageLocationString = imageLocationKey;

		// Colons in the image name are replaced by underscores before the resource path is built.
		imageName = imageName.replace(':', '_');
	   String fullImageName = new String(imageLocationString + imageName);
	   // If the resource is missing, url is null and the next call throws. The catch logs the
	   // failure, image stays null and imageLabel keeps its previous label.
	   URL url = obj.getClass().getResource(fullImageName);
		try
		{
		   image = Toolkit.getDefaultToolkit().createImage((ImageProducer)url.getContent());
			imageLabel = new JLabel(new ImageIcon(image));
		}
		catch (Exception ex)
		{
			D.out("+++NMsgBox: Error -- Couldn't create image " + imageName + "...");
		}
	}

	static String getString(String key) {
      return res.getString(key);
	}

	/**
	 * The bundle entry must hold an Integer, or the cast throws ClassCastException.
	 */
	static int getInt(String key) {
		Object obj = res.getObject(key);
      Integer integer = (Integer) obj;
		return integer.intValue();
	}

	static Font getFont(String key) {
		return (Font) res.getObject(key);
	}

	/**
	 * The box is modal, so setVisible(true) returns only after the dialog closes; the result is
	 * then the flag that buttonPressed stored, or CANCEL.
	 */
	public int launch()
	{
		setVisible(true);
		return getPressedButton();
	}

	/**
	 * Off the event dispatch thread, a modal box is shown through invokeAndWait, which blocks the
	 * caller until the dialog closes. A modeless box is queued with invokeLater, and the call
	 * returns at once.
	 */
	public void setVisible(boolean state)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			super.setVisible(state);
		}
		else
		{
			internalSetVisibleCachedState = state;

			Runnable doVisible = new Runnable()
			{
				public void run()
				{
					internalSetVisible( internalSetVisibleCachedState );
				}
			};

			if (isModal())
			{
				try
				{
					SwingUtilities.invokeAndWait( doVisible );
				}
				catch (Exception e)
				{
					D.out("+++NMsgBox: Error -- Couldn't invokeAndWait with setVisible method");
				}
			}
			else
			{
				SwingUtilities.invokeLater( doVisible );
			}
		}
	}

	/**
	 * Calls the NDialog version directly, skipping the thread check in setVisible; only the
	 * Runnable, which runs on the event dispatch thread, calls it.
	 */
	private void internalSetVisible(boolean state)
	{
		super.setVisible( state );
	}

	/**
	 * Focus is requested only on the first paint, because requestedFocus then stays true.
	 */
	public void paint(Graphics g)
	{
		//Paint method was extended to force "our" default button to have the focus
		if (!requestedFocus)
		{
			if (defaultButton != null)
			{
            NConeFactory.novellJButton( defaultButton, msg+"\t"+defaultButton.getName(), "" );
				 defaultButton.requestFocus();
			}
			requestedFocus = true;
		}
		super.paint(g);
	}

	public int getPressedButton()
	{
		return pressedButton;
	}

	/**
	 * Buttons are added in a fixed order: Yes, YesToAll, No, NoToAll, OK, Close, Prompt, Ignore,
	 * IgnoreAll, Cancel, Details. Of Yes, OK, Close and Ignore, the last one created becomes the
	 * default button; for ERROR_IGNORE that is Ignore.
	 */
	private JPanel getButtonPanel(int btnFlags)
	{
		NUniformFlowLayout layout = new NUniformFlowLayout();
		buttonsPanel = new JPanel(layout);
      	//this line makes space above the buttons a configurable property
		layout.setExternalPadTop( getInt("MsgBoxSpaceAboveButtonsKey") );
		layout.setExternalPadBottom( 0 );
		layout.setInternalPadY( 0 );

		if ((btnFlags & YES) == YES)
		{
			yesButton = new JButton();
			yesButton.setName("Yes");
		    Loc.setText(yesButton, getString("yesKey"));

			buttonsPanel.add(yesButton);
			yesButton.addActionListener(this);
			yesButton.addKeyListener(this);
			defaultButton = yesButton;
			yesButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( yesButton, yesButton.getName(), "" );
		}

		if ((btnFlags & YES_ALL) == YES_ALL)
		{
			yesAllButton = new JButton();
			yesAllButton.setName("YesToAll");
		    Loc.setText(yesAllButton, getString("yesAllKey"));
			buttonsPanel.add(yesAllButton);
			yesAllButton.addActionListener(this);
			yesAllButton.addKeyListener(this);
			yesAllButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( yesAllButton, yesAllButton.getName(), "" );
		}
		if ((btnFlags & NO) == NO)
		{
			noButton = new JButton();
			noButton.setName("No");
		    Loc.setText(noButton, getString("noKey"));
			buttonsPanel.add(noButton);
			noButton.addActionListener(this);
			noButton.addKeyListener(this);
			noButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( noButton, noButton.getName(), "" );
		}

		if ((btnFlags & NO_ALL) == NO_ALL)
		{
			noAllButton = new JButton();
			noAllButton.setName("NoToAll");
		    Loc.setText(noAllButton, getString("noAllKey"));
			buttonsPanel.add(noAllButton);
			noAllButton.addActionListener(this);
			noAllButton.addKeyListener(this);
			noAllButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( noAllButton, noAllButton.getName(), "" );
		}

		if ((btnFlags & OK) == OK)
		{
			okButton = new JButton();
			okButton.setName("OK");
		    Loc.setText(okButton, getString("okKey"));
			buttonsPanel.add(okButton);
			okButton.addActionListener(this);
			okButton.addKeyListener(this);
			defaultButton = okButton;
			okButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( okButton, okButton.getName(), "" );
		}

		if ((btnFlags & CLOSE) == CLOSE)
		{
			closeButton = new JButton();
			closeButton.setName("Close");
		    Loc.setText(closeButton, getString("closeKey"));
			buttonsPanel.add(closeButton);
			closeButton.addActionListener(this);
			closeButton.addKeyListener(this);
			defaultButton = closeButton;
			closeButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( closeButton, closeButton.getName(), "" );
		}

		if ((btnFlags & PROMPT) == PROMPT)
		{
			promptButton = new JButton();
			promptButton.setName("Prompt");
		    Loc.setText(promptButton, getString("promptKey"));
			buttonsPanel.add(promptButton);
			promptButton.addActionListener(this);
			promptButton.addKeyListener(this);
			promptButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( promptButton, promptButton.getName(), "" );
		}

      if ((btnFlags & IGNORE) == IGNORE)
      {
			ignoreButton = new JButton();
			ignoreButton.setName("Ignore");
		    Loc.setText(ignoreButton, getString("ignoreKey"));
		    Loc.setText(ignoreButton, getString("ignoreKey"));
			buttonsPanel.add(ignoreButton);
			ignoreButton.addActionListener(this);
			ignoreButton.addKeyListener(this);
			defaultButton = ignoreButton;
			ignoreButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( ignoreButton, ignoreButton.getName(), "" );
		}

     if ((btnFlags & IGNORE_ALL) == IGNORE_ALL)
			{
				ignoreAllButton = new JButton();
				ignoreAllButton.setName("IgnoreAll");
			    Loc.setText(ignoreAllButton, getString("ignoreAllKey"));
				buttonsPanel.add(ignoreAllButton);
				ignoreAllButton.addActionListener(this);
				ignoreAllButton.addKeyListener(this);
				ignoreAllButton.addFocusListener( new buttonFocusListener() );
            NConeFactory.novellJButton( ignoreAllButton, ignoreAllButton.getName(), "" );
			}

		if ((btnFlags & CANCEL) == CANCEL)
		{
			cancelButton = new JButton();
			cancelButton.setName("Cancel");
		    Loc.setText(cancelButton, getString("cancelKey"));
			buttonsPanel.add(cancelButton);
			cancelButton.addActionListener(this);
			cancelButton.addKeyListener(this);
			cancelButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( cancelButton, cancelButton.getName(), "" );
		}

		if ((btnFlags & DETAILS) == DETAILS)
		{
			detailsButton = new JButton();
			detailsButton.setName("Details");
		    Loc.setText(detailsButton, getString("detailsKey"));
		    Loc.setText(detailsButton, getString("detailsKey"));
			buttonsPanel.add(detailsButton);
			detailsButton.addActionListener(this);
			detailsButton.addKeyListener(this);
			detailsButton.addFocusListener( new buttonFocusListener() );
         NConeFactory.novellJButton( detailsButton, detailsButton.getName(), "" );
		}

		// Reached only when the mask contains none of Yes, OK, Close or Ignore; the first button
		// in the panel then becomes the default.
		if( null == defaultButton )
		{
			// No default button was chosen; use the first button.
			Component[] ca = buttonsPanel.getComponents();

			if( null != ca )
			{
				for( int i = 0; i < ca.length; i++ )
				{
					if( ca[ i ] instanceof JButton )
					{
						defaultButton = (JButton) ca[ i ];
						break;
					}
				}
			}
		}

	   return buttonsPanel;
	}

	/**
	 * The button result is recorded before the event is passed on to NDialog.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object src = event.getSource();
		if (src instanceof JButton)
		{
			buttonPressed( (JButton) src );
		}
		super.actionPerformed(event);
	}

	/**
	 * The icon image is flushed only after the dialog has been disposed.
	 */
	public void dispose()
	{
		super.dispose();
		if (image != null)
		{
			image.flush();
			image = null;
		}
	}

	/**
	 * Every button except Details records its flag and disposes the dialog. Details opens help and
	 * leaves the box open, so the user can still choose an answer.
	 */
	private void buttonPressed(JButton button)
	{
		if( button == okButton )
		{
			pressedButton = OK;
			dispose();
		}
		else if( button == yesButton )
		{
			pressedButton = YES;
			dispose();
		}
		else if( button == noButton )
		{
			pressedButton = NO;
			dispose();
		}
		else if( button == yesAllButton )
		{
			pressedButton = YES_ALL;
			dispose();
		}
		else if( button == noAllButton )
		{
			pressedButton = NO_ALL;
			dispose();
		}
		else if( button == closeButton)
		{
			pressedButton = CLOSE;
			dispose();
		}
		else if( button == cancelButton )
		{
			pressedButton = CANCEL;
			dispose();
		}
		else if( button == ignoreButton )
      {
		   pressedButton = IGNORE;
		   dispose();
      }
      else if( button == ignoreAllButton )
      {
	     pressedButton = IGNORE_ALL;
	     dispose();
      }
      else if( button == detailsButton )
		{
		   help();
		}
      else if( button == promptButton )
      {
	     pressedButton = PROMPT;
	     dispose();
      }
	}

	/**
	 * Help opens only when both identifiers are set, the same condition that adds the Details
	 * button. If the launch throws, a nested ERROR box shows bundle text and blocks until it is
	 * closed.
	 */
	protected void help()
	{
		if (helpSetName != null)
		{
			if (helpID != null)
			{
			   try
			   {
			   	ShellStubs.launchHelp(helpSetName,helpID, this);
			   }
			   catch (Exception e)
			   {
				  NMsgBox box = new NMsgBox(parentFrame, getString("helpErrorKey"), getString("helpConnectionKey"), NMsgBox.ERROR );
				  box.setVisible(true);
			   }
		   }
		}
	}

	// KeyListener Interface methods
	public void keyReleased(KeyEvent event)
	{
	}

	public void keyPressed(KeyEvent event)
	{
	}

	/**
	 * Only events whose source is a JButton count as presses; key events from the dialog or the
	 * message label do nothing.
	 */
	public void keyTyped(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_SPACE)
		{
			Object src = event.getSource();
			if (src instanceof JButton)
			{
				buttonPressed( (JButton) src );
			}
		}
	}


	/**
	 * The first token names the request and is matched without regard to case. getTitle returns
	 * the title given to the constructor and getText the message ("" for null). Any other name
	 * returns -1 followed by an error string.
	 */
	public Vector c1AutomationInvoke( Vector vTokens )
	{
   		String sMethod = (String) vTokens.elementAt( 0 );
		Vector retVector = new Vector();

		if( sMethod.equalsIgnoreCase( "getTitle" ) )
		{
			retVector.addElement( sTitle );
		}
		else if( sMethod.equalsIgnoreCase( "getText" ) )
		{
			retVector.addElement( msg );
		}

		else // error condition
		{
			retVector.addElement( new Integer( -1 ) );
			retVector.addElement( new StringBuffer( "NMSgBox::c1AutomationInvoke: Unsupported API: " ).append( sMethod ).toString() );
		}

		return retVector;
	}

	/**
	 * The help fields are set before setup, because getButtonFlags reads them to decide whether to
	 * add Details. The dialog is always modal.
	 */
	public NMsgBox(Component parent, String title, String msg, int type, String helpSetName, String helpID)
	{
		super( parent, title, true );
		this.helpSetName = helpSetName;
		this.helpID = helpID;
		setup(parent, title, msg, type );
	}

	/**
	 * helpID is null, so this box has no Details button and help() does nothing.
	 */
	public NMsgBox(Component parent, String title, String msg, int type, String helpSetName)
	{
		super( parent, title, true );
		this.helpSetName = helpSetName;
		this.helpID = null;
		setup(parent, title, msg, type );
	}

	public NMsgBox(Component parent, String title, String msg, int type)
	{
		super( parent, title, true );
		this.helpSetName = null;
		this.helpID = null;
		setup(parent, title, msg, type );
	}

}
