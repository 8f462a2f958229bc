/*
 * Network environments to choose from: DEV, PROD and PRODUCTION.
 */
package com.prisavia.library.base.netbase;

public enum NetWorkEnv {
    DEV,
    PROD,
    PRODUCTION
}
