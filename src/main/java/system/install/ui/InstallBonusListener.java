/*
 * Receives the bonus-finished callback and stores its result and item directly in the
 * InstallManager's fields, where other code can read them.
 */
package system.install.ui;

final class InstallBonusListener implements IbHelper.OnIbBonusFinishedListener {
    final InstallManager manager;

    InstallBonusListener(InstallManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBonusFinished(IbResult result, BonusItem item) {
        manager.ibResult = result;
        manager.bonusItem = item;
    }
}
