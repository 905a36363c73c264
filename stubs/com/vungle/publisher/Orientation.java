// Stand-in for the Vungle SDK (com.vungle.publisher): the orientation an ad plays in.
package com.vungle.publisher;

public enum Orientation {
    matchVideo
}
