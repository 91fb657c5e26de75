package system.install.ui;

import android.content.Intent;

import install.data.Install;
import install.util.Lib;
import main.AppData;
import system.install.MyInstall;

/** Gives the bonuses of the apps in install.txt that are installed on this device. */
public class InstallManager {
	private final IbHelper helper = new IbHelper();
	volatile IbResult ibResult;
	volatile BonusItem bonusItem;

	public static InstallManager getInstance() {
		return MyInstall.getInstance();
	}

	/** Claims each installed app's bonus once; the tickets claimed. */
	public synchronized int install() {
		int given = 0;
		AppData appData = AppData.getInstance();
		for (Install install : appData.installs) {
			for (String packageName : install.packages) {
				if (isClaimed(packageName) || !Lib.isPackageInstalled(packageName)) {
					continue;
				}
				bonusItem = null;
				helper.claim(install, packageName, new InstallBonusListener(this));
				if (ibResult.isSuccess() || ibResult.getMessage().equals("NG")) {
					setClaimed(packageName);
				}
				if (bonusItem != null) {
					appData.addPremiumTickets(bonusItem.count);
					given += bonusItem.count;
				}
			}
		}
		return given;
	}

	/** Whether an app of install.txt is installed and its bonus not claimed yet. */
	public boolean hasBonus() {
		for (Install install : AppData.getInstance().installs) {
			for (String packageName : install.packages) {
				if (!isClaimed(packageName) && Lib.isPackageInstalled(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	protected boolean isClaimed(String packageName) {
		return false;
	}

	protected void setClaimed(String packageName) {
	}

	/** Claims finish at once here, so no activity result is waited for. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
