package o4;

/** Told when an app was installed or removed. */
public interface InstallObserver {
    void onAppInstallChange();
}
