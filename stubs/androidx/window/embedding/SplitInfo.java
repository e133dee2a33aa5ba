// Stand-in for androidx.window.embedding.SplitInfo (not available here).
package androidx.window.embedding;

/** Two activity stacks side by side; the first takes splitRatio of the width. */
public final class SplitInfo {
    public final float splitRatio;

    public SplitInfo(float splitRatio) {
        this.splitRatio = splitRatio;
    }
}
