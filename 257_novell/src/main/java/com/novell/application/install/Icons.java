/*
 * Loads a fixed set of tree-node icons as AWT images from a directory prefix and picks one for an
 * install object. createIcons fills the public image fields by appending fixed GIF names to
 * iconPath; the constructor runs it, and setIconPath runs it again. getImage matches the object's
 * runtime class name against the class-name constants. For node types that have open and shared
 * variants, it uses the open flag and the node's parent count to choose among four images. Classes
 * that match no constant fall back to a GIF named after their simple class name, and the getters
 * return the fields as the last createIcons call left them.
 */
package com.novell.application.install;

import java.awt.Image;
import java.awt.Toolkit;

public class Icons
{

    /**
     * The iconPath field initializer runs before this body, so the first load uses the default
     * directory images/tools/ even though the field is declared at the end of the class.
     */
    public Icons()
    {
        createIcons();
    }

    /**
     * Toolkit.getImage only records the file name here; the GIF is read when the image is first
     * prepared or drawn, so a missing file does not fail this method and shows up later as an
     * image that never loads. With the default path the first field becomes images/tools/root.gif,
     * resolved against the process working directory.
     */
    public void createIcons()
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        rootImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("root.gif").toString());
        bundleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("bndl.gif").toString());
        // Suffix -s feeds the open field, -h the shared field and -hs the open shared field; these
        // are the four images getImage chooses among for bundles, products, modules and files.
        openBundleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("bndl-s.gif").toString());
        sharedBundleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("bndl-h.gif").toString());
        openSharedBundleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("bndl-hs.gif").toString());
        productImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("prdct.gif").toString());
        openProductImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("prdct-s.gif").toString());
        sharedProductImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("prdct-h.gif").toString());
        openSharedProductImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("prdct-hs.gif").toString());
        moduleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("modl.gif").toString());
        openModuleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("modl-s.gif").toString());
        sharedModuleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("modl-h.gif").toString());
        openSharedModuleImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("modl-hs.gif").toString());
        fileImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("file.gif").toString());
        openFileImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("file-s.gif").toString());
        sharedFileImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("file-h.gif").toString());
        openSharedFileImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("file-hs.gif").toString());
        licenseImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("lic.gif").toString());
        locationImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("lctn.gif").toString());
        openLocationImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("lctn-s.gif").toString());
        dstLocationImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("dstn.gif").toString());
        srcLocationImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("src.gif").toString());
        ssaImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("ssa.gif").toString());
        renameImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("rnm.gif").toString());
        filterImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("fltr.gif").toString());
        sharedFilterImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("fltr-h.gif").toString());
        filterItemImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("fltri.gif").toString());
        snodeImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("snd.gif").toString());
        snodeItemImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("sndi.gif").toString());
        adImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("ad.gif").toString());
        sharedAdImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("ad-h.gif").toString());
        branchImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("branch.gif").toString());
        attrImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("attr.gif").toString());
        // actLicenseImage is assigned after this line and shares this object rather than loading a
        // file of its own; moving that assignment above this line would leave it holding the
        // previous call's image, or null on the first call.
        unknownImage = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append("unknown.gif").toString());
        actLicenseImage = unknownImage;
    }

    /**
     * The path is prefixed to each file name with nothing in between, so it needs a trailing
     * separator: "icons" makes the root image iconsroot.gif, while "icons/" gives icons/root.gif,
     * and a null path yields nullroot.gif. Every image field is reloaded, replacing the objects
     * stored before.
     */
    public void setIconPath(String path)
    {
        iconPath = path;
        createIcons();
    }

    public String getIconPath()
    {
        return iconPath;
    }

    /**
     * Builds iconPath + name + ".gif"; for example, name Foo with the default path gives
     * images/tools/Foo.gif. Unlike createIcons it stores nothing, so each call asks the toolkit
     * again.
     */
    public Image createCustom(String name)
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image image = toolkit.getImage((new StringBuffer(String.valueOf(iconPath))).append(name).append(".gif").toString());
        if(image == null)
            return unknownImage;
        else
            return image;
    }

    /**
     * Same as passing open = false, so the closed variant of each icon is chosen.
     */
    public Image getImage(InstallObject installObject)
    {
        return getImage(installObject, false);
    }

    /**
     * The parent count is read first: an object that is not an InstallNode, or whose getParentCnt
     * throws, counts as 0 parents and so as unshared. A count above 1 picks the shared variant;
     * for example, a module with 2 parents and open = true gets openSharedModuleImage, and with 1
     * parent openModuleImage. Matching is exact on getClass().getName(), so a subclass of a listed
     * class does not match its parent's entry and takes the custom-name path at the end.
     */
    public Image getImage(InstallObject installObject, boolean open)
    {
        String className = installObject.getClass().getName();
        long parentCnt;
        try
        {
            parentCnt = ((InstallNode)installObject).getParentCnt();
        }
        catch(Exception exception)
        {
            parentCnt = 0L;
        }
        // The root icon ignores both the open flag and the parent count.
        if(className.equals(ROOT_CLASS_NAME))
        {
            return rootImage;
        }
        if(className.equals(BUNDLE_CLASS_NAME))
        {
            if(open)
            {
                if(parentCnt > 1L)
                    return openSharedBundleImage;
                else
                    return openBundleImage;
            }
            if(parentCnt > 1L)
                return sharedBundleImage;
            else
                return bundleImage;
        }
        if(className.equals(PRODUCT_CLASS_NAME))
        {
            if(open)
            {
                if(parentCnt > 1L)
                    return openSharedProductImage;
                else
                    return openProductImage;
            }
            if(parentCnt > 1L)
                return sharedProductImage;
            else
                return productImage;
        }
        if(className.equals(MODULE_CLASS_NAME))
        {
            if(open)
            {
                if(parentCnt > 1L)
                    return openSharedModuleImage;
                else
                    return openModuleImage;
            }
            if(parentCnt > 1L)
                return sharedModuleImage;
            else
                return moduleImage;
        }
        if(className.equals(FILE_CLASS_NAME))
        {
            if(open)
            {
                if(parentCnt > 1L)
                    return openSharedFileImage;
                else
                    return openFileImage;
            }
            if(parentCnt > 1L)
                return sharedFileImage;
            else
                return fileImage;
        }
        // Filters decide sharing through isSharedObject rather than the parent count, and have no
        // open variant.
        if(className.equals(FILTER_CLASS_NAME))
        {
            if(isSharedObject(installObject))
                return sharedFilterImage;
            else
                return filterImage;
        }
        if(className.equals(SSA_CLASS_NAME))
        {
            return ssaImage;
        }
        if(className.equals(LICENSE_CLASS_NAME))
        {
            return licenseImage;
        }
        // Locations have an open variant but no shared one; the parent count is not consulted.
        if(className.equals(LOCATION_CLASS_NAME))
        {
            if(open)
                return openLocationImage;
            else
                return locationImage;
        }
        // Ads, like filters, use isSharedObject for the shared choice and ignore the open flag.
        if(className.equals(AD_CLASS_NAME))
        {
            if(isSharedObject(installObject))
                return sharedAdImage;
            else
                return adImage;
        }
        if(className.equals(RENAME_CLASS_NAME))
        {
            return renameImage;
        }
        if(className.equals(FILTERITEM_CLASS_NAME))
        {
            return filterItemImage;
        }
        if(className.equals(SNODE_CLASS_NAME))
        {
            return snodeImage;
        }
        if(className.equals(SNODEITEM_CLASS_NAME))
        {
            return snodeItemImage;
        }
        // Other classes use an icon named after their simple class name
        String customName = className.substring(className.lastIndexOf('.') + 1);
        // For a class with no package, lastIndexOf returns -1, so the whole name is used; a nested
        // class keeps its Outer$Inner form. For com.novell.application.install.Foo the lookup is
        // images/tools/Foo.gif with the default path.
        Image image = createCustom(customName);
        if(image != null)
            return image;
        else
            return unknownImage;
    }

    /**
     * Returns false for every argument, so getImage yields filterImage and adImage, never their
     * shared variants.
     */
    private static boolean isSharedObject(InstallObject installObject)
    {
        return false;
    }

    /**
     * The getters return whatever the last createIcons call stored; none of them exposes an open
     * variant, which only getImage with open = true or the public fields give.
     */
    public Image getRootImage()
    {
        return rootImage;
    }

    public Image getBundleImage()
    {
        return bundleImage;
    }

    public Image getSharedBundleImage()
    {
        return sharedBundleImage;
    }

    public Image getProductImage()
    {
        return productImage;
    }

    public Image getSharedProductImage()
    {
        return sharedProductImage;
    }

    public Image getModuleImage()
    {
        return moduleImage;
    }

    public Image getSharedModuleImage()
    {
        return sharedModuleImage;
    }

    public Image getFileImage()
    {
        return fileImage;
    }

    public Image getSharedFileImage()
    {
        return sharedFileImage;
    }

    public Image getLicenseImage()
    {
        return licenseImage;
    }

    public Image getLocationImage()
    {
        return locationImage;
    }

    public Image getSSAImage()
    {
        return ssaImage;
    }

    public Image getFilterImage()
    {
        return filterImage;
    }

    public Image getSharedFilterImage()
    {
        return sharedFilterImage;
    }

    public Image getFilterItemImage()
    {
        return filterItemImage;
    }

    public Image getSNodeImage()
    {
        return snodeImage;
    }

    public Image getSNodeItemImage()
    {
        return snodeItemImage;
    }

    public Image getRenameFileImage()
    {
        return renameImage;
    }

    public Image getAdImage()
    {
        return adImage;
    }

    public Image getSharedAdImage()
    {
        return sharedAdImage;
    }

    public Image getUnknownImage()
    {
        return unknownImage;
    }

    public Image getBranchImage()
    {
        return branchImage;
    }

    public Image getAttrImage()
    {
        return attrImage;
    }

    /**
     * Each constant is compared with equals against getClass().getName() in getImage, so only
     * objects whose runtime class is exactly the named one match.
     */
    public static final String ROOT_CLASS_NAME = "com.novell.application.install.RootNode";
    public static final String BUNDLE_CLASS_NAME = "com.novell.application.install.InstallBundle";
    public static final String PRODUCT_CLASS_NAME = "com.novell.application.install.InstallProduct";
    public static final String MODULE_CLASS_NAME = "com.novell.application.install.InstallModule";
    public static final String FILE_CLASS_NAME = "com.novell.application.install.InstallFile";
    public static final String SSA_CLASS_NAME = "com.novell.application.install.SSA";
    /**
     * Objects of this class and of the NFL and NNL classes match no branch in getImage, so they go
     * through the custom lookup, e.g. images/tools/NFL.gif.
     */
    public static final String TRANSLATABLE_STRING_CLASS_NAME = "com.novell.application.install.TranslatableString";
    public static final String LOCATION_CLASS_NAME = "com.novell.application.install.InstallLocation";
    public static final String LICENSE_CLASS_NAME = "com.novell.application.install.ProductLicense";
    public static final String FILTER_CLASS_NAME = "com.novell.application.install.Filter";
    public static final String FILTERITEM_CLASS_NAME = "com.novell.application.install.FilterItem";
    public static final String NFL_CLASS_NAME = "com.novell.application.install.NFL";
    public static final String NNL_CLASS_NAME = "com.novell.application.install.NNL";
    public static final String SNODE_CLASS_NAME = "com.novell.application.install.SNode";
    public static final String SNODEITEM_CLASS_NAME = "com.novell.application.install.SNodeItem";
    public static final String AD_CLASS_NAME = "com.novell.application.install.Ad";
    public static final String RENAME_CLASS_NAME = "com.novell.application.install.RenameFile";
    /**
     * Every createIcons call reassigns these fields, so a reference a caller kept earlier still
     * points to an image loaded from the old path.
     */
    public Image rootImage;
    public Image bundleImage;
    public Image openBundleImage;
    public Image sharedBundleImage;
    public Image openSharedBundleImage;
    public Image productImage;
    public Image openProductImage;
    public Image sharedProductImage;
    public Image openSharedProductImage;
    public Image moduleImage;
    public Image openModuleImage;
    public Image sharedModuleImage;
    public Image openSharedModuleImage;
    public Image fileImage;
    public Image openFileImage;
    public Image sharedFileImage;
    public Image openSharedFileImage;
    public Image licenseImage;
    public Image locationImage;
    public Image openLocationImage;
    public Image ssaImage;
    public Image renameImage;
    public Image filterImage;
    public Image sharedFilterImage;
    public Image filterItemImage;
    public Image snodeImage;
    public Image snodeItemImage;
    public Image adImage;
    public Image sharedAdImage;
    public Image branchImage;
    public Image unknownImage;
    public Image attrImage;
    public Image srcLocationImage;
    public Image dstLocationImage;
    public Image actLicenseImage;
    /**
     * Relative, so it is resolved against the working directory, and it must end with a separator
     * because file names are appended directly.
     */
    private String iconPath = new String("images/tools/");

}
