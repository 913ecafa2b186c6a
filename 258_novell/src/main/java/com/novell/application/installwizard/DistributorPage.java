/*
 * Supplies the distributor settings to the object page base class: the component key, page name,
 * resources, default working folder and, from ServerUtils, the per-server distributor option
 * store. onActivate skips the page unless objects are being created, the distributor component is
 * selected and this is not a support pack upgrade. getServerResponseFileOutput adds the
 * distributor's dotted name to the base class output, and nextPage empties distOUs before moving
 * on.
 */
package com.novell.application.installwizard;

import java.util.Hashtable;

import javax.swing.JPanel;

public class DistributorPage extends ObjectPage {
    // distOUs keeps track of the distributor OU tree nodes
    protected Hashtable distOUs = new Hashtable();

    public DistributorPage(ZFSInstallWizard wizard) {
        super(wizard);
    }

    public int onActivate(int prevPage) {
        if (!ZFSInstallWizard.isSupportPackUpgrade() &&
            ((ZFSInstallWizardPage)this).m_wizard.createObjects() && SelectProductsPage.getInstance().isSelected("PD_COMPS_DIST")) {
            ((ZFSInstallWizardPage)this).m_wizard.setHelpButton(true);
            return super.onActivate(prevPage);
        }
        else {
            // Skipping path: returns the following page number and leaves the help button
            // unchanged.
            return ((ZFSInstallWizardPage)this).m_pageNumber + 1;
        }
    }

    public String getPageName() {
        return "PD_DIST_OPTIONS_PAGE";
    }
    public String getHelpName() {
        return "distributorpage";
    }

    // this method clears the 'distOUs' when nextPage was executed
    public int nextPage(){
        distOUs.clear();
        return super.nextPage();
    }

    protected String getDescription() {
        return Res.getString("DISTRIBUTOR_DESCRIPTION");
    }

    protected boolean isValidServer(Server server) {
        return server.installComponent("PD_COMPS_DIST");
    }

    protected TEDOptions getOptions(Server server) {
        return ServerUtils.getDistributorOptions(server);
    }

    protected TEDOptions newTEDOptions() {
        return new TEDOptions();
    }

    protected void saveServerData(Server server) {
        ServerUtils.getDistributorOptions(server).saveXML();
    }

    protected String getDefaultWorkingDir() {
        return "zenworks\\pds\\ted\\dist";
    }

    /**
     * An empty panel, so the base page gets no extra distributor widgets.
     */
    protected JPanel getAdditionalPanel() {
        return new JPanel();
    }

    protected String getServerHeading() {
        return Res.getString("DISTRIBUTOR_SERVER_HEADING");
    }

    protected String getPanelHeading() {
        return Res.getString("DISTRIBUTOR_LABEL");
    }

    public StringBuffer getServerResponseFileOutput(Server server) {
        String policyName = null;
        StringBuffer buffer = super.getServerResponseFileOutput(server);
        // The base class result may be null, so a fresh buffer is started in that case.
        if (buffer == null) buffer = new StringBuffer();

        TEDOptions options = ServerUtils.getDistributorOptions(server);
        // Joins the object name and container with a dot; name "Dist1" and container "Sales.Org"
        // give "Dist1.Sales.Org".
        String dn = options.getObjectName()+'.'+options.getContainer();
        buffer.append("Distributor_DN="+dn+Res.lineSeparator);

        if (policyName != null) {
            buffer.append("Database_DN="+policyName+Res.lineSeparator);
        }

        return buffer;
    }

    public StringBuffer getSummaryOutput() {
        return null;
    }

}
