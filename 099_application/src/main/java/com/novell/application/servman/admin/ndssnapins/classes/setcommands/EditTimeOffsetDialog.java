/*
 * Shows a dialog for editing a signed time offset held in seconds in a SetCommandsEntry, together
 * with its three "set from" flags. The constructor stores its arguments and calls layoutControls,
 * which formats commandValueInt as a sign plus zero-padded hours, minutes and seconds, sets the
 * check boxes from commandTakesEffect and the entry's flags, and then shows the dialog. Key
 * presses in the text field and check-box clicks enable OK and mark the owning property page
 * modified. OK or Enter parse the text back to seconds and write it, with the flags, into the
 * entry. Cancel puts back the value read at open.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class EditTimeOffsetDialog implements ActionListener, KeyListener
{

    private Frame parentFrame;
    private PropertyBook propertyBook;
    private PageSnapin pageSnapin;
    private JCheckBox cConsole, cAutoexec, cStartup;
    private JTextField tText;
    private JButton bOk, bCancel;
    private NDialog dialog;
    /**
     * Value of commandValueInt when the dialog was built, kept so Cancel can write it back.
     */
    private long initialValue;

    private SetCommandsEntry commandObject;

    public EditTimeOffsetDialog(Frame c, SetCommandsEntry commandExtData, PropertyBook pb, PageSnapin page)
    {
        parentFrame = c;
        commandObject = commandExtData;
        propertyBook = pb;
        pageSnapin = page;
        // The fields must be set first, because layoutControls reads commandObject and
        // parentFrame.
        layoutControls();
    }

    public void layoutControls()
    {
        long seconds = 0, minutes = 0, hours = 0;
        // 1 marks a value of zero or more and 0 marks a negative one; it only chooses the "+" or
        // "-" prefix below.
        int sign = 1;

        String modifiedhours = new String();
        String modifiedminutes = new String();
        String modifiedseconds = new String();

        dialog = new NDialog(parentFrame, commandObject.commandName, true);
        ((JDialog)dialog).getContentPane().setLayout(new BorderLayout());

        JLabel cValue = new JLabel(Res.getString(Res.VALUE_TITLE), SwingConstants.CENTER);
        
        initialValue = commandObject.commandValueInt;
        long fromStringToSeconds = commandObject.commandValueInt;
        // Negative values are split by their magnitude and get a "-" prefix, so -3725 becomes
        // 3725, which gives 1 hour, 2 minutes and 5 seconds and is shown as "-01:02:05".
        if (initialValue < 0)
        {
            fromStringToSeconds = -initialValue;
            sign = 0;

        }
        // Hours are not wrapped at 24, so 90061 seconds gives 25, 1 and 1.
        long[] timeValues = secondsToTime(fromStringToSeconds);
        hours = timeValues[0];
        minutes = timeValues[1];
        seconds = timeValues[2];

        //to add the 0 in front of hours, minutes and seconds if they are single digit
        modifiedhours = modifiedTime(hours);
        modifiedminutes = modifiedTime(minutes);
        modifiedseconds = modifiedTime(seconds);

        String value = new String();
        if (sign != 0)
        {
            // A value of zero takes this branch and shows "+00:00:00"; the separator is the bundle
            // text under TIME_COLON, the same text the parser splits on.
            value = "+" + modifiedhours + Res.getString(Res.TIME_COLON) + modifiedminutes + Res.getString(Res.TIME_COLON) + modifiedseconds;
        }
        else
        {
            value = "-" + modifiedhours + Res.getString(Res.TIME_COLON) + modifiedminutes + Res.getString(Res.TIME_COLON) + modifiedseconds;
        }

        tText = new JTextField(value);
        
        Loc.setText(cValue, tText, Res.getString(Res.VALUE_TITLE));
        
        // Three rows of three cells with empty labels around them, so the label and the text field
        // fill the first two cells of the middle row.
        JPanel gridPanel = new JPanel(new GridLayout(3, 3));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add (cValue);
        gridPanel.add(tText);
        gridPanel.add (new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        gridPanel.add(new JLabel(""));
        
        ((JDialog)dialog).getContentPane().add(gridPanel, BorderLayout.NORTH);

        cConsole = new JCheckBox(Res.getString(Res.CONSOLE));
        cAutoexec = new JCheckBox(Res.getString(Res.AUTOEXEC_NCF));
        cStartup = new JCheckBox(Res.getString(Res.STARTUP_NCF));
        
        Loc.setText(cConsole, Res.getString(Res.CONSOLE));
        Loc.setText(cAutoexec, Res.getString(Res.AUTOEXEC_NCF));
        Loc.setText(cStartup, Res.getString(Res.STARTUP_NCF)); 
        
        JPanel gridPanel1 = new NTitledPanel(Res.getString(Res.SET_FROM));
        gridPanel1.add(cConsole);
        gridPanel1.add(cAutoexec);
        gridPanel1.add(cStartup);

        ((JDialog)dialog).getContentPane().add(gridPanel1, BorderLayout.CENTER);
        // This must come after the three check boxes are created, since enableCheckBoxes sets
        // their state directly.
        enableCheckBoxes(commandObject.commandTakesEffect);

        bOk = new JButton(Res.getString(Res.OK));
        // OK stays disabled until a key is pressed in the text field or a check box is clicked.
        bOk.setEnabled(false);
        bCancel = new JButton(Res.getString(Res.CANCEL));
        
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(bOk);
        buttons.add(bCancel);
        ((JDialog)dialog).getContentPane().add(buttons, BorderLayout.SOUTH);

        ((JDialog)dialog).setLocationRelativeTo(parentFrame);

        ((JDialog)dialog).getRootPane().setDefaultButton(bOk);
        
        cConsole.addActionListener(this);
        cAutoexec.addActionListener(this);
        cStartup.addActionListener(this);
        bOk.addActionListener(this);
        bCancel.addActionListener(this);
        // Every key pressed in the field, including arrows and Escape, goes through keyPressed.
        tText.addKeyListener(this);
        ((JDialog)dialog).pack();
        dialog.setVisible(true);

    }

    /**
     * Sets which "set from" boxes can be used and preloads them from the entry's flags, based on
     * bits 8 and 1 of takesEffect. Bit 1 is handled after bit 8, so with both set (9) only startup
     * stays enabled. With neither bit (for example 0 or 2), console and autoexec are enabled and
     * startup is disabled and cleared.
     */
    private void enableCheckBoxes(int takesEffect)
    {
        boolean enableFlag = false;
        // Console starts enabled and loaded from its flag; the bit 1 and no-bit branches below may
        // change it again.
        cConsole.setEnabled(true);
        if(commandObject.commandSetFromConsole == 1)
        {
            cConsole.setSelected(true);
        }
        else
            cConsole.setSelected(false);
        
        //bit interpretation for "set from" check boxes
        if ((takesEffect & 8) != 0)
        {
            enableFlag = true;
            cStartup.setEnabled(true);
            cAutoexec.setEnabled(true);
            if(commandObject.commandSetFromStartup == 1)
            {
                cStartup.setSelected(true);
            }
            else
                cStartup.setSelected(false);
		
            if(commandObject.commandSetFromAutoexec == 1)
            {
                cAutoexec.setSelected(true);
            }
            else
            {
                cAutoexec.setSelected(false);
            }
        }
        // Whatever the bit 8 branch set up, this branch disables and clears console and autoexec,
        // and loads only startup from its flag.
        if ((takesEffect & 1) != 0)
        {
            enableFlag = true;
            cAutoexec.setEnabled(false);
            cAutoexec.setSelected(false);
            cConsole.setEnabled(false);
            cConsole.setSelected(false);
            cStartup.setEnabled(true);
	    if(commandObject.commandSetFromStartup == 1)
            {
                cStartup.setSelected(true);
            }
            else
                cStartup.setSelected(false);	
        }
        // Reached only when neither bit 8 nor bit 1 is set.
        if (enableFlag == false)
        {
            cAutoexec.setEnabled(true);
            cConsole.setEnabled(true);
            cStartup.setEnabled(false);
            if(commandObject.commandSetFromAutoexec == 1)
            {
                cAutoexec.setSelected(true);
            }
            else
            {
                cAutoexec.setSelected(false);
            }
            
            if(commandObject.commandSetFromConsole == 1)
            {
                cConsole.setSelected(true);
            }
            else
            {
                cConsole.setSelected(false);
            }
            cStartup.setSelected(false);
        }
    }
    
    /**
     * Pads to at least two digits, so 5 gives "05", 12 gives "12" and 100 gives "100". Callers
     * here pass only the non-negative parts from secondsToTime.
     */
    private String modifiedTime(long time)
    {
        String modified_time = new String();
        if (time <= 9)
        {
            modified_time =new String ("0" + time);
        }
        else
            modified_time = new String("" + time);
        
        return modified_time;
    }
    
    /**
     * Reads the field's current text and returns it as signed seconds. A NumberFormatException
     * from the parser reaches update, which then leaves the entry unchanged.
     */
    private long GetUserEntry()
    {
        long temp;
        temp = TimeStringToSeconds(new String(tText.getText()));
        return temp;
		
    }
    
    /**
     * Parses text split on TIME_COLON; tokens after the third are ignored. The value is negative
     * only when the first token contains "-". Hours are the text after the first "+" or "-", or
     * the whole token when it has no sign. Example: "-01:02:05" gives -3725. Minutes and seconds
     * are not limited to 59, so "0:90:0" gives 5400. With fewer than three tokens a field stays
     * empty and new Integer throws NumberFormatException, which is passed on to the caller.
     */
    private long TimeStringToSeconds(String hhmmss)
    {
        String hour = new String();
        String minute = new String();
        String second = new String();
        boolean sign_flag = false;
        
        try
        {
            // Each character of the TIME_COLON text is a delimiter. Runs of delimiters give no
            // empty tokens, so "1::5" has only two tokens, the seconds field stays empty, and
            // parsing fails.
            StringTokenizer st = new StringTokenizer(hhmmss, Res.getString(Res.TIME_COLON));
            int c = 0;
            while (st.hasMoreTokens () && c < 3)
            {
                c++;
                if(c == 1)
                {
                    String str = new String(st.nextToken());
                    if(str.indexOf("-") == -1)
                    {
                        sign_flag = true;
                        hour = str.substring(str.indexOf("+") + 1);
                    }
                    else
                    {
                        sign_flag = false;
                        hour = str.substring(str.indexOf("-") + 1);
                    }
                }
                else if(c == 2)
                {
                    minute = new String(st.nextToken());
                }
                else if(c == 3)
                {
                    second = new String(st.nextToken());
                }
            }
            // Each field must fit an int. The total is added up in long, so even a very large hour
            // count times 3600 does not overflow.
            Integer intsecond = new Integer(second);
            Integer intminute = new Integer(minute);
            Integer inthour = new Integer(hour);
            long fromStringToSeconds = intsecond.longValue() + (intminute.longValue() * 60) + (inthour.longValue() * 3600);
            if (sign_flag == false)
            {
                fromStringToSeconds = -fromStringToSeconds;
            }
            return(fromStringToSeconds);
        }catch(NumberFormatException nfe)
        {
            Util.msg("need a message message box here");
            throw nfe;
        }
		
			
    }
    

    /**
     * Splits a non-negative number of seconds into hours, minutes and seconds. For example 3725
     * gives 3725/3600 = 1, then 125/60 = 2, then 125%60 = 5.
     */
    private long[] secondsToTime(long seconds)
    {
        long minutes, hours, secs;
        long[] timeArray = new long[3];
		
        hours = seconds / 3600;
        minutes = (seconds % 3600) / 60;
        // Taking the remainder by 3600 and then by 60 gives the same result as taking it by 60
        // alone.
        secs = seconds % 3600 % 60;
        timeArray[0] = hours;
        timeArray[1] = minutes;
        timeArray[2] = secs;
        return timeArray;
    }
 
    /**
     * Copies the parsed text and the check boxes into the entry, storing each flag as 1 or 0.
     * Text that can't be parsed leaves the entry as it is and returns false.
     */
    private boolean update()
    {
        try
        {
            // If parsing fails, the method returns here, before any flag is written.
            commandObject.commandValueInt = GetUserEntry();
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
        if(cConsole.isSelected())
        {
            commandObject.commandSetFromConsole = 1;
        }
        else
            commandObject.commandSetFromConsole = 0;
        
        if(cAutoexec.isSelected())
        {
            commandObject.commandSetFromAutoexec = 1;
        }
        else
            commandObject.commandSetFromAutoexec = 0;
        
        if(cStartup.isSelected())
        {
            commandObject.commandSetFromStartup = 1;
        }
        else
            commandObject.commandSetFromStartup = 0;
        return true;
    }
    
    /**
     * OK writes everything and closes, unless the text can't be parsed. Cancel restores only
     * commandValueInt; the flags are written only by update, so they stay untouched. A check-box
     * click only enables OK and marks the page modified.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Because of the short-circuit, update runs only for the OK button. If it returns false,
        // the dialog stays open.
        if (source == bOk && update())
        {
            dialog.setVisible(false);
            ((JDialog)dialog).dispose();
        }
        if (source == bCancel)
        {
            commandObject.commandValueInt = initialValue;
            dialog.setVisible(false);
            ((JDialog)dialog).dispose();
        }
        if (source == cConsole || source == cAutoexec || source == cStartup)
        {
            bOk.setEnabled(true);
            propertyBook.setModified(true, pageSnapin);
        }
    }
    
    /**
     * OK is enabled and the page is marked modified before the key is checked, so Enter always
     * finds OK enabled. Escape closes the dialog without calling update.
     */
    public void keyPressed(KeyEvent e)
    {
        bOk.setEnabled(true);
        propertyBook.setModified(true, pageSnapin);
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER)
        {
            // Enter saves the same way as OK; if the text can't be parsed, the dialog stays open.
            if (bOk.isEnabled() && update())
            {
                dialog.setVisible(false);
                ((JDialog)dialog).dispose();
            }
        }
        else if (key == KeyEvent.VK_ESCAPE)
        {
            dialog.setVisible(false);
            ((JDialog)dialog).dispose();
        }
    }
	/**
	 * Empty because only keyPressed is needed, but KeyListener also requires this method and
	 * keyTyped.
	 */
	public void keyReleased(KeyEvent k)
	{
	}
        
            public void keyTyped(KeyEvent k)
	{
	}
}
