/*
 * Reports the open and close stages of Tapjoy ad views, naming the ad type through
 * TapjoyBase.adTypeName. Only viewDidClose does more than log: it asks for the point balance, so
 * points earned in the closed view reach the owner's notifier callbacks.
 */
package tapjoy;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

import ext.util.Lib;

final class ViewListener implements TapjoyViewNotifier {
    final TapjoyBase owner;

    ViewListener(TapjoyBase owner) { this.owner = owner; }

    @Override
    public final void viewDidClose(int type) {
        String message = TapjoyBase.adTypeName(type) + " did close";
        Lib.log();
        // Requested once the view has fully closed rather than in viewWillClose.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(owner);
    }

    @Override
    public final void viewDidOpen(int type) {
        String message = TapjoyBase.adTypeName(type) + " did open";
        Lib.log();
    }

    @Override
    public final void viewWillClose(int type) {
        String message = TapjoyBase.adTypeName(type) + " is about to close";
        Lib.log();
    }

    @Override
    public final void viewWillOpen(int type) {
        String message = TapjoyBase.adTypeName(type) + " is about to open";
        Lib.log();
    }
}
