/*
 * Abstract data-processing step whose toString shows its simple class name and its
 * CoroutineUtils.addressOf tag.
 */
package app.util.concurrent;

import coroutine.CoroutineUtils;

public abstract class Operation {


    public abstract Object process(Object data);

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "@" + CoroutineUtils.addressOf(this);
    }


}
