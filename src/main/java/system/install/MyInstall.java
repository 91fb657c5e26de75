/*
 * Keeps the package names whose install bonus was claimed, in record 2 of record store 2, for
 * InstallManager's isClaimed and setClaimed. Each claim rewrites the whole set at once, and
 * loadCommon reads it back. The per-game load and save carry nothing.
 */
package system.install;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import ralrarex.android.io.RecordStore;
import ralrarex.android.util.StreamUtil;
import system.install.ui.InstallManager;

/** The install module of the service: the apps whose bonus was claimed, kept on the device. */
public class MyInstall extends InstallManager {
	private static MyInstall instance;

	private final Set<String> claimed = new HashSet<String>();

	public static synchronized MyInstall getInstance() {
		if (instance == null) {
			instance = new MyInstall();
		}
		return instance;
	}

	@Override
	protected boolean isClaimed(String packageName) {
		return claimed.contains(packageName);
	}

	@Override
	protected void setClaimed(String packageName) {
		// The set ignores duplicates; if writing fails, the claim stays in memory only, until the
		// next loadCommon.
		claimed.add(packageName);
		try {
			saveCommon();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initialize() {
	}

	public void initializeCommon() {
		claimed.clear();
	}

	/** A game's save holds no install data. */
	public void load(byte[] data) {
	}

	public byte[] save() {
		return new byte[0];
	}

	/** The claimed apps, from the module's own record (store 2, record 2). */
	public void loadCommon() {
		claimed.clear();
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(RecordStore.read(2, 2));
			// The record holds a count followed by that many names; a zero or negative count
			// leaves the set empty.
			for (int n = StreamUtil.readInt(in); n > 0; n--) {
				claimed.add(StreamUtil.readString(in));
			}
		} catch (IOException e) {
			// A partial read is discarded, so the set ends up empty rather than half-loaded.
			claimed.clear();
		}
	}

	public byte[] saveCommon() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtil.writeInt(out, claimed.size());
		for (String packageName : claimed) {
			StreamUtil.writeString(out, packageName);
		}
		RecordStore store = RecordStore.open(2);
		try {
			// Adds records until at least two exist, so that record 2 can be set.
			while (store.getRecordCount() < 2) {
				store.addRecord();
			}
			store.setRecord(2, out.toByteArray());
		} finally {
			RecordStore.close();
		}
		return out.toByteArray();
	}
}
