package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;

/**
 * Groups the set command requirements of one set command category.
 */
public class RequirementCategoryTreeNode extends SMTreeNode
{
	public RequirementCategoryTreeNode(String categoryName)
	{
		super(categoryName);
	}
}
