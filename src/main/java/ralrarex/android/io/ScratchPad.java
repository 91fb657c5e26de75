/*
 * Keeps one byte array in memory, loaded by open from a file in the app's files directory and
 * written back whole by write; read returns that same array, so changes made in it are what write
 * stores.
 */
package ralrarex.android.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import ralrarex.android.ui.IApplication;
import ralrarex.android.util.StreamUtil;

/** One persistent block of bytes: open() loads it, read() gives it, write() stores it back. */
public class ScratchPad {
	private static byte[] data = new byte[0];

	private static File file() {
		return new File(IApplication.getInstance().getFilesDir(), "scratchpad.bin");
	}

	public static synchronized void open() throws IOException {
		if (!file().exists()) {
			// With no file yet, the block starts empty rather than keeping what an earlier open
			// loaded.
			data = new byte[0];
			return;
		}
		FileInputStream in = new FileInputStream(file());
		try {
			data = StreamUtil.readAll(in);
		} finally {
			in.close();
		}
	}

	public static synchronized byte[] read() {
		return data;
	}

	public static synchronized void write() throws IOException {
		FileOutputStream out = new FileOutputStream(file());
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
