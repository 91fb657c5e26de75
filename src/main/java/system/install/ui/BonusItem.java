package system.install.ui;

/** A bonus given for installing an app: premium tickets. */
public class BonusItem {
	public final String packageName;
	public final int count;

	public BonusItem(String packageName, int count) {
		this.packageName = packageName;
		this.count = count;
	}
}
