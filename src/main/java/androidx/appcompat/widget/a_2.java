package androidx.appcompat.widget;

import java.util.concurrent.CountDownLatch;

/** Kind 2: counts the latch down, so whoever waits on it goes on. */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((CountDownLatch) a).countDown();
    }
}
