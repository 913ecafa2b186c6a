/*
 * Modal dialog for editing a named 32-bit value, whose data is shown and returned as hexadecimal
 * text. The caller builds it with an initial name and byte array, calls launch(), which blocks
 * until OK or Cancel disposes the dialog, and then reads getValueName() and getValueData(). The
 * data field holds hex or decimal text according to the two radio buttons, and switching the radio
 * converts the text in place. getValueData converts back to hex before turning the text into at
 * least four bytes. The key listeners enable OK only while the name field has text, and they cap
 * hex input at eight characters.
 */
package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 
 * This class is the modal dialog for editing a DWORD registry value
 * 
 */

public class EditDWORDDlg extends NDialog implements ActionListener, KeyListener
{
    /**
     * Result code that launch() returns. It starts at 0, the initial value of ID_CANCEL, so
     * closing the window without pressing a button reports cancel.
     */
    private int rval;
    /**
     * Initial name and data passed to the constructor; only layoutControls reads them, to fill the
     * two fields.
     */
    private String valueName;
    private byte[] valueData;
    private NTextField nameTF;
    private NTextField dataTF;
    private JRadioButton hexRB;
    private JRadioButton decimalRB;
    private JButton  okButton;
    private JButton  cancelButton;
    public static int ID_CANCEL = 0;
    public static int ID_OK = 1;
	/**
	 * Set on the first paint so the name field gets focus and selection once, not on every
	 * repaint.
	 */
	private boolean paintCalled = false;
	private int currentKeyCode = 0;
 
    public EditDWORDDlg( Component parent, String theValue, byte[] theData )
    {
        // The third argument makes the dialog modal, which is what lets launch() block. The two
        // fields must be stored before layoutControls runs, because it reads them, and pack must
        // come after it so the size reflects the added components.
        super(parent, NALCommonUI.getString("editDWORDCaptionKey"), true);        
        valueName = theValue;
        valueData = theData;
        layoutControls();
        pack();
    }

    /**
     * Handles OK, Cancel and both radio buttons, all of which layoutControls registers with this
     * listener.
     */
    public void actionPerformed(ActionEvent e)
    {
        // All buttons generate an action event
        Object src = e.getSource();
        if(src == okButton)
        {
            // In decimal mode OK is refused with a beep, and the dialog stays open, if the text
            // does not parse as a long. Hex text and empty text are not checked here.
            if(!isHexadecimal() && dataTF.getText().length() > 0)
            {
                try
                {
                    Long.parseLong(dataTF.getText());
                }
                catch(NumberFormatException ex)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            rval = ID_OK;
            dispose();
        }
        else if(src == cancelButton)
        {
            rval = ID_CANCEL;
            dispose();
        }
        else if(src == hexRB)
        {
            // The radio selection has already changed when this fires, so the text is converted
            // from the other base.
            convertToHex();
        }
        else if(src == decimalRB)
        {
            convertToDecimal();
        }
    }

    /** 
     * Take the current data text (hex) and convert to decimal    
     */
    private void convertToDecimal()
    {
        String str = dataTF.getText();
        if(str.length() > 0)
        {
            // The prefix makes Long.decode read the text as hex: FFFFFFFF becomes 0xFFFFFFFF and
            // is shown as 4294967295.
            str = "0x" + str;
            // Parse as long so values with the high bit set are shown unsigned
            try
            {
                dataTF.setText(Long.toString(Long.decode(str).longValue()));
            }
            catch(NumberFormatException ex)
            {
                // If the text is not hex or is too long for a long, beep and reselect hex so the
                // radio matches the unchanged text.
                Toolkit.getDefaultToolkit().beep();
                hexRB.setSelected(true);
            }
        }
    }

    /**
     * Take the current data text (decimal) and convert to hex 
     */
    private void convertToHex()
    {
        String str = dataTF.getText();
        if(str.length() > 0)
        {
            try
            {
                // The text is parsed as a long and then cast to int, which keeps the low 32 bits,
                // so 4294967295 and -1 both become FFFFFFFF. toHexString adds no leading zeros, so
                // 255 becomes FF.
                dataTF.setText(Integer.toHexString((int) Long.parseLong(str)).toUpperCase());
            }
            catch(NumberFormatException ex)
            {
                // For non-numeric text, beep and reselect decimal so the radio matches the
                // unchanged text.
                Toolkit.getDefaultToolkit().beep();
                decimalRB.setSelected(true);
            }
        }
    }

    /**
     * Converts decimal text to hex first, then passes the hex string to
     * NALUtil.hexStringToByteArray; empty text yields no bytes.
     */
    public byte[] getValueData()
    {
        //Always return hex data
        if(!isHexadecimal())
            convertToHex();
        byte[] data;
        String str = dataTF.getText();
        if(str.length() > 0)
        {
            data = NALUtil.hexStringToByteArray(dataTF.getText());
        }
        else
        {
            data = new byte[0];
        }
        byte[] rval;
        int size = data.length;
        // A result shorter than four bytes is copied to the front of a four-byte array and the
        // rest is filled with zeros, so two bytes {a, b} become {a, b, 0, 0} and empty text gives
        // four zeros. Four or more bytes are returned as parsed.
        if( size < 4 )
        {
            rval = new byte[4];
            for( int x = 0; x < size; x++ )
            {
                rval[x] = data[x];    
            }
            for( int x = size; x < 4; x++ )
            {
                rval[x] = 0;
            }
        }
        else
            rval = data;

        return rval;
    }
    public String getValueName()
    {
        return nameTF.getText();
    }

    /**
     * The two radios share a ButtonGroup, so this is false exactly when decimal is the selected
     * base.
     */
    public boolean isHexadecimal()
    {
        return hexRB.isSelected();
    }

    public void keyPressed(KeyEvent e)
    {
		currentKeyCode = e.getKeyCode();
    }

    /**
     * Acts on key release, so the field text already includes the keystroke when OK is enabled or
     * disabled.
     */
    public void keyReleased(KeyEvent e)
    {
        Object src = e.getSource();
        if(src == nameTF)
        {
            if(nameTF.getText().length() > 0)
            {
                okButton.setEnabled(true);
                // Enter submits from the name field only while the name is non-empty.
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    okButton.doClick();
                }
            }
            else
            {
                okButton.setEnabled(false);
            }
        }
        else if(src == dataTF)
        {
            if(nameTF.getText().length() > 0)
            {
                okButton.setEnabled(true);
            }
            else
            {
                okButton.setEnabled(false);
            }
            // Enter in the data field clicks OK whatever the state of the name field, and the
            // click still passes through the decimal check in actionPerformed.
            if(e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                okButton.doClick();
            }
        }
    }

    public void keyTyped(KeyEvent e)
    {
        // Typed events arrive before the character is inserted, so consuming one drops that
        // character.
        if(e.getSource() == dataTF)
        {
            String selText = dataTF.getSelectedText();
            if(selText == null)  
            {
                selText = "";
            }
        
            // Limit input to an 8 character hex string
            if(isHexadecimal())
            {
                // In hex mode, a character is refused once the text holds eight or more, unless
                // the whole text is selected so that the typed character replaces it. A partial
                // selection does not count, and decimal mode has no limit here.
                if((dataTF.getSelectedText() == null || // nothing currently selected
                    !dataTF.getSelectedText().equals(dataTF.getText())) && //not the whole string
                    dataTF.getText().length() > 7)
                {
                    e.consume();
                    Toolkit.getDefaultToolkit().beep();                
                }
            }
        }
    }  

    /** 
     * Show the modal dialog.
     */     
    public int launch()
    {
        // For a modal dialog show() returns only after dispose(), so rval has already been set by
        // one of the buttons or still holds 0.
        this.show();
        return rval;
    }

    // Layout and initialize dialog     
    private void layoutControls()
    {
        // Places the name field at the top, the data field and base radios in the middle and the
        // buttons at the bottom, then attaches the listeners and the initial values.
        setLayout( new BorderLayout( 0, 10 ) );
        
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout( 0, 1 ) );
        JLabel label = new JLabel();
        nameTF = new NTextField( 20 );
        Loc.setText( label, nameTF, (String)NALCommonUI.getString( "valueNameKey" ) );
        panel.add( label, BorderLayout.NORTH );
        panel.add( nameTF, BorderLayout.SOUTH );
        add( panel, BorderLayout.NORTH );
       
        panel = new JPanel();
        panel.setLayout( new BorderLayout( 10, 0 ) );
        JPanel panel2 = new JPanel();
        panel2.setLayout( new BorderLayout( 0, 1 ) );
        label = new JLabel();
        dataTF = new NTextField( 10 );
        Loc.setText( label, dataTF, (String)NALCommonUI.getString( "valueDataKey" ) );
        panel2.add( label, BorderLayout.NORTH );
        panel2.add( dataTF, BorderLayout.SOUTH );
        JPanel panel5 = new JPanel();
        panel5.setLayout( new BorderLayout() );
        panel5.add( panel2, BorderLayout.NORTH );
        panel.add( panel5, BorderLayout.WEST );
        
        NTitledPanel basePanel = new NTitledPanel(NALCommonUI.getString("baseKey"), 
                new BorderLayout(0, 10));
        // Hex starts selected because the initial data below is written as hex.
        hexRB = new JRadioButton("", true);
        Loc.setText(hexRB, NALCommonUI.getString("hexKey"));        
        decimalRB = new JRadioButton();
        Loc.setText(decimalRB, NALCommonUI.getString("decimalKey"));       
        ButtonGroup group = new ButtonGroup();
        group.add(hexRB);
        group.add(decimalRB);
        JPanel radioPanel = new JPanel(new BorderLayout());
        radioPanel.add(hexRB, BorderLayout.NORTH);
        radioPanel.add(decimalRB, BorderLayout.SOUTH);
        basePanel.add(radioPanel, BorderLayout.NORTH);
        JPanel panel4 = new JPanel();
        panel4.setLayout( new BorderLayout() );
        panel4.add(basePanel, BorderLayout.NORTH );
        panel.add( panel4, BorderLayout.EAST );
        add( panel, BorderLayout.CENTER );

        // ok and cancel buttons         
        panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        panel2 = new JPanel( new GridLayout(1, 2, 5, 0) );
        okButton = new JButton(NALCommonUI.getString("okKey"));
        okButton.addActionListener(this);
        // OK starts disabled; only keyReleased enables it, once the name field has text.
        okButton.setEnabled(false);
        panel2.add(okButton);
        cancelButton = new JButton(NALCommonUI.getString("cancelKey"));
        cancelButton.addActionListener(this);
        panel2.add(cancelButton);
        panel.add(panel2);    
        add(panel, BorderLayout.SOUTH);

        // listeners
        nameTF.addKeyListener(this);
        dataTF.addKeyListener(this);
        hexRB.addActionListener(this);
        decimalRB.addActionListener(this);

        // Initial data
        if(valueName != null)
        {
            nameTF.setText(valueName);
        }
        if(valueData != null)
        {
            // The initial bytes go through NALUtil.toHexString, which matches the hex radio
            // selected above.
            dataTF.setText(NALUtil.toHexString(valueData));
        }
    }

    /** 
     * Paint method overridden to set focus to the 'Name' field and select it.
     */         
    public void paint(Graphics g)
    {
		// The flag limits focus and selection to the first paint, so later repaints leave the
		// user's caret where it is.
		if(!paintCalled)
		{
			paintCalled = true;
            nameTF.requestFocus();
            nameTF.selectAll();
		}
        super.paint(g);
    }

	/**
	 * Set the 'Name' field editable state
	 */
	public void setNameEditable(boolean state)
	{
		nameTF.setEditable(state);
	}
}
