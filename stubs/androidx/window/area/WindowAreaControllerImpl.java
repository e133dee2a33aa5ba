// Stand-in for androidx.window.area.WindowAreaControllerImpl (not available here).
package androidx.window.area;

import java.util.function.Consumer;

public final class WindowAreaControllerImpl {
    /** Hands a started rear display session to the app's callback. */
    public static final class RearDisplaySessionConsumer {
        public final Consumer<WindowAreaSession> appCallback;
        public WindowAreaSession session;

        public RearDisplaySessionConsumer(Consumer<WindowAreaSession> appCallback) {
            this.appCallback = appCallback;
        }

        public static void a(RearDisplaySessionConsumer consumer, WindowAreaSession session) {
            consumer.session = session;
            consumer.appCallback.accept(session);
        }
    }
}
