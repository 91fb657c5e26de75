package main;

import java.io.IOException;

import ralrarex.android.io.RecordStore;

/**
 * Where a save record received from support goes back to: the save slot (store 0, record 1),
 * which then counts as an existing save.
 */
public class RecordStoreResume implements RecordStore.Resume {

	public void restore(byte[] record) throws IOException {
		RecordStore store = RecordStore.open(0);
		try {
			while (store.getRecordCount() < 3) {
				store.addRecord();
			}
			store.setRecord(1, record);
		} finally {
			RecordStore.close();
		}
		AppData appData = AppData.getInstance();
		appData.settings.values[5] = 1;
		appData.saveSettings();
	}
}
