package install.data;

import install.util.StringArrayStream;

/**
 * One line of install.txt: an app whose install earns a bonus. Fields, tab-separated: kind, the
 * bonus item, the bonus count, the app's package names, then its title and description.
 */
public class Install {
	public byte kind;
	public int item;
	public int count;
	public String[] packages;
	public String[] texts;

	public void read(StringArrayStream in) {
		kind = in.readByte();
		item = in.readInt();
		count = in.readInt();
		packages = in.readStrings();
		texts = in.readStrings();
	}
}
