package com.ralrinex.repairfactory;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
