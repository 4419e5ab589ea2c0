// Stand-in for a Fabric kit (the Fabric crash service is not reached here).
package io.fabric.sdk.android;

public abstract class Kit {
}
