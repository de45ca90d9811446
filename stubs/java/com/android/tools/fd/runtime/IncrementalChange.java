/*
 * Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which no registry serves.
 * A loaded patch would implement this; none is ever loaded here.
 */
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(int methodId, Object... args);

    Object access$dispatch(int methodId, Object... args);
}
