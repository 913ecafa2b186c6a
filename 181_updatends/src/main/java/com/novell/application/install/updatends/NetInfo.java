/*
 * Keeps a list of NDSTree objects keyed by tree name, ignoring case, and answers queries for tree
 * names and for a tree's server names. Adding a tree whose name is already present replaces the
 * old entry in place. Instances are written to and read from disk as serialized objects by
 * Profile.
 */
package com.novell.application.install.updatends;

import java.io.Serializable;
import java.util.Vector;

public class NetInfo implements Serializable {
  private Vector NDSTrees = new Vector(100,10);

  // Default constructor.
  public NetInfo() {
  }

  /**
   * A tree with a name already present replaces the old entry at the same index, so list order is
   * kept; otherwise it is appended. For example, adding "TREEA" when "treea" sits at index 2 puts
   * the new object at index 2.
   */
  public void addTreeData(NDSTree tree) {
      int i, count;
      String name;
      count=NDSTrees.size();
      name = tree.getTreeName();
      for (i=0;i<count;i++) {
          if (name.equalsIgnoreCase(((NDSTree)NDSTrees.elementAt(i)).name)) {
              NDSTrees.removeElementAt(i);
              NDSTrees.insertElementAt(tree,i);
              return;
          }
      }
      NDSTrees.addElement(tree);
      return;
  }

  public boolean removeTreeData(String treeName) {
      int i,count;
      count = NDSTrees.size();
      for (i=0; i<count; i++) {
          if (treeName.equalsIgnoreCase(((NDSTree)NDSTrees.elementAt(i)).name)) {
              NDSTrees.removeElementAt(i);
              return (true);
          }
      }
      return (false);
  }

  public int getNDSTreeCount() {
      return NDSTrees.size();
  }

   public Vector getTreeNames() {
   		int i,count;

   		Vector trees = new Vector(100,10);
   		count = NDSTrees.size();
   		for (i=0; i<count; i++) {
            trees.addElement(((NDSTree)NDSTrees.elementAt(i)).name);
   		}
       return trees;
   }

   public Vector getServerNames(String treeName) {
   		int i, count;
   		Vector servers = null;
   		count = NDSTrees.size();
   		for (i=0; i<count; i++) {
           // Every entry is checked, so if several trees match, the last one's names are returned.
           if (treeName.equalsIgnoreCase(((NDSTree)NDSTrees.elementAt(i)).name)) {
              servers = ((NDSTree)NDSTrees.elementAt(i)).getServerNames();
          }
		}
	// Returns null when no tree has the given name.
	return servers;
   }
}
