package ralrarex.android.util;

import java.util.ArrayList;

/** An unsynchronised list. */
public class FastVector<T> {
	private final ArrayList<T> items = new ArrayList<T>();

	public void add(T item) {
		items.add(item);
	}

	public T get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public boolean contains(Object item) {
		return items.contains(item);
	}

	public void removeAt(int index) {
		items.remove(index);
	}
}
