package com.novell.application.install.j2ee;

import com.novell.application.install.util.ToolKit;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

/**
 * WrapLabel
 *
 * A label control but implemented as a TextArea which means it wraps lines automatically. The text area
 * is made to look like a Label: same colors, no border, not editable and not focusable.
 *
 * If a width is passed to the constructor, the preferred height is computed from the text and font so that
 * the wrapped text fits within that width.
 *
 * If a labeled check box or toggle button is given, pressing the mouse on this label clicks that button.
 */
public class WrapLabel extends JTextArea implements FocusListener, MouseListener
{
    // toggle button labeled by this text area, clicked when the label is pressed
    private JToggleButton labeledToggle;
    // check box labeled by this text area, clicked when the label is pressed
    private JCheckBox labeledCheckBox;

    /**
     * Constructor for WrapLabel.
     */
    public WrapLabel()
    {
        // null resolves to the JCheckBox overload, which is the more specific one, so this builds
        // a label with no linked button.
        this("", 0, null);
    }

    /**
     * Constructor for WrapLabel
     *
     * set the label text, Note: this parameters name is text if it was implemented in the super class.
     * @param label String
     */
    public WrapLabel(String label)
    {
        this(label, 0, null);
    }

    /**
     * Constructor for WrapLabel
     * @param label String label
     * @param width int preferred width - wrap occurs at this value
     */
    public WrapLabel(String label, int width)
    {
        this(label, width, null);
    }

    public WrapLabel(String label, int width, JCheckBox button)
    {
        super(label);
        labeledCheckBox = button;
        // The probe label supplies the look-and-feel label colors.
        JLabel probeLabel = new JLabel("test");
        setBackground(probeLabel.getBackground());
        setForeground(probeLabel.getForeground());
        // With opacity off, the parent's background shows through like a label.
        setOpaque(false);
        // basically don't let the user select text, this is suppos to act like a label
        setSelectionColor(getBackground());
        // Some look and feel make this border a single line, set the border to be of zero size
        // to pretend that it does not exist
        setBorder(new EmptyBorder(0, 0, 0, 0));
        // TextAreas look at an attribute of the jaca properties for the font, in this case I'm
        // going to setit to some default font
        setFont(ToolKit.getDefaultToolKit().getFont());
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        // Focus arriving here is passed on immediately.
        addFocusListener(this);
        if (labeledCheckBox != null)
        {
           // Mouse presses are only listened for when there is a button to click.
           addMouseListener(this);
        }
        // setFont runs before this so the height is measured with the final font.
        if (width > 0 && (label != null && !label.equals("")))
        {
            // compute the height needed for the text at this width
            setPreferredSize(new Dimension(width, 0));
        }
    }

    /**
     * Constructor for WrapLabel
     * @param label String label
     * @param width int preferred width - wrap occurs at this value
     * @param button the toggle button that will be labeled by this text area
     *               and should listen for mouse events if not null to simulate
     *               the toggle button
     */
    public WrapLabel(String label, int width, JToggleButton button)
    {
        super(label);
        labeledToggle = button;
        JLabel probeLabel = new JLabel("test");
        setBackground(probeLabel.getBackground());
        setForeground(probeLabel.getForeground());
        setOpaque(false);
        // basically don't let the user select text, this is suppos to act like a label
        setSelectionColor(getBackground());
        // Some look and feel make this border a single line, set the border to be of zero size
        // to pretend that it does not exist
        setBorder(new EmptyBorder(0, 0, 0, 0));
        // TextAreas look at an attribute of the jaca properties for the font, in this case I'm
        // going to setit to some default font
        setFont(ToolKit.getDefaultToolKit().getFont());
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        addFocusListener(this);
        if (labeledToggle != null)
        {
           addMouseListener(this);
        }
        if (width > 0 && (label != null && !label.equals("")))
        {
            // compute the height needed for the text at this width
            setPreferredSize(new Dimension(width, 0));
        }
    }

    /**
     * Method setPreferredSize. This component does not know how to set its size after wrapping has occurred.
     * This method will use the current label text and font and determine how much space is required.
     * @param dimension Dimension
     */
    public void setPreferredSize(Dimension dimension)
    {
        // We can only adjust the height based on the specified width - if width is 0 then this object
        // is told that text will not wrap and will have whatever size the parent has requested
        if (dimension.width > 0 && dimension.height <= 0)
        {
            // Only a call with a positive width and a non-positive height is resized. The caller's
            // Dimension gets its height overwritten.
            FontMetrics fontMetrics = getFontMetrics(getFont());
            // Font not set yet, wwait until the text or font shows up to set the preferred
            // size
            if (fontMetrics == null)
            {
                super.setPreferredSize(dimension);
                return;
            }

            StringBuffer currentLine = new StringBuffer();
            int lineWidth = 0;
            int lineCount = 1;

            if (getWrapStyleWord())
            {
                // Spaces split words. Each newline in the text starts another line.
                StringTokenizer strTokenizer = new StringTokenizer(getText(), " \n", true);
                boolean firstToken = true;
                String nextToken = null;
                int tokenWidth = 0;

                while (strTokenizer.hasMoreTokens())
                {
                    nextToken = strTokenizer.nextToken();
                    if (nextToken.equals("\n"))
                    {
                        lineCount++;
                        currentLine.setLength(0);
                        firstToken = true;
                        continue;
                    }
                    if (nextToken.equals(" "))
                    {
                        continue;
                    }

                    tokenWidth = fontMetrics.stringWidth(nextToken);
                    // Since the width of this component is specified and a word wrap is needed,
                    // the component MUST have a width greater than the width of the largerst word
                    // in this component.
                    if (tokenWidth > dimension.width)
                    {
                        // fall back to wrapping by character and recompute the size
                        setWrapStyleWord(false);
                        // Once word wrap is off, the recursion takes the character branch, so it
                        // goes at most one level deep.
                        setPreferredSize(dimension);
                        return;
                    }
                    if (firstToken)
                    {
                        currentLine.append(nextToken);
                        firstToken = false;
                    }
                    else
                    {
                        currentLine.append(" " + nextToken);
                    }
                    // If there are two space between two words this in enough to let the
                    // line exceed the width, even though is some case it can be displayed
                    // this will still be counted as another row - but this is OK, I don't want
                    // to waste time doing stringComparisions to make sure all the words are really
                    // different and dumping words on a line if not.
                    lineWidth = fontMetrics.stringWidth(currentLine.toString());
                    if (lineWidth > dimension.width)
                    {
                        // this one above the width so
                        lineCount++;
                        // Only have one word on this line
                        currentLine.setLength(0);
                        // The word that overflowed starts the new line.
                        currentLine.append(nextToken);
                    }
                }
            }
            else
            {
                // char approach
                char[] textCharArray = getText().toCharArray();
                for (int i = 0; i < textCharArray.length; i++)
                {
                    if (textCharArray[i] == '\n')
                    {
                        lineCount++;
                        currentLine.setLength(0);
                        continue;
                    }
                    currentLine.append(textCharArray[i]);
                    lineWidth = fontMetrics.stringWidth(currentLine.toString());
                    //attacking it this way will guarantee that dimension.width is only exceeded by a fraction
                    //pixel, which still would require another line
                    if (lineWidth > dimension.width)
                    {
                        // on to another line
                        lineCount++;
                        currentLine.setLength(0);
                        // The character that overflowed starts the new line.
                        currentLine.append(textCharArray[i]);
                    }
                }
            }
            // For example, a 15-pixel font height and 3 lines give a preferred height of 45.
            dimension.height = fontMetrics.getHeight() * lineCount;
            super.setPreferredSize(dimension);
        }
        else
        {
            super.setPreferredSize(dimension);
        }
    }

    /**
     * Method focusGained used to remove focus from this component.
     * @param event FocusEvent
     */
    public void focusGained(FocusEvent event)
    {
        // Together with isFocusable this makes keyboard focus skip the label.
        transferFocus();
    }

    /**
     * Method focusLost. Do nothing here.
     * @param event FocusEvent
     */
    public void focusLost(FocusEvent event)
    {
    }

    /**
     * Method isFocusable.
     * @return boolean false, don't let this component grab focus
     */
    public boolean isFocusable()
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e)
    {
       // the click is handled in mousePressed
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e)
    {
       //We will only process non-popup trigger events
       if (!e.isPopupTrigger())
       {
          if (labeledToggle != null)
          {
             // doClick(0) toggles the button without a visible press delay. Each constructor sets
             // only one of the two buttons.
             labeledToggle.doClick(0);
          }
          else if (labeledCheckBox != null)
          {
             labeledCheckBox.doClick(0);
          }
       }
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {
       // do nothing here
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e)
    {
       // do nothing here
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e)
    {
       // do nothing here
    }
}
