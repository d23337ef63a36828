package app.lock.ui;

/**
 * Told by the overlay's pattern and PIN views whether an entry was right.
 */
public interface LockListener {
    enum Result {SUCCESS, FAILED}

    void onPasswordResult(Result result, String input);
}
