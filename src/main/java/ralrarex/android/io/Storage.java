/*
 * Reads the app's asset files, either as a stream the caller must close or, through open, whole
 * into bytes with the stream closed even when reading fails.
 */
package ralrarex.android.io;

import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.ui.IApplication;
import ralrarex.android.util.StreamUtil;

/** Files shipped with the app, in its assets. */
public class Storage {

	public static InputStream openResource(String name) throws IOException {
		return IApplication.getInstance().getAssets().open(name);
	}

	public static byte[] open(String name) throws IOException {
		InputStream in = openResource(name);
		try {
			return StreamUtil.readAll(in);
		} finally {
			in.close();
		}
	}
}
