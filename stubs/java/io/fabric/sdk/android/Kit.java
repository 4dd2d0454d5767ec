package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's kit type: one SDK that Fabric starts.
 */
public abstract class Kit {
}
