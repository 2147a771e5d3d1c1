// Stand-in for library internals that the first commit's merged library code calls (see README).
package runtime;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the hand-written function objects in app.feed: Kotlin's Lambda with the given arity.
 */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
