// Stand-in for the Tapjoy SDK's action request handed to didRequestAction.
package com.tapjoy;

public class TJEventRequest {
}
