/*
 * Only a holder that cannot be created, for the nested Failed case.
 */
package outcome;

/**
 * Stands in for the Kotlin standard library's Result (not on this build's class path): a value
 * that is either the result of a call or a Failed holding the exception it threw.
 */
public final class Outcome {
    private Outcome() {
    }

    /** The failed case: holds the exception. */
    public static final class Failed {
        public final Throwable exception;

        public Failed(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
