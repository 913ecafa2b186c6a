/*
 * Builds the contents of a message window into the Window it is given. The button row goes South,
 * the icon West, and the wrapped message (plus an optional text field) Center, and the window is
 * then packed. The host window must implement ActionListener, and KeyListener when an input field
 * is requested, because the buttons and field report to it. The host forwards actionPerformed and
 * keyTyped back here. actionPerformed turns the pressed button into a MessageBox return code
 * according to buttonType, and keyTyped filters typing in the field by the set chosen in
 * setValidInput.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctLabelArea;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

/**
 * Replacement message box
 *
 **/
class  MessageBoxScreen
{
  /**
   * Read once per screen; keyTyped compares it with 1 to decide whether to follow a rejected key
   * with a backspace.
   */
  private int osType = Util.getOStype();

  private int buttonType;
  private int iconType;

  /**
   * Stays 0 (EMPTY_BUTTON) until one of the three buttons fires.
   */
  private int selectedButton = 0;

  private JctLabelArea label;
  /**
   * All three buttons are always created, but only those the button type adds to the row are
   * shown.
   */
  private FeButton btn1;
  private FeButton btn2;
  private FeButton btn3;
  /**
   * Null unless hasInput was true, and the input methods below check for that.
   */
  private TextField input;

  String msgStr;

  PropertiesMsgFile mf;

  private FeImagePanel img;

  boolean hasInput = false;

  Window parent;

  Font font;


  public MessageBoxScreen(Window inWin, String msgStr, int buttonType, int iconType, boolean hasInput)
  {
    // The window's font is kept only if the Driver lookup below fails before replacing it.
    font = inWin.getFont();

    // If Driver.getInstance() returns null, the NullPointerException leads to a fresh
    // PropertiesMsgFile for the button labels.
    try
      {
	mf = Driver.getInstance().getMsgFile();			
	font = Driver.getInstance().getFont();
      }
    catch (NullPointerException e)
      {
	mf = new PropertiesMsgFile();
      }
    
    parent = inWin;
    this.msgStr = msgStr;
    if (this.msgStr == null)
      this.msgStr = new String();
    this.buttonType = buttonType;
    this.iconType = iconType;
    this.hasInput = hasInput;

    parent.setLayout(new BorderLayout(10, 10));

    btn1 = new FeButton("");
    btn2 = new FeButton("");
    btn3 = new FeButton("");

    // These casts throw ClassCastException if the host window is not an ActionListener.
    btn1.addActionListener((ActionListener)parent);
    btn2.addActionListener((ActionListener)parent);
    btn3.addActionListener((ActionListener)parent);

    btn1.setFont(font);
    btn2.setFont(font);
    btn3.setFont(font);

    Container controls = new Panel(new FlowLayout(FlowLayout.CENTER));

    // The USER types leave the labels empty for the caller to fill through setButtonLabel.
    switch (this.buttonType)
      {
      case MessageBox.BUTTONS_USER1:
	controls.add(btn1);
	break;
      case MessageBox.BUTTONS_USER2:
	controls.add(btn1);
	controls.add(btn2);
	break;
      case MessageBox.BUTTONS_USER3:
	controls.add(btn1);
	controls.add(btn2);
	controls.add(btn3);
	break;
      case MessageBox.BUTTONS_OK:
	btn1.setLabel(mf.getMessage("FeButton.Ok"));
	controls.add(btn1);
	break;
      case MessageBox.BUTTONS_OKCANCEL:
	btn1.setLabel(mf.getMessage("FeButton.Ok"));
	controls.add(btn1);
	btn2.setLabel(mf.getMessage("FeButton.Cancel"));
	controls.add(btn2);
	break;
      case MessageBox.BUTTONS_YESNO:
	btn1.setLabel(mf.getMessage("FeButton.Yes"));
	controls.add(btn1);
	btn2.setLabel(mf.getMessage("FeButton.No"));
	controls.add(btn2);
	break;
      case MessageBox.BUTTONS_YESNOCANCEL:
	btn1.setLabel(mf.getMessage("FeButton.Yes"));
	controls.add(btn1);
	btn2.setLabel(mf.getMessage("FeButton.No"));
	controls.add(btn2);
	btn3.setLabel(mf.getMessage("FeButton.Cancel"));
	controls.add(btn3);
	break;
      case MessageBox.BUTTONS_ENTERCANCEL:
	btn1.setLabel(mf.getMessage("FeButton.Enter"));
	controls.add(btn1);
	btn2.setLabel(mf.getMessage("FeButton.Cancel"));
	controls.add(btn2);
	break;
      case MessageBox.BUTTONS_RETRYCANCEL:
	btn1.setLabel(mf.getMessage("FeButton.Retry"));
	controls.add(btn1);
	btn2.setLabel(mf.getMessage("FeButton.Cancel"));
	controls.add(btn2);
	break;
      default:
	btn1.setLabel(mf.getMessage("FeButton.Ok"));
	controls.add(btn1);
	break;

      }

    parent.add("South", controls);


    /*
     * Load in the icon
     */
    ZipImage zimg = new ZipImage();
    // Stays null for ICON_NONE, and then no image panel is added on the West side.
    Image i = null;
    
    // ICON_NONE shows no icon; unknown icon types fall back to the information icon.
    switch (this.iconType)
      {
      case MessageBox.ICON_EXCLAMATION:
	i = zimg.getImage(MessageBox.ICN_EXC);
	break;
      case MessageBox.ICON_INFORMATION:
	i = zimg.getImage(MessageBox.ICN_INF);
	break;
      case MessageBox.ICON_QUESTION:
	i = zimg.getImage(MessageBox.ICN_QST);
	break;
      case MessageBox.ICON_ERROR:
	i = zimg.getImage(MessageBox.ICN_ERR);
	break;
      case MessageBox.ICON_NONE:
	break;
      default:
	i = zimg.getImage(MessageBox.ICN_INF);
      }

    if (i != null)
      {
	img = new FeImagePanel(i);
	img.setWidth(i.getWidth(null));
	img.setHeight(i.getHeight(null));
	parent.add("West", img);
      }

    /*
     * Now whip up a label with the specified message
     */
    Container labelBox;
    labelBox = new Panel(new BorderLayout(0, 0));
    label = new JctLabelArea();

    // widen the label for long words and break the longest one
    int columns = 30;
    String longest = null;
    // Splits only on spaces. A token wider than the running column count widens it. For example, a
    // 45-character token gives 30 + (45/3)*2 = 60 columns, and a later token must then exceed 60
    // to be recorded.
    StringTokenizer st = new StringTokenizer(this.msgStr, " ");
    String token = null;
    while (st.hasMoreTokens())
      {
	token = st.nextToken();

	int tokenlen = token.length();
	if (tokenlen > columns)
	  {
	    // columns — a rough guess-timate
	    columns = columns + ((tokenlen / 3) * 2);
	    longest = new String(token);
	  }
      }
    // Inserts one space inside the recorded token so the label can wrap it. For a 40-character
    // token starting at index 4, midpoint becomes 4 + 20 = 24. lastIndexOf searches back from
    // there across the whole message, so the space goes before the nearest '/' at or before index
    // 24, or at index 24 when there is none.
    if (columns > 30 && longest != null)
      {
	int midpoint;
	int slash;
	String tmp;
	// For now only deal with the one longest
	if ((midpoint = this.msgStr.indexOf(longest)) != -1)
	  {
	    // midpoint now points into the middle of the first occurrence of the token.
	    midpoint = midpoint + (longest.length() / 2);

	    if ((slash = this.msgStr.lastIndexOf('/', midpoint)) == -1)
	      {
		// No slash then use midpoint 
		tmp = this.msgStr.substring(0, midpoint) + " ";
		String rest = this.msgStr.substring(midpoint);
		tmp = tmp + rest;
	      }
	    else
	      {
		// Found / before midpoint
		tmp = this.msgStr.substring(0, slash) + " ";
		// The slash stays at the start of the second part, after the inserted space.
		String rest = this.msgStr.substring(slash);
		tmp = tmp + rest;
	      }
	    this.msgStr = tmp;
	  }
      }

    label.setColumns(columns);

    label.setLeftMargin(0);
    label.setRightMargin(15);
    // Never fewer than 4 rows. For example, a 200-character message at 30 columns gives 200/30 = 6
    // rows.
    int rows = 4;
    if ((this.msgStr.length() / columns) > rows)
      rows = this.msgStr.length() / columns;
    label.setMinRows(rows);

    label.setText(this.msgStr);


    label.setFont(font);
    labelBox.add("Center", label);

    if (hasInput)
      {
	// Key events from this field go to the host window, which passes them back to keyTyped.
	input = new TextField(20);
	input.addKeyListener((KeyListener)parent);
	labelBox.add("South", input);
      }

    parent.add("Center", labelBox);

    // Packing sizes the window from its children after the buttons, icon and label are in place.
    parent.pack();
  }

  public void requestFocus()
  {
    // Focus goes to the first button, which exists for every button type.
    btn1.requestFocus();
  }


  /**
   * Indexes 0 to 2 match MessageBox.setButtonLabel. Any other index only prints a notice.
   */
  public void setButtonLabel(int button, String label)
    {
      switch (button)
	{
	case 0:
	  btn1.setLabel(label);
	  break;
	case 1:
	  btn2.setLabel(label);
	  break;
	case 2:
	  btn3.setLabel(label);
	  break;
	default:
	  System.out.println("User button not specified");
	  break;
	}
      
    }


  public void setInputText(String msgStr)
    {
      if (input != null)
	input.setText(msgStr);
    }


  public String getInputText()
    {
      if (input != null)
	return(input.getText());
      else
	return null;
    }


  String inputCharacters;
  /**
   * Default length limit, used until setValidInput passes a positive maxlen.
   */
  int inputMaximumLength = 500;

  public void setValidInput(int type, String customval, int maxlen)
    {
      if (maxlen > 0)
	inputMaximumLength = maxlen;
      // An unknown type leaves the allowed set unchanged. For CUSTOM_ONLY, customval alone is the
      // allowed set.
      switch (type)
	{
	case MessageBox.ALPHA:
	  inputCharacters = 
	    new StringBuffer("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz").
	    append(customval).
	    toString();
	  break;
	case MessageBox.NUMERIC:
	  inputCharacters = new StringBuffer("0123456789").append(customval).toString();
	  break;
	case MessageBox.ALPHA_NUMERIC:
	  inputCharacters = 
	    new StringBuffer("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789").
	    append(customval).
	    toString();
	  break;
	case MessageBox.CUSTOM_ONLY:
	  inputCharacters = customval;
	  break;
	}
    }


  public void doButton1()
    {
      // OK_BUTTON covers BUTTONS_OK, BUTTONS_OKCANCEL and any unlisted type.
      switch (buttonType)
	{
	case MessageBox.BUTTONS_USER1:
	case MessageBox.BUTTONS_USER2:
	case MessageBox.BUTTONS_USER3:
	  selectedButton = MessageBox.USER1_BUTTON;
	  break;
	case MessageBox.BUTTONS_YESNO:
	case MessageBox.BUTTONS_YESNOCANCEL:
	  selectedButton = MessageBox.YES_BUTTON;
	  break;
	case MessageBox.BUTTONS_ENTERCANCEL:
	  selectedButton = MessageBox.ENTER_BUTTON;
	  break;
	case MessageBox.BUTTONS_RETRYCANCEL:
	  selectedButton = MessageBox.RETRY_BUTTON;
	  break;
	default:
	  selectedButton = MessageBox.OK_BUTTON;
	  break;
	}
    }


  public void doButton2()
    {
      // CANCEL_BUTTON covers the OK, Enter and Retry pairs, whose second button is labelled
      // Cancel.
      switch (buttonType)
	{
	case MessageBox.BUTTONS_USER2:
	case MessageBox.BUTTONS_USER3:
	  selectedButton = MessageBox.USER2_BUTTON;
	  break;
	case MessageBox.BUTTONS_YESNO:
	case MessageBox.BUTTONS_YESNOCANCEL:
	  selectedButton = MessageBox.NO_BUTTON;
	  break;
	default:
	  selectedButton = MessageBox.CANCEL_BUTTON;
	  break;
	}
    }

  public void doButton3()
    {
      // With BUTTONS_YESNOCANCEL the third button is Cancel, so every type except USER3 reports
      // CANCEL_BUTTON.
      switch (buttonType)
	{
	case MessageBox.BUTTONS_USER3:
	  selectedButton = MessageBox.USER3_BUTTON;
	  break;
	default:
	  selectedButton = MessageBox.CANCEL_BUTTON;
	  break;
	}
    }

  /* ************************************************************************
   **
   * Do something based on which button was just clicked
   *
   * @param tEvent ActionEvent object disclosing more information
   */
  public int actionPerformed(ActionEvent tEvent) 
    {
      // Matched by identity. An event from any other source returns the previous selectedButton
      // unchanged.
      Object target = tEvent.getSource();

      if (target == btn1)
	doButton1();
      else if (target == btn2)
	doButton2();
      else if (target == btn3)
	doButton3();

      return(selectedButton);
    }


  /* ************************************************************************
   **
   * Reject characters outside the allowed set or beyond the maximum length
   */
  public void keyTyped(KeyEvent e)
    {
      // Only typing in the input field is filtered; key events from other sources pass untouched.
      if (e.getSource() == input)
	{
	  Character temp = new Character(e.getKeyChar());
	  // setValidInput must run before typing, since inputCharacters starts out null. The limit
	  // tests the text length, wherever the caret is.
	  // Navigation keys, modifier keys and backspace always pass.
	  if ((inputCharacters.indexOf(temp.toString()) == -1 ||
	       input.getText().length() >= inputMaximumLength) &&
	      e.getKeyCode() != e.VK_ALT &&
	      e.getKeyCode() != e.VK_CAPS_LOCK &&
	      e.getKeyCode() != e.VK_CONTROL &&
	      e.getKeyCode() != e.VK_DELETE &&
	      e.getKeyCode() != e.VK_END &&
	      e.getKeyCode() != e.VK_ENTER &&
	      e.getKeyCode() != e.VK_HOME &&
	      // left arrow key
	      e.getKeyCode() != e.VK_LEFT &&
	      // right arrow key
	      e.getKeyCode() != e.VK_RIGHT &&
	      e.getKeyCode() != e.VK_SHIFT &&
	      e.getKeyCode() != e.VK_TAB &&
	      e.getKeyChar() != '\n' &&
	      e.getKeyChar() != '\u007f' &&
	      e.getKeyChar() != '\b')
	    {
	      // A key is rejected when its character is outside the allowed set or the field is
	      // already full. For example, with a limit of 3 and the text "abc", typing 'd' is
	      // rejected because 3 >= 3.
	      Toolkit.getDefaultToolkit().beep();
	    
	      e.consume();
	  
	    /*
	     * On this OS type (1) a backspace key press is simulated
	     * after rejecting the character.
	     */
	      if (osType == 1)
		{
		  // The synthetic event carries only a key code and copies the timestamp of the rejected
		  // key.
		  KeyEvent backspaceEvent = new KeyEvent(e.getComponent(),
							 KeyEvent.KEY_PRESSED, // type
							 e.getWhen(),		// when
							 0,				// modifiers
							 KeyEvent.VK_BACK_SPACE
							 );
		  e.getComponent().dispatchEvent(backspaceEvent);
		}
	    }
	}
    }
}
