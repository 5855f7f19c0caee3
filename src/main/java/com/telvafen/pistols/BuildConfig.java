package com.telvafen.pistols;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
