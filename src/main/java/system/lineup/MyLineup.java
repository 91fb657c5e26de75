package system.lineup;

import java.util.Vector;

import ralrarex.android.io.Http;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.ui.Image;
import ralrarex.common.cfg.Config;
import system.lineup.ui.LineupData;

/**
 * The lineup module of the service: the recommended apps, fetched from the server. Each line of
 * the reply is an app: its icon's path, its description and its URL, tab-separated.
 */
public class MyLineup {
	private static MyLineup instance;

	private LineupData[] items = new LineupData[0];

	public static synchronized MyLineup getInstance() {
		if (instance == null) {
			instance = new MyLineup();
		}
		return instance;
	}

	/** Fetches the lineup; a failure leaves it empty. */
	public void fetch() {
		Vector<LineupData> list = new Vector<LineupData>();
		try {
			String reply = new String(RalrarexBase.download(Config.server + "/lineup.php"), "UTF-8");
			for (String line : reply.split("\n")) {
				String[] fields = line.split("\t");
				if (fields.length == 3) {
					list.add(new LineupData(Image.createImage(Http.request(Config.server + "/" + fields[0], null, false)),
							fields[1], fields[2]));
				}
			}
		} catch (Exception e) {
			for (LineupData item : list) {
				item.getIcon().release();
			}
			list.clear();
		}
		items = list.toArray(new LineupData[list.size()]);
	}

	public boolean hasLineup() {
		return items.length > 0;
	}

	public LineupData[] getItems() {
		return items;
	}

	/** Drops the lineup once it has been shown. */
	public void release() {
		for (LineupData item : items) {
			item.getIcon().release();
		}
		items = new LineupData[0];
	}

	public void initialize() {
		items = new LineupData[0];
	}

	/** A game's save holds no lineup data. */
	public void load(byte[] data) {
	}

	public byte[] save() {
		return new byte[0];
	}
}
