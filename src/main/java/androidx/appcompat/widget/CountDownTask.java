package androidx.appcompat.widget;

import java.util.concurrent.CountDownLatch;

/** Kind 2: counts the latch down, so whoever waits on it goes on. */
public final class CountDownTask implements Runnable {
    public final Object target;
    public final int kind;

    public CountDownTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CountDownLatch) target).countDown();
    }
}
