/*
 * Parses one binary folder-list value when constructed. Two integers read with NIOUtil.readnuint32
 * become the level and the interval, then an octet string becomes the name. The getters and match
 * methods only compare against these cached fields.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.admin.ns.HexValue;
import com.novell.application.zenworks.common.util.io.NIOUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class FolderListAttribute {
  private HexValue m_folderList = null;
  private ByteArrayInputStream is = null;
  private int level = 0;
  private int interval = 0;
  private String name = "";

  public FolderListAttribute(HexValue folderList) throws IOException {
    m_folderList = folderList;
    is = new ByteArrayInputStream(m_folderList.getValue());

    level = NIOUtil.readnuint32(is);
    interval = NIOUtil.readnuint32(is);
    // The reads must follow the value's layout in this order; the bytes are decoded with the
    // platform default charset, and trim strips surrounding spaces and control characters,
    // trailing NULs included.
    name = new String(NIOUtil.readOctetString(is)).trim();
    
  }
  
  public int getLevel() {
      return level;
  }
  
  public int getInterval() {
      return interval;
  }
  
  public String getName() {
      return name;
  }
  
  public boolean levelMatch(int level) {
      if (this.level == level) return true;
      else return false;
  }
  
  public boolean intervalMatch(int interval) {
      if (this.interval == interval) return true;
      else return false;
  }
  
  /**
   * A null argument returns false rather than throwing.
   */
  public boolean nameMatch(String name) {
      if (this.name.equals(name)) return true;
      else return false;
  }
}
