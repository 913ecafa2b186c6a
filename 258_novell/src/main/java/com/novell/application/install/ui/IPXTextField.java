/*
 * Holds an eight-digit hexadecimal IPX address in one text field that is its own key and focus
 * listener. keyPressed accepts hex keys only while the text is shorter than eight characters. It
 * also accepts a fixed set of editing, navigation and Control keys, and rejects everything else
 * with a beep through the consumable key fields. Text set through setText is upper-cased and
 * validated. validate left-pads short input with zeros and reports overlong or non-hex input
 * through invalidIPX, which shows a MessageBox on the enclosing JFrame or prints to standard
 * output. Losing focus runs the same validation.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * <p>Description: IPX Address text field</p>
 */


public class IPXTextField extends JTextField implements KeyListener, FocusListener {


   /**
    * Minimum and maximum length are both 8, so accepted input is padded to exactly eight
    * characters.
    */
   private static final int MIN_LENGTH = 8;
   private static final int MAX_LENGTH = 8;
   private static final int LOWER = 0;
   private static final int UPPER = -1;
   private static final int ZERO = 0;

   private Font font;
   private FontMetrics fm;
   /**
    * Key code and character of the last key rejected by keyPressed; keyReleased and keyTyped
    * consume events that match them.
    */
   private int consumableKeyCode;
   private char consumableKeyChar;
   private PropertiesMsgFile mf;


   public IPXTextField() {
      super();
      consumableKeyCode = 0;
      consumableKeyChar = 0;
      font = null;
      fm = null;
      mf = new PropertiesMsgFile();
      findFont();

      setColumns(MAX_LENGTH);
      addKeyListener(this);
      addFocusListener(this);
   } // IPXTextField


   private void badChar(int m, int n) {
      select(m, n);
      beep();
   } // badChar


   private void beep() {
      java.awt.Toolkit.getDefaultToolkit().beep();
   } // beep


   /**
    * Consumes the pressed key, records it for keyReleased and keyTyped, and beeps.
    */
   private void deleteChar(KeyEvent keyEvent) {
      consumableKeyCode = keyEvent.getKeyCode();
      consumableKeyChar = keyEvent.getKeyChar();
      keyEvent.consume();
      beep();
   } // deleteChar


   /**
    * Falls back to 10-point plain Dialog when no font is set; only the metrics are recorded, and
    * the font is not applied to the field here.
    */
   private void findFont() {
      font = getFont();
      if (font == null) {
         font = new Font("Dialog", Font.PLAIN, 10);
      }
      fm = getFontMetrics(font);
   } // findFont

   public void focusGained(FocusEvent focusEvent) {
   }

   /**
    * Validation runs on every focus loss, so short input is padded and bad input is reported when
    * the user leaves the field.
    */
   public void focusLost(FocusEvent focusEvent) {
      validate(getText());


   } // focusLost


   /**
    * Minimum size equals preferred size, and the int argument of these overloads is ignored.
    */
   public Dimension getMinimumSize() {
      return getPreferredSize(MIN_LENGTH);
   } // getMinimumSize


   public Dimension getMinimumSize(int n) {
      return getPreferredSize(MIN_LENGTH);
   } // getMinimumSize


   public Dimension getPreferredSize() {
      return getPreferredSize(MAX_LENGTH);
   } // getPreferredSize


   /**
    * Width fits nine slots, each the width of 'A' plus two pixels, one more than the eight digits;
    * height is the line height plus 7. With 'A' 7 pixels wide and a line height of 13 this gives
    * 81 by 20.
    */
   public Dimension getPreferredSize(int n) {
      int width = (fm.charWidth('A') + 2) * (MAX_LENGTH + 1);
      int height = fm.getHeight() + 7;
      return new Dimension(width, height);
   } // getPreferredSize


   /**
    * True unless the character is a digit or a hex letter in either case.
    */
   private boolean invalidChar(char testChar) {
      if (testChar != 'a'
         && testChar != 'b' && testChar != 'c'
         && testChar != 'd' && testChar != 'e'
         && testChar != 'f'

         && testChar != 'A'
         && testChar != 'B' && testChar != 'C'
         && testChar != 'D' && testChar != 'E'
         && testChar != 'F'

         && testChar != '0'
         && testChar != '1' && testChar != '2'
         && testChar != '3' && testChar != '4'
         && testChar != '5' && testChar != '6'
         && testChar != '7' && testChar != '8'
         && testChar != '9') {
         return true;
      }
      return false;
   }

   /**
    * Walks up the parent chain until it reaches a JFrame or a component with no parent. With a
    * frame, a MessageBox titled from the message file shows the message. If building the box
    * throws, or no frame is found, the message goes to standard output instead. Either way the
    * field ends up focused with its text selected.
    */
   public void invalidIPX(String message) {
      Component component = getParent();
      JFrame jframe = null;
      if (component != null) {
         for (; ;) {
            if (component instanceof JFrame) {

               jframe = (JFrame) component;
               break;
            }
            if (component.getClass().getName().equals("java.lang.Object")
               || component.getParent() == null) {
               break;
            }
            component = component.getParent();
         }
      }
      if (jframe != null) {
         MessageBox messagebox = null;
         try {

            beep();
            messagebox = new MessageBox(jframe, mf.getMessage("IPXTextField.InvalidTitle"), message);
         } catch (Exception exception) {
            messagebox = null;
         }

         if (messagebox == null) {
            outputErrorToConsole(message);
         } else {
            requestFocus();
            super.selectAll();
            messagebox.dispose();
         }
      } else {
         outputErrorToConsole(message);
      }

   } // invalidIPX


   /**
    * A key passes untouched when any clause holds. The hex-key clause also needs the caret and the
    * length under 8, while the codes listed after it pass at any length, so editing and moving
    * still work in a full field. Everything else is rejected by deleteChar.
    */
   public void keyPressed(KeyEvent keyEvent) {
      int keyCode = keyEvent.getKeyCode();
      // Cleared first so an earlier rejected key cannot cause this key's released or typed events
      // to be consumed.
      consumableKeyCode = 0;
      consumableKeyChar = 0;
      if (keyEvent.isControlDown() && validModifierKey(keyCode)
         || modifierKey(keyCode)
         || (validKey(keyCode)
         && getCaretPosition() < 8
         && getText().length() < 8)
         || keyEvent.getKeyChar() == 8
         || keyCode == 0x24
         || keyCode == 0x23
         || keyCode == 0x27
         || keyCode == 0x25
         || keyCode == 0x7f
         || keyCode == KeyEvent.VK_TAB) {
         return;
      }
      deleteChar(keyEvent);
   } // keyPressed


   public void keyReleased(KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == consumableKeyCode) {
         keyEvent.consume();
      }
   } // keyReleased


   public void keyTyped(KeyEvent keyEvent) {
      if (keyEvent.getKeyChar() == consumableKeyChar) {
         keyEvent.consume();
      }
   } // keyTyped


   public boolean modifierKey(int keyCode) {
      if (keyCode == 0x10 || keyCode == 0x11 || keyCode == 0x12) {
         return true;
      } else {
         return false;
      }

   } // modifierKey


   private void outputErrorToConsole(String errorMsg) {
      beep();
      requestFocus();
      super.selectAll();

      System.out.println(errorMsg);

   } // outputErrorToConsole


   /**
    * Ignores n: the field is always sized for MIN_LENGTH columns.
    */
   public void setColumns(int n) {
      super.setColumns(MIN_LENGTH);
   } // setColumns


   public void setFont(Font font) {
      this.font = font;
      fm = getFontMetrics(font);
      super.setFont(font);
   } // setFont


   /**
    * Converted to lower-case hex digits without a sign, then upper-cased and padded by setText:
    * 255 becomes "000000FF" and -1 becomes "FFFFFFFF".
    */
   public void setText(int n) {
      setText(Integer.toHexString(n));
   } // setText


   /**
    * null or invalid input empties the field. Invalid input has already shown an error from
    * validate. The text is written first, so padding done inside validate is kept.
    */
   public void setText(String s) {
      super.setText((s != null) ? s.toUpperCase() : "");
      if (s != null && !validate(s)) {
         super.setText("");
      }
   } // setText


   /**
    * Fixed list of key codes accepted as hex input, editing or navigation; keyPressed applies the
    * eight-character limit to any key it accepts through this test.
    */
   public boolean validKey(int keyCode) {
      if ((char) keyCode == 'a'
         || (char) keyCode == 'b'
         || (char) keyCode == 'c'
         || (char) keyCode == 'd'
         || (char) keyCode == 'e'
         || (char) keyCode == 'f'

         || keyCode == 0x41
         || keyCode == 0x42
         || keyCode == 0x43
         || keyCode == 0x44
         || keyCode == 0x45
         || keyCode == 0x46
         || keyCode == 0x30
         || keyCode == 0x31
         || keyCode == 0x32
         || keyCode == 0x33
         || keyCode == 0x34
         || keyCode == 0x35
         || keyCode == 0x36
         || keyCode == 0x37
         || keyCode == 0x38
         || keyCode == 0x39
         || keyCode == 0x60
         || keyCode == 0x61
         || keyCode == 0x62
         || keyCode == 0x63
         || keyCode == 0x64
         || keyCode == 0x65
         || keyCode == 0x66
         || keyCode == 0x67
         || keyCode == 0x68
         || keyCode == 0x69
         || keyCode == 0x14
         || keyCode == 0x7f
         || keyCode == 0x23
         || keyCode == 0xa
         || keyCode == 0x24
         || keyCode == 0x25
         || keyCode == 0x27
         || keyCode == 0x8
         || keyCode == KeyEvent.VK_TAB) {
         return true;
      }
      return false;
   } // validKey


   /**
    * Codes that keyPressed lets through while Control is held; the lower-case letters are compared
    * through a char cast, as in validKey.
    */
   public boolean validModifierKey(int keyCode) {
      if (keyCode == 67
         || keyCode == 86
         || keyCode == 88
         || (char) keyCode == 'c'
         || (char) keyCode == 'v'
         || (char) keyCode == 'x') {
         return true;
      }
      return false;
   } // validModifierKey


   /**
    * null and "" pass. Shorter input is left-padded with '0' to eight characters and written back
    * through setText, so "1a2b" is shown as "00001A2B". Input over eight characters fails with
    * MaxLengthError, and the first character outside 0-9, a-f and A-F fails with InvalidCharError.
    * Either message carries the text and goes through invalidIPX, and the method then returns
    * false at once.
    */
   private boolean validate(String s) {
      int n;
      char c = '\000';
      boolean flag = true;


      if (s == null) {
         return true;
      }

      if ((n = s.length()) > 0 && !s.equals("")) {

         if (n < MIN_LENGTH) {
            for (int i = 0; i < MIN_LENGTH - n; i++) {
               s = new StringBuffer(String.valueOf(String.valueOf(ZERO)))
                  .append(String.valueOf(s)).toString();
            }

            setText(s);
         }


         Object aobj[] = new Object[1];
         aobj[0] = "";
         if (n > MAX_LENGTH) {

            aobj[0] = s;

            flag = false;

            String s1 = mf.getMessage("IPXTextField.MaxLengthError",
               aobj);

            invalidIPX(s1);

            return flag;

         }
         for (int j = 0; j < n; j++) {

            c = s.charAt(j);

            if (invalidChar(c)) {

               flag = false;
               aobj[0] = s;
               String s2 = mf.getMessage("IPXTextField.InvalidCharError",
                  aobj);
               invalidIPX(s2);

               return flag;

            }

         }

      }
      return true;


   } // validate


}
