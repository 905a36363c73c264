// Stand-in for the Batmobi SDK (com.mnt): a native ad, which the SDK holds and hands to the game as it is.
package com.mnt;

public class Ad {
}
