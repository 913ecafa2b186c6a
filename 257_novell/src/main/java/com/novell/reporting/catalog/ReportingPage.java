/*
 * Declares what a reporting page exposes: its console shell, its object entry, and home, catalog
 * and form paths and the form name.
 */
package com.novell.reporting.catalog;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

public interface ReportingPage
{
   public Shell getShell();
   public ObjectEntry getObjectEntry();
   public String getReportHome();
   public String getCatalogPath();
   public String getFormPath();
   public String getFormName();
}
