/*
 * Holds a registry value's type code, name and data object. toString shows byte arrays as
 * space-separated two-digit uppercase hex and string arrays joined by "; ", and shows other
 * objects by their own string form; it then appends the data's class name and the type.
 */
package com.novell.application.servman.services.registry;

public class Value {

  public Value(int t, String n, Object data) {
    type = t;
    name = n;
    value = data;
  }

  public int type;
  public String name;
  public Object value;

  public String toString() {

    StringBuffer tmpStaticBuffer = new StringBuffer("value: ");
    String digit;

    if (value instanceof byte[]) { // binary value
      byte data[] = (byte[]) value;
      for (int i=0; i<data.length; i++) {
        if (i > 0) {
          tmpStaticBuffer.append(' ');
        }
        // Rebuilds the unsigned value 0–255 from a signed byte: -1 gives 0x7F|0x80 = 255 → "FF",
        // and 10 gives "A", padded to "0A".
        int v = data[i] &	0x7f;
        if (data[i] < 0) {
          v |= 0x80;
        }
        digit = Integer.toString(v,16).toUpperCase();  // lowercase a-f -> UPPERCASE
        if (digit.length() < 2) {
          tmpStaticBuffer.append('0');
        }
        tmpStaticBuffer.append(digit);
      }
    } else if (value instanceof String[]) {
      String data[] = (String[]) value;
      for (int i=0; i<data.length; i++) {
        if (i > 0) {
          tmpStaticBuffer.append( "; " );
        }
        tmpStaticBuffer.append( data[i]);
      }
    } else {
      tmpStaticBuffer.append(value);
    }
    // add class and type info
    tmpStaticBuffer.append(" (");
    tmpStaticBuffer.append(value.getClass().getName());
    tmpStaticBuffer.append(',');
    tmpStaticBuffer.append(type);
    tmpStaticBuffer.append(')');

    return tmpStaticBuffer.toString();
  }

}
