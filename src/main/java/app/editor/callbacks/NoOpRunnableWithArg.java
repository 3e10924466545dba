package app.editor.callbacks;

import android.annotation.SuppressLint;

/**
 * A Runnable that does nothing; the int passed to its constructor is not stored anywhere.
 */
public final class NoOpRunnableWithArg implements Runnable {

    public NoOpRunnableWithArg(int i) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void run() {
    }
}
