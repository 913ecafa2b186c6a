package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;

/**
 * A result modifier with filters on attribute values. Each filter may name a class and holds
 * groups of filter items; items compare an attribute ("BaseClass" for the class) with a value.
 * Items of a group, and the groups of a filter, are joined by AND or OR.
 */
public class FilterResultModifier extends ResultModifier {

    public static final String EQUAL = "=";
    public static final String NOT_EQUAL = "!=";
    public static final String GREATER_OR_EQUAL = ">=";
    public static final String LESS_OR_EQUAL = "<=";
    public static final int AND = 1;
    public static final int OR = 2;

    /**
     * A group of filter items.
     */
    public static class FilterItemGroup {

        /**
         * One comparison, and how it joins the next one.
         */
        public static class FilterItem {
            private String attributeName;
            private String compareFilter;
            private String attributeValue;
            private int logicalFilter;

            public FilterItem(String attributeName, String compareFilter, String attributeValue, int logicalFilter) {
                this.attributeName = attributeName;
                this.compareFilter = compareFilter;
                this.attributeValue = attributeValue;
                this.logicalFilter = logicalFilter;
            }

            public String getAttributeName() {
                return attributeName;
            }

            public String getCompareFilter() {
                return compareFilter;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public int getLogicalFilter() {
                return logicalFilter;
            }
        }

        private FilterItem[] filterItems;

        public FilterItemGroup(FilterItem[] filterItems) {
            this.filterItems = filterItems;
        }

        public FilterItem[] getFilterItems() {
            return filterItems;
        }
    }

    /**
     * A filter: an optional class name and its groups of items.
     */
    public static class Filter {

        /**
         * A group of items, and how it joins the next group.
         */
        public static class FilterItemGroupPair {
            private FilterItemGroup filterItemGroup;
            private int logicalFilter;

            public FilterItemGroupPair(FilterItemGroup filterItemGroup, int logicalFilter) {
                this.filterItemGroup = filterItemGroup;
                this.logicalFilter = logicalFilter;
            }

            public FilterItemGroup getFilterItemGroup() {
                return filterItemGroup;
            }

            public int getLogicalFilter() {
                return logicalFilter;
            }
        }

        private String filterTypeName;
        private FilterItemGroupPair[] pairs;

        public Filter(String filterTypeName, FilterItemGroupPair[] pairs) {
            this.filterTypeName = filterTypeName;
            this.pairs = pairs;
        }

        public String getFilterTypeName() {
            return filterTypeName;
        }

        public FilterItemGroupPair[] getFilterItemGroupPairs() {
            return pairs;
        }
    }

    private Filter[] filters;

    public FilterResultModifier(String name, Filter[] filters) {
        super(name);
        this.filters = (filters == null) ? new Filter[0] : filters;
    }

    public Filter[] getFRMFilters() {
        return filters;
    }
}
