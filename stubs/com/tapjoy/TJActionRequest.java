// Stand-in for the Tapjoy SDK (com.tapjoy): a purchase or reward request of a placement's content;
// the stand-in's content makes none.
package com.tapjoy;

public interface TJActionRequest {
}
