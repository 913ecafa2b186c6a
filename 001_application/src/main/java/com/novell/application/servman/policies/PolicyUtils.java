package com.novell.application.servman.policies;

/**
 * Makes the policy object for a policy class.
 */
public class PolicyUtils
{
	/** The policy types with data of their own, by class name in this package */
	private static final String[] TYPES = { "DatabasePolicy", "ServerDowningPolicy",
		"SNMPTrapPolicy", "SMTPHostPolicy", "SNMPCommunityPolicy", "PolicyAttributePolicy" };

	/**
	 * @return a policy of the type that serves info's class, a GenericPolicy for a class no type
	 *         claims
	 */
	public static PolicyInterface createPolicy(PolicyInfo info) throws PolicyCreationException
	{
		if (info == null || info.policyClass == null)
			throw new PolicyCreationException("No policy class");
		for (int i = 0; i < TYPES.length; i++)
		{
			PolicyInterface type;
			try
			{
				type = (PolicyInterface) Class.forName(PolicyUtils.class.getPackage().getName() + "." + TYPES[i])
					.getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				// a type this build lacks
				continue;
			}
			String[] classes = type.getPolicyClasses();
			for (int j = 0; j < classes.length; j++)
				if (classes[j].equalsIgnoreCase(info.policyClass))
				{
					type.setPolicyInformation(info);
					return type;
				}
		}
		return new GenericPolicy(info);
	}
}
