/*
 * Contract for mapping one throwable to another; IDENTITY returns its argument unchanged.
 */
package unnamed;

public interface ThrowableUnwrapper {
    public static final ThrowableUnwrapper IDENTITY = new ThrowableUnwrapper() {
        @Override
        public Throwable unwrap(Throwable th) {
            return th;
        }
    };

    Throwable unwrap(Throwable th);
}
