package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** This class manages the functionality of entering an IP address
 * in a convenient fashion. Instead of just one large text field,
 * this is managed as four smaller text fields and three labels
 * for the separators (dots) while producing one visual text field.
 */
public class BMIPAddressTextField extends JPanel implements KeyListener, FocusListener
{
  private final static int LOWER = 0;
  private final static int UPPER = 0xff;
  private final static int OS_TYPE = Util.getOStype();
  private final static String dotStr = ".";

  private boolean           valid = true;
  private boolean           validMsg = true;
  /**
   * This is the index of the field to focus on the next key release. 0 means none, which works
   * because the target is always 1 to 3.
   */
  private int               tabOnKeyTyped=0;
  /**
   * This is the key swallowed in keyPressed, so that keyTyped and keyReleased for the same key are
   * swallowed too.
   */
  private int               consumableKeyCode=0;
  private char              consumableKeyChar = (char) 0;
  private int               strikes=0;
  private Font              font= null;
  private FontMetrics       fm = null;

  private JTextField tfOctet[];
  private JLabel     lbDot1;
  private JLabel     lbDot2;
  private JLabel     lbDot3;

  private InstallLocale displayLocale = null;

  static String bmMsgFile    = "bm";

  /* Create the component and set the default values, in this case zeros.
  */
  public BMIPAddressTextField()
  {
    // get local
    PropertiesMsgFile local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

    findFont();
    // All four fields start empty, because setText(int...) ignores an all-zero address.
    init(0,0,0,0);
  }

  /* Create the component and set the default values to that specified,
  *  each value of 0-255 is placed in its proper text field.
  *
  * @param The value of the first octet set in the first text field.
  * @param The value of the second octet set in the second text field.
  * @param The value of the third octet set in the third text field.
  * @param The value of the fourth octet set in the fourth text field.
  */
  public BMIPAddressTextField(int x, int y, int z, int zz)
  {
    // get local
    PropertiesMsgFile local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

    findFont();
    init(x,y,z,zz);
  }

  private void init(int x, int y, int z, int zz)
  {
    // The fields must exist before setText writes into them.
    init();
    setText(x,y,z,zz);
  }

  private void init()
  {
    // Initialize the text fields and labels. Add
    // listeners to each object.

    tfOctet = new JTextField[4];

  // get local
    PropertiesMsgFile local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

    // The panel listens for its own focus too. focusLost ignores events whose source is the panel.
    addFocusListener(this);

    for (int i=0; i <= 3; i++ )
    {
      tfOctet[i] = new JTextField(3);
      tfOctet[i].setEnabled(true);
      tfOctet[i].setEditable(true);
      tfOctet[i].addKeyListener(this);
      tfOctet[i].addFocusListener(this);
     }

    lbDot1 = new JLabel (dotStr);
    lbDot1.setHorizontalAlignment(SwingConstants.CENTER);
    lbDot2 = new JLabel(dotStr);
    lbDot2.setHorizontalAlignment(SwingConstants.CENTER);
    lbDot3 = new JLabel(dotStr);
    lbDot3.setHorizontalAlignment(SwingConstants.CENTER);

    setLayout(new FlowLayout());  
    add(tfOctet[0]);
    add(lbDot1);
    add(tfOctet[1]);
    add(lbDot2);
    add(tfOctet[2]);
    add(lbDot3);
    add(tfOctet[3]);

  }

  /**
   * An index outside 0 to 3 returns null rather than throwing.
   */
  public String getOctate(int cell)
  {
    if ( cell >= 0 && cell <= 3 )
    {
      return tfOctet[cell].getText();
    }
    else
    {
      return null;
    }
  }

  public void AddComponents()
  {
    
    // get local
    PropertiesMsgFile local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

    // The XmFormLayout is replaced at once by FlowLayout, which ignores the names passed to add.
    // Re-adding a child of this panel moves it to the end, so the children are added in display
    // order.
    setLayout(new XmFormLayout(local.getMessage("IPAddressTextField.Constraints")));
      setLayout(new FlowLayout());
         
      // Add attachments
      add("IPField1", tfOctet[0]);
      add("DotLabel1", lbDot1);
      add("IPField2", tfOctet[1]);
      add("DotLabel2", lbDot2);
      add("IPField3", tfOctet[2]);
      add("DotLabel3",lbDot3);
      add("IPField4", tfOctet[3]);

  }

  public void setEditable ( boolean flag )
  {
    for (int i=0; i <= 3; i++ )
      if ( tfOctet[i] != null )
        tfOctet[i].setEditable(flag);
  }

  public void setEnabled ( boolean flag )
  {
    for (int i=0; i <= 3; i++ )
      if ( tfOctet[i] != null )
        tfOctet[i].setEnabled(flag);
  }

  /* Breakdown the entered string and place each value into
  *  the proper octet text boxes.
  *
  * @param IP Address text string. The format is (0-255).(0-255).(0-255).(0-255)
  */
  public void setText ( String tmpString )
  {
    // Fields are cleared first, so octets that are missing or out of range stay empty.
    for (int i=0; i <= 3; i++ )
      if ( tfOctet[i] != null )
        tfOctet[i].setText(null);

    int counter=0;
    if(tmpString != null && !tmpString.equals(""))
    {
       StringTokenizer st = new StringTokenizer(tmpString, dotStr);

       while ( st.hasMoreTokens() && (counter < 4))
       {
          int val = new Integer(st.nextToken()).intValue();

          if((val <= UPPER) && (val >= LOWER))
             tfOctet[counter].setText(""+val);
          counter++;
       }
    }
  }

  public String getText ()
  {
    String str1	= tfOctet[0].getText();
    String str2	= tfOctet[1].getText();
    String str3	= tfOctet[2].getText();
    String str4	= tfOctet[3].getText();

    if( 	(str1.equals(""))
      && (str2.equals("")) 
      && (str3.equals("")) 
      && (str4.equals("")) )
    {		
      return new String("");
    }
    else
    {
      if( (str1.equals(null)) || (str1.equals("")) )
        str1 = new String("0");

      if( (str2.equals(null)) || (str2.equals("")) )
        str2 = new String("0");

      if( (str3.equals(null)) || (str3.equals("")) )
        str3 = new String("0");

      if( (str4.equals(null)) || (str4.equals("")) )
        str4 = new String("0");
	
    return (new String(str1 + dotStr + str2 + dotStr + str3 + dotStr + str4));
   }
  }

  public void setText(int x, int y, int z, int zz)
  {
    // An all-zero address or any value outside 0 to 255 leaves the fields unchanged.
    if( (x + y + z + zz == 0) ||
       (invalidNumber(x) || invalidNumber(y) ||
	invalidNumber(z) || invalidNumber(zz)) ) 
    { }

    else
    {
      tfOctet[0].setText(""+ x);
      tfOctet[1].setText(""+ y);
      tfOctet[2].setText(""+ z);
      tfOctet[3].setText(""+ zz);
    }
  }

  private boolean invalidNumber(int cell)
  {
    if ( cell >= LOWER && cell <= UPPER )
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  private void findFont()
  {
    font = new ToolKit().getFont();
    if(font == null)
      font = new Font("Dialog", Font.PLAIN, 10);
    fm = getFontMetrics(font);
  }

  /**
   * fm is kept in step with whatever font is set.
   */
  public void setFont(Font font)
  {
    this.font = font;
    fm = getFontMetrics(font);
    super.setFont(font);
  }

  private void beep()
  {
    Toolkit.getDefaultToolkit().beep();
  }

  /**
   * This overrides Component.isValid. valid is only assigned at its declaration, so this returns
   * true.
   */
  public boolean isValid()
  {
    return valid;
  }

  /**
   * isValid tells whether the entry is valid, so the container's validation never lays out the
   * octets: they are laid out whenever the field is placed.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    doLayout();
  }

  public void setValidMsg(boolean flag)
  {
    validMsg	= flag;
  }

  public boolean getValidMsg()
  {
    return validMsg;
  }

/* FOCUS EVENT LISTENERS */

  public void focusLost (FocusEvent fe)
  {
    // pos stays -1 for events from the panel itself. Only an octet field has its selection
    // cleared.
    int pos=-1;

    // Search for the source component.
    for (int i=0; i<=3; i++)
    if (fe.getSource() == tfOctet[i]) pos=i;

    // Based on the source component, deselect the text
    if ((pos == -1) && (fe.getSource() == this))
    {
    }
    else
    {
      if (pos != -1)
      {
        tfOctet[pos].select(0,0);
      }
    }
  }

  public void focusGained(FocusEvent fe)
  {
  }

/* KEY EVENT LISTENERS */

  private void deleteChar(KeyEvent event)
  {
    // Nothing is deleted here. The pressed event is consumed, and its code and char are remembered
    // so that the matching typed and released events are consumed as well.
    consumableKeyCode = event.getKeyCode();
    consumableKeyChar = event.getKeyChar();
    event.consume();
  }

  public boolean validNumericKey(int keyCode, int keyChar)
  {
   if ((keyChar == '0') || (keyChar == '1') || (keyChar == '2') || (keyChar == '3') ||
       (keyChar == '4') || (keyChar == '5') || (keyChar == '6') || (keyChar == '7') ||
       (keyChar == '8') || (keyChar == '9'))
    {
      return true;
    }
    return false;
  }

  public boolean validKey(int keyCode, int keyChar)
  {
      // if the key code is a number, an editing or navigation key,
      // tab, enter or escape
    if	(
	(keyCode == KeyEvent.VK_CAPS_LOCK) ||
	(keyCode == KeyEvent.VK_DELETE) ||
	(keyCode == KeyEvent.VK_END) ||
	(keyCode == KeyEvent.VK_ENTER) ||
	(keyCode == KeyEvent.VK_HOME) ||
	(keyCode == KeyEvent.VK_LEFT) ||
	(keyCode == KeyEvent.VK_RIGHT) ||
	(keyCode == KeyEvent.VK_BACK_SPACE) ||
	(keyCode == KeyEvent.VK_TAB) ||
	(keyCode == KeyEvent.VK_ESCAPE) ||
	(validNumericKey(keyCode, keyChar))	)
    {
       return true;
    }

    else
     return false;
  }

  public boolean modifierKey(int keyCode)
  {
    if ((keyCode == KeyEvent.VK_SHIFT) ||
        (keyCode == KeyEvent.VK_CONTROL) ||
        (keyCode == KeyEvent.VK_ALT))
      return true;
    else
      return false;
  }

  public boolean dotKey(int keyCode)
  {
    // This is called with the key code, so both the main and the keypad period are accepted.
    if (
	((char)keyCode == '.') ||
	(keyCode == 110) ||
	(keyCode == KeyEvent.VK_PERIOD))
    {
	return true;
    }
    else
    {
	return false;
    }
  }

  /**
   * Branch order matters. Arrow moves are checked before the dot, modifiers pass untouched,
   * allowed keys go on to the digit checks, and any other key is swallowed with a beep.
   */
  public void keyPressed(KeyEvent ke) {
    int keyCodePressed	= ke.getKeyCode();
    char keyCharPressed = ke.getKeyChar();

    int textFieldIndex	= -1;
    for (int i=0; i<=3; i++)
    {
      if (ke.getSource() == tfOctet[i])
        textFieldIndex = i;
    }

    // Move backwards
    if ((textFieldIndex >= 1 && textFieldIndex <= 3) && (keyCodePressed == KeyEvent.VK_LEFT) && (tfOctet[textFieldIndex].getCaretPosition() == 0))
    {
      tfOctet[textFieldIndex].select(0,0);
      tfOctet[textFieldIndex-1].requestFocus();
      tfOctet[textFieldIndex-1].setCaretPosition(tfOctet[textFieldIndex-1].getText().length());
      deleteChar(ke);
    }
    // Move forwards
    else if ((textFieldIndex >= 0 && textFieldIndex <= 2) && (keyCodePressed == KeyEvent.VK_RIGHT) && (tfOctet[textFieldIndex].getCaretPosition() == tfOctet[textFieldIndex].getText().length()))
    {
      tfOctet[textFieldIndex].select(0,0);
      tfOctet[textFieldIndex+1].requestFocus();
      tfOctet[textFieldIndex+1].setCaretPosition(0);
      deleteChar(ke);
    }
    // If the key pressed is a '.', move to the next
    // text field with the contents selected.
    else if (dotKey(keyCodePressed) || (keyCharPressed == '.'))
    {
      if (textFieldIndex >= 0 && textFieldIndex <=2)
      {
        // A dot at caret 0 is swallowed without moving, so a leading dot cannot skip an octet. A
        // dot in the last field is always swallowed.
        if (tfOctet[textFieldIndex].getCaretPosition() != 0)
        {
          tfOctet[textFieldIndex].select(0,0);
          tfOctet[textFieldIndex+1].requestFocus();
          tfOctet[textFieldIndex+1].select(0,tfOctet[textFieldIndex+1].getText().length());
        }
      }
      deleteChar(ke);
  }
  else if (modifierKey(keyCodePressed))
  {
  }
  else if (validKey(keyCodePressed,keyCharPressed))
  {
    if (validNumericKey(keyCodePressed,keyCharPressed) && !ke.isShiftDown())
    {
        // A fourth digit is refused only when nothing is selected. With a selection, the typed
        // digit replaces it.
        if ((tfOctet[textFieldIndex].getText().length() == 3) && ((tfOctet[textFieldIndex].getSelectionEnd()-tfOctet[textFieldIndex].getSelectionStart()) == 0))
        {
          deleteChar(ke);
          beep();
        }
        else if (validNumericKey(keyCodePressed,keyCharPressed) &&
                 (tfOctet[textFieldIndex].getText().length() == 2) && 
                 ((tfOctet[textFieldIndex].getSelectionEnd()-tfOctet[textFieldIndex].getSelectionStart()) == 0))
        {
          // With two digits and no selection, this computes the value the key would make at the
          // caret. For example, "25" with caret 2 and key 9 gives 259, and with caret 0 and key 3
          // gives 325.
          int numberPressed = new Integer(""+ke.getKeyChar()).intValue();
          int newNumber	= 0;

          switch(tfOctet[textFieldIndex].getCaretPosition())
          {
            case 0:
              {
                newNumber = 100*numberPressed +
                            10*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(0)).intValue()) +
                            1*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(1)).intValue());
                break;
              }
            case 1:
              {
                newNumber = 100*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(0)).intValue()) +
                            10*numberPressed +
                            1*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(1)).intValue());
                break;
              }
            case 2:
              {
                newNumber = 100*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(0)).intValue()) +
                            10*(new Integer(""+tfOctet[textFieldIndex].getText().charAt(1)).intValue()) +
                            1*numberPressed;
                break;
              }
          }
          // The limit is 223 for the first octet and 255 for the others. An over-limit value is
          // replaced by the limit and selected.
          if( (textFieldIndex==0 && newNumber > 0xdf) || (textFieldIndex>0 && newNumber > 0xff) )
          {
            tfOctet[textFieldIndex].setText(""+newNumber);

            beep();
            String bundlestr[] = new String[2];
            bundlestr[0] = Integer.toString(LOWER);
            bundlestr[1] = Integer.toString(UPPER);

        // get local
            PropertiesMsgFile local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
            local.getMessage("IPAddressTextField.MinMaxError", bundlestr);
        
	      // The key is consumed whether or not validMsg is set. The loop stops at the nearest
	      // JFrame or at the top of the parent chain.
	      if (validMsg)
	      {	
                JFrame aniFrame = null;
          Component c = this.getParent();
                if (c != null)
                {
                  while (true)
                  {
                    if (c instanceof JFrame)
                    {
                      aniFrame = (JFrame)c;
                      break;
                    }
                    else if (c.getClass().getName().equals("java.lang.Object") || c.getParent() == null) {
                      break;
                    }
                    else {
                      c = c.getParent();
                    }
                  }
            }
        	      deleteChar(ke);		
	      }
            else 
            {
		deleteChar(ke);
            }
            tfOctet[textFieldIndex].requestFocus();
            if(textFieldIndex == 0)
		tfOctet[textFieldIndex].setText("223");
            else 
                tfOctet[textFieldIndex].setText("255");

            tfOctet[textFieldIndex].selectAll();
          }
          else if ((tfOctet[textFieldIndex].getCaretPosition() == 2) && textFieldIndex>=0 && textFieldIndex<=2)
          {
            // Focus moves only on key release, after keyTyped has put the third digit into this
            // field rather than into the next one.
            tabOnKeyTyped = textFieldIndex+1;
          }
        }
      }
    }
    else
    {
      deleteChar(ke);
      beep();
    }
  }

  public void keyTyped(KeyEvent event) {
    // Consuming keyPressed alone does not stop keyTyped from inserting the character.
    if(consumableKeyChar == event.getKeyChar()) {
       event.consume();
    }
  }

  public void keyReleased(KeyEvent event) {
    if(consumableKeyCode == event.getKeyCode()) {
       event.consume();
    }
    // The char is cleared after every release, but the code is not. A later release with the same
    // key code is also consumed.
    consumableKeyChar = (char) 0;
    if (tabOnKeyTyped > 0)
    {
      tfOctet[tabOnKeyTyped].requestFocus();
      tfOctet[tabOnKeyTyped].selectAll();
      tabOnKeyTyped = 0;
    }
  }

} // BMIPAddressTextField
