package com.sun.xacml.finder.impl;

/**
 * Stand-in for Sun's XACML current-environment module. The stand-in PDP matches subject,
 * resource and action attributes only, so this module supplies nothing.
 */
public class CurrentEnvModule {
}
