package com.tencent.stat;

/**
 * Stand-in for the Tencent MTA analytics SDK's start-up failure.
 */
public class MtaSDkException extends Exception {
}
