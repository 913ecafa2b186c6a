/*
 * A Swing panel where the user picks a report form from a combo box and queries from a
 * multi-select list, and sees the SQL where-portion of one selected query in a read-only text
 * area. readAllData fills the combo from Helper.getFormNames and derives the form's .cls path. It
 * then asks the shared JREngine bean for that form's where-portions, sorts them and puts a default
 * entry in front. Every combo, selection and list-model event ends in enableControls, which
 * refreshes the label and text. Listeners are detached while lists are rebuilt, and the bean is
 * configured and read inside synchronized blocks.
 */
package com.novell.reporting.catalog;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jet.bean.JREngine;

public class QuerySelectionPanel extends JPanel implements ItemListener, ListDataListener, ListSelectionListener {

    private JComboBox  formCB;
    private NList      queryList;
    private JLabel     queryTALabel;
    private NTextArea  queryTA;

    private Component  parent;
    private Shell      shell;
    private ObjectEntry obj;
    private JREngine   engBean;

    private String     catalogPath;
    private String     reportHome;
    private String     reportPath;

    /**
     * Position where readQueryData inserts the default entry; enableControls shows a fixed
     * description instead of engine SQL when this index is the single selection.
     */
    public static final int DEFAULT_QUERY_INDEX = 0;

    /**
     * Static, and reassigned from Catalog on every layoutControls call; the size overrides read
     * them at call time, so building a new panel resizes all existing ones too.
     */
    private static int EDIT_BOX_HEIGHT;
    private static int EDIT_BOX_WIDTH;
    private static int EDIT_FIELD_WIDTH;
    private static int EDIT_FIELD_HEIGHT;


    public QuerySelectionPanel(Component parent, Shell shell, ObjectEntry obj, JREngine engBean) {
        this.parent = parent;
        this.shell = shell;
        this.obj = obj;
        this.engBean = engBean;

        NDSNamespace ns = (NDSNamespace)obj.getObjectType().getNamespace();
        // Catalog file is the RC directory, a separator, the object's CN and ".cat"; if
        // getRCDirPath gave "R" and getCN gave "Sales", a '/' system yields "R/Sales.cat".
        catalogPath = new StringBuffer().append(Helper.getRCDirPath(shell, obj)).append(File.separator).append(Helper.getCN(ns.getUnrootedName(obj))).append(".cat").toString();
        reportHome = Helper.getJInfonetHomeDir();

        // Creates every widget; all getters below return null until this has run.
        layoutControls();
    }

    // Public access functions
    public NList getQueryList() {
        return queryList;
    }

    public String getQueryName() {
        return queryList.getSelectedString();
    }

    public JComboBox getFormCB() {
        return formCB;
    }

    public String getFormName() {
        // Requires a selected form; on an empty combo getSelectedItem returns null and toString
        // throws.
        return formCB.getSelectedItem().toString();
    }

    public void setFormName( String formName) {
        // A new selection that is in the list fires itemStateChanged, which recomputes reportPath
        // and reloads the query list.
        formCB.setSelectedItem( formName);
    }

    public String getReportHome() {
        return reportHome;
    }

    public String getCatalogPath() {
        return catalogPath;
    }

    public String getReportPath() {
        // Null until a form has been selected; keeps its old value when the combo becomes empty.
        return reportPath;
    }

    /**
     * Returns 0 for an empty list, otherwise the number of selected nodes, e.g. 5 nodes with 2
     * selected gives 2.
     */
    public int getQuerySelectionCount() {
        int count = queryList.getNumNodes();
        if( count > 0) {
            count = queryList.getNumSelectedNodes();
        }
        return count;
    }

    public void readAllData() {
        // Forms must load first, because readQueryData needs a selected form and the reportPath
        // set here.
        readFormData();
        readQueryData();

        enableControls();
    }

    public void updateSQL() {
        // Uses whatever home, catalog and report the bean was last given; unlike enableControls,
        // it sets none of them first.
        queryTA.setText( engBean.getWherePortionsSQL( queryList.getSelectedString()));
    }

    protected void layoutControls() {

        // Each key must map to an Integer, since the value is cast and unboxed.
        EDIT_BOX_HEIGHT = ((Integer)Catalog.getObject("editBoxHeightKey")).intValue();
        EDIT_BOX_WIDTH = ((Integer)Catalog.getObject("editBoxWidthKey")).intValue();
        EDIT_FIELD_WIDTH = ((Integer)Catalog.getObject("editFieldWidthKey")).intValue();
        EDIT_FIELD_HEIGHT = ((Integer)Catalog.getObject("editFieldHeightKey")).intValue();

        this.setLayout(new NVerticalFlowLayout());

        formCB = new JComboBox() {
            public Dimension getPreferredSize() {
                return new Dimension(EDIT_FIELD_WIDTH, EDIT_FIELD_HEIGHT);
            }

            // Minimum equals preferred, so the layout cannot shrink the combo below its fixed
            // size.
            public Dimension getMinimumSize() {
                return getPreferredSize();
            }
        };
        // The drop-down is shown in a heavyweight window rather than painted inside this panel.
        formCB.setLightWeightPopupEnabled( false);
        formCB.addItemListener(this);

        JLabel qryTmpLabelMedia = new JLabel( Catalog.getString("qryFChoiceLabelKey"));
        Loc.setText( qryTmpLabelMedia, formCB, qryTmpLabelMedia.getText());

        JPanel panel = new JPanel() {
            // Zero insets, so this label-and-combo row adds no border padding of its own.
            public Insets getInsets() {
                return new Insets(0, 0, 0, 0);
            }
        };
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS));
        panel.add( qryTmpLabelMedia);
        panel.add( Box.createHorizontalStrut( 5));
        panel.add( formCB);
        this.add( panel, "Left");

        // Query Selection List box...
        queryList = new NList() {
            public Dimension getPreferredSize() {
                return new Dimension(EDIT_BOX_WIDTH, EDIT_BOX_HEIGHT);
            }
        };
        // Several queries may be selected, but enableControls shows SQL only when exactly one is.
        queryList.getList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        queryList.getList().addListSelectionListener( this);
        // Adding or removing nodes refreshes the text area; readQueryData and enableControls
        // detach this listener while they rebuild the list.
        queryList.getList().getModel().addListDataListener( this);

        FontMetrics fontMetrics = getFontMetrics( queryList.getList().getFont());
        ((JScrollPane) queryList).getVerticalScrollBar().setUnitIncrement(fontMetrics.getHeight());

        JLabel qryTmpLabel = new JLabel( Catalog.getString("qryQListLabelKey"));
        Loc.setText( qryTmpLabel, queryList.getList(), qryTmpLabel.getText());

        this.add( qryTmpLabel, "Left");
        this.add( queryList, "Left");

        // Query script box...
        JScrollPane queryTASP = new JScrollPane( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
            public Dimension getPreferredSize() {
                return new Dimension(EDIT_BOX_WIDTH, EDIT_BOX_HEIGHT);
            }

            public float getAlignmentX() {
                return 0.5f;
            }
        };

        queryTA = new NTextArea() {
            public Insets getInsets() {
                return new Insets(2, 4, 2, 4);
            }

            // Not focus-traversable, so tabbing skips the read-only SQL area.
            public boolean isFocusTraversable() {
                return false;
            }
        };

        // A null highlighter means selected text is not highlighted.
        queryTA.setHighlighter(null);
        queryTA.setEditable( false);
        queryTA.setLineWrap( true);
        queryTA.setWrapStyleWord( true);
        queryTA.setBackground( UIManager.getColor("Panel.background"));
        queryTASP.getViewport().add( queryTA);

        Object[] args = { "" };
        // The label starts with an empty query name in its format argument.
        queryTALabel = new JLabel( MessageFormat.format( Catalog.getString("qryScriptFmtKey"), args));

        this.add( queryTALabel, "Left");
        this.add( queryTASP, "Left");

        formCB.setName("formComboBox");
        queryList.setName("queryList");
        queryTA.setName("querySQLTextArea");
    }

    private void setReportPath() {
        // Runs only while a form is selected, e.g. form "Inventory" gives RC directory + separator
        // + "Inventory.cls".
        if( formCB.getSelectedIndex() != -1) {
            reportPath = new StringBuffer().append(Helper.getRCDirPath( shell, obj)).append(File.separator).append(formCB.getSelectedItem().toString()).append(".cls").toString();
        }
    }

    public void readFormData() {
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Detached so clearing and refilling the combo fire no itemStateChanged; adding the first
        // item to an empty combo selects it, so the first form ends up selected.
        formCB.removeItemListener(this);
        if( formCB.getItemCount() > 0) {
            formCB.removeAllItems();
        }

        Enumeration reportFormNames = Helper.getFormNames( shell, obj).elements();
        while( reportFormNames.hasMoreElements()) {
            formCB.addItem(reportFormNames.nextElement());
        }

        setReportPath();
        formCB.addItemListener(this);
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void readQueryData() {
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Only the data listener is detached; the selection listener stays, so setSelectedIndex
        // below still triggers enableControls.
        queryList.getList().getModel().removeListDataListener(this);
        if( queryList.getNumNodes() > 0) {
            queryList.removeAllNodes();
        }

        // Without a bean or a selected form the list stays empty and no default entry is added.
        if( engBean != null && formCB.getSelectedIndex() != -1) {
            // The three setters and the read run as one step against any other code that locks
            // this same bean.
            synchronized (engBean) {
                engBean.setReportHome(reportHome);
                engBean.setCatName(catalogPath);
                engBean.setReportName(reportPath);

                Enumeration queryNames = engBean.getAvailableWherePortions();
                // A null enumeration adds no names, but the default entry is still inserted.
                if( queryNames != null) {
                    queryList.addNodes( Helper.sortEnum( queryNames));
                }
            }

            // Add default query to node list
            queryList.insertNodeAt( new NListNode( Catalog.getString("qryDefaultNameKey")), DEFAULT_QUERY_INDEX);
            // E.g. queries "B" and "A" become default, A, B, with the default selected.
            queryList.setSelectedIndex( DEFAULT_QUERY_INDEX);
        }
        queryList.getList().getModel().addListDataListener(this);
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Three cases: no form clears everything, exactly one query shows its text, and zero or
     * several queries blank the area.
     */
    private void enableControls() {
        // Check if form selection box is empty
        if( formCB.getSelectedIndex() == -1) {
            // Both listeners come off around the clear, or removeAllNodes would call back into
            // this method.
            queryList.getList().removeListSelectionListener( this);
            queryList.getList().getModel().removeListDataListener(this);
            queryList.removeAllNodes();
            queryList.getList().addListSelectionListener( this);
            queryList.getList().getModel().addListDataListener(this);

            queryTALabel.setEnabled( false);
            Object[] args = { "" };
            queryTALabel.setText( MessageFormat.format( Catalog.getString("qryScriptFmtKey"), args));
            queryTA.setText( "");

            return;
        }

        // now check for 1 or > 1 queries selected
        switch( getQuerySelectionCount()) {
            case 1: { // 1 query selected...
                Object[] args = { queryList.getSelectedString() }; // queryName
                queryTALabel.setEnabled( true);
                queryTALabel.setText( MessageFormat.format( Catalog.getString("qryScriptFmtKey"), args));

                // The default entry is not a bean query, so fixed description text is shown
                // instead.
                if( queryList.getSelectedIndex() == DEFAULT_QUERY_INDEX) {
                    queryTA.setText( Catalog.getString("defaultQueryDescriptionKey"));
                } else {
                    // The bean is set up again before reading, since other code may have pointed
                    // it at another catalog or report.
                    synchronized (engBean) {
                        engBean.setReportHome(reportHome);
                        engBean.setCatName(catalogPath);
                        engBean.setReportName(reportPath);
                        queryTA.setText( engBean.getWherePortionsSQL( queryList.getSelectedString()));
                    }
                }
                queryTA.repaint();

                return;
            }

            // Covers both zero and two or more selected queries.
            default: { // 0 or > 1 query selected...
                queryTALabel.setEnabled( false);
                Object[] args = { "" };
                queryTALabel.setText( MessageFormat.format( Catalog.getString("qryScriptFmtKey"), args));
                queryTA.setText( "");

                return;
            }
        }
    }

    //**********  start ItemListener   ************
    public void itemStateChanged( ItemEvent ev) {
        // A combo change fires DESELECTED then SELECTED; only SELECTED reloads queries, while
        // enableControls runs for both.
        if( ev.getStateChange() == ItemEvent.SELECTED) {
            setReportPath();
            readQueryData();
        }
        enableControls();
    }
    //**********  end ItemListener   ************

    //**********  start ListSelectionListener   ************
    public void valueChanged( ListSelectionEvent ev) {
        enableControls();
    }
    //**********  end ListSelectionListener   ************

    //**********  start ListDataListener   ************
    public void contentsChanged( ListDataEvent ev) {
        // All three model callbacks refresh the display the same way.
        enableControls();
    }
    public void intervalAdded( ListDataEvent ev) {
        enableControls();
    }
    public void intervalRemoved( ListDataEvent ev) {
        enableControls();
    }
    //**********  end ListDataListener   ************
}
