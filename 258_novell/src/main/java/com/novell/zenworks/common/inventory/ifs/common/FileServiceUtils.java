package com.novell.zenworks.common.inventory.ifs.common;

/*
 * <p>Title: FileServiceUtils </p>
 * <p>Description: Utilities for the file service framework.</p>
 */

public class FileServiceUtils {

  /** 
   * Mask for the upper 16 bits, which hold the server session ID.
   */
  protected static final int SESSION_ID_MASK = 0xffff << 16;

  /**
   * Returns server session ID.
   */
  public static final int getServerSessionID() {
	   // Shifts the clock left by 16 bits and keeps the upper half. For example, millis 0x12345
	   // gives 0x23450000. The lower 16 bits are always zero, the value repeats every 65536 ms,
	   // and it can be negative.
	   int serverSessionID = 
      (int)(System.currentTimeMillis() << 16) & FileServiceUtils.SESSION_ID_MASK;
    return serverSessionID;
  }
  
  /**
   * Parses the value and clamps it to the given range; returns the
   * default value if the value is null or not a number.
   */
  public static int getIntegerPropertyValue(String value, 
                                            int     minValue, 
                                            int     maxValue,
                                            int     defaultValue) {
    int v;
    
    // Out-of-range numbers are clamped, not replaced by the default. With range 1..100, "500"
    // gives 100 and "abc" gives the default.
    if (value != null) {
      try {
        v = Integer.parseInt(value);
        if (v > maxValue) {
          return maxValue;
        }
        if (v < minValue) {
          return minValue;
        }
        return v;
      } catch (NumberFormatException e) {
        return defaultValue;
      }
    }
    else {
      return defaultValue;
    }
  }
}
