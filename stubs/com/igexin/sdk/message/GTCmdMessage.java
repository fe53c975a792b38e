/* Stand-in for the Getui push SDK (not served by Maven Central): a command result the app receives but
   does not read; no members are used. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
