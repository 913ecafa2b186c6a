package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

/**
 * A ResultModifier that also carries an advanced filter string and its
 * arguments for searching entities in the namespace.
 */
public class AdvancedResultModifier extends ResultModifier {
    /**
     * Both fields stay null until set. The argument array is stored by reference, not copied.
     */
    String filterString;
    Object[] filterArguments;

    /**
     * Creation with subContainerSearch.
     */
    public AdvancedResultModifier(String baseContext, boolean subContainerSearch) {
        super(baseContext);
        // Only the base context and the sub-container flag are set by this constructor.
        super.setSubContainerSearch(subContainerSearch);
    }

    /**
     * Creation with a scope, an empty filter entry and subContainerSearch.
     */
    public AdvancedResultModifier(String baseContext, int scope, boolean subContainerSearch) {
        // The filter entry holds an empty string and null. The advanced filter is supplied
        // separately through setFilterString and setArguments.
        super(baseContext, scope, 0, new ResultModifierFilterEntry("", null),
                subContainerSearch);
    }

    /**
     * Set advance filter string.
     * @param filter the advance filter string.
     */
    public void setFilterString(String filter) {
        filterString = filter;
    }

    /**
     * Set advance filter arguments.
     * @param args the advance filter arguments.
     */
    public void setArguments(Object[] args) {
        filterArguments = args;
    }

    /**
     * Get advance filter string.
     * @return the advance filter string.
     */
    public String getFilterString() {
        return filterString;
    }

    /**
     * Get advance filter arguments.
     * @return the advance filter arguments.
     */
    public Object[] getArguments() {
        return filterArguments;
    }
}
