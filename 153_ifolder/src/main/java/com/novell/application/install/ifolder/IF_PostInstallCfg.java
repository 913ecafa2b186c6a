/*
 * Declares a class whose only state is one private InstallProduct field.
 */
package com.novell.application.install.ifolder;

public class IF_PostInstallCfg
{

   private InstallProduct node;

}
