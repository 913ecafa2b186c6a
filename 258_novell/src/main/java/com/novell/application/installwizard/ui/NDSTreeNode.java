/*
 * Models one entry of a lazily loaded directory browse tree: a root listing connected trees, each
 * tree, and the containers and servers beneath it. Each node holds a tree name, a parent context
 * and a relative name, and resolves its type code once, in the constructor, through the static
 * ndsNamespace, so setNamespace must run before nodes below the root are built. populateTree
 * fetches children on first expansion, gives them this node's context extended by its own name,
 * and links them back through parentNode. The type code then drives isLeaf, toString, the
 * renderer's icon and the ordering in getInsertIndex.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.servman.services.nativemodule.Services;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class NDSTreeNode extends NDSFreeNode {
    /**
     * Class names passed to DSBrowseUtil.getChildren as the filter when listing the children of a
     * tree or container.
     */
    private static String objectFilter[] = { "Country",
                                             "Locality",
                                             "Organizational Unit",
                                             "Organization",
                                             "NCP Server",
                                             "Domain"};

    /**
     * Container type codes; isLeaf treats exactly these seven as non-leaf, and the cell renderer
     * picks its fixed icons from six of them.
     */
    public static int isRoot = 115;
    public static int isTree = 116;
    public static int isCountry = 117;
    public static int isLocality = 118;
    public static int isOU = 119;
    public static int isO = 120;
    public static int isDomain = 121;

    /**
     * Shared by every node; used both by the constructor's type lookup and by populateTree.
     */
    protected static AdminNamespace ndsNamespace;
    /**
     * Set by populateTree after its first attempt, whether or not that attempt found children, so
     * later calls do nothing.
     */
    protected boolean populated;
    protected NDSTreeNode parentNode;

    public NDSTreeNode(final String treeName, final String parentDN, final String rdn)
    {
        // Passing -1 makes the other constructor look the type up in the directory.
        this(treeName, parentDN, rdn, -1);
    }

    public NDSTreeNode(final String treeName, final String parentDN, final String rdn, int objTypeFlag)
    {
        this.treeName = treeName;
        this.name = rdn;
        this.parentName = parentDN;
        // A caller that already knows the type skips the directory round trip; -1 is reserved to
        // mean unknown.
        if (objTypeFlag != -1)
            objectTypeFlag = objTypeFlag;
        else
            objectTypeFlag = getObjectType(treeName, parentName, rdn);
    }



    public Vector childrenVector()
    {
        // Returns the inherited child vector itself rather than a copy; it may be null, as
        // hasChild allows.
        return children;
    }

    public boolean hasChild(NDSTreeNode theChild)
    {
        if (null == children)
            return false;
        else
            return (children.contains(theChild));
    }

    public NDSTreeNode getParentNode()
    {
        return parentNode;
    }

    public boolean isRoot()
    {
        return  objectTypeFlag == NDSTreeNode.isRoot;
    }

    public boolean isLeaf()
    {
        // Any code outside the seven container codes counts as a leaf, so servers and nodes whose
        // lookup gave -1 are drawn as leaves.
        return (objectTypeFlag != NDSTreeNode.isRoot &&
                objectTypeFlag != NDSTreeNode.isTree &&
                objectTypeFlag != NDSTreeNode.isCountry &&
                objectTypeFlag != NDSTreeNode.isLocality &&
                objectTypeFlag != NDSTreeNode.isOU &&
                objectTypeFlag != NDSTreeNode.isO &&
                objectTypeFlag != NDSTreeNode.isDomain);
    }

    public String toString() {
        // A node without a tree name is either the root of all trees or a placeholder, both shown
        // by a localized label; a tree-level node has neither parent nor name and shows the tree
        // name; anything deeper shows only its relative name.
        if(treeName == null)
        {
            if (isRoot())
                return Res.getString("ROOT_OF_TREES");
            else
                return Res.getString("AUTHENTICATE_TO_TREE");
        }
        else if((parentName == null) && (name == null))
            return treeName;
        else
        {
          return name;
        }
    }

    public boolean populateTree()
    {
        boolean haveChild = false;
        // Children are fetched only once; populated is set even when the fetch throws, so a failed
        // listing is not retried, and a second call returns false even though children exist.
        if (!populated)
        {
            Vector tmpNames = null;
            try
            {
                // Only the root lists connected trees; a non-root node without a tree name leaves
                // tmpNames null and gains no children.
                if(treeName == null)
                {
                    // Get all the trees we are currently connected to
                    if (isRoot())
                    {
                        tmpNames = DSBrowseUtil.getConnectedTrees((NamespaceSnapin)ndsNamespace);
                    }
                }
                else
                {
                    // The tree entry is looked up by name on each call, then the listing is
                    // filtered by objectFilter under this node's context and name.
                    tmpNames = DSBrowseUtil.getChildren(ndsNamespace.getObjectEntry(treeName), parentName, name, objectFilter);
                }
            }
            catch (Exception e)
            {
                System.out.println("An error occurred getting the children of " + getFullName());
                e.printStackTrace();
            }

            if (null != tmpNames)
            {

                int index = 0;
                Enumeration enumeration = tmpNames.elements();
                NDSTreeNode treeNode = null;
                String tempParentDN = null;
                // Builds the context that children carry as parentDN: a tree node gives null, a
                // first-level node its own name, and deeper nodes their name joined to the parent
                // context with a dot, e.g. name Sales under context Acme gives Sales.Acme.
                if(treeName != null)
                {
                    if((parentName == null) && (name == null))
                        tempParentDN = null;
                    else if((parentName == null) && (name != null))
                        tempParentDN =name;
                    else if((parentName != null) && (name == null))
                        tempParentDN =parentName;
                    else
                        tempParentDN = name+"."+parentName;
                }
                while (enumeration.hasMoreElements())
                {
                    String child = (String)enumeration.nextElement();
                    // Children of the root are tree-level nodes holding only a tree name; all
                    // other children keep this tree and take the computed context.
                    if(treeName == null)
                    {
                        treeNode = new NDSTreeNode(child,null,null);
                        treeNode.parentNode = this;
                    }
                    else
                    {
                        treeNode = new NDSTreeNode(treeName,tempParentDN,child);
                        treeNode.parentNode = this;
                    }
                    // Children are appended in the order the listing returned them; getInsertIndex
                    // is not used here.
                    insert(treeNode, index++);
                    haveChild = true;
                }
            }
            populated = true;
        }
        return haveChild;
    }

    private int getObjectType(String oTreeDN,
                                     String Context,
                                     String oRDN)
    {
        // Starts at isRoot, which is also the result for a null tree name or any exception; -1
        // means the tree entry itself was not found.
        int objectFlag = isRoot;
        int serverOSType = -1;
        if(oTreeDN == null)
            return isRoot;
        oTreeDN  = oTreeDN.toUpperCase();
        try
        {
             // Get parent object entry
            ObjectEntry parentOE = ndsNamespace.getObjectEntry(null, oTreeDN);
            if (null != parentOE)
            {
                ObjectEntry oe = null;

                if (null != Context)
                {
                    // The context is resolved under the tree entry first, then the relative name
                    // under that context, or under the tree when there is no context.
                    oe = ndsNamespace.getObjectEntry(parentOE, Context);
                }
                if (null != oRDN)
                {
                    oe = ndsNamespace.getObjectEntry((null == oe)?parentOE:oe, oRDN);
                }
                // Nothing resolved below the tree entry, so the node stands for the tree itself.
                if (null == oe)
                {
                    objectFlag = isTree;
                }
                else
                {
                    // Container classes map to fixed codes by case-insensitive class name; every
                    // other class is treated as a server.
                    String objectType = oe.getObjectType().getName();

                    if(objectType.equalsIgnoreCase("Country"))
                        objectFlag = isCountry;
                    else if(objectType.equalsIgnoreCase("Locality"))
                        objectFlag = isLocality;
                    else if(objectType.equalsIgnoreCase("Organizational Unit"))
                        objectFlag = isOU;
                    else if(objectType.equalsIgnoreCase("Organization"))
                        objectFlag = isO;
                    else if(objectType.equalsIgnoreCase("Domain"))
                        objectFlag = isDomain;
                    else
                    {
                        // Only server nodes keep their entry and call readIPAddress; their code
                        // then comes from getServerOSType and may be -1.
                        this.objectEntry = oe;
                        //get IP Address
                        readIPAddress(oe);
                        serverOSType = getServerOSType(ndsNamespace,oe);

                        objectFlag = serverOSType;
                    }

                }

            }
            else
            {
                objectFlag = -1;
            }
        }
        catch(Exception e)
            {
            e.printStackTrace();
            objectFlag = isRoot;
        }
        return objectFlag;
    }



    /**
     * Derives a numeric server code by substring tests on the Version attribute and falls back to
     * the cluster attribute while no code has been found; any exception is swallowed and the code
     * reached so far is returned.
     */
    public int getServerOSType(AdminNamespace theNamespace, ObjectEntry theOE) {
        String versionName = null;
        int ostype = -1;
        try {
            NSObject theObject = theNamespace.getDetails(theOE);
            NDSObjectAttribute theAttr = (NDSObjectAttribute)theObject.getAttribute("Version");
            if (null != theAttr) {
                // only the first value of the attribute is examined
                for (Enumeration eAttrVals = theAttr.getValueComponents();
                     eAttrVals.hasMoreElements(); ) {
                    StringValue theValue = (StringValue)eAttrVals.nextElement();
                    versionName = theValue.getValue();
                    // The NetWare tests run in order so that narrower patterns win: for "NetWare
                    // 5.00.09" the 4., 5.6, 5.7 and 5.1 tests fail and the 5.00.09 test gives 3
                    // before the broader 5.0 test could give 2; a NetWare string matching none of
                    // them stays -1.
                    if (versionName.indexOf("NetWare") != -1) {
                        if (versionName.indexOf("4.") != -1) {
                            ostype = 1;
                        }
                        else if (versionName.indexOf("5.6") != -1) {
                            ostype = 4;
                        }
                        else if (versionName.indexOf("5.7") != -1) {
                            ostype = 6;
                        }
                        else if ((versionName.indexOf("5.1") != -1) ||
                                 (versionName.indexOf("5.00.09") != -1) ||
                                 (versionName.indexOf("5.00i") != -1) ||
                                 (versionName.indexOf("5.00.1") != -1) ||
                                 (versionName.indexOf("5.00j") != -1)) {
                            ostype = 3;
                        }
                        else if (versionName.indexOf("5.0") != -1) {
                            ostype = 2;
                        }

                    }
                    else if (versionName.indexOf("NT") != -1) {
                        // An NT version starts at 11 and is refined by querying the host through
                        // Services.IsServer; a result of 0 resets the code to -1 so the cluster
                        // test below still runs, and unlisted results keep 11.
                        ostype = 11;
                        hostName = DSBrowseUtil.getServerHostName(theOE);
                        System.out.println("Computer Name -- "+hostName);
                        if(hostName != null)
                        {
                            int type = Services.IsServer(hostName);
                            System.out.println("Computer Name -type- "+type);
                            if(type == 2)
                                ostype = 7;
                            else if(type == 6)
                                ostype = 13;
                            else if(type == 1)
                                ostype = 10;
                            else if(type == 0)
                                ostype = -1;
                        }
                    }
                    else if (versionName.indexOf("Unix") != -1) {
                        ostype = 1000;
                    }
                    break;
                }
            }

            // a server with a non-empty cluster name is treated as a cluster
	        if (ostype == -1)
	        {
	            // theObject is read again here, so this test also runs when there was no Version
	            // attribute at all.
	            NDSObjectAttribute clusterNameAttr = (NDSObjectAttribute)theObject.getAttribute("NCS:NetWare Cluster");
	            if (null != clusterNameAttr)
	            {
	                Enumeration eAttrVals = clusterNameAttr.getValueComponents();
	                if (eAttrVals.hasMoreElements()) {
	                    StringValue theValue = (StringValue)eAttrVals.nextElement();
	                    String clsname = theValue.getValue();
	                    if (!clsname.equalsIgnoreCase("")) {
	                        ostype = 5;
	                    }
	                }
	            }
	        }
    
        }
        catch (Exception ex) {
        }

        return ostype;
    }

    /**
     * Finds where a new child belongs so that containers come before leaves and each group is
     * sorted case-insensitively by display text.
     */
    public int getInsertIndex(MutableTreeNode newChild) {
        int i;
        int cCount = 0;
        if (children != null && (cCount = children.size()) > 0) {
            // sort alph
            if (newChild.isLeaf()) {
                // A leaf skips past all containers and stops at the first leaf it does not sort
                // after; if there is none, the loop ends with i equal to the child count, which is
                // returned as the append position.
                for (i = 0; i < children.size(); i++) {
                    TreeNode child = getChildAt(i);

                    if ((child.isLeaf())) {
                        String newStr = (newChild.toString()).toLowerCase();
                        String curStr = (child.toString()).toLowerCase();
                        int comp = newStr.compareTo(curStr);

                        if (comp <= 0) {
                            return i;
                        }
                    }
                }
            }
            else {
                // A container goes before the first leaf or before the first container that sorts
                // at or after it, e.g. with children [OU b, leaf a] a new container c passes b and
                // gets index 1.
                for (i = 0; i < children.size(); i++) {
                    TreeNode child = getChildAt(i);

                    if ((child.isLeaf())) {
                        return i;
                    }
                    else {
                        String newStr = (newChild.toString()).toLowerCase();
                        String curStr = (child.toString()).toLowerCase();
                        int comp = newStr.compareTo(curStr);

                        if (comp <= 0) {
                            return i;
                        }
                    }
                }
            }
        }
        else {
            // An empty or missing child list always gives index 0.
            return 0;
        }
        return i;

    }
    /**
     * This method is used to set the static NDS Namespace
     */
    public static void setNamespace(AdminNamespace namespace)
    {
        // Affects lookups made by every node created afterwards; nodes already built keep the type
        // codes they computed.
        ndsNamespace = namespace;
    }

    public static AdminNamespace getNdsNamespace(){
        return ndsNamespace;
    }
}
