/* Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the settings are accepted and
   ignored, since nothing is collected; only the members this app calls. */
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }
}
