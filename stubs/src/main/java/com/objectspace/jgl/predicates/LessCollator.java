// Stand-in for ObjectSpace JGL (com.objectspace.jgl.predicates.LessCollator): "less than" on the
// objects' strings by a java.text.Collator (the default locale's unless one is given).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

import java.text.Collator;

public class LessCollator implements BinaryPredicate {
    private final Collator collator;

    public LessCollator() {
        this(Collator.getInstance());
    }

    public LessCollator(Collator collator) {
        this.collator = collator;
    }

    public boolean execute(Object first, Object second) {
        return collator.compare(first.toString(), second.toString()) < 0;
    }
}
