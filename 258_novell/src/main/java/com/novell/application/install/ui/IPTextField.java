/*
 * Edits an IP address as four three-column text fields separated by dot labels, all placed by an
 * XmFormLayout whose constraints come from the message file. The panel is the key and focus
 * listener of each octet field. keyPressed filters keys, moves between octets on arrows, dots and
 * a completed third digit, and replaces a three-digit value above 255 with 255. A rejected key is
 * consumed in keyPressed and also recorded, so keyReleased and keyTyped consume the later events
 * for the same key. Text goes in through the setText overloads and setOctet, and comes out through
 * getText and getOctet.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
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

/**
 * <p>Description: IP Address field.  This input field is seperated in four
 * sections, one for each IP address octet.</p>
 */


public class IPTextField extends JPanel implements KeyListener, FocusListener {

   private static final int LOWER = 0;
   private static final int UPPER = 255;

   private static final int OS_TYPE = com.novell.application.install.util.
      Util.getOStype();

   /**
    * Returned by isValid; in this class it is set only in the constructors.
    */
   private boolean valid;
   /**
    * When true, an out-of-range octet prints the range message to standard output; when false the
    * key is only swallowed. In both cases the octet is still reset to 255.
    */
   private boolean validMsg;

   /**
    * Index (1 to 3) of the octet that keyReleased should move focus to after a third digit; 0
    * means no move is pending, which works because octet 0 is never a target.
    */
   private int tabOnKeyTyped;
   /**
    * Key code and character of the last key rejected in keyPressed; keyReleased and keyTyped
    * consume events that match them, and keyReleased clears only the character.
    */
   private int consumableKeyCode;
   private char consumableKeyChar;
   private int strikes;

   private static final String dotStr = ".";

   /**
    * Font given to each octet field in init; fm holds its metrics, and setFont refreshes both.
    */
   private Font font;
   private FontMetrics fm;
   private JTextField[] tfOctet;
   private JLabel lbDot1;
   private JLabel lbDot2;
   private JLabel lbDot3;

   private PropertiesMsgFile mf;
   private InstallLocale displayLocale;


   /**
    * findFont must run before init because init gives each octet the font, and init must run
    * before AddComponents because it creates the fields. The zeros leave all four octets empty,
    * since setText(int, int, int, int) ignores an all-zero address.
    */
   public IPTextField() {
      super();
      valid = true;
      validMsg = true;

      tabOnKeyTyped = 0;
      consumableKeyCode = 0;
      consumableKeyChar = 0;
      strikes = 0;
      font = null;
      fm = null;
      mf = new PropertiesMsgFile();
      findFont();

      //tfOctet[0..3] are the input fields
      //lbDot[1..3] are the decimal dot between fields 1-4.
      init(0, 0, 0, 0);

      AddComponents();
      setOpaque(false);
   } // IPTextField


   /**
    * Same build order as the default constructor; the four values are shown only when each is from
    * 0 to 255 and they are not all zero, otherwise the octets stay empty.
    */
   public IPTextField(int x1, int x2, int x3, int x4) {
      super();
      valid = true;
      validMsg = true;
      tabOnKeyTyped = 0;
      consumableKeyCode = 0;
      consumableKeyChar = 0;
      strikes = 0;
      font = null;
      fm = null;
      mf = new PropertiesMsgFile();
      findFont();

      init(x1, x2, x3, x4);

      AddComponents();
      setOpaque(false);
   } // IPTextField


   /**
    * Container.add(String, Component) hands each name to the layout manager along with the
    * component; the fields and labels must already exist, so this runs after init.
    */
   public void AddComponents() {
      add("IPField1", tfOctet[0]);
      add("IPField2", tfOctet[1]);
      add("IPField3", tfOctet[2]);
      add("IPField4", tfOctet[3]);
      add("DotLabel1", lbDot1);
      add("DotLabel2", lbDot2);
      add("DotLabel3", lbDot3);
   } // AddComponent


   private void beep() {
      Toolkit.getDefaultToolkit().beep();
   } // beep


   /**
    * Consumes the pressed event and records its code and character, so the released and typed
    * events for the same key are consumed too and the key never reaches the field.
    */
   private void deleteChar(KeyEvent keyEvent) {
      consumableKeyCode = keyEvent.getKeyCode();
      consumableKeyChar = keyEvent.getKeyChar();
      keyEvent.consume();
   } // deleteChar


   /**
    * True for the period and decimal virtual keys, or when the code cast to a char equals '.'.
    */
   public boolean dotKey(int keyCode) {
      if (((char) keyCode == dotStr.charAt(0)) || (keyCode == KeyEvent.VK_DECIMAL) || (keyCode == KeyEvent.VK_PERIOD)) {
         return true;
      }
      return false;
   } // dotKey

   /**
    * Falls back to 10-point plain Dialog when the panel has no font yet; setFont here is the
    * override, so font and fm stay in step.
    */
   private void findFont() {
      font = getFont();
      if (font == null) {
         font = new Font("Dialog", Font.PLAIN, 10);
      }
      fm = getFontMetrics(font);
      setFont(font);
   }  // findFont


   public void focusGained(FocusEvent focusEvent) {
      //nothing to do.
   }


   /**
    * Collapses any selection in the octet that lost focus to its start; focus events from the
    * panel itself are ignored.
    */
   public void focusLost(FocusEvent focusEvent) {
      int i = -1;
      for (int j = 0; j <= 3; j++) {
         if (focusEvent.getSource() == tfOctet[j]) {
            i = j;

         }

      }

      if (i == -1 && focusEvent.getSource() == this) {
         return;

      }
      if (i != -1) {
         tfOctet[i].select(0, 0);
      }
   } // focusLost


   /**
    * The value of octet i (0 to 3), or -1 when it is empty or not a number from LOWER to UPPER.
    */
   public int getOctet(int i) {
      try {
         int v = Integer.parseInt(tfOctet[i].getText().trim());
         return (v < LOWER || v > UPPER) ? -1 : v;
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /** Puts value into octet i (0 to 3). */
   public void setOctet(int i, int value) {
      tfOctet[i].setText(String.valueOf(value));
   }

   /** Gives the focus to octet i (0 to 3). */
   public void requestFocus(int i) {
      tfOctet[i].requestFocus();
   }

   /**
    * Returns "" only when all four octets are empty; otherwise the four texts are joined with dots
    * as they stand, so octets "10", "", "0", "1" give "10..0.1".
    */
   public String getText() {
      String s;

      if (tfOctet[0].getText().equals("") &&
         tfOctet[1].getText().equals("") &&
         tfOctet[2].getText().equals("") &&
         tfOctet[3].getText().equals("")) {
         s = new String("");
      } else {

         s = (new StringBuffer(String.valueOf(tfOctet[0].getText())))
            .append(".")
            .append(String.valueOf(tfOctet[1].getText()))
            .append(".")
            .append(String.valueOf(tfOctet[2].getText()))
            .append(".")
            .append(String.valueOf(tfOctet[3].getText())).toString();
      }

      return s;
   } // getText


   public boolean getValidMsg() {
      return validMsg;
   } // getValidMsg


   /**
    * Builds the four octet fields, each three columns wide with this panel as key and focus
    * listener and the current font, and the three centered, transparent dot labels.
    */
   private void init() {
      tfOctet = new JTextField[4];

      String s = mf.getMessage("IPTextField.Constraints");

      setLayout(new XmFormLayout(s));
      addFocusListener(this);

      for (int i = 0; i <= 3; i++) {
         tfOctet[i] = new JTextField(3);
         tfOctet[i].setEnabled(true);
         tfOctet[i].setEditable(true);
         tfOctet[i].addKeyListener(this);
         tfOctet[i].addFocusListener(this);
         tfOctet[i].setFont(font);
      }

      lbDot1 = new JLabel(dotStr);
      lbDot1.setHorizontalAlignment(JLabel.CENTER);
      lbDot1.setOpaque(false);
      lbDot2 = new JLabel(dotStr);
      lbDot2.setHorizontalAlignment(JLabel.CENTER);
      lbDot2.setOpaque(false);
      lbDot3 = new JLabel(dotStr);
      lbDot3.setHorizontalAlignment(JLabel.CENTER);
      lbDot3.setOpaque(false);
   } // init


   /**
    * init runs first because setText writes into the fields it creates.
    */
   private void init(int i, int j, int k, int l) {
      init();
      setText(i, j, k, l);
   } // init


   /**
    * True for anything outside 0 to 255 inclusive.
    */
   private boolean invalidNumber(int i) {
      if (i < 0 || i > 255) {
         return true;

      }
      return false;
   } // invalidNumber


   public boolean isValid() {
      return valid;
   } // isValid


   /**
    * isValid tells whether the entry is valid, so the container's validation never lays out the
    * octets: they are laid out whenever the field is placed.
    */
   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
      doLayout();
   } // setBounds


   /**
    * Finds the octet j that sent the key, then checks the cases in order. Left arrow at caret 0 in
    * octets 1 to 3 moves to the end of the previous octet. Right arrow at the end of octets 0 to 2
    * moves to the start of the next one. A dot is always swallowed, and in octets 0 to 2 with text
    * before the caret it also jumps to the next octet and selects its text. Other non-modifier
    * keys go through validKey and the digit rules below. Valid keys that are not digits pass
    * unchanged.
    */
   public void keyPressed(KeyEvent keyEvent) {
      int keyCode = keyEvent.getKeyCode();
      char c = keyEvent.getKeyChar();
      int j = -1;
      for (int k = 0; k <= 3; k++) {
         if (keyEvent.getSource() == tfOctet[k]) {
            j = k;
         }
      }

      // Left arrow is 0x25 (0x25, 37 decimal)
      // Right arrow is 0x27 (0x27, 39 decimal)
      if (j >= 1 && j <= 3 && keyCode == 0x25 && tfOctet[j].getCaretPosition() == 0) {

         tfOctet[j].select(0, 0);
         tfOctet[j - 1].requestFocus();

         // Set cursor to end of currently selected text.
         tfOctet[j - 1].setCaretPosition(tfOctet[j - 1].getText().length());
         // Consumed so the field does not also apply the arrow as a caret move.
         deleteChar(keyEvent);


      } else if (j >= 0 && j <= 2 && keyCode == 0x27 && tfOctet[j].getCaretPosition() == tfOctet[j].getText().length()) {

         tfOctet[j].select(0, 0);
         tfOctet[j + 1].requestFocus();

         // Set cursor at beginning of newly selected text box
         tfOctet[j + 1].setCaretPosition(0);
         deleteChar(keyEvent);


      } else if (dotKey(keyCode) || c == '.') {

         if (j >= 0 && j <= 2) {
            if (tfOctet[j].getCaretPosition() != 0) {
               tfOctet[j].select(0, 0);
               tfOctet[(j + 1)].requestFocus();
               tfOctet[(j + 1)].select(0, tfOctet[(j + 1)].getText().length());
            }
         }
         deleteChar(keyEvent);


      } else if (!modifierKey(keyCode)) {

         if (validKey(keyCode, c)) {

            if (validNumericKey(keyCode, c) && !keyEvent.isShiftDown()) {

               // A full octet with no selection takes no more digits, so the key is swallowed with
               // a beep; with a selection, the typed digit replaces it and passes through.
               if ((tfOctet[j].getText().length() == 3)
                  && ((tfOctet[j].getSelectionEnd() - tfOctet[j].getSelectionStart()) == 0)) {
                  deleteChar(keyEvent);
                  beep();

               } else if (validNumericKey(keyCode, c)
                  && (tfOctet[j].getText().length() == 2)
                  && ((tfOctet[j].getSelectionEnd() - tfOctet[j].getSelectionStart()) == 0)) {

                  // keyPressed runs before the digit is inserted, so the value the octet would
                  // hold is built from the two current digits and the caret. For text "56", typing
                  // 3 gives 356 at caret 0, 536 at caret 1 and 563 at caret 2.
                  int x = Integer.valueOf(String.valueOf(keyEvent.getKeyChar())).intValue();
                  int n;

                  switch (tfOctet[j].getCaretPosition()) {

                     case 0: {
                        n = 100 * x + 10 * Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(0))).intValue()
                           + Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(1))).intValue();

                        break;
                     }
                     case 1: {

                        n = 100 * Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(0))).intValue()
                           + 10 * x + Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(1))).intValue();

                        break;
                     }
                     case 2: {

                        n = 100 * Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(0))).intValue()
                           + 10 * Integer.valueOf(String.valueOf(tfOctet[j].getText().charAt(1))).intValue() + x;

                        break;
                     }
                     default:

                        n = 0;

                  }

                  // Over 255: the too-large value is written into the octet, and the range message
                  // is built with LOWER and UPPER as its arguments. The key is swallowed, and the
                  // octet is then set to "255" and selected so the next digit replaces it.
                  if (n > UPPER) {

                     tfOctet[j].setText(String.valueOf(n));
                     beep();

                     Object object[] =
                        {
                           Integer.toString(LOWER), Integer.toString(UPPER)
                        };
                     String s = mf.getMessage("IPTextField.MinMaxError", object);

                     if (validMsg) {

                        Component component = getParent();
                        JFrame jframe = null;
                        if (component != null) {
                           for (; ; component = component.getParent()) {
                              if (component instanceof JFrame) {

                                 jframe = (JFrame) component;
                                 break;
                              }

                              if (component.getClass().
                                 getName().equals("java.lang.Object") ||
                                 component.getParent() == null) {
                                 break;
                              }
                           }

                        }
                        Object messagebox = null;
                        System.out.println(s);
                        deleteChar(keyEvent);
                     } else {
                        deleteChar(keyEvent);
                     }
                     tfOctet[j].requestFocus();

                     String s1 = "255";
                     tfOctet[j].setText(s1);

                     tfOctet[j].selectAll();
                  } else if ((tfOctet[j].getCaretPosition() == 2) && j >= 0 && j <= 2) {
                     tabOnKeyTyped = j + 1;
                  }
               }

            } // end if ( validNumericKey(keyCode)...

         } else {
            // Keys outside validKey's set are swallowed with a beep.
            deleteChar(keyEvent);
            beep();
         }
      } // end if if (dotKey(keyCode)...
   } // keyPressed


   /**
    * Consumes the release of the last rejected key, then performs any pending move from a
    * completed octet, selecting the next octet's text so typing overwrites it.
    */
   public void keyReleased(KeyEvent keyEvent) {

      if (keyEvent.getKeyCode() == consumableKeyCode) {
         keyEvent.consume();
      }

      consumableKeyChar = 0;

      if (tabOnKeyTyped > 0) {
         tfOctet[tabOnKeyTyped].requestFocus();
         tfOctet[tabOnKeyTyped].selectAll();
         tabOnKeyTyped = 0;
      }

   } // keyReleased


   /**
    * Consumes the typed character that matches the last rejected key, so it is not inserted.
    */
   public void keyTyped(KeyEvent keyEvent) {

      if (keyEvent.getKeyChar() == consumableKeyChar) {
         keyEvent.consume();
      }
   } // keyTyped


   /**
    * True for three fixed key codes, which keyPressed then leaves alone.
    */
   public boolean modifierKey(int keyCode) {
      if (keyCode == 0x10 || keyCode == 0x11 || keyCode == 0x12) {
         return true;
      } else {
         return false;
      }

   } // modifierKey


   public void setEditable(boolean flag) {

      for (int i = 0; i <= 3; i++) {
         if (tfOctet[i] != null) {
            tfOctet[i].setEditable(flag);
         }
      }
   }


   /**
    * Changes only the four octets and does not call the panel's own setEnabled.
    */
   public void setEnabled(boolean flag) {

      for (int i = 0; i <= 3; i++) {
         if (tfOctet[i] != null) {
            tfOctet[i].setEnabled(flag);
         }
      }
   }


   /**
    * Stores the font and its metrics before passing it on; octet fields already built keep the
    * font they were given in init.
    */
   public void setFont(Font font) {
      this.font = font;
      fm = getFontMetrics(font);
      super.setFont(font);
   }


   public void setText(int i, int j, int k, int l) {

      if (i + j + k + l != 0 && !invalidNumber(i) && !invalidNumber(j) && !invalidNumber(k)
         && !invalidNumber(l)) {
         tfOctet[0].setText(String.valueOf(i));

         tfOctet[1].setText(String.valueOf(j));

         tfOctet[2].setText(String.valueOf(k));

         tfOctet[3].setText(String.valueOf(l));

      }
   }


   /**
    * Empties every octet, then splits on dots with StringTokenizer, which skips empty pieces, so
    * "10..5" fills octets 0 and 1 with 10 and 5. At most four pieces are read, and a value outside
    * 0 to 255 leaves its octet empty but still uses up its position. null or "" only clears the
    * octets.
    */
   public void setText(String s) {
      for (int i = 0; i <= 3; i++) {
         if (tfOctet[i] != null) {
            tfOctet[i].setText(null);
         }
      }

      int j = 0;
      if (s != null && !s.equals("")) {
         StringTokenizer stringtokenizer = new StringTokenizer(s, dotStr);

         for (; stringtokenizer.hasMoreTokens() && j < 4; j++) {

            int k = (new Integer(String.valueOf(stringtokenizer.nextToken())))
               .intValue();

            if (k <= 255 && k >= 0) {

               tfOctet[j].setText(String.valueOf(k));
            }
         }

      }
   } // setText


   public void setValidMsg(boolean flag) {
      validMsg = flag;

   } // setValidMsg


   /**
    * True for a fixed set of editing and navigation key codes, including the arrow codes handled
    * in keyPressed, or when the character is a digit.
    */
   public boolean validKey(int keyCode, int testChar) {

      if (keyCode == 20 || keyCode == 0x7f || keyCode == 35 || keyCode == 10 ||
         keyCode == 0x24 || keyCode == 0x25 || keyCode == 0x27 || keyCode == 8 ||
         keyCode == 9 || keyCode == 27 || validNumericKey(keyCode, testChar)) {
         return true;
      }
      return false;
   } // validKey


   /**
    * Tests the character alone against '0' to '9'.
    */
   public boolean validNumericKey(int keyCode, int testChar) {

      if (testChar == 0x30 || testChar == 0x31 || testChar == 0x32 || testChar == 0x33 ||
         testChar == 0x34 || testChar == 0x35 || testChar == 0x36 || testChar == 0x37 ||
         testChar == 0x38 || testChar == 0x39) {
         return true;
      }
      return false;
   } //validNumericKey

} // class IPTextField
