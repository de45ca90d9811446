/*
 * Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which no registry serves.
 * No patch is ever loaded, so every method runs its own code.
 */
package com.android.tools.fd.runtime;

public class InstantFixClassMap {
    public static IncrementalChange get(int classId, int methodId) {
        return null;
    }
}
