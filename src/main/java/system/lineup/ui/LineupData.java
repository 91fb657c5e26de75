package system.lineup.ui;

import ralrarex.android.ui.Image;

/** One recommended app: its icon, what it is, and where to get it. */
public class LineupData {
	private final Image icon;
	private final String description;
	private final String url;

	public LineupData(Image icon, String description, String url) {
		this.icon = icon;
		this.description = description;
		this.url = url;
	}

	public Image getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
