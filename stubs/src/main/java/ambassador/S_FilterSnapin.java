// Stand-in for the directory-sync product's replication-filter page (ambassador.S_FilterSnapin):
// a property page on a server object that shows its replication filter as text and saves the
// edited text, through the DirXMLJNI stand-in.
package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class S_FilterSnapin implements PageSnapin {
    private JPanel page;
    private JTextArea text;
    private DirXMLJNI session;

    public boolean initSnapin(InitSnapinInfo info) {
        if (!(info.getSnapinContext() instanceof PageSnapinContext))
            return false;
        ObjectEntry server = ((PageSnapinContext) info.getSnapinContext()).getObjectCollection().getFirstElement();
        NDSNamespace ns = (NDSNamespace) server.getObjectType().getNamespace();
        session = new DirXMLJNI(server.getRoot().getName(), ns.getUnrootedName(server.getParent()), ns.getUnrootedName(server));
        String filter = session.GetReplicationFilter();
        text = new JTextArea(filter == null ? "" : filter, 12, 40);
        page = new JPanel(new BorderLayout());
        page.add(new JScrollPane(text), BorderLayout.CENTER);
        return true;
    }

    public Component getPage() {
        return page;
    }

    public String getTabName() {
        return "Filter";
    }

    public String getTabID() {
        return "Filter";
    }

    public String getMenuName() {
        return "Filter";
    }

    public boolean canSave() {
        return true;
    }

    public boolean saveData() {
        session.SetReplicationFilter(text.getText());
        return session.getErrorCode() == 0;
    }

    public boolean killActive() {
        return true;
    }

    public void setActive(boolean active) {
    }

    public boolean hasHelp() {
        return false;
    }

    public void showHelp() {
    }

    public String getSnapinName() {
        return "Replication filter";
    }

    public String getSnapinDescription() {
        return "Replication filter of a server";
    }

    public void shutdownSnapin() {
    }
}
