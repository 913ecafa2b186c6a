/*
 * Shows an AWT window that asks the user how to resolve an install conflict for a product, module
 * or file, and hands the answer back to a ConflictManager. The constructor builds a layout that
 * depends on the conflict type. The caller then fills the details through the setters and calls
 * init, which writes the detail text and shows the window, so the setters must run before init. A
 * separate thread runs run(), which polls threadDone once a second until a button or the close
 * dialog sets it. The caller then reads the choice from getOverwriteOption. Cancelling or closing
 * can instead set the manager's abort flag.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctGroupBox;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Interface class for the ConflictManager
 *
 */

class ConflictUI extends Frame implements Runnable,
                                          ActionListener,
                                          WindowListener
{
   /**
    * Pixel sizes shared by all instances; the window height is the base height, plus DETAIL_HEIGHT
    * while the details panel is open.
    */
   static int WIDTH = 500;
   static int HEIGHT = 200;
   static int FILE_HEIGHT = 300;
   static int DETAIL_HEIGHT = 163;
   /**
    * Base height chosen in the constructor: HEIGHT for a product conflict, FILE_HEIGHT for every
    * other type.
    */
   int height;
   /**
    * Conflict kind as passed to the constructor; 1 and 2 pick product and module, and any other
    * value gets the checkbox layout, although only 3 adds the size and date lines in init.
    */
   int type;
   String existingName;
   String toInstallName;
   String existingVersion;
   String toInstallVersion;
   String typeString;
   String titleString;
   String existingProduct;
   String toInstallProduct;
   String existingDate;
   String toInstallDate;
   String existingSize;
   String toInstallSize;
   String reasonString;
   MultiLineLabel conflictStatement;
   MultiLineLabel conflictQuestion;
   Panel buttonPanel;
   Panel labelPanel;
   Panel reasonPanel;
   FeButton detailButton;
   FeButton okButton;
   FeButton cancelButton;
   FeButton noButton;
   String detailsString;
   String noDetailsString;

   TextArea reasonArea;
   FeImagePanel imagePanel;
   Image image;
   /**
    * True while reasonPanel is attached; it decides whether the details button shows or hides it.
    */
   boolean detailsUp = false;
   JctGroupBox descriptionBox;
   CheckboxGroup buttonGroup;
   Checkbox yesOne;
   Checkbox noOne;
   Checkbox yesAll;
   Checkbox noAll;
   /**
    * Set only by the OK/Yes and No buttons (2 or 1), and read only for type 1. It stays 0 if
    * neither button was pressed, for example after an abort.
    */
   int overWriteOption;
   /**
    * Written by button and window handlers on the AWT event thread and polled by run on another
    * thread, hence volatile.
    */
   private volatile boolean threadDone;
   ConflictManager parentClass;
   PropertiesMsgFile mf;

   /************************************************************************
    * ConflictUI
    * type: 1 = product, 2 = module, anything else (3) = file
    ************************************************************************/

   ConflictUI(String name, int type, ConflictManager cm)
   {
      // The caller's name becomes the frame title.
      super(name);

      this.type = type;
      this.parentClass = cm;
      // Localised messages come from the manager's message file; every label below falls back to
      // the English default given with its key.
      this.mf = cm.mf;
      setFont(Driver.getInstance().getFont());
      addWindowListener(this);
      setResizable(false);
      setLayout(new BorderLayout(10,20));
      setBackground(SystemColor.control);

      image = new ZipImage().getImage("exclamation.gif");
      imagePanel = new FeImagePanel(image);
      add(BorderLayout.WEST, imagePanel);
      labelPanel = new Panel();
      labelPanel.setLayout(new BorderLayout(0,0));
      conflictStatement = new MultiLineLabel("", 0, 0);
      conflictStatement.setSize(350, 30);
      labelPanel.add(BorderLayout.NORTH, conflictStatement);
      conflictQuestion = new MultiLineLabel("", 0, 0);
      conflictQuestion.setSize(350, 30);
      labelPanel.add(BorderLayout.CENTER, conflictQuestion);
      add(BorderLayout.CENTER, labelPanel);

      descriptionBox = new JctGroupBox(
        1, 1, 2, 1, 0,
        mf.getMessage("Conflict.BoxTitle", "Your choice of conflict resolution"));
      descriptionBox.setLayout(new GridLayout(4, 1));
      descriptionBox.setSize(350, 100);

      detailsString = mf.getMessage("FeButton.Details", "Details");
      noDetailsString = mf.getMessage("FeButton.Nodetails", "No Details");

      noButton = new FeButton(mf.getMessage("FeButton.No", "No"));
      noButton.addActionListener(this);

      cancelButton =
         new FeButton(mf.getMessage("FeButton.Cancel", "Cancel"));
      cancelButton.addActionListener(this);

      detailButton = new FeButton(detailsString);
      detailButton.addActionListener(this);

      buttonPanel = new Panel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 8));
      // A product conflict gets plain Yes/No buttons and no checkboxes. yesOne, noOne, yesAll and
      // noAll stay null, which is why the option getter and setter return early for type 1.
      if (this.type == 1)
      {
         titleString =
            new String(mf.getMessage("Conflict.Product", "Product"));
         typeString =
            new String(mf.getMessage("Conflict.product", "product"));
         height = HEIGHT;
         // Versions default to empty strings so init can format them even if setVersion is never
         // called.
         toInstallVersion = new String("");
         existingVersion = new String("");
         okButton = new FeButton(mf.getMessage("FeButton.Yes","Yes") );
         okButton.addActionListener(this);
         buttonPanel.add(okButton);
         buttonPanel.add(noButton);
      }
      else
      {
         if (this.type == 2)
         {
            titleString =
               new String(mf.getMessage("Conflict.Module", "Module"));
            typeString =
               new String(mf.getMessage("Conflict.module", "module"));
         }
         else
         {
            titleString =
               new String(mf.getMessage("Conflict.File", "File"));
            typeString =
               new String(mf.getMessage("Conflict.file", "file"));
         }

         // The {0} placeholder in each checkbox label is filled with the lower-case type word,
         // e.g. "Yes, replace the existing file."
         Object args[] = new Object[1];
         args[0] = typeString;
         // Sharing one CheckboxGroup makes the four choices mutually exclusive; all start
         // unselected unless setOverwriteOption preselects one.
         buttonGroup = new CheckboxGroup();
         yesOne = new Checkbox(
            mf.getMessage("Conflict.yesOne", "Yes, replace the existing {0}.", args),
            false, buttonGroup);
         noOne = new Checkbox(
            mf.getMessage("Conflict.noOne", "No, do not replace the existing {0}.", args),
            false, buttonGroup);
         yesAll = new Checkbox(
            mf.getMessage("Conflict.yesAll", "Yes, from now on replace "
            + "ALL {0}s that cause conflict.", args),
            false, buttonGroup);
         noAll = new Checkbox(
            mf.getMessage("Conflict.noAll", "No, from now on, do not replace "
            + "ANY of the {0}s that cause conflict.", args),
            false, buttonGroup);
         descriptionBox.add(yesOne);
         descriptionBox.add(noOne);
         descriptionBox.add(yesAll);
         descriptionBox.add(noAll);

         labelPanel.add(BorderLayout.SOUTH, descriptionBox);
         // The taller base height leaves room for the group box added to labelPanel's south edge.
         height = FILE_HEIGHT;
         okButton = new FeButton(mf.getMessage("FeButton.Ok","OK"));
         okButton.addActionListener(this);
         buttonPanel.add(okButton);
      }
      // Cancel and Details appear for every type; Space separates them.
      buttonPanel.add(cancelButton);
      buttonPanel.add(new Space());
      buttonPanel.add(detailButton);
      add(BorderLayout.SOUTH, buttonPanel);

      // The read-only reason area is built now but attached only when the user asks for details.
      reasonPanel = new Panel();
      reasonPanel.setLayout(new BorderLayout(15, 15));
      reasonArea = new TextArea();
      reasonArea.setEditable(false);
      reasonPanel.add(BorderLayout.CENTER, reasonArea);
   }

   /************************************************************************
    * addDetailArea
    ************************************************************************/

   private void addDetailArea()
   {
      // buttonPanel moves into the north of reasonPanel, so the buttons sit between the question
      // and the text area while details are shown.
      remove(buttonPanel);
      reasonPanel.add(BorderLayout.NORTH, buttonPanel);
      add(BorderLayout.SOUTH, reasonPanel);
      detailButton.setLabel(noDetailsString);
      detailsUp = true;
      // E.g. a file conflict grows from 300 to 300 + 163 = 463 pixels high, and a product conflict
      // from 200 to 363.
      setSize(WIDTH, (height + DETAIL_HEIGHT) );
      repaint();
   }

   /************************************************************************
    * removeDetailArea
    ************************************************************************/

   private void removeDetailArea()
   {
      // Undoes addDetailArea in reverse order: detach the reason panel, take the buttons back out
      // of it and put them back at the frame's south edge.
      remove(reasonPanel);
      reasonPanel.remove(buttonPanel);
      add(BorderLayout.SOUTH, buttonPanel);
      detailButton.setLabel(detailsString);
      detailsUp = false;
      setSize(WIDTH, height );
      repaint();
   }

   /************************************************************************
    * getInsets()
    ************************************************************************/

   public Insets getInsets()
   {
      // Adds a fixed margin of 10, 7, 10 and 10 pixels to the platform insets on the top, left,
      // bottom and right.
      Insets i = super.getInsets();
      return new Insets(i.top + 10, i.left + 7, i.bottom + 10, i.right + 10);
   }

   /************************************************************************
    * init
    ************************************************************************/

   void init()
   {
      // One args array is reused for every message. Slots are overwritten before each call, so the
      // order of assignments below decides what each placeholder shows.
      Object args[] = new Object[3];
      args[0] = typeString;
      args[1] = toInstallName;
      conflictStatement.setLabel(
         mf.getMessage("Conflict.conflictStatement",
            "You have a newer version of {0} {1} on your computer",args));
      conflictQuestion.setLabel(
         mf.getMessage("Conflict.conflictQuestion",
            "Do you want to replace the existing {0} with {1}?", args));

      // Get the details for conflict

      reasonArea.append(mf.getMessage("Conflict.conflictReason",
         "Conflict Reason") + "\n");
      reasonArea.append(mf.getMessage("Conflict.lineSeparator",
         "-------------------") + "\n");
      // Placed under the "Conflict Reason" heading; if reasonString was never set, string
      // concatenation prints "null".
      reasonArea.append(reasonString + "\n\n");
      // The section heading uses the capitalised title word, e.g. "File Details"; args[0] is
      // switched back to the lower-case word just after.
      args[0] = titleString;
      reasonArea.append(mf.getMessage("Conflict.Details",
         "{0} Details", args) + "\n");
      reasonArea.append(mf.getMessage("Conflict.lineSeparator",
         "-------------------") + "\n");
      args[0] = typeString;
      args[1] = toInstallName;
      // Slot 1 still holds toInstallName here and in the next message; only slot 2 changes between
      // the existing and the to-install version.
      args[2] = existingVersion;
      reasonArea.append(mf.getMessage("Conflict.existingVersion",
         "The existing name of the {0} is {1} version {2}", args) + "\n");
      args[2] = toInstallVersion;
      reasonArea.append(mf.getMessage("Conflict.toInstallVersion",
         "The name of the {0} you are attempting to install is {1} version {2}",
         args) + "\n\n");
      reasonArea.append(mf.getMessage("Conflict.additionalDetails",
         "Additional Details") + "\n");
      reasonArea.append(mf.getMessage("Conflict.lineSeparator",
         "-------------------") + "\n");

      // If the type of conflict is type file, get the size and date
      // of both the existing file and the file attempting to install.

      if (type == 3)
      {
         args[0] = existingSize;
         reasonArea.append(mf.getMessage("Conflict.existingFileSize",
            "The size of the existing file is {0}.", args) + "\n");
         args[0] = toInstallSize;
         reasonArea.append(mf.getMessage("Conflict.toInstallFileSize",
            "The size of the file you are attempting to install is {0}.",
            args) + "\n");
         args[0] = existingDate;
         reasonArea.append(mf.getMessage("Conflict.existingFileDate",
            "The date of the existing file is {0}.", args) + "\n");
         args[0] = toInstallDate;
         reasonArea.append(mf.getMessage("Conflict.toInstallFileDate",
            "The date of the file you are attempting to install is {0}.",
            args) + "\n");
      }

      // If the type of conflict is type file or module, get the name of
      // the product of both the existing item and the item attempting to
      // install.

      if ( type == 3 ||
           type == 2 )
      {
         // Module and file conflicts both report the owning product of each side; product
         // conflicts skip this block.
         args[0] = typeString;
         args[1] = existingProduct;
         reasonArea.append(mf.getMessage("Conflict.existingProduct",
            "The existing {0} is owned by the product {1}.", args) + "\n");
         args[1] = toInstallProduct;
         reasonArea.append(mf.getMessage("Conflict.toInstallProduct",
            "The {0} you are attempting to install is owned by the "
            + "product {1}.", args) + "\n");
      }
      // Calls the Frame's setSize(int, int), not this class's setSize(String, String), and it must
      // run before setVisible, which centres on the current bounds.
      setSize(WIDTH, height);
      setVisible(true);
   }

   /************************************************************************
    * getOverwriteOption
    * Returns the user's choice:
    * 1 = no, 2 = yes, 4 = no to all, 8 = yes to all
    ************************************************************************/

   public int getOverwriteOption()
   {
      // If this is an incompatible product conflict, return the value
      // set by the Yes or No button.

      if (type == 1)
      {
         // For products the answer comes from the buttons: 2 for Yes, 1 for No.
         return overWriteOption;
      }

      // For all other types of conflicts, look at which one
      // of the checkboxes is selected and return that value.

      if (noOne.getState() == true)
      {
         // Checkboxes are tested in a fixed order, and the final fallback returns 8. If no
         // checkbox was ever selected, the result is therefore 8, yes to all.
         return 1;
      }
      if (yesOne.getState() == true)
      {
         return 2;
      }
      if (noAll.getState() == true)
      {
         return 4;
      }
      return 8;
   }

   /************************************************************************
    * getItemName
    * Return the name of the file or product that is causing the conflict
    ************************************************************************/

   String getItemName()
   {
      // Only file conflicts are trimmed to the last path segment; product and module names are
      // returned whole.
      String itemName = toInstallName;
      if (type == 3)
      {
         // E.g. "bin/lib/app.jar" becomes "app.jar"; a name without "/" keeps slash at -1 and is
         // returned unchanged.
         int slash = itemName.lastIndexOf("/");
         if (slash >= 0)
         {
            itemName = itemName.substring(slash + 1, itemName.length());
         }
      }
      return itemName;
   }

   /************************************************************************
    * setOverwriteOption
    ************************************************************************/

   void setOverwriteOption(int option)
   {
      // An incompatible product conflict has no checkboxes to set.

      if (type == 1)
      {
         // The checkboxes are null for products, so there is nothing to preselect.
         return;
      }

      // Values other than 1, 2, 4 and 8 leave the current selection as it is.
      if ( option == 1 )
      {
         noOne.setState(true);
         return;
      }
      if ( option == 2 )
      {
         yesOne.setState(true);
         return;
      }
      if ( option == 4 )
      {
         noAll.setState(true);
         return;
      }
      if ( option == 8 )
      {
         yesAll.setState(true);
      }
   }

   /************************************************************************
    * setNameAndReason
    ************************************************************************/

   void setNameAndReason(String name, String reason)
   {
      // The String copy constructor throws NullPointerException on null, so both arguments must be
      // non-null.
      toInstallName = new String(name);
      reasonString = new String(reason);
   }

   /************************************************************************
    * setVersion
    ************************************************************************/

   void setVersion(String ev, String ti)
   {
      // Prefixes a "V" for display, e.g. "4.1" becomes "V4.1".
      existingVersion = new String("V" + ev);
      toInstallVersion = new String("V" + ti);
   }

   /************************************************************************
    * setProduct
    ************************************************************************/

   void setProduct(String ep, String tp)
   {
      existingProduct = new String(ep);
      toInstallProduct = new String(tp);
   }

   /************************************************************************
    * setDate
    ************************************************************************/

   void setDate(String ed, String td)
   {
      // Dates only matter for file conflicts; for other types the call is ignored and the fields
      // stay null.
      if ( type != 3 )
      {
         return;
      }

      existingDate = new String(ed);
      toInstallDate = new String(td);
   }

   /************************************************************************
    * setSize
    ************************************************************************/

   void setSize(String es, String ts)
   {
      // Overloads Component.setSize by name only; it stores padded size strings for the details
      // text and is ignored unless type is 3.
      if ( type != 3 )
      {
         return;
      }

      int sizeLengths[] = new int[2];
      String sizes[] = new String[2];
      sizes[0] = es;
      sizes[1] = ts;
      int max_len = 0;

      // Right justify these strings by padding out with 0's and
      // finding the lengths.

      for (int i = 0; i < 2; i++)
      {
         // Both strings must be non-null, since length() is called on each; max_len ends as the
         // longer length.
         sizeLengths[i] = sizes[i].length();
         if ( max_len < sizeLengths[i] )
         {
            max_len = sizeLengths[i];
         }
      }
      for (int i = 0; i < 2; i++)
      {
         // Prepends one "0" per missing character so both sizes have the same width. E.g. "512"
         // and "10240" give max_len 5, and "512" becomes "00512". Strings of equal length are left
         // as they are.
         for ( int j = 0; j < max_len-sizeLengths[i]; j++)
         {
            sizes[i] = new StringBuffer("0").append(sizes[i]).toString();
         }
      }
      existingSize = new String(sizes[0]);
      toInstallSize = new String(sizes[1]);
   }

   /************************************************************************
    * actionPerformed
    ************************************************************************/

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      // Cancel asks through a MessageBox first; the manager is told to abort, and the wait in run
      // released, only when display returns 3. Any other answer keeps the dialog open.
      if (source == cancelButton)
      {
         MessageBox mb =
            new MessageBox(
               this,
               mf.getMessage("QuitBox.Title"),
               mf.getMessage("QuitBox.Text"),
               6, 1);
         int result = mb.display();
         mb.dispose();
         if (result == 3)
         {
            parentClass.setAbortFlag();
            threadDone = true;
            setVisible(false);
         }
         return;
      }
      if (source == okButton)
      {
         // OK means replace, value 2. The details panel is collapsed before hiding so the window
         // is back at its base height if shown again.
         overWriteOption = 2;
         if (detailsUp) removeDetailArea();
         threadDone = true;
         setVisible(false);
         return;
      }
      if (source == noButton)
      {
         // No means do not replace, value 1; this button exists only for product conflicts.
         overWriteOption = 1;
         if (detailsUp) removeDetailArea();
         threadDone = true;
         setVisible(false);
         return;
      }
      if (source == detailButton)
      {
         // Toggles the details panel and the button's label between the two localised strings.
         if (detailsUp)
         {
            removeDetailArea();
         }
         else
         {
            addDetailArea();
         }
      }
   }

   /************************************************************************
    * setVisible
    ************************************************************************/

   public void setVisible(boolean display)
   {
      // Centres the window on screen from its current size, e.g. a 500x300 window on a 1024x768
      // screen is placed at (262, 234).
      if (display)
      {
         Rectangle abounds = this.getBounds();

         Dimension scrnsize =
            Toolkit.getDefaultToolkit().getScreenSize();

         setLocation((scrnsize.width - abounds.width) / 2,
     (scrnsize.height - abounds.height) / 2);
      }
      super.setVisible(display);
   }

   /************************************************************************
    * windowClosing
    ************************************************************************/

   public void windowClosing(WindowEvent e)
   {
      // Closing the window also confirms through a MessageBox, with different style arguments from
      // Cancel. Here a result of 1 aborts the install; otherwise the window stays open.
      MessageBox mb =
         new MessageBox(
            this,
            mf.getMessage("QuitBox.Title"),
            mf.getMessage("QuitBox.Text"),
            4, 1);
      int result = mb.display();
      mb.dispose();
      if (result == 1)
      {
         parentClass.setAbortFlag();
         threadDone = true;
         setVisible(false);
      }
   }

   /************************************************************************
    * windowOpened
    ************************************************************************/

   public void windowOpened(WindowEvent event)
   {
   }

   /************************************************************************
    * windowClosed
    ************************************************************************/

   public void windowClosed(WindowEvent event)
   {
   }

   /************************************************************************
    * windowIconified
    ************************************************************************/

   public void windowIconified(WindowEvent event)
   {
   }

   /************************************************************************
    * windowDeiconified
    ************************************************************************/

   public void windowDeiconified(WindowEvent event)
   {
   }

   /************************************************************************
    * windowActivated
    ************************************************************************/

   public void windowActivated(WindowEvent event)
   {
      // Reapplies the non-resizable setting each time the window gains focus.
      setResizable(false);
   }

   /************************************************************************
    * windowDeactivated
    ************************************************************************/

   public void windowDeactivated(WindowEvent event)
   {
   }

   /************************************************************************
    * run
    * This thread just loops until the user has dismissed the
    * dialog box, and then it goes away.
    ************************************************************************/

   public void run()
   {
      // Resets the flag at start so each run waits for a fresh dismissal, then sleeps in
      // one-second steps until a handler sets threadDone; an interrupt also ends the wait.
      threadDone = false;
      try
      {
         while (threadDone == false)
         {
            Thread.sleep(1000);
         }
      }
      catch (InterruptedException e){}
      return;
   }
}
