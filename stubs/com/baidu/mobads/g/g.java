package com.baidu.mobads.g;

/**
 * A stand-in for the Baidu ad SDK's ad object that AdState keeps.
 */
public class g {
}
