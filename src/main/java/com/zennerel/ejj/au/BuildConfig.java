package com.zennerel.ejj.au;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
