/*
 * Provides an AWT text field that accepts a dotted-decimal address of four numbers from 0 to 255.
 * Keystrokes are filtered as they arrive, and the whole text is checked when it is set or when
 * focus leaves. A key that keyPressed rejects is recorded, so that keyTyped and keyReleased can
 * swallow that key's later events. Text checks cover length, characters and dot layout, then the
 * range of each of the four numbers, and every failure is reported through invalidIP. A failure
 * counter shared by both validate methods clears the field once more than three failures have
 * built up.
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
import java.util.StringTokenizer;

public class IPTextField extends TextField implements KeyListener, FocusListener
{
    private final static int MIN_LENGTH = 7;
    private final static int MAX_LENGTH = 15; 
    /**
     * LOWER and UPPER bound each number. UPPER is also used in arithmetic: UPPER - 252 is 3, the
     * required dot count, and UPPER - 254 is 1, the countDots step.
     */
    private final static int LOWER = 0;
    private final static int UPPER = 255;
    private final static int OS_TYPE = Util.getOStype();
    private final static String dotStr = ".";
    /**
     * Holds the result of the last setText or focus-loss check, and is what isValid returns.
     */
    private boolean valid = true;
    /**
     * When false, invalidIP reports nothing, but failing text is still rejected and still counted
     * in strikes.
     */
    private boolean validMsg = true;
    /**
     * Set by deleteChar for a rejected key, so that the same key's typed and released events are
     * consumed too.
     */
    private int consumableKeyCode;
    private char consumableKeyChar;
    /**
     * Counts failed checks since the last reset. Once it is above 3, the next validate call resets
     * it to 0, empties the field and returns true.
     */
    private int strikes;

    /**
     * fm is read by getPreferredSize, and findFont and setFont keep it matched to font.
     */
    private Font font;
    private FontMetrics fm;

    /**
     * Method IPTextField
     *
     */
    public IPTextField()
    {
        // fm must be set before any size query, since getPreferredSize uses it without a null
        // check.
        findFont();
        setColumns(MAX_LENGTH);
        addKeyListener(this);
        addFocusListener(this);
    }

    /**
     * Instance field initializers run before the constructor body, so mf is ready despite sitting
     * below the constructor.
     */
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
        // Failing text is replaced with empty text, and valid records the failure.
        valid = validate(string);

        if (valid)
        {
            super.setText(string);
        }
        else
        {
            super.setText("");
        }
    }

    /**
     * Method setText
     *
     *
     * @param int1
     * @param int2
     * @param int3
     * @param int4
     *
     */
    public void setText(int int1, int int2, int int3, int int4)
    {
        StringBuffer sb = new StringBuffer();

        sb.append(int1).append(dotStr);
        sb.append(int2).append(dotStr);
        sb.append(int3).append(dotStr);
        sb.append(int4);

        setText(sb.toString());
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
        // After four failures in a row, the next call gives up: it clears the field, resets the
        // count and accepts.
        if ((strikes) > 3)
        {
            strikes = 0;
            super.setText("");

            return true;
        }

        // Null and empty text count as valid, so the field may be left blank.
        if (str == null)
            return true;

        if ((str.length() <= 0) || str.equals(""))
            return true;

        // A one-element argument array for the message, filled by each branch before its message
        // is fetched.
        Object[] replaceableStrings = 
        { "" };
        // The trailing-dot check runs before the length checks, so "10.0.0." gets its own message
        // rather than a length error.
        if (str.endsWith(dotStr))
        {
            replaceableStrings[0] = dotStr;
            invalidIP(mf.getMessage("IPTextField.EndsWithError",   replaceableStrings));

                strikes++;
            return false;
        }

        if (str.length() < MIN_LENGTH)
        {
            replaceableStrings[0] = str;
            invalidIP(mf.getMessage("IPTextField.MinLengthError",   replaceableStrings));

                strikes++;
            return false;
        }

        if (str.length() > MAX_LENGTH)
        {
            replaceableStrings[0] = str;
            invalidIP(mf.getMessage("IPTextField.MaxLengthError",   replaceableStrings));

                strikes++;
            return false;
        }

        char ch;

        // Only digits and dots pass this loop, so the parse below never sees signs, spaces or
        // letters.
        for (int i = 0; i < str.length(); i++)
        {
            ch = str.charAt(i);
			
            if (((ch == '.') == false) && 
		((ch < '0') || (ch > '9')))
            {
                replaceableStrings[0] = str;
                invalidIP(mf.getMessage("IPTextField.InvalidCharError",   replaceableStrings));

                    strikes++;
                return false;
            }
        }

        // Doubled dots are rejected here because the tokenizer below would silently skip the empty
        // part between them.
        if (str.indexOf("..") >= 0)
        {
            replaceableStrings[0] = str;
            invalidIP(mf.getMessage("IPTextField.InvalidIPError",   replaceableStrings));

                strikes++;
            return false;
        }

        // countDots returns the number of non-empty parts minus one. With no leading, trailing or
        // doubled dot, exactly 3 dots means exactly four parts. For example, "1.2.3" gives 2 and
        // is rejected.
        if (str.startsWith(dotStr) || (countDots(str) != (UPPER - 252)))
        {
            replaceableStrings[0] = str;
            invalidIP(mf.getMessage("IPTextField.InvalidIPError",   replaceableStrings));

                strikes++;
            return false;
        }

        // With at most 15 characters, 3 dots and three other parts of at least one digit each, a
        // part has at most 9 digits, so Integer.valueOf fits in an int.
        Integer int1 = 0;
        String token = new String();
        int[] num = new int[4];
        StringTokenizer st = new StringTokenizer(str, dotStr);
        int i = 0;

        // The checks above guarantee exactly four tokens, which fill num[0] to num[3].
        while (st.hasMoreTokens())
        {
            token = st.nextToken();
            num[i] = int1 = Integer.valueOf(token).intValue();

            i++;
        }

        // The string form is sound here, and only the range of each number is left to check.
        return validate(num[0], num[1], num[2], num[3]);
    }

    /**
     * Method invalidNumber
     *
     *
     * @param val
     *
     * @return
     *
     */
    private boolean invalidNumber(int val)
    {
        // The range is inclusive, so both 0 and 255 pass.
        if ((val >= LOWER) && (val <= UPPER))
        {
            return false;
        }

        return true;
    }
    
    /**
     * Method validate
     *
     *
     * @param int1
     * @param int2
     * @param int3
     * @param int4
     *
     * @return
     *
     */
    private boolean validate(int int1, int int2, int int3, int int4)
    {
        // The same strike limit is checked here, because this overload also adds strikes.
        if ((strikes) > 3)
        {
            strikes = 0;
            super.setText("");

            return true;
        }

        // The message gets the bounds "0" and "255", not the offending text.
        if (invalidNumber(int1) || invalidNumber(int2) || invalidNumber(int3) || invalidNumber(int4))
        {
            Object[] replaceableStrings = 
            { Integer.toString(LOWER), Integer.toString(UPPER)};
            invalidIP(mf.getMessage("IPTextField.MinMaxError",   replaceableStrings));

                strikes++;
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
        // AWT's getFont returns null while no font is set and there is no parent to inherit one
        // from, so a plain 10-point Dialog font is used instead.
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
        // fm is updated before super.setFont, so size queries measure the new font.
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
        // Selects the range x1 to x2 and beeps.
        select(x1, x2);
        beep();
    }

    /**
     * Method twoDots
     *
     *
     * @return
     *
     */
    public boolean twoDots()
    {
        // Returns true whenever the text ends with a dot. keyPressed uses this to block a second
        // dot straight after a trailing one.
        String str = getText();

        if (str.endsWith(dotStr))
        {
            return true;
        }

        return false;
    }

    /**
     * Method countDots
     *
     *
     * @param str
     *
     * @return
     *
     */
    public int countDots(String str)
    {
        int count = -(UPPER - 254);
        StringTokenizer st = new StringTokenizer(str, dotStr);

        while (st.hasMoreTokens())
        {
            count = count + (UPPER - 254);
            st.nextToken();
        }

        return count;
    }

    /**
     * Method isValid
     *
     *
     * @return
     *
     */
    public boolean isValid()
    {
        // Overrides Component.isValid, returning the address-check flag instead of AWT's own
        // validity state.
        return valid;
    }

    /**
     * Method setValidMsg
     *
     *
     * @param valid
     *
     */
    public void setValidMsg(boolean valid)
    {
        validMsg = valid;
    }

    /**
     * Method getValidMsg
     *
     *
     * @return
     *
     */
    public boolean getValidMsg()
    {
        return validMsg;
    }

    /**
     * Method invalidIP
     *
     *
     * @param msg
     *
     */
    public void invalidIP(String msg)
    {
        if (validMsg)
        {
            Frame f = null;
            Component c = getParent();

            if (c != null)
            {
                // Walks up the parent chain to the first Frame, and stops without one at a
                // component that has no parent.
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

                    eb = new MessageBox(f, mf.getMessage("IPTextField.InvalidTitle"), msg);
                }
                catch (Exception e)
                {
                }

                if (eb == null)
                {
                    outputErrorToConsole(msg);
					
                    return;
                }

                // Refocuses the field and selects all its text so the user can retype, then
                // disposes the box.
                requestFocus();
                super.selectAll();
		
                eb.dispose();
            }
            else
            {
                outputErrorToConsole(msg);				
            }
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
        // Only re-checks the text. It does not clear failing text itself; it updates valid and
        // reports the failure.
        valid = validate(getText());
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
        // Digits from either row, plus editing and navigation keys. Dot keys are handled
        // separately by dotKey.
        switch (code)
        {
            case KeyEvent.VK_0:
            case KeyEvent.VK_1:
            case KeyEvent.VK_2:
            case KeyEvent.VK_3:
            case KeyEvent.VK_4:
            case KeyEvent.VK_5:
            case KeyEvent.VK_6:
            case KeyEvent.VK_7:
            case KeyEvent.VK_8:
            case KeyEvent.VK_9:
            case KeyEvent.VK_NUMPAD0:
            case KeyEvent.VK_NUMPAD1:
            case KeyEvent.VK_NUMPAD2:
            case KeyEvent.VK_NUMPAD3:
            case KeyEvent.VK_NUMPAD4:
            case KeyEvent.VK_NUMPAD5:
            case KeyEvent.VK_NUMPAD6:
            case KeyEvent.VK_NUMPAD7:
            case KeyEvent.VK_NUMPAD8:
            case KeyEvent.VK_NUMPAD9:
            case KeyEvent.VK_CAPS_LOCK:
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_END:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_TAB:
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
        // Key codes for C, V and X, or their lowercase character values, used only together with
        // Ctrl down in keyPressed.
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
     * @param key
     *
     * @return
     *
     */
    public boolean modifierKey(int key)
    {
        if ((key == KeyEvent.VK_SHIFT) || (key == KeyEvent.VK_CONTROL) || (key == KeyEvent.VK_ALT))
        {
            return true;
        }

        return false;
    }

    /**
     * Method dotKey
     *
     *
     * @param code
     *
     * @return
     *
     */
    public boolean dotKey(int code)
    {

        // 110 is KeyEvent.VK_DECIMAL, the keypad decimal key.
        if (((char) code == '.') || (code == 110) ||
            (code == KeyEvent.VK_PERIOD))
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
        // Branches run in order: Ctrl with c, v or x; bare Shift, Ctrl or Alt; allowed keys while
        // the caret is at most 15; dot keys; and then rejection. Total length is limited
        // separately in keyTyped.
        int code = e.getKeyCode();

        if (e.isControlDown() && validModifierKey(code))
        {

            // Copy, Paste or Cut
        }
        else if (modifierKey(code))
        {

            // Shift, Alt or Control
        }
        else if (validKey(code) && (getCaretPosition()<=MAX_LENGTH))
        {
        }
        else if ((dotKey(code) || (e.getKeyChar() == '.')) && (getCaretPosition() <= MAX_LENGTH))
        {
            if (countDots(getText()) >= (UPPER - 252) || twoDots())
            {
                deleteChar(e);
            }
        }
        else
        {
            // Any other key is consumed and recorded.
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
        // Swallows the typed event of a key rejected in keyPressed. Otherwise it blocks new
        // characters once the text reaches 15.
        if (e.getKeyChar() == consumableKeyChar)
        {
            e.consume();

            return;
        }

        if (getText().length() >= MAX_LENGTH)
        {
            e.consume();
            beep();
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
        // Resetting the recorded character keeps a later, allowed key with the same character from
        // being swallowed.
        if (e.getKeyCode() == consumableKeyCode)
        {
            e.consume();
        }

        consumableKeyChar = (char) 0;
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
        // The argument is ignored, and the field is always 15 columns.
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

        // Width is (width of '5' + 1) × 16. A 6-pixel '5' gives 7 × 16 = 112. Height is the font
        // height plus 7.
        return new Dimension((fm.charWidth('5') + 1) * (columns + 1), fm.getHeight() + 7);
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
