/*
 * Answers the Tapjoy connect request by recording success or failure on the owning TapjoyBase,
 * whose blocking connect polls these flags.
 */
package tapjoy;

import com.tapjoy.TapjoyConnectNotifier;

final class ConnectListener implements TapjoyConnectNotifier {
    final TapjoyBase owner;

    ConnectListener(TapjoyBase owner) { this.owner = owner; }

    @Override
    public final void connectFail() {
        owner.connected = false;
        owner.connectDone = true;
    }

    @Override
    public final void connectSuccess() {
        owner.connected = true;
        owner.initNotifiers();
        // connectDone is set last, so a thread polling it in startConnect already sees connected
        // as true and the notifiers set up.
        owner.connectDone = true;
    }
}
