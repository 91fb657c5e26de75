package ralrarex.android.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.ui.IApplication;
import ralrarex.android.util.StreamUtil;

/**
 * Numbered stores of numbered records, kept as files in the app's private storage so that they
 * outlive the process. One store is open at a time. A store that has no records yet is filled
 * from the asset "records/<store>/<record>.rec" where the app ships one.
 */
public class RecordStore {

	/** Where RecordStore.restore puts a received record. */
	public interface Resume {
		void restore(byte[] record) throws IOException;
	}

	private static RecordStore current;
	private static Resume resume;
	private final File dir;

	private RecordStore(int store) throws IOException {
		dir = new File(root(), String.valueOf(store));
		if (!dir.isDirectory()) {
			dir.mkdirs();
			String[] shipped = IApplication.getInstance().getAssets().list("records/" + store);
			for (int i = 0; shipped != null && i < shipped.length; i++) {
				InputStream in = IApplication.getInstance().getAssets().open("records/" + store + "/" + i + ".rec");
				try {
					setRecord(i, StreamUtil.readAll(in));
				} finally {
					in.close();
				}
			}
		}
	}

	private static File root() {
		return new File(IApplication.getInstance().getFilesDir(), "records");
	}

	public static synchronized RecordStore open(int store) throws IOException {
		current = new RecordStore(store);
		return current;
	}

	public static synchronized void close() {
		current = null;
	}

	/** One record, without keeping the store open. */
	public static synchronized byte[] read(int store, int record) throws IOException {
		return new RecordStore(store).getRecord(record);
	}

	/** Deletes every store. */
	public static synchronized void clear() {
		delete(root());
		current = null;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	public static void setResume(Resume handler) {
		resume = handler;
	}

	/** Puts a received record back where the app's Resume handler says. */
	public static void restore(byte[] record) throws IOException {
		if (resume == null) {
			throw new IOException("no resume handler");
		}
		resume.restore(record);
	}

	private File file(int index) {
		return new File(dir, index + ".rec");
	}

	public int getRecordCount() {
		int count = 0;
		while (file(count).exists()) {
			count++;
		}
		return count;
	}

	public byte[] getRecord(int index) throws IOException {
		if (!file(index).exists()) {
			throw new IOException("no record " + index + " in " + dir.getName());
		}
		FileInputStream in = new FileInputStream(file(index));
		try {
			return StreamUtil.readAll(in);
		} finally {
			in.close();
		}
	}

	public int getRecordSize(int index) throws IOException {
		if (!file(index).exists()) {
			throw new IOException("no record " + index + " in " + dir.getName());
		}
		return (int) file(index).length();
	}

	/** Replaces a record, or appends it when index is the record count. */
	public void setRecord(int index, byte[] data) throws IOException {
		if (index > getRecordCount()) {
			throw new IOException("no record " + index + " in " + dir.getName());
		}
		File temp = new File(dir, index + ".tmp");
		FileOutputStream out = new FileOutputStream(temp);
		try {
			out.write(data == null ? new byte[0] : data);
		} finally {
			out.close();
		}
		if (!temp.renameTo(file(index))) {
			throw new IOException("cannot write record " + index);
		}
	}

	/** Appends an empty record. */
	public void addRecord() throws IOException {
		setRecord(getRecordCount(), new byte[0]);
	}
}
