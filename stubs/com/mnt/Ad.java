// Stand-in for the Batmobi SDK (com.mnt): a native ad, as the project holds it (no members are called).
package com.mnt;

public class Ad {
}
