package system.friend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import ralrarex.android.io.RecordStore;
import ralrarex.android.util.SecureInt;
import ralrarex.android.util.SecureString;
import ralrarex.android.util.StreamUtil;
import system.friend.ui.FriendData;

/**
 * The friend module of the service: its saved state, and the list reloaded in the background
 * when refresh asks for it.
 */
public class MyFriend extends FriendData {
	private static MyFriend instance;

	private volatile boolean refreshDue;
	private volatile Thread loader;

	public static synchronized MyFriend getInstance() {
		if (instance == null) {
			instance = new MyFriend();
		}
		return instance;
	}

	/** Asks for the list to be reloaded; poll does it in the background. */
	public void refresh() {
		refreshDue = true;
	}

	/** Called each frame by the game loop. */
	public void poll() {
		if (refreshDue && isActive() && loader == null) {
			refreshDue = false;
			loader = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						loadFriends();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						loader = null;
					}
				}
			});
			loader.start();
		}
	}

	public void initialize() {
	}

	public void initializeCommon() {
		registered = false;
		signedIn = false;
		account = new Account();
		profile = new Profile();
		registeredId = new SecureInt(0);
		friends.removeAllElements();
	}

	/** A game's save holds no friend data: the account belongs to the device. */
	public void load(byte[] data) {
	}

	public byte[] save() {
		return new byte[0];
	}

	/** The friend account, from the module's own record (store 2, record 1). */
	public void loadCommon() {
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(RecordStore.read(2, 1));
			registered = StreamUtil.readBoolean(in);
			account.secureIds[0] = SecureString.create(StreamUtil.readString(in));
			account.secureKeys[1] = SecureString.create(StreamUtil.readString(in));
			profile.texts[0] = SecureString.create(StreamUtil.readString(in));
			profile.values[1] = new SecureInt(StreamUtil.readInt(in));
			registeredId = new SecureInt(StreamUtil.readInt(in));
		} catch (IOException e) {
			initializeCommon();
		}
	}

	/** Writes the friend account to the module's own record and hands it to the service too. */
	public byte[] saveCommon() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtil.writeBoolean(out, registered);
		StreamUtil.writeString(out, SecureString.toPlainString(account.secureIds[0]));
		StreamUtil.writeString(out, SecureString.toPlainString(account.secureKeys[1]));
		StreamUtil.writeString(out, SecureString.toPlainString(profile.texts[0]));
		StreamUtil.writeInt(out, profile.values[1].get());
		StreamUtil.writeInt(out, registeredId.get());
		RecordStore store = RecordStore.open(2);
		try {
			while (store.getRecordCount() < 1) {
				store.addRecord();
			}
			store.setRecord(1, out.toByteArray());
		} finally {
			RecordStore.close();
		}
		return out.toByteArray();
	}
}
