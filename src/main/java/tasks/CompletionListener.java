package tasks;

/** Told when the work it waits for is done. */
public interface CompletionListener {
    void onComplete();
}
