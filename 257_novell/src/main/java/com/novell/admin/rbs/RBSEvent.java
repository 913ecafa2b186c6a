package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.application.console.snapin.SnapinEvent;

/**
 * The RBSEvent class is used for <i>notification</i> of changes to RBS association
 * data. The event describes an association that was added, deleted or
 * modified.  An event object will contain the association, the previous
 * association, the modification type and who originated the event.
 *
 */
public class RBSEvent extends SnapinEvent
{
/** The association was added by the <i>originator</i>
 *
 */
	public static final int ASSOCIATION_ADDED = 0;

/** The association was deleted by the <i>originator</i>
 *
 */
	public static final int ASSOCIATION_DELETED = 1;

/** The association was modified by the <i>originator</i>
 *
 */
	public static final int ASSOCIATION_MODIFIED = 2;

/** The <b>class name</b> of the event
 *
 */
	public static final String NAME = "com.novell.admin.rbs.RBSEvent";
	
	/**
	 * Code passed to AdminError for an unknown event type; always 0.
	 */
	private int INVALID_PARAMS = 0;
	private int type;
	private RBSAssociation association;
	private RBSAssociation oldAssociation;

	/** The class constructor for the RBS event.
	 * The constructor which declares the source of the event,
	 * the type of the event, the association and the previous association.
	 * @param originator The <b>originator</b> of the event; who created or
	 * was the source.
	 * @param type Whether the event is an added, deleted or modified event
	 * @param association The association the event is about.
	 * @param oldAssociation The previous association, if any.
	 * @throws AdminError if the type is not one of the constants
	 */
	public RBSEvent(Object originator, int type, RBSAssociation association, RBSAssociation oldAssociation)
	{
		// Every event carries NAME, so listeners can match on that name.
		super(originator, NAME);
		// Only the three constants are accepted. Any other value throws AdminError before the
		// associations are stored. Neither association is checked for null.
		if (type == ASSOCIATION_ADDED || type == ASSOCIATION_DELETED || type == ASSOCIATION_MODIFIED)
			this.type = type;
		else throw new AdminError(INVALID_PARAMS, this.getClass().getName());
		this.association = association;
		this.oldAssociation = oldAssociation;
	}

	/** Returns the type of the event (added, deleted or modified).
	 * @return The event type
	 */
	public int getEventType()
	{ return type; }

	/** Returns the association object of the event.
	 * @return The association object
	 */
	public RBSAssociation getAssociation()
	{ return association; }

	/** Returns the previous assocation with <b>ASSOCIATION_MODIFIED</b>
	 * events.  This will return the previous values in the old association object.
	 * @return The old (previous) information on the assocation; may not be available.
	 */
	public RBSAssociation getOldAssociation()
	{ return oldAssociation; }
}
