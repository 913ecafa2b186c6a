package com.novell.application.zenworks.admin.util;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Static helpers that copy an attribute's values into a widget and register the listener for later
 * changes.
 */
public final class ZENAttributeReader
{
  // critical error codes
  private static final int COMPONENT_READ_EXCEPTION      = 1;
  
  // class name
  private static final String CLASS_NAME =
    "com.novell.application.zenworks.common.snapins.ZENAttributeReader";

  /**
   *  Description : Reads a text attribute from this NDSObjectAttribute instance into an NTextField.
   *                If the NDSObjectAttribute is null, no action is performed.
   */
  public static void 
  readString(NDSObjectAttribute attr, NTextField field, PropertyChangeListener listener) {
    if(attr != null) {
      Enumeration en = attr.getValueComponents();
      
      if(en.hasMoreElements()) {
        if(attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_OCTET_STRING) {
          // Octet-string bytes are decoded with the platform default charset, and only the first
          // value is shown.
          field.setText(new String(((HexValue)en.nextElement()).getValue()));
        }
        else {
          field.setText(((StringValue)en.nextElement()).getValue());
        }
      }
      
      // The listener is registered even when the attribute holds no value.
      attr.addPropertyChangeListener(listener);
    }
  }
  
  /**
   *  Description : Reads text attributes from this NDSObjectAttribute instance into an NMved.
   *                If the NDSObjectAttribute is null, no action is performed.
   */
  public static void 
  readString(NDSObjectAttribute attr, NMved field, PropertyChangeListener listener) {
    if(attr != null) {
      Enumeration en = attr.getValueComponents();
      Vector theData = new Vector();
      while(en.hasMoreElements()) {
        if(attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_OCTET_STRING) {
          theData.addElement(new String(((HexValue)en.nextElement()).getValue()));
        }
        else {
          theData.addElement(((StringValue)en.nextElement()).getValue()); 
        }
      }
      
      // An attribute with no values still calls addItems, with an empty vector.
      field.addItems(theData);
      
      attr.addPropertyChangeListener(listener);
    }
  }
  
  /**
   *  Description : Reads a schedule attribute from this NDSObjectAttribute instance and returns it.
   *                Returns null if this NDSObjectAttribute is null or has no value;
   *                throws AdminError if the value can't be read.
   */
  public static Schedule 
  readSchedule(NDSObjectAttribute attr, PropertyChangeListener listener){
    Schedule rv = null;
  if(attr != null) {
    Enumeration en = attr.getValueComponents();
    
    if(en.hasMoreElements()) {
      try{
        // The schedule is parsed from the raw bytes of the first value only.
        InputStream inStream = new ByteArrayInputStream(((HexValue)en.nextElement()).getValue());
        rv = Schedule.createSchedule(inStream);
        inStream.close();
      } catch (Exception e){
        // Any read failure, including a value of another type, becomes AdminError, and the
        // listener is then never registered.
        throw new AdminError(COMPONENT_READ_EXCEPTION, CLASS_NAME);
      }
    }
    
    attr.addPropertyChangeListener(listener);
  }
    
  return rv;
  }
  
  /**
   *  Description : Fills a JComboBox and selects the entry whose value matches the integer
   *                attribute of this NDSObjectAttribute instance; otherwise the initial selection is kept.
   */
  public static void 
  readIntList(NDSObjectAttribute attr, JComboBox list, String[] listData, int[] listValues,
              int initialSelection, PropertyChangeListener listener){

    int rv = initialSelection;
  
    // The list is filled before the attribute is checked, so it is populated even when attr is
    // null.
    ZENAttributeInitializer.initIntList(list, listData, rv);
    
    if(attr != null) {
      Enumeration en = attr.getValueComponents();
      
      if(en.hasMoreElements()) {
        // The long value is narrowed to int, so values outside int range wrap.
        int item = ((LongValue)en.nextElement()).getLongValue().intValue();
        for(int i = 0; i < listValues.length; i++) {
          // listValues must run parallel to listData, because the matching index becomes the combo
          // index. The first match wins.
          if(listValues[i] == item) {
            rv = i;
            break;
          }
        }
      }
      
      attr.addPropertyChangeListener(listener);
    }

    list.setSelectedIndex(rv);
  }
  
  /**
   *  Description : Reads a DN attribute from this NDSObjectAttribute instance into an NTextField.
   *                If the NDSObjectAttribute is null, no action is performed.
   */
  public static void 
  readDN(NDSObjectAttribute attr, NTextField field, PropertyChangeListener listener) {
    if(attr != null) {
      Enumeration en = attr.getValueComponents();
      
      if(en.hasMoreElements()) {
        if(attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_TYPED_NAME) {
          // A typed name is a value list whose first element holds the name string.
          field.setText(((StringValue)((ValueList)en.nextElement()).getElementAt(0)).getValue());
        }
        else {
          field.setText(((StringValue)en.nextElement()).getValue());
        }
      }
      
      attr.addPropertyChangeListener(listener);
    }
  }
  
}
