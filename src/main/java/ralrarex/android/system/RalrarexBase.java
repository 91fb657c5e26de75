package ralrarex.android.system;

import android.content.Intent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.io.Http;
import ralrarex.android.io.RecordStore;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.StringUtil;
import ralrarex.common.cfg.Config;

/**
 * The service core: the account on the portal server, the version check, the service's own data
 * (kept in RecordStore store 2, record 0) and the hooks through which the app's modules save,
 * load and start. The subclass supplies the modules and the startup flow.
 */
public abstract class RalrarexBase {
	/** Blocks a stream holds: bit 1 the slot's install block, bit 2097152 the common install block. */
	private static final int BLOCKS = 1 | 2097152;
	private static final int STORE = 2;

	protected static RalrarexBase instance;

	/** This app's version. */
	protected int version = 142;
	/** The newest version, as the server told it. */
	protected int latestVersion;
	/** When true, billing syncs after the service's data is read or written. */
	protected boolean syncBilling = true;
	/** How many times the app has started. */
	protected int launchCount;
	/** When true, poll watches the forms and starts the billing setup. */
	protected boolean watchBilling = true;

	private int blocks = BLOCKS;
	private String deviceKey = "";
	private int language;
	private String userId;
	private String friendId;
	private int loginState;
	private static boolean locked;

	public static RalrarexBase getInstance() {
		return instance;
	}

	/** Whether the app may not run: set when the portal refuses this device. */
	public static boolean isLocked() {
		return locked;
	}

	/** Keeps the device key and language for the server and loads the service's data. */
	public void connect(String portalHost, String promoHost, String deviceKey, int language) {
		this.deviceKey = deviceKey == null ? "" : deviceKey;
		this.language = language;
		locked = false;
		initialize();
		initializeCommon();
		try {
			byte[] data = RecordStore.read(STORE, 0);
			if (data.length > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				userId = StreamUtil.readString(in);
				friendId = StreamUtil.readString(in);
				launchCount = StreamUtil.readInt(in);
				blocks = StreamUtil.readInt(in);
				locked = StreamUtil.readBoolean(in);
				loadCommon(in);
				onFile("common", data, true);
			}
		} catch (IOException e) {
			initializeCommon();
		}
		blocks = BLOCKS;
	}

	/** Counts the start, signs in and runs the startup flow; blocks the calling thread. */
	public void start() throws Exception {
		launchCount++;
		login();
		save();
		if (locked) {
			throw new IOException("locked");
		}
		isUpdateAvailable();
		startup();
	}

	/** Signs in to the portal with the device key; a failure leaves the state at 1. */
	public void login() {
		try {
			String[] reply = StringUtil.split(new String(download(getUrl("login.php") + "&key=" + deviceKey
					+ (userId == null ? "" : "&user=" + userId)), "UTF-8").trim(), "\t");
			if ("LOCKED".equals(reply[0])) {
				locked = true;
				loginState = 1;
				return;
			}
			userId = reply[0];
			friendId = reply[1];
			loginState = 2;
		} catch (Exception e) {
			loginState = 1;
		}
	}

	/** 0 never tried, 1 failed, 2 signed in. */
	public int getLoginState() {
		return loginState;
	}

	public boolean isLoggedIn() {
		return loginState == 2;
	}

	public String getUserId() {
		return userId == null ? "0" : userId;
	}

	public String getFriendId() {
		return friendId == null ? "" : friendId;
	}

	/** Billing is available once the portal has been reached. */
	public boolean isBillingAvailable() {
		return loginState == 2;
	}

	/** Signs in before a connection, when not signed in yet. */
	public void prepare() {
		if (!isLoggedIn()) {
			login();
		}
	}

	/** Writes the service's common data. */
	public synchronized void save() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtil.writeString(out, userId);
		StreamUtil.writeString(out, friendId);
		StreamUtil.writeInt(out, launchCount);
		StreamUtil.writeInt(out, BLOCKS);
		StreamUtil.writeBoolean(out, locked);
		saveCommon(out);
		byte[] data = out.toByteArray();
		RecordStore store = RecordStore.open(STORE);
		try {
			if (store.getRecordCount() == 0) {
				store.addRecord();
			}
			store.setRecord(0, data);
		} finally {
			RecordStore.close();
		}
		onFile("common", data, false);
	}

	/** Writes the modules' data of one game into the game's save. */
	public void saveSlot(OutputStream out) throws IOException {
		StreamUtil.writeInt(out, BLOCKS);
		saveSlotData(out);
	}

	/** Reads back what saveSlot wrote. */
	public void loadSlot(InputStream in) throws IOException {
		blocks = StreamUtil.readInt(in);
		loadSlotData(in);
		blocks = BLOCKS;
	}

	/** Whether the stream being read holds the given block. */
	protected final boolean hasBlock(int block) {
		return (blocks & block) != 0;
	}

	/** The address of a page on the portal server. */
	protected final String getUrl(String page) {
		return Config.server + "/" + page + "?lang=" + language;
	}

	/** The newest version that the server offers. */
	protected final int getLatestVersion() {
		return latestVersion;
	}

	/** Whether friends are offered: they need the portal account. */
	protected final boolean isFriendEnabled() {
		return isLoggedIn();
	}

	/** Called after the service's data is read or written. */
	protected void onFile(String filename, byte[] bytes, boolean read) {
	}

	/** The result of an activity that a module started; true when a module took it. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Called each frame by the game loop. */
	public void poll() {
	}

	/** Closes the modules. */
	public void dispose() {
		instance = null;
	}

	/** Reloads what the app keeps. */
	public void refresh() {
	}

	/** Commits pending data, then reloads. */
	public void commit() throws IOException {
	}

	protected abstract void loadSlotData(InputStream in) throws IOException;

	protected abstract void saveSlotData(OutputStream out) throws IOException;

	protected abstract void loadCommon(InputStream in) throws IOException;

	protected abstract void saveCommon(OutputStream out) throws IOException;

	protected abstract void initialize();

	protected abstract void initializeCommon();

	/** Asks the server for the newest version; true when this app is older. */
	public abstract boolean isUpdateAvailable();

	/** The startup flow; blocks the calling thread. */
	public abstract void startup() throws InterruptedException;

	/** GET of a URL; the reply body. */
	public static byte[] download(String url) throws IOException {
		return Http.request(url, null, true);
	}

	/** Fills each record with its columns, in one request to the server. */
	public static GameDataRecord[] download(GameDataRecord[] records) throws IOException {
		if (records.length == 0) {
			return records;
		}
		StringBuilder query = new StringBuilder();
		for (GameDataRecord record : records) {
			query.append(record.toQuery()).append('\n');
		}
		String[] lines = StringUtil.split(new String(Http.request(instance.getUrl("records.php"),
				query.toString().getBytes("UTF-8"), true), "UTF-8"), "\n");
		for (int i = 0; i < records.length && i < lines.length; i++) {
			records[i].setValues(lines[i]);
		}
		return records;
	}
}
