package com.lanrodex.candy.jwnewuc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
