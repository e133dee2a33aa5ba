package o4;

import java.util.ArrayList;

/** Who is told of app installs and removals. */
public class InstallWatcher {
    public final ArrayList<InstallObserver> observers = new ArrayList<>();
}
