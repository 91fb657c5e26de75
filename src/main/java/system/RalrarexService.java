package system;

import android.content.Intent;

import form.FormManager;
import form.SubForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.form.FormBase;
import ralrarex.android.io.Http;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.SecureString;
import ralrarex.android.util.StreamUtil;

import main.AppData;

import system.billing.MyBilling;
import system.billing.ui.BillingManager;
import system.form.ConnectForm;
import system.form.FriendForm;
import system.form.InstallForm;
import system.form.LineupForm;
import system.friend.MyFriend;
import system.install.MyInstall;
import system.install.ui.InstallManager;
import system.lineup.MyLineup;

/**
 * Singleton that connects the billing, friend, lineup and install modules to the save, load and
 * lifecycle hooks of RalrarexBase.
 */
public class RalrarexService
	extends RalrarexBase
{
	private static MyBilling		billing;
	private static MyFriend			friend;
	private static MyLineup			lineup;
	private static MyInstall		install;
	private static AppData			appData;


	/**
	 * The static module fields are set only here, so the methods below rely on getInstance having
	 * run first.
	 */
	private RalrarexService()
	{
		appData		= AppData.getInstance();
		billing		= MyBilling.getInstance();
		friend		= MyFriend.getInstance();
		lineup		= MyLineup.getInstance();
		install		= MyInstall.getInstance();
	}

	/**
	 * Creates the instance on the first call, without locking, so that first call should come from
	 * one thread.
	 */
	public static RalrarexService getInstance()
	{
		if (instance == null) {instance = new RalrarexService();}

		return (RalrarexService) instance;
	}

	/**
	 * Reads the blocks in the same order that saveSlotData writes them. The install block is
	 * read only when the stream holds it.
	 */
	@Override
	protected final void loadSlotData(InputStream is) throws IOException
	{
		billing.load(StreamUtil.readBytes(is));
		friend.load(StreamUtil.readBytes(is));
		lineup.load(StreamUtil.readBytes(is));
		if (hasBlock(1)) {install.load(StreamUtil.readBytes(is));}
	}

	/**
	 * Each module's bytes are written as one block, in the order billing, friend, lineup, install.
	 * This order must match the reader.
	 */
	@Override
	protected final void saveSlotData(OutputStream os) throws IOException
	{
		StreamUtil.writeBytes(os, billing.save(), true);
		StreamUtil.writeBytes(os, friend.save(), true);
		StreamUtil.writeBytes(os, lineup.save(), true);
		StreamUtil.writeBytes(os, install.save(), true);
	}

	@Override
	protected final void onFile(String filename, byte[] bytes, boolean read)
	{
		super.onFile(filename, bytes, read);

		// Sync failures are swallowed so that file handling still finishes.
		if (syncBilling) {try {BillingManager.getInstance().sync();} catch (Exception e) {}}
	}

	// REQUEST_CODE処理
	@Override
	public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Routes the result to billing (37416) or install (11000). Any other code returns false so
		// the caller can handle it.
		if (requestCode == 37416) {return BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data);}
		else if (requestCode == 11000) {return InstallManager.getInstance().handleActivityResult(requestCode, resultCode, data);}
		else {return false;}
	}

	/**
	 * Blocks are consumed in the order saveCommon writes them, even unused ones, so the
	 * stream stays aligned.
	 */
	@Override
	protected final void loadCommon(InputStream is) throws IOException
	{
		billing.loadCommon(StreamUtil.readBytes(is));
		// the stored blocks of friend and install are read past but not used
		StreamUtil.readBytes(is);
		friend.loadCommon();
		// The install block is consumed only when the stream holds it.
		if (hasBlock(2097152)) {StreamUtil.readBytes(is); install.loadCommon();}
	}

	@Override
	protected final void saveCommon(OutputStream os) throws IOException
	{
		StreamUtil.writeBytes(os, billing.saveCommon(), true);
		StreamUtil.writeBytes(os, friend.saveCommon(), true);
		StreamUtil.writeBytes(os, install.saveCommon(), true);
	}

	@Override
	protected final void initialize()
	{
		billing.initialize();
		friend.initialize();
		lineup.initialize();
		install.initialize();
	}

	/**
	 * Startup flow that blocks the calling thread, polling each form every 10 ms until it closes.
	 */
	@Override
	public final void startup() throws InterruptedException
	{
		FormManager manager = FormManager.getInstance();

		// a newer version exists: tell the user and open the store page
		if (version < getLatestVersion())
		{
			SubForm mes = SubForm.message(RalrarexText.translate("\uff71\uff8c\uff9f\uff98\u306e\uff8a\uff9e\uff70\uff7c\uff9e\uff6e\uff9d\uff71\uff6f\uff8c\uff9f\u3092\u884c\u3044\u307e\u3059"));
			manager.showSub(mes);
			while (mes.isOpen()) {try {Thread.sleep(10);} catch (Exception e) {}}

			String	packageName	= IApplication.getInstance().getPackageName();
			String	uri			= "market://details?id=" + packageName + "&referrer=utm_source%3Dappli%26utm_medium%3Dhouse_ad%26utm_content%3D" + packageName + "_lite%26utm_campaign%3Dbanner";

			Canvas.openUrl(uri);
			// Exits straight after opening the store, so the rest of startup is skipped.
			manager.finish();
			return;
		}

		// Up to three attempts, one second apart. After the third failure, startup continues
		// anyway. An interrupt during the sleep propagates.
		for (int i = 0; i < 3; i++)
		{
			try
			{
				billing.setup(false);
				billing.restore(false);
				break;
			}
			catch (Exception e) {Thread.sleep(1000);}
		}

		if (isFriendEnabled() && !friend.isRegistered())
		{
			AppData.skipLineup	= false;
			FriendForm	friendForm	= new FriendForm(0);

			manager.showSub(friendForm);
			while (friendForm.isOpen()) {try {Thread.sleep(10);} catch (Exception e) {}}
			friend.refresh();
		}

		if (friend.isRegistered())
		{
			// A failed login is ignored and the friend list is left as it was.
			try {friend.login(SecureString.toPlainString(friend.account.secureIds[0]), SecureString.toPlainString(friend.account.secureKeys[1])); friend.loadFriends();} catch (Exception e) {}
			if (friend.friends.size() < friend.friendLimit) {friend.refresh();}
		}

		if (!AppData.skipLineup)
		{
			// Lineup is fetched only when billing history is empty, from the second start on.
			if (billing.getHistory().getCount() == 0 && launchCount > 1) {lineup.fetch();}
			if (MyLineup.getInstance().hasLineup())
			{
				LineupForm lineupForm = new LineupForm((byte) 0);
				manager.showSub(lineupForm);
				while (lineupForm.isOpen()) {try {Thread.sleep(10);} catch (Exception e) {}}

				try {Thread.sleep(500);} catch (Exception e) {}
			}
		}

		// The bonuses of the apps of install.txt that are installed come last.
		if (install.hasBonus())
		{
			InstallForm installForm = new InstallForm(0);
			manager.showSub(installForm);
			while (installForm.isOpen()) {try {Thread.sleep(10);} catch (Exception e) {}}
		}
	}

	@Override
	protected final void initializeCommon()
	{
		// Resets the common state. Lineup has none.
		billing.initializeCommon();
		friend.initializeCommon();
		install.initializeCommon();
	}

	@Override
	public final void dispose()
	{
		// Null when getInstance never ran.
		if (billing != null) {billing.dispose();}

		super.dispose();
	}

	/**
	 * thread is non-null while BillingSetupTask runs, and the task clears it. Once active is
	 * false, setup is not started again.
	 */
	Thread		thread;
	boolean		active		= true;
	private		int		lastState	= -1;
	@Override
	public final void poll()
	{
		super.poll();

		if (watchBilling)
		{
			FormManager	manager		= FormManager.getInstance();
			FormBase	currentForm	= manager.getForm(0);

			// Acts only when the top form's id changes to a nonzero value and no setup is
			// running.
			if (active && thread == null && currentForm.getFormId() != lastState && currentForm.getFormId() != 0)
			{
				if (billing.isSetupRequired())
				{
					thread = new Thread(new BillingSetupTask(this));

					thread.start();
					// A short wait, so a setup that finishes quickly never shows ConnectForm.
					try {Thread.sleep(20);} catch (Exception e) {}
					if (thread != null) {manager.showSub(new ConnectForm());}
				}
				else {billing.restore(true);}
			}
			// Recorded every frame so the same state does not retrigger.
			lastState = currentForm.getFormId();
		}
	}

	@Override
	public final void refresh()
	{
		appData.refresh();
	}

	@Override
	public final void commit() throws IOException
	{
		// Pending data is committed before the refresh.
		if (appData.pendingData != null) {appData.commit();}
		appData.refresh();
	}

	/**
	 * Blocking network call. It throws NumberFormatException when the response body is not an
	 * integer.
	 */
	public final boolean isUpdateAvailable()
	{
		String	urlString	= getUrl("version.php");
		byte[]	data		= Http.request(urlString, null, true);

		latestVersion = Integer.parseInt(new String(data));

		return version < getLatestVersion();
	}
}
