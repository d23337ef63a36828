/*
 * Posted after a failed entry, it starts a new thread that runs the intruder photo check with the
 * entered input.
 */
package app.lock.ui;

public final class IntruderSelfieStarter implements Runnable {
    public final LockViewManager lockView;
    public final String input;

    public IntruderSelfieStarter(LockViewManager lockView, String input) {
        this.lockView = lockView;
        this.input = input;
    }

    @Override
    public final void run() {
        new Thread(new IntruderSelfieTask(lockView, input)).start();
    }
}
