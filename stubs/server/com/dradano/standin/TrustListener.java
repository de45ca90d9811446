package com.dradano.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire listener: sets the stand-in's trust settings before any test, so every https client trusts it. */
public class TrustListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.trust();
    }
}
