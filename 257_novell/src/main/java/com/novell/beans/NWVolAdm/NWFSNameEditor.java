package com.novell.beans.NWVolAdm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;

/**
 * Edits the property as plain text in one AWT TextField. The value is the field's String; it is
 * not parsed into an NWFSName.
 */
public class NWFSNameEditor extends PropertyEditorSupport
{
    private static final int ourWidth = 300;
    private static final int ourHeight = 30;

    /**
     * Field initializers run before this body, so textFld already exists here even though it is
     * declared below. These bounds match getPreferredSize, 300 by 30.
     */
    public NWFSNameEditor()
    {
        // Set up the size we want for the text field.
        textFld.setBounds(0, 0, ourWidth, ourHeight);
        textFld.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                firePropertyChange();
            }
        });
    }

    /** The GUI component, also returned as the custom editor.
     **/
    private TextField textFld = new TextField("");

    /** Set the current value.  Null or empty values are ignored.
     * @param value the new value, a String
     */
    public void setValue(Object value)
    {        
        // A non-String value throws ClassCastException. Null and "" leave the current text and
        // fire nothing.
        if (value == null) {
            return;
        }
        if (((String) value).length() == 0) {
            return;
        }

        changeText((String) value);
    }

    /** Returns the value of this property.
     * @return the current text
     */
    public Object getValue()
    {
        return getAsText();
    }

    /** Get the size of the custom editor.
     * @return the preferred size
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(ourWidth, ourHeight);
    }
    
    /**
     * Set property value from a String.
     *
     * @param s  updated property value.
     *
     * @exception IllegalArgumentException if argument not valid.
     */
    public void setAsText(String s) throws IllegalArgumentException
    {
        // Unlike setValue, this has no empty check, so "" clears the field and still fires a
        // change.
        changeText(s);
    }

    /** This returns the as-text value of the current property.
     * @return the current text
     */
    public String getAsText()
    {
        return textFld.getText();
    }

    /**
     * This method is intended for use when generating Java code
     * to set the value of the property.  It should return a fragment
     * of Java code that can be used to initialize a variable to the
     * current value.   
     *
     * @return The Java initialization string.
     */
    public String getJavaInitializationString()
    {
        // The text is inserted as a quoted literal: text abc gives new String("abc").
        return "new String(\"" + textFld.getText().replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
    }
    
    // Helper method.  Change the text and fire a property change.
    private void changeText(String aStr)
    {
        textFld.setText(aStr);
        firePropertyChange();
    }

    /* return true if paint should be called, 
     * false otherwise
     */
    public boolean isPaintable()
    {
        // Returning false tells callers not to use paintValue, which is left empty.
        return false;
    }

    /**
     * Paint a representation of the value into a given area of screen
     * real estate.  Note that the propertyEditor is responsible for doing
     * its own clipping so that it fits into the given rectangle.
     * <p>
     * If the PropertyEditor doesn't honor paint requests (see isPaintable)
     * this method should be a silent noop.
     * 
     * The given Graphics object will have the default font, color, etc of
     * the parent container.  The PropertyEditor may change graphics attributes
     * such as font and color and doesn't need to restore the old values.
     *
     * @param gfx  Graphics object to paint into.
     * @param box  Rectangle within graphics object into which we should paint.
     */
    public void paintValue(Graphics gfx, Rectangle box)
    {}

    /**
     * No fixed set of tags is offered.
     *
     * @return null
     */
    public String[] getTags()
    {
        return null;
    }
    
    /**
     * The PropertyEditor may choose to make available a full custom Component
     * that edits its property value.  It is the responsibility of the
     * PropertyEditor to hook itself up to its editor Component itself and
     * to report property value changes by firing a PropertyChange event.
     * <P>
     * The higher-level code that calls getCustomEditor may either embed
     * the Component in some larger property sheet, or it may put it in
     * its own individual dialog, or ...
     *
     * @return  A java.awt.Component that will allow a human to directly
     *      edit the current property value.
     */
    public Component getCustomEditor()
    {
        return textFld;
    }

    /**
     * A PropertyEditor may chose to make available a full custom Component
     * that edits its property value.  It is the responsibility of the
     * PropertyEditor to hook itself up to its editor Component itself and
     * to report property value changes by firing a PropertyChange event.
     * <P>
     * This property may be used by higher-level code to ensure that an
     * editor is able to do its own editing before asking for the value.
     *
     * @return True if the class will honor the getCustomEditor method.
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }
    
    /** Add a listener to this editor's change support.
     * @param l the listener
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        // Listeners go into the list kept by PropertyEditorSupport, which firePropertyChange uses.
        super.addPropertyChangeListener(l);
    }

    /**
     * Remove a listener from this editor's change support.
     * @param l the listener
     */
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        super.removePropertyChangeListener(l);
    }
}
