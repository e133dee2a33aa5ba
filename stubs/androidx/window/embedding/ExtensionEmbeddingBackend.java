// Stand-in for androidx.window.embedding.ExtensionEmbeddingBackend (not available here).
package androidx.window.embedding;

import java.util.List;
import java.util.function.Consumer;

public final class ExtensionEmbeddingBackend {
    /** Hands the current splits to the app's callback. */
    public static final class SplitListenerWrapper {
        public final Consumer<List<SplitInfo>> callback;

        public SplitListenerWrapper(Consumer<List<SplitInfo>> callback) {
            this.callback = callback;
        }

        public static void a(SplitListenerWrapper wrapper, List<SplitInfo> splits) {
            wrapper.callback.accept(splits);
        }
    }
}
