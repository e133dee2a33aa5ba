// Stand-in for androidx.window.area.WindowAreaSession (not available here).
package androidx.window.area;

public interface WindowAreaSession {
    void close();
}
