/*
 * Keeps app settings as name/value pairs in the "SETTINGS" record store, one Setting per record.
 * The typed accessors for uses, registration, rest time and units all go through getValue and
 * writeSetting. getValue decodes every record and matches names ignoring case; writeSetting
 * overwrites the first record with the same name or adds a new one. Each store opened by the
 * constructor is released with close. If opening failed, reads return null or defaults and writes
 * do nothing.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public class SettingsStore {
	private RecordStore recordStore;
	private GymPod parentApp;
	
	public SettingsStore(GymPod parent) {
		parentApp = parent;
		
		// Open the record store if possible
		try {
			// Passing true creates the store if it does not exist yet.
			recordStore = RecordStore.openRecordStore("SETTINGS", true);
		} catch (RecordStoreFullException e) {
			// Here recordStore stays null, so every later call acts as if the store were missing.
			parentApp.showItem(new FormError(parentApp, 
					"Not enough free space. Try clearing some statistics or deleting some files on your phone."));
		} catch (RecordStoreException e) {
			recordStore = null;
		}
	}
	
	public void close() {
		if (recordStore != null) {
			try {
				recordStore.closeRecordStore();
			} catch (RecordStoreException e) {
			}
		}
	}
	
	/**
	 * Returns 20 when the setting was never written. A stored value that is not a number makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public int getUsesRemaining() {
		String uses = getValue("uses");
		if (uses != null) {
			return Integer.valueOf(uses).intValue();
		} else {
			return 20;
		}
	}
	
	/**
	 * The count stops at zero: a stored 1 writes "0", and a stored 0 also writes "0" instead of
	 * -1.
	 */
	public void decrementUsesRemaining() {
		int newUses = getUsesRemaining() - 1;
		if (newUses > 0) {
			writeSetting("uses", String.valueOf(newUses));
		} else {
			writeSetting("uses", "0");
		}
	}
	
	public boolean isRegistered() {
		String serial = getValue("registered");
		if (serial != null) {
			// The app counts as registered only when the stored value matches
			// GymPod.getCorrectSerial, ignoring case. setRegistered(false) stores "0".
			if (serial.toLowerCase().equals(GymPod.getCorrectSerial().toLowerCase())) {
				return true;
			}
		}
		return false;
	}
	
	public void setRegistered(boolean registered) {
		if (registered) {
			writeSetting("registered", GymPod.getCorrectSerial());
		} else {
			writeSetting("registered", "0");
		}
	}
	
	public int getRestTimer() {
		String timer = getValue("resttimer");
		if (timer != null) {
			return Integer.valueOf(timer).intValue();
		}
		// Rest time in seconds defaults to 45 when none is stored.
		return 45;
	}
	
	public void setRestTimer(int timer) {
		writeSetting("resttimer", String.valueOf(timer));
	}
	
	public boolean isMetric() {
		String metric = getValue("metric");
		// Only "1" means metric; a missing value or any other value means not metric.
		if (metric != null && metric.equals("1")) {
			return true;
		}
		return false;
	}
	
	public void setMetric(boolean isMetric) {
		if (isMetric) {
			writeSetting("metric", "1");
		} else {
			writeSetting("metric", "0");
		}
	}
	
	public String getValue(String name) {
		Setting[] settings = getSettings();
		if (settings != null) {
			for (int i = 0; i < settings.length; i++) {
				// The first record whose name matches, ignoring case, supplies the value.
				if (settings[i].getName().toLowerCase().equals(name.toLowerCase())) {
					return settings[i].getValue();
				}
			}
		}
		return null;
	}
	
	private Setting[] getSettings() {
		Setting[] settings = null;
		
		if (recordStore != null) {
			try {
				// The array is sized from the record count before the records are enumerated.
				settings = new Setting[recordStore.getNumRecords()];
				
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				int i = 0;
				if (re != null) {
					while (re.hasNextElement()) {
						settings[i++] = new Setting(re.nextRecord());
					}
					re.destroy();
				}
			} catch (RecordStoreException e) {
			}
		}
		
		return settings;
	}
	
	public void writeSetting(String name, String value) {
		writeSetting(new Setting(name, value));
	}
	
	private void writeSetting(Setting newSetting) {
		if (recordStore != null) {
			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				boolean found = false;
				if (re != null) {
					// The scan stops at the first matching name, so only that record is
					// overwritten.
					while (re.hasNextElement() && found == false) {
						int id = re.nextRecordId();
						Setting comparisonSetting = new Setting(recordStore.getRecord(id));
						if (comparisonSetting != null && newSetting != null) {
							if (comparisonSetting.getName().toLowerCase().equals(
									newSetting.getName().toLowerCase())) {
								// Write the record to the record store
								recordStore.setRecord(id, newSetting.writeToBytes(), 0,
										newSetting.writeToBytes().length);
								found = true;
							}
						}
					}
					
					// A name with no matching record is added as a new record.
					if (!found) {					
						recordStore.addRecord(newSetting.writeToBytes(), 0, 
								newSetting.writeToBytes().length);
					}
					re.destroy();
				}
			} catch (RecordStoreFullException e) {
				parentApp.showItem(new FormError(parentApp, 
						"Not enough free space. Try clearing some statistics or deleting some files on your phone."));
			} catch (RecordStoreException e) {
			}
		}
	}
}
