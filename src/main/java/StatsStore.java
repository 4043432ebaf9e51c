/*
 * Keeps one Statistic per exercise name in the "STATS" record store, with names matched ignoring
 * case. updateStat is the write path: it appends a value only when the value beats the stored
 * maximum, or whenever the name is "weight". For an unknown name it adds a new statistic with a
 * single entry. getStats returns one decoded statistic or null, getStatistics returns all of them,
 * and resetStats deletes by name. Callers open the store, use it and close it; if opening failed,
 * each method does nothing or returns null.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public class StatsStore {
	private RecordStore recordStore;
	private GymPod parentApp;
	
	public StatsStore(GymPod parent) {
		parentApp = parent;
		
		// Open the record store if possible
		try {
			recordStore = RecordStore.openRecordStore("STATS", true);
		} catch (RecordStoreFullException e) {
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
	 * Returns the first statistic whose name matches, destroying the enumeration before it
	 * returns.
	 */
	public Statistic getStats(String name) {
		if (recordStore != null) {
			try {			
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				if (re != null) {
					while (re.hasNextElement()) {
						Statistic s = new Statistic(re.nextRecord());
						if (s.getName().toLowerCase().equals(name.toLowerCase())) {
							re.destroy();
							return s;
						}
					}
					re.destroy();
				}
			} catch (RecordStoreException e) {
			}
		}
		return null;
	}
	
	public Statistic[] getStatistics() {
		Statistic[] stats = null;
		
		if (recordStore != null) {
			try {
				// The array is sized from the record count before the records are enumerated.
				stats = new Statistic[recordStore.getNumRecords()];
				
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				int i = 0;
				if (re != null) {
					while (re.hasNextElement()) {
						stats[i++] = new Statistic(re.nextRecord());
					}
					re.destroy();
				}
			} catch (RecordStoreException e) {
			}
		}
		
		return stats;
	}
	
	public void updateStat(String name, int weight) {
		if (recordStore != null) {
			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				boolean found = false;
				if (re != null) {
					while (re.hasNextElement() && found == false) {
						int id = re.nextRecordId();
						Statistic s = new Statistic(recordStore.getRecord(id));
						if (s != null) {
							if (s.getName().toLowerCase().equals(name.toLowerCase())) {
								found = true;
								// For example, with a history of 60 and 70, a weight of 65 changes
								// nothing, while 75 is appended. For the name "weight" a lower
								// value is still appended.
								if (weight > s.getMax(0) || name.toLowerCase().equals("weight")) {
									// Write the record to the record store
									s.addStat(weight);
									recordStore.setRecord(id, s.writeToBytes(), 0,
											s.writeToBytes().length);
								}
							}
						}
					}
					
					// A matching name that was not beaten still counts as found, so no duplicate
					// record is added.
					if (!found) {
						Statistic newStat = new Statistic(name, weight);
						//Write the record to the record store
						recordStore.addRecord(newStat.writeToBytes(), 0, newStat.writeToBytes().length);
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
	
	public void resetStats(String name) {
		if (recordStore != null) {
			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				boolean found = false;
				if (re != null) {
					// found is not set in this loop, so the scan runs to the end and deletes every
					// record whose name matches.
					while (re.hasNextElement() && found == false) {
						int id = re.nextRecordId();
						Statistic s = new Statistic(recordStore.getRecord(id));
						if (s != null) {
							if (s.getName().toLowerCase().equals(name.toLowerCase())) {
								// Delete the record from the record store
								recordStore.deleteRecord(id);
							}
						}
					}
					re.destroy();
				}
			} catch (RecordStoreException e) {
			}
		}
	}
}
