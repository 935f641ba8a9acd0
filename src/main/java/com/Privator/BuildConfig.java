package com.Privator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
