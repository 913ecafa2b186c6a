package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ResultModifier;

/**
 *
 * GetChildrenContext defines the context for GetChildren.
 *
 * It is used to indicate whether GetChildren is being
 * called in the TreeViewer or ResultViewer. It also facilitates
 * returning the children.
 */

public class GetChildrenContext {
    /**
     * forTree is public and also read by isForTree. It is false unless the two-argument
     * constructor sets it.
     */
    public boolean forTree=false;
    public ResultModifier modifier;

    /**
     * Constructor.
     *
     * @param modifier the initial result object.
     */
    public GetChildrenContext(ResultModifier modifier) {
        // The one-argument form always means the ResultViewer.
        this.forTree = false;
        this.modifier = modifier;
    }

    /**
     * Constructor.
     *
     * @param modifier the initial result object.
     * @param forTree  true if called by the TreeViewer.  false if by the ResultViewer
     */
    public GetChildrenContext(ResultModifier modifier, boolean forTree) {
        this.forTree = forTree;
        this.modifier = modifier;
    }

    /**
     * Returns a value indicating whether this instance was designed for
     * the TreeViewer.
     *
     * @return true if the object is for tree, else false for result viewer
     */
    public boolean isForTree() {
        return this.forTree;
    }

    /**
     * Returns the Result Modifier for this instance.
     *
     * @return the result modifier
     */
    public ResultModifier getResultModifier() {
        return modifier;
    }
}
