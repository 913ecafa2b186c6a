package com.novell.application.installwizard;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.YesNoDialog;

import java.awt.Window;
import java.io.IOException;

import javax.swing.JFrame;

public class SchemaExtender
{
  protected String m_executable;

  public SchemaExtender(String executable)
  {
    m_executable = executable;
  }

  public void extend(String tree, String schemaFile) throws IOException, InterruptedException
  {
    // Use the executable to extend the schema
    Process p = Runtime.getRuntime().exec(new String[]{m_executable, tree, schemaFile});
    // Blocks until the external tool exits, so extend returns only after the extension has run.
    p.waitFor();
    p.destroy();
  }

  public static void main(String[] args)
  {
    // args[0] is the schema extension executable and args[1] the schema file; both are required
    // before any window opens.
    if (args.length < 2) {
      System.out.println("Required: [extsch.exe] [path to schema.txt]");
      System.exit(-1);
    }

    // This frame is never shown. It only parents the browse and confirmation dialogs, and it is
    // disposed before exit.
    Window top = new JFrame();

    try {
      NamespaceSnapin ns = (NamespaceSnapin)Class.forName("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl").newInstance();
      boolean done = false;
      // The loop ends when the user confirms a tree or the browse returns no tree. Answering no
      // reopens the browse.
      while (!done) {
        String tree = DSBrowseUtil.browseTree(top, ns);
        if (tree != null && tree.length() > 0) {
          YesNoDialog dlg = new YesNoDialog(top, Res.getString("EXTEND_TITLE"), Res.getFormattedString("EXTEND_MESSAGE", tree));
          dlg.launch();
          if (dlg.yesPressed()) {
            done = true;
            SchemaExtender ext = new SchemaExtender(args[0]);
            try {
              ext.extend(tree, args[1]);
            }
            catch (Exception ex) {
              System.out.println(ex.getMessage());
              ex.printStackTrace(System.out);
            }
          }
        }
        else {
          done = true;
        }
      }
    }
    catch (Exception ex) {
      System.out.println(ex.getMessage());
      ex.printStackTrace(System.out);
    }
    top.dispose();
    System.exit(0);
  }
}
