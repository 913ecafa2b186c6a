/*
 * Runs an external schema-extension program against a directory tree the user picks. main asks for
 * a tree through a browse dialog and confirms it with a yes/no dialog. It repeats until the user
 * confirms or the browse returns nothing. On confirmation, extend runs the executable named on the
 * command line with the tree and schema file, echoes its output and turns a failing exit code into
 * an exception.
 */
package com.novell.application.installwizard;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.YesNoDialog;

import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;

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
    Process p = new ProcessBuilder(m_executable, tree, schemaFile).redirectErrorStream(true).start();
    InputStream in = p.getInputStream();
    byte[] buf = new byte[4096];
    int n;
    // Output is drained before waitFor so the child cannot stall on a full pipe, and stderr is
    // merged in, so both streams arrive here in order.
    while ((n = in.read(buf)) != -1) {
      System.out.write(buf, 0, n);
    }
    System.out.flush();
    int code = p.waitFor();
    p.destroy();
    // A nonzero exit code becomes an IOException, which main prints and turns into process status
    // -1.
    if (code != 0) {
      throw new IOException("Schema extension failed with exit code " + code);
    }
  }

  public static void main(String[] args)
  {
    if (args.length < 2) {
      System.out.println("Required: [extsch.exe] [path to schema.txt]");
      System.exit(-1);
    }

    Window top = new JFrame();
    int status = 0;

    try {
      NamespaceSnapin ns = (NamespaceSnapin)Class.forName("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl").newInstance();
      boolean done = false;
      // A declined confirmation loops back to the browse, while a null or empty tree ends the loop
      // with status 0.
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
              status = -1;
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
      status = -1;
      System.out.println(ex.getMessage());
      ex.printStackTrace(System.out);
    }
    top.dispose();
    System.exit(status);
  }
}
