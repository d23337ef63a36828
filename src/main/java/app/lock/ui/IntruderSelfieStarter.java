package app.lock.ui;

import java.util.Objects;

/**
 * Posted on a Handler after a failed unlock. It hands the photo work to a new thread, so capture
 * runs off the posting thread.
 */
public final class IntruderSelfieStarter implements Runnable {
    public final LockViewManager lockView;
    public final String input;

    public IntruderSelfieStarter(LockViewManager lockView, String input) {
        this.lockView = lockView;
        this.input = input;
    }

    @Override
    public final void run() {
        LockViewManager lockViewManager = this.lockView;
        String inputString = this.input;
        Objects.requireNonNull(lockViewManager);
        new Thread(new IntruderSelfieTask(lockViewManager, inputString)).start();
    }
}
