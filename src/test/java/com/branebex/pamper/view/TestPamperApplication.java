package com.branebex.pamper.view;

import com.branebex.pamper.Backend;

/** Robolectric's stand-in for PamperApplication in tests: the backend is up before the app calls it. */
public class TestPamperApplication extends PamperApplication {

    /**
     * Robolectric makes a new application for each test, so this runs per test.
     */
    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
    }
}
