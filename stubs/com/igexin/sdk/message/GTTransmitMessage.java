/* Stand-in for the Getui push SDK (not served by Maven Central): a pass-through message carrying a payload;
   only the members this app calls, plus a constructor to build one. */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
