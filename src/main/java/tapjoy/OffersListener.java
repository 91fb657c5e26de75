/*
 * Receives the result of showOffers for the offer wall; both outcomes only call Lib.log, the
 * failure case after building an error text.
 */
package tapjoy;

import com.tapjoy.TapjoyOffersNotifier;

import ext.util.Lib;

final class OffersListener implements TapjoyOffersNotifier {
    final Tapjoy owner;

    OffersListener(Tapjoy owner) { this.owner = owner; }

    @Override
    public final void getOffersResponse() { Lib.log(); }

    @Override
    public final void getOffersResponseFailed(String message) {
        message = "showOffers error: " + message;
        Lib.log();
    }
}
