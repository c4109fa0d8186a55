package com.torlelor.trafficam;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
