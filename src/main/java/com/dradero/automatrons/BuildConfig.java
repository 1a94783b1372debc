package com.dradero.automatrons;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dradero.automatrons";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "armProd";
    public static final int VERSION_CODE = 58002;
    public static final String VERSION_NAME = "3.61";
    public static final String FLAVOR_abi = "arm";
    public static final String FLAVOR_ver = "prod";
}
