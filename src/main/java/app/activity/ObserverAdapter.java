/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each changed value
 * straight to it. Every variant behaves the same, so equality, hashing and the function delegate
 * all come from the wrapped function. EpisodesResultHandler uses it to observe its seasons and
 * servers results.
 */
package app.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final int variant;
    /**
     * The function that receives every value passed to onChanged.
     */
    public final Function1 function;

    public ObserverAdapter(Function1 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    /**
     * Uses variant 0, which behaves the same as every other variant.
     */
    public ObserverAdapter(Function1 function) {
        this(function, 0);
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.variant) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean matchesFirst;
        boolean matchesSecond;
        boolean matchesDefault;
        switch (this.variant) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    matchesFirst = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                } else {
                    matchesFirst = false;
                }
                return matchesFirst;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    matchesSecond = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                } else {
                    matchesSecond = false;
                }
                return matchesSecond;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    matchesDefault = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                } else {
                    matchesDefault = false;
                }
                return matchesDefault;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
