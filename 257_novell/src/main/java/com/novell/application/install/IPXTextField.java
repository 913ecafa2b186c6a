/*
 * Provides an AWT text field for an eight-digit hexadecimal value. keyPressed lets through hex
 * digits, Ctrl with c, v or x, and editing and navigation keys, and stops a ninth character. A
 * rejected key is recorded so keyTyped and keyReleased swallow its later events. Text given to
 * setText, or left when focus leaves, is padded with leading zeros to eight digits, shown in upper
 * case and checked for length and hex characters. Failures go through invalidIPX to a MessageBox
 * on the enclosing Frame or to the console.
 */
package com.novell.application.install;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IPXTextField extends TextField implements KeyListener, FocusListener
{
    /**
     * Minimum and maximum are both 8, so shorter text is padded with zeros and longer text is
     * rejected.
     */
    private final static int MIN_LENGTH = 8;
    private final static int MAX_LENGTH = 8;
    private final static int LOWER = 0;
    private final static int UPPER = 0xffffffff;
    /**
     * Added to a String, this int gives the character "0" used for padding.
     */
    private final static int ZERO = 0;

    /**
     * Set by deleteChar for a rejected key, and reset at the start of every keyPressed.
     */
    private int consumableKeyCode;
    private char consumableKeyChar;

    private Font font;
    private FontMetrics fm;

    /**
     * Method IPXTextField
     *
     */
    public IPXTextField()
    {
        findFont();
        setColumns(MAX_LENGTH);
        addKeyListener(this);
        addFocusListener(this);
    }

    private PropertiesMsgFile mf = new PropertiesMsgFile();
    /**
     * Method setText
     *
     *
     * @param string
     *
     */
    public void setText(String string)
    {
        // The text is written first, so padding done inside validate is kept; null or failing
        // text clears the field.
        super.setText((string != null) ? string.toUpperCase() : "");
        if ((string != null) && !validate(string))
        {
            super.setText("");
        }
    }

    /**
     * Method setText
     *
     *
     * @param hex
     *
     */
    public void setText(int hex)
    {
        // Integer.toHexString gives lowercase unsigned hex without leading zeros. For example,
        // 0x1A2B gives "1a2b", which is then padded and shown as "00001A2B", and -1 gives
        // "ffffffff", already eight digits.
        setText(Integer.toHexString(hex));
    }

    /**
     * Method validate
     *
     *
     * @param str
     *
     * @return
     *
     */
    private boolean validate(String str)
    {
        // Null and empty text count as valid, so the field may be left blank.
        if (str == null)
            return true;


        int len = str.length();

        if ((len <= 0) || str.equals(""))
            return true;

        // For example, "1A2B" has length 4, so 4 zeros are added to give "00001A2B". setText then
        // re-enters validate on the padded text and writes it in upper case. len keeps the
        // original length for the checks below.
        if (len < MIN_LENGTH)
        {
            for (int i=0; i<(MIN_LENGTH-len); i++)
            {
                str = ZERO + str;
            }
			
            setText(str);
        }

	Object[] replaceableStrings = { "" };
        // Text longer than eight characters, such as "123456789", is rejected with no padding or
        // trimming.
        if (len > MAX_LENGTH)
        {
            replaceableStrings[0] = str;
            invalidIPX(mf.getMessage("IPXTextField.MaxLengthError",   replaceableStrings));
            return false;
        }

        char ch;

        // The loop runs over the first len characters of str.
        for (int i=0; i<len; i++)
        {
            ch = str.charAt(i);

            if (invalidChar(ch))
            {
                replaceableStrings[0] = str;
                invalidIPX(mf.getMessage("IPXTextField.InvalidCharError",   replaceableStrings));
                return false;
            }
        }
        return true;
    }

    /**
     * Method invalidChar
     *
     *
     * @param ch
     *
     * @return
     *
     */
    private boolean invalidChar(char ch)
    {
        // Accepts 0-9, a-f and A-F, so setText can check the text before upper-casing it.
        if ((ch == 'a') || (ch == 'b') || (ch == 'c') || (ch == 'd') || (ch == 'e') || (ch == 'f') || (ch == 'A') ||
            (ch == 'B') ||
            (ch == 'C') || (ch == 'D') || (ch == 'E') || (ch == 'F') || (ch == '0') || (ch == '1') || (ch == '2') ||
            (ch == '3')
                || (ch == '4') || (ch == '5') || (ch == '6') || (ch == '7') || (ch == '8') || (ch == '9'))
        {
            return false;
        }

        return true;
    }

    /**
     * Method findFont
     *
     */
    private void findFont()
    {
        font = getFont();

        if (font == null)
        {
            font = new Font("Dialog", Font.PLAIN, 10);
        }

        fm = getFontMetrics(font);
    }

    /**
     * Method setFont
     *
     *
     * @param f
     *
     */
    public void setFont(Font f)
    {
        font = f;
        fm = getFontMetrics(font);

        super.setFont(font);
    }

    /**
     * Method beep
     *
     */
    private void beep()
    {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Method badChar
     *
     *
     * @param x1
     * @param x2
     *
     */
    private void badChar(int x1, int x2)
    {
        select(x1, x2);
        beep();
    }

    /**
     * Method invalidIPX
     *
     *
     * @param msg
     *
     */
    public void invalidIPX(String msg)
    {
        // Walks up the parent chain to the first Frame, and stops without one at a component that
        // has no parent.
        Frame f = null;
        Component c = getParent();

        if (c != null)
        {
            while (true)
            {
                if (c instanceof Frame)
                {
                    f = (Frame) c;

                    break;
                }

                if (c.getClass().getName().equals("java.lang.Object") || (c.getParent() == null))
                {
                    break;
                }

                c = c.getParent();
            }
        }

        if (f != null)
        {
            MessageBox eb = null;

            // If the MessageBox constructor throws, eb stays null and the message goes to the
            // console instead.
            try
            {
                beep();

                eb = new MessageBox(f, mf.getMessage("IPXTextField.InvalidTitle"), msg);
            }
            catch (Exception e)
            {
            }

            if (eb == null)
            {
                outputErrorToConsole(msg);

                return;
            }

            // Refocuses the field and selects all its text so the user can retype, then disposes
            // the box.
            requestFocus();
            super.selectAll();
            eb.dispose();
        }
        else
        {
            outputErrorToConsole(msg);
        }
    }

    /**
     * Method outputErrorToConsole
     *
     *
     * @param msg
     *
     */
    private void outputErrorToConsole(String msg)
    {
        // The console path gives the same beep, refocus and selection as the dialog path.
        beep();

        requestFocus();
        super.selectAll();
        System.out.println(msg);
    }

    /**
     * Method focusLost
     *
     *
     * @param e
     *
     */
    public void focusLost(FocusEvent e)
    {
        // The result is discarded, and only the padding and any failure message take effect.
        validate(getText());
    }

    /**
     * Method focusGained
     *
     *
     * @param e
     *
     */
    public void focusGained(FocusEvent e)
    {
    }

    /**
     * Method deleteChar
     *
     *
     * @param e
     *
     */
    private void deleteChar(KeyEvent e)
    {
        // Records the key, then consumes and beeps, so that keyTyped and keyReleased can match the
        // same key.
        consumableKeyCode = e.getKeyCode();
        consumableKeyChar = e.getKeyChar();

        e.consume();
        beep();
    }

    /**
     * Method validKey
     *
     *
     * @param code
     *
     * @return
     *
     */
    public boolean validKey(int code)
    {
        // Accepts hex letters by key code VK_A to VK_F and also by lowercase character value, plus
        // digits from either row and the editing and navigation keys.
        if (((char) code == 'a') || ((char) code == 'b') || ((char) code == 'c') || ((char) code == 'd') || ((char) code == 'e') || ((char) code == 'f') || (code == KeyEvent.VK_A) || (code == KeyEvent.VK_B) || (code == KeyEvent.VK_C) || (code == KeyEvent.VK_D) || (code == KeyEvent.VK_E) || (code == KeyEvent.VK_F) || (code == KeyEvent.VK_0) || (code == KeyEvent.VK_1) || (code == KeyEvent.VK_2) || (code == KeyEvent.VK_3) || (code == KeyEvent.VK_4) || (code == KeyEvent.VK_5) || (code == KeyEvent.VK_6) || (code == KeyEvent.VK_7) || (code == KeyEvent.VK_8) || (code == KeyEvent.VK_9) || (code == KeyEvent.VK_NUMPAD0) || (code == KeyEvent.VK_NUMPAD1) || (code == KeyEvent.VK_NUMPAD2) || (code == KeyEvent.VK_NUMPAD3) || (code == KeyEvent.VK_NUMPAD4) || (code == KeyEvent.VK_NUMPAD5) || (code == KeyEvent.VK_NUMPAD6) || (code == KeyEvent.VK_NUMPAD7) || (code == KeyEvent.VK_NUMPAD8) || (code == KeyEvent.VK_NUMPAD9) || (code == KeyEvent.VK_CAPS_LOCK) || (code == KeyEvent.VK_DELETE) || (code == KeyEvent.VK_END) || (code == KeyEvent.VK_ENTER) || (code == KeyEvent.VK_HOME) || (code == KeyEvent.VK_LEFT) || (code == KeyEvent.VK_RIGHT) || (code == KeyEvent.VK_BACK_SPACE) || (code == KeyEvent.VK_TAB))
        {
            return true;
        }

        return false;
    }

    /**
     * Method validModifierKey
     *
     *
     * @param code
     *
     * @return
     *
     */
    public boolean validModifierKey(int code)
    {
        if ((code == KeyEvent.VK_C) || (code == KeyEvent.VK_V) || (code == KeyEvent.VK_X) || ((char) code == 'c') || ((char) code == 'v') || ((char) code == 'x'))
        {
            return true;
        }

        return false;
    }

    /**
     * Method modifierKey
     *
     *
     * @param code
     *
     * @return
     *
     */
    public boolean modifierKey(int code)
    {
        if ((code == KeyEvent.VK_SHIFT) || (code == KeyEvent.VK_CONTROL) || (code == KeyEvent.VK_ALT))
        {
            return true;
        }

        return false;
    }

    /**
     * Method keyPressed
     *
     *
     * @param e
     *
     */
    public void keyPressed(KeyEvent e)
    {
        int code = e.getKeyCode();

        // Clearing the last rejected key first means an earlier rejection cannot swallow this
        // key's events.
        consumableKeyCode = 0;
        consumableKeyChar = (char) 0;

        // A character key passes only while both the caret and the length are below 8. At 8
        // characters only Ctrl with c, v or x, the modifiers, and the editing and navigation keys
        // of the next branch get through.
        if (e.isControlDown() && validModifierKey(code))
        {

            // Copy, Paste or Cut
        }
        else if (modifierKey(code))
        {

            // Shift, Alt or Control
        }
        else if (validKey(code) && (getCaretPosition()<MAX_LENGTH) && (getText().length()<MAX_LENGTH))
        {
        }
        else if ((e.getKeyChar() == KeyEvent.VK_BACK_SPACE) || (code == KeyEvent.VK_END) || (code == KeyEvent.VK_HOME) || (code == KeyEvent.VK_RIGHT) || (code == KeyEvent.VK_LEFT) || (code == KeyEvent.VK_DELETE) || (code == KeyEvent.VK_TAB))
        {

            // editing and navigation keys
        }
        else
        {
            // Everything else is consumed, including a hex digit typed when the field already
            // holds 8 characters.
            deleteChar(e);
        }
    }

    /**
     * Method keyTyped
     *
     *
     * @param e
     *
     */
    public void keyTyped(KeyEvent e)
    {
        // Swallows the typed event of a key rejected in keyPressed. Length is enforced in
        // keyPressed, not here.
        if (e.getKeyChar() == consumableKeyChar)
        {
            e.consume();
        }
    }

    /**
     * Method keyReleased
     *
     *
     * @param e
     *
     */
    public void keyReleased(KeyEvent e)
    {
        // Swallows the release of the rejected key.
        if (e.getKeyCode() == consumableKeyCode)
        {
            e.consume();
        }
    }

    /**
     * Method setColumns
     *
     *
     * @param columns
     *
     */
    public void setColumns(int columns)
    {
        // The argument is ignored, and the field is always 8 columns.
        super.setColumns(MAX_LENGTH);
    }

    /**
     * Method getPreferredSize
     *
     *
     * @return
     *
     */
    public Dimension getPreferredSize()
    {
        return getPreferredSize(MAX_LENGTH);
    }

    /**
     * Method getPreferredSize
     *
     *
     * @param columns
     *
     * @return
     *
     */
    public Dimension getPreferredSize(int columns)
    {
        if (columns != MAX_LENGTH)
        {
            columns = MAX_LENGTH;
        }

        // Width is (width of 'A' + 2) × 9. A 7-pixel 'A' gives 9 × 9 = 81. Height is the font
        // height plus 7.
        return new Dimension((fm.charWidth('A') + 2) * (columns + 1), fm.getHeight() + 7);
    }

    /**
     * Method getMinimumSize
     *
     *
     * @return
     *
     */
    public Dimension getMinimumSize()
    {
        // The minimum size is the same as the preferred size, so layouts cannot shrink the field.
        return getPreferredSize(MAX_LENGTH);
    }

    /**
     * Method getMinimumSize
     *
     *
     * @param columns
     *
     * @return
     *
     */
    public Dimension getMinimumSize(int columns)
    {
        return getPreferredSize(MAX_LENGTH);
    }
}
