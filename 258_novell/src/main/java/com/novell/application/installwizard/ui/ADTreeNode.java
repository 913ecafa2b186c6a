/*
 * Builds a lazily filled Swing tree of Active Directory data, with a root node listing domains and
 * each domain expanding into containers and computers fetched through ADServices. Expansion runs
 * populateTree: the root loads domains through addTreesToRoot, while any other node gets
 * credentials from its ForestTrust (asking once through ADAuthDlg), walks its part of the domain,
 * and turns each returned distinguished name into nested nodes via hierarchyFrom and
 * addChildrenToDomainOrContainer. Browse style and the domain controller holder live on the domain
 * node, and descendants reach them through getDomain. The populated flag and childCount must stay
 * in step with the children list, because repeat expansion and append positions depend on them.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.ADServices;
import com.novell.application.installwizard.Server;
import com.novell.application.servman.services.nativemodule.ADNetworkDomain;
import com.novell.application.servman.services.nativemodule.NetworkDomain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree node for Active Directory domains, their containers and computers.
 */
public class ADTreeNode extends DomainFreeNode {
    // Types of Objects in the Directory
    // Domain Tree stuff
    static public final int isUnknown  = -1;
    /**
     * Object type codes kept in objectTypeFlag; the numeric values only need to be distinct.
     */
    static public final int isAuthNew  = 100;
    static public final int isRoot     = 101;
    static public final int isForest   = 102;
    static public final int isTree     = 103;
    // NCP stuff
    static public final int isCountry  = 104;
    static public final int isLocality = 105;
    static public final int isO        = 106;
    static public final int isOU       = 107;
    static public final int isCN       = 108;
    // Windows AD stuff
    static public final int isDomain   = 109;
    // both
    static public final int isLeaf     = 110;

	/**
	 * Browse styles are read only from Domain nodes; every other node keeps BROWSE_NONE, which
	 * getSearchInfo treats like BROWSE_OPEN.
	 */
	static public final int BROWSE_NONE = isUnknown;
	static public final int BROWSE_ALL  = 0;
	static public final int BROWSE_STD  = 1;
	static public final int BROWSE_OPEN = 2;

	/**
	 * A Map containing Domain TreeNodes, keyed by name of the node.
	 */
	private Map domainMap = new HashMap();

	// protected data available to subclasses -----------------

	protected ADTreeNode parentNode ;
	/**
	 * Set once a node's children have been fetched so populateTree runs the directory query only
	 * once; setBrowseStyle clears it to force a fresh walk.
	 */
	protected boolean populated ;
	protected boolean isLeafNode ;
	/**
	 * Used as the append position for insert and incremented by the inserting code, and
	 * decremented when setBrowseStyle removes children.
	 */
	protected int childCount ;		// cache computed count of children
	protected int browseStyle = BROWSE_NONE;
	/**
	 * One-element holder created only for Domain nodes; descendants share it through
	 * getDomainController, so a controller chosen in the login dialog is reused by later walks.
	 */
	protected String domainController[] = null;
//-----------------------------------------------------------

    /**
     * constructor
     * @param parent parent node of tree
     * @param name name of node
     * @param objectType one of the "is..." int constants
     */
    public ADTreeNode(ADTreeNode parent, String name, int objectType) {
        parentNode = parent;
        computerName = name;
        if (isLeaf == objectType) {
            isLeafNode = true;
            objectTypeFlag = isUnknown;
            dsCheckComplete = false;
        }
        else if (isAuthNew == objectType) {
            isLeafNode = true;
            objectTypeFlag = objectType;
        }
        else {
        	// A Domain node registers itself in its own map and starts in BROWSE_OPEN with an
        	// empty controller slot.
        	if (isDomain == objectType) {
        		// Every new Domain node is the top of a separate Map of children
        		domainMap.put(computerName, this);
        		browseStyle = BROWSE_OPEN ;
        		domainController = new String[] {null};
        	}
            // A name whose prefix is none of C=, L=, OU=, O=, DC= or CN= (including one with no
            // '=') resolves to isRoot.
            objectTypeFlag = (isUnknown == objectType)
                             ? getObjectType(name)
                             : objectType;
        }
    }

    public String getConnectionName() {
		return getFullName();
    }

	public static Server createServer(ADTreeNode root) {
		// Builds the base Server, then replaces its connection name with the dotted full name.
		Server result = DomainFreeNode.createServer(root);
		result.setConnectionName(root.getFullName());
		return result;
	}

    public Vector childrenVector() {
        return (children);
    }

    public String getTreeName() {
    	return null;
    }

    /**
     * Get the "full name" of this ADTreeNode
     * @return recursively, the chain back to the root, dot separated.
     */
    public String getDN() {
        // Example: node "b" whose parent is "a", which has no parent, gives "b.a".
        return (parentNode==null)
            	? getName()
            	: getName() + "." + parentNode.getDN() ;
    }

    public String getFullName() {
        // Joins the node name with the enclosing domain's name; a Domain node repeats its own
        // name, such as "corp.corp".
        return (getName() + "." + getDomain().getName());
    }

    public ADTreeNode getParentNode() {
        return (parentNode);
    }

    public boolean isRoot() {
        return (isRoot == objectTypeFlag);
    }

    public boolean isForest() {
        return (isForest == objectTypeFlag);
    }

    public boolean isDomain() {
        return (isDomain == objectTypeFlag);
    }

    public boolean isAuthNew() {
        return (isAuthNew == objectTypeFlag);
    }

    public boolean isContainer() {
        // Anything that is not a leaf, the root, a forest or a domain counts as a container,
        // including C, L, O, OU and CN nodes.
        return (! isLeaf() && ! isRoot() && ! isForest() && ! isDomain());
    }

    public boolean isLeaf() {
        return isLeafNode;
    }

    public String toString() {
        if (isRoot()) return (Res.getString("ROOT_OF_ADTREES"));
        if (isAuthNew()) return (Res.getString("AD_AUTH_NEW_TRUST"));
        return (computerName);
    }

    public ADTreeNode getTree() {
        // Climbs until the parent is missing or is the root, giving the top node below the root,
        // or this node when it has no parent.
        ADTreeNode n = this;
        while ((null != n.parentNode) &&
        	   (! n.parentNode.isRoot())) {
            n = n.parentNode;
        }
        return n;
    }

    public ADTreeNode getForest() {
        return findParent(isForest);
    }

    public ADTreeNode getDomain() {
        return findParent(isDomain);
    }

    /**
     * walk up the parent list till we find a node w/matching objectType.
     * @param objectType
     */
    private ADTreeNode findParent(int objectType) {
        // The search starts with this node itself and yields null if no ancestor has the requested
        // type.
        ADTreeNode n = this;
        while ((null != n) &&
               (n.objectTypeFlag != objectType)) {
            n = n.parentNode;
        }
        return n;
    }

    /**
     * Look in the ForestTrust of this node for auth info.
     */
    public boolean hasAuthInfo() {
        return (ForestTrust.trustFor(this)).hasAuthInfo();
    }

    public boolean populateTree() {
        boolean hasChanged = false;
        // A cancelled login returns before this flag is set, so the next expansion asks again.
        if (false == populated) {
            if (isRoot()) {
                NetworkDomain[] results = ADServices.GetActiveDirectoryDomains(null, null, null);
                // The root query passes no address or credentials, so each found domain gets a
                // default trust with null user and password.
                addTreesToRoot(results, null, null);
                // Now, add the "(add new trust)" node to the root.
				insert(new ADTreeNode(this, null, isAuthNew), childCount);
				hasChanged = true;
            }
            	// if it's a Domain, auth once up front, then seek OUs, etc.
            else {
				ForestTrust trust = ForestTrust.trustFor(this);
            	if (false == trust.hasAuthInfo()) {
                    ADAuthDlg dlg = new ADAuthDlg(
                    	ADTree.getInstance(), getName());
                    // A launch result of 2 means the dialog was dismissed without credentials.
                    if (2 == dlg.launch()) {
                        // TreeNode getting expanded; don't expand.
                        return false;
                    }
                    trust.setUserName(dlg.getUserName());
                    trust.setPassword(dlg.getPassword());
                    // Writes into the domain's shared holder, which is then passed to WalkDomainAD
                    // on this and later walks.
                    domainController[0] = dlg.getDomainController();
                }
                // The walk is scoped by the domain name, stored credentials, the controller
                // holder, this node's relative DN inside the domain and the search contexts chosen
                // by the browse style.
                NetworkDomain[] newKids = ADServices.WalkDomainAD(
                		  getDomain().getName(),
                          trust.getUserName(),
                          trust.getPassword(),
                          getDomainController(),
                          getRDNinDomain(),
                          getSearchInfo());
                hasChanged = addChildrenToDomainOrContainer(newKids);
            }
            populated = true;
        }
        return hasChanged;
    }

	/**
	 * quick little private fns for below
	 */
	private static String[] BROWSE_OPEN_CONTEXTS = new String[0];
	/**
	 * A null context list is what WalkDomainAD receives for BROWSE_ALL, in contrast to the empty
	 * array used for open browsing.
	 */
	private static String[] BROWSE_ALL_CONTEXTS  = null;
	private static String[] BROWSE_STD_CONTEXTS  = new String[]{
		"CN=Computers,",
		"OU=Domain Controllers,",
	};
	private String[] getSearchInfo() {
		int browseStyle = getBrowseStyle();
		// BROWSE_STD limits the search to the two fixed containers; any style other than STD or
		// ALL gets the empty array.
		return (BROWSE_STD == browseStyle) ? BROWSE_STD_CONTEXTS
			 : (BROWSE_ALL == browseStyle) ? BROWSE_ALL_CONTEXTS
			 : BROWSE_OPEN_CONTEXTS;
	}
	private String getRDNinDomain() {
		if (isDomain()) {
			return "" ;
		}
		// Builds the DN path from this node up to but excluding the domain; for example OU "East"
		// under OU "Sales" under a domain gives "OU=East,OU=Sales,".
		return getObjectCode(objectTypeFlag) +
			getName() + "," + parentNode.getRDNinDomain() ;
	}
	private static final String DTYPE_COUNTRY  = "C=";
	private static final String DTYPE_LOCALITY = "L=";
	private static final String DTYPE_OU       = "OU=";
	private static final String DTYPE_O        = "O=";
	private static final String DTYPE_DC       = "DC=";
	private static final String DTYPE_CN       = "CN=";

    //-----------------------------------------------------------------------

    /**
     * Split each of the <b>retDNs[]</b> into its hierarchy and add the
     * missing nodes below this one.
     * Nodes already present among the children are reused.
     */
    //-----------------------------------------------------------------------
    private boolean addChildrenToDomainOrContainer(NetworkDomain[] retDNs) {
        // Returns true whenever any names are supplied, even if every node already existed.
        if ((retDNs != null) && (0 != retDNs.length)) {

            String[] retDN = null;
            String objName = null;
            ADNetworkDomain adNetworkDomain = null;
            for (int i = 0; i < retDNs.length; i++) {
                adNetworkDomain = (ADNetworkDomain) retDNs[i];
                String name = ((NetworkDomain) adNetworkDomain).getName();
                String info = adNetworkDomain.getInfo();
                retDN = hierarchyFrom(name);
                ADTreeNode n = this;
                // Components run from deepest (index 0) to nearest the domain, so walking
                // backwards descends from this node, reusing or creating one level per component.
                for (int j = retDN.length - 1; j >= 0; j--) {
                    String s = retDN[j];
                    objName = s.substring(s.indexOf('=') + 1);
                    // look for the (name) string thru all the Children below this
                    int access = ((0 == j) && (null != info))
                    				? isLeaf
                    				: getObjectType(s);
                    ADTreeNode probe = new ADTreeNode(n, objName, access);
                    if (isLeaf == access) {
                    	probe.objectTypeFlag = typeFromName(info);
                    }
                    // The probe node is discarded when an equal child is already present, so
                    // repeated DNs share their path instead of duplicating it.
                    ADTreeNode tmp = n.findChild(probe);
                    if (null == tmp) {
                    	tmp = probe;
                        n.insert(tmp, n.childCount++);
                        // Outside open browsing the walk returns the whole subtree, so
                        // intermediate nodes are marked filled to avoid querying again when they
                        // are expanded.
                        if (BROWSE_OPEN != getBrowseStyle()) {
	                        n.populated = true;
                        }
                    }
                    n = tmp;
                }
            }
            return true;
        }
        return false;
    }

	//-------------------------------------------------------------------------\
	// Maps an operating system name to its type code
	//-------------------------------------------------------------------------|
    private int typeFromName(String osName) {
    	// Exact names map to fixed codes first; any other name containing "windows" in any case
    	// falls back to 15, and anything else stays isUnknown.
    	osName = osName.trim() ;
    	int access = isUnknown ;
    	if (osName.equalsIgnoreCase("Windows 2000 Server")) {
            access = 7;
    	}
    	else if (osName.equalsIgnoreCase("Windows 2000 Professional")) {
            access = 8;
    	}
    	else if (osName.equalsIgnoreCase("Windows Server 2003")) {
            access = 13;
    	}
    	else if (osName.equalsIgnoreCase("Windows XP Professional")) {
            access = 14;
    	}
    	else if (matchesIgnoreCase(osName, "WINDOWS")) {
            access = 15;
    	}
    	return access ;
    }
    private boolean matchesIgnoreCase(String name, String target) {
    	// Case-insensitive substring test. Example: name "Web Windows", target "WINDOWS": 'W' at 0
    	// fails on "Web Win", off becomes 1, the 'W' at 4 matches and the result is true.
    	char uppCase = Character.toUpperCase(target.charAt(0));
    	char lowCase = Character.toLowerCase(target.charAt(0));
    	int off = 0;
   		int len = target.length();
    	while (true) {
    		// take the earliest occurrence of the first character in either case
    		int index = name.indexOf(uppCase, off);
    		int lowIndex = name.indexOf(lowCase, off);
    		// Takes whichever case of the first character occurs first from off.
    		if (-1 == index || (-1 != lowIndex && lowIndex < index)) {
    			index = lowIndex;
    		}
    		if (-1 == index) {
    			return false;
    		}
    		// regionMatches is false when the target would run past the end, so the loop ends once
    		// no further first-character hits remain.
    		if (name.regionMatches(true, index, target, 0, len)) {
    			return true ;
    		}
    		// go past this match, try again (equal match or not, we lose this iteration)
	    	off = index + 1;
    	}
    }

	//-------------------------------------------------------------------------\
	// Return child we're searching for or null
	//-------------------------------------------------------------------------|
    private ADTreeNode findChild(ADTreeNode target) {
    	if (null != children) {
	    	// Relies on the list's equality lookup, so a probe node can find an existing child
	    	// with the same identity.
	    	int index = children.indexOf(target);
	    	if (-1 != index) {
	    		return (ADTreeNode) children.get(index);
	    	}
    	}
    	return null ;
    }

	// for getting list of elements describing hierarchy
    private String[] hierarchyFrom(String dotDelimited) {
    	// Open browsing keeps only the first component, e.g. "CN=PC1,OU=Sales,DC=corp,DC=com"
    	// yields ["CN=PC1"]; a name without a comma yields null.
    	if (BROWSE_OPEN == getBrowseStyle()) {
    		// only the first element, up to the first comma
	    	int commaIndex = dotDelimited.indexOf(',');
	    	if (-1 == commaIndex) {
	    		return null ;
	    	}
	    	String[] result = new String[] {
	    			dotDelimited.substring(0, commaIndex)
	    	};
	    	return result ;
    	}
		StringBuffer buf = new StringBuffer();
		int lastDot;
		String domainName = getDomain().getName() ;
		// Peels components off the right into a dotted name. With domain "corp.com" and
		// "CN=PC1,OU=Sales,DC=corp,DC=com": buf becomes ".com", then ".corp.com", which matches,
		// leaving "CN=PC1,OU=Sales" to split into two components.
		while (-1 != (lastDot = dotDelimited.lastIndexOf(','))) {
			buf.insert(0, "." + dotDelimited.substring(
					dotDelimited.indexOf('=', lastDot) + 1));
			dotDelimited = dotDelimited.substring(0, lastDot);
			// Stop once the collected tail names the Domain;
			// what is left lies inside the Domain.
			if (0 == domainName.compareToIgnoreCase(buf.substring(1))) {
				break ;
			}
		}
		// The loop only ends with lastDot at -1 when no suffix matched the domain name.
		if (-1 == lastDot) {
			throw new IllegalArgumentException(
					"Can't find domain: " + getName() + " for: " + buf);
		}
		StringTokenizer st = new StringTokenizer(dotDelimited, ",");
		String[] hierarchy = new String[st.countTokens()];
		for (int stIndex = 0 ; st.hasMoreTokens() ; ++stIndex) {
			hierarchy[stIndex] = st.nextToken();
		}
		return hierarchy ;
    }

    //-----------------------------------------------------------------------

    public ADTreeNode addNewTrust(String name, String adr, String password, String trustFor) {
    	NetworkDomain domains[];
    	// Only the root can add a trust; on any other node, or when the query finds no domains,
    	// null is returned.
    	if (isRoot()) {
    		domains = ADServices.GetActiveDirectoryDomains(adr, name, password);
		    if ((null != domains) &&
		        (0 != domains.length)) {
		        ForestTrust newTrust = ForestTrust.newTrust();
		        newTrust.setPassword(password);
		        newTrust.setUserName(name);
		        // Array used both ways: it carries the trustFor name into addTreesToRoot and comes
		        // back holding the matching new Domain node or null.
		        Object[] new2 = {trustFor};
		    	if (addTreesToRoot(domains, newTrust, new2)) {
		    		// The root of the domaintree has changed.  redisplay it.
		            ((DefaultTreeModel) ADTree.getInstance().getModel()).nodeStructureChanged(this);
		        }
		        return (ADTreeNode) (new2[0]); // the Domain node matching trustFor, if any
		    }
    	}
	    return null ;
    }

	protected boolean addTreesToRoot(
		NetworkDomain[] domainNames, ForestTrust trust, Object[] selectedDomain) {
    	if ((null != domainNames) &&
    		(0 != domainNames.length) &&
    		isRoot()) {
	        if (null == trust) {
	        	// make a default one with null user, null pword
	        	trust = ForestTrust.newTrust();
	        }

	        ADTreeNode selected = null ;
	        String selectedName = (String) ((null == selectedDomain)
	        	? (Object) null
	        	: selectedDomain[0]);
	        ADTreeNode domainTemp = null;
	        String domainName = null;
	        for (int i = 0; i < domainNames.length; i++) {
	            domainName = domainNames[i].getName();

	            // Domain names already in the root's map are skipped, so repeated queries add only
	            // unseen domains.
	            if (false == domainMap.containsKey(domainName)) {
	            	String parentName = ((ADNetworkDomain) domainNames[i]).getInfo();
	            	domainTemp = null;
	            	// Domains without a parent name go directly below the root.
	            	if (null == parentName) {
		            	domainTemp = new ADTreeNode(this, domainName, isDomain);
				        insert(domainTemp, childCount++);
				        domainMap.put(domainName, domainTemp);
	                	populated = true ;
        	            trust.addTree(domainTemp);
	                }
	                else {
	                	// but if it's an External Forest root, add as child of an AD Domain if we have it.
	            		ADTreeNode searchForDomain = (ADTreeNode) domainMap.get(parentName);
	                	if (null != searchForDomain) {
	                		domainTemp = new ADTreeNode(searchForDomain, domainName, isDomain);
	                		searchForDomain.insert(domainTemp, searchForDomain.childCount++);
	                		domainMap.put(domainName, domainTemp);
	                	}
	                }
	                if ((null != selectedName) && (null != domainTemp) &&
	                	(domainTemp.computerName.regionMatches(true, 0, selectedName, 0, selectedName.length()))) {
	                	selected = domainTemp ;
	                }
	            }
	        }
	        if (null != selectedDomain) {
	        	selectedDomain[0] = selected ;
	        }
	        return true ;
    	}
    	return false ;
    }
    //-----------------------------------------------------------------------

    public int getInsertIndex(MutableTreeNode child) {
        int idx = 0;
        if (children == null || children.size() <= 0) {
            return idx;
        }

        TreeNode n = null;

        // Accounts
        if (child.isLeaf()) {
            for (idx = 0; idx < children.size(); idx++) {
                n = getChildAt(idx);

                // Skip Containers
                if (!n.isLeaf()) {
                    continue;
                }

                // Example: children [OU A, OU C, PC1, PC3]; inserting leaf "PC2" skips both
                // containers, passes PC1 and returns 3.
                if (child.toString().toLowerCase().compareTo(n.toString().toLowerCase()) <= 0) {
                    return idx;
                }
            }
            return idx;
        }

        // Containers
        for (idx = 0; idx < children.size(); idx++) {
            n = getChildAt(idx);

            // Containers go before the leaves
            if (n.isLeaf()) {
                return idx;
            }

            if (child.toString().toLowerCase().compareTo(n.toString().toLowerCase()) <= 0) {
                return idx;
            }
        }

        return idx;
    }

    public int compareTo(DomainFreeNode another) {
        if ((another instanceof ADTreeNode) &&
            ((true == isLeafNode) && ! isAuthNew())) {
            return getFullName().compareToIgnoreCase(((ADTreeNode)another).getFullName());
        }
        return super.compareTo(another);
    }
    //-----------------------------------------------------------------------
    //-----------------------------------------------------------------------
    // private class statics, not per instances
    //-----------------------------------------------------------------------
    private static int getObjectType(String name) {
        int odType = isRoot;
        // Takes the text up to and including the first '=', e.g. "ou=Sales" yields "OU=".
        String prefix = name.toUpperCase().substring(0, name.indexOf('=')+1);
        if (prefix.equalsIgnoreCase(DTYPE_COUNTRY)) odType = isCountry;
        else if (prefix.equalsIgnoreCase(DTYPE_LOCALITY)) odType = isLocality;
        else if (prefix.equalsIgnoreCase(DTYPE_OU)) odType = isOU;
        else if (prefix.equalsIgnoreCase(DTYPE_O)) odType = isO;
        else if (prefix.equalsIgnoreCase(DTYPE_DC)) odType = isDomain;
        else if (prefix.equalsIgnoreCase(DTYPE_CN)) odType = isCN;
        return odType;
    }

    private static String getObjectCode(int odType) {
        if (isCountry == odType) return DTYPE_COUNTRY;
        else if (isLocality == odType) return DTYPE_LOCALITY;
        else if (isOU == odType) return DTYPE_OU;
        else if (isO == odType) return DTYPE_O;
        else if (isDomain == odType) return DTYPE_DC;
        else if (isCN == odType) return DTYPE_CN;
        // Any type without a DN prefix, such as a leaf, gets null.
        return null ;
    }

	public boolean setBrowseStyle(int newStyle) {
		// Only Domain nodes hold the browse style.
		boolean change = false ;
		// A non-domain node forwards the request to its enclosing domain.
		if (false == isDomain()) {
			ADTreeNode domain = getDomain();
			change = domain.setBrowseStyle(newStyle);
		}
		else {
			// A change removes every non-domain child, keeping nested domains, and clears
			// populated so the next expansion walks again with the new style; true tells the
			// caller something changed.
			if (browseStyle != newStyle) {
				// blow out all children
				if (null != children)
				for (Iterator killEm = children.iterator(); killEm.hasNext(); ) {
					ADTreeNode child = (ADTreeNode) killEm.next();
					if (false == child.isDomain()) {
						killEm.remove();
						--childCount ;
					}
				}
				populated = false ;
				browseStyle = newStyle ;
				change = true ;
			}
		}
		return change ;
	}

	public int getBrowseStyle() {
		// Every node reports its enclosing domain's style, or its own when it is a Domain.
		ADTreeNode domain = getDomain();
		return domain.browseStyle;
	}

	/**
	 * Returns the domain controller holder of the domain
	 */
	public String[] getDomainController() {
		ADTreeNode domain = getDomain();
		return domain.domainController ;
	}

}
