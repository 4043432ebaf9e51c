/*
 * Keeps workouts in a record store named "WORKOUTS", one record per workout, encoded with
 * DataOutputStream and decoded in the same field order. saveWorkout lists the stored names and ids
 * through loadWorkoutNames and overwrites the record whose name matches without regard to case,
 * otherwise it appends a new record. If the store could not be opened, recordStore stays null and
 * every method does nothing or returns null or 0. Most failures are swallowed; a full store shows
 * a FormError through the parent app.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class WorkoutStore {
	private RecordStore recordStore;
	private GymPod parentApp;
	
	/**
	 * On a full-store failure the error form is shown and recordStore is left null, so later calls
	 * become no-ops.
	 */
	public WorkoutStore(GymPod newParentApp) {
		parentApp = newParentApp;
		
		try {
			recordStore = RecordStore.openRecordStore("WORKOUTS", true);
		} catch (RecordStoreFullException e) {
			parentApp.showItem(new FormError(parentApp, "Not enough free space. Try clearing some statistics or deleting some files on your phone."));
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
	 * The workout is encoded before the lookup, so an IOException leaves the store untouched; only
	 * the first case-insensitive name match is overwritten, e.g. saving "Legs" replaces a stored
	 * "legs".
	 */
	public void saveWorkout(Workout wod) {
		if (wod != null && recordStore != null) {
			try {
				byte[] data = writeToBytes(wod);
				boolean wasReplaced = false;
				// Both arrays are sized to the current record count so that loadWorkoutNames can
				// put every record in a slot.
				String[] names = new String[getNumRecords()];
				int[] ids = new int[getNumRecords()];
				
				loadWorkoutNames(names, ids);
				
				for (int i = 0; i < names.length && !wasReplaced; i++) {
					if (names[i].toLowerCase().equals(wod.getName().toLowerCase())) {
						recordStore.setRecord(ids[i], data, 0, data.length);
						wasReplaced = true;
					}
				}
				
				if (!wasReplaced) {
					recordStore.addRecord(data, 0, data.length);
				}
			} catch (IOException e) {
			} catch (RecordStoreFullException e) {
				parentApp.showItem(new FormError(parentApp, "Not enough free space. Try clearing some statistics or deleting some files on your phone."));
			} catch (RecordStoreException e) {
			}
		}
	}
	
	/**
	 * The buffer is sized from getRecordSize before reading; an unknown or deleted id raises a
	 * RecordStoreException and yields null.
	 */
	public Workout getWorkout(int id) {
		if (recordStore != null) {
			try {
				byte[] buf = new byte[recordStore.getRecordSize(id)];
				
				recordStore.getRecord(id, buf, 0);
				
				if (buf == null) {
					return null;
				}
				return readFromBytes(buf);
			} catch (IOException e) {
				return null;
			} catch (RecordStoreException e) {
				return null;
			}
		}
		
		return null;
	}
	
	/**
	 * The callers must size both arrays to at least the record count; the names and ids are filled
	 * in enumeration order and kept paired while sorted.
	 */
	public void loadWorkoutNames(String[] names, int[] ids) {
		if (recordStore != null && names != null && ids != null && names.length > 0 && ids.length > 0) {
			try {
				RecordEnumeration enumeration = recordStore.enumerateRecords(null, null, false);
				int i = 0;
				
				if (enumeration != null) {
					while (enumeration.hasNextElement()) {
						int id = enumeration.nextRecordId();
						
						// Each name costs a full decode of its record through getWorkout.
						names[i] = getWorkout(id).getName();
						ids[i] = id;
						i++;
					}
					
					enumeration.destroy();
				}
			} catch (RecordStoreException e) {
			}
			
			// The sort covers the full length of the arrays, not just the count filled by the
			// loop.
			Sort.sortArrays(names, ids, 0, names.length - 1);
		}
	}
	
	/**
	 * The record layout is the workout name, the exercise count, and then for each exercise its
	 * name, its time flag, its set count and one weight and rep pair per set; for example, one
	 * exercise with two sets gives name, 1, exName, flag, 2, w0, r0, w1, r1.
	 */
	private byte[] writeToBytes(Workout wod) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeUTF(wod.getName());
		dos.writeInt(wod.getCount());
		
		for (int i = 0; i < wod.getCount(); i++) {
			dos.writeUTF(wod.getExercise(i).getName());
			dos.writeBoolean(wod.getExercise(i).isTimeExercise());
			dos.writeInt(wod.getExercise(i).getNumSets());
			
			int[] weights = wod.getExercise(i).getWeights();
			int[] reps = wod.getExercise(i).getReps();
			
			for (int j = 0; j < wod.getExercise(i).getNumSets(); j++) {
				dos.writeInt(weights[j]);
				dos.writeInt(reps[j]);
			}
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * This must read the fields in exactly the order writeToBytes writes them; each exercise is
	 * rebuilt with the parent app's current isMetric value.
	 */
	private Workout readFromBytes(byte[] buf) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		DataInputStream dis = new DataInputStream(bais);
		String name = dis.readUTF();
		int numExercises = dis.readInt();
		Workout result = new Workout(name);
		
		for (int i = 0; i < numExercises; i++) {
			String curName = dis.readUTF();
			boolean time = dis.readBoolean();
			int numSets = dis.readInt();
			int[] weights = new int[numSets];
			int[] reps = new int[numSets];
			
			for (int j = 0; j < numSets; j++) {
				weights[j] = dis.readInt();
				reps[j] = dis.readInt();
			}
			
			result.addExercise(new Exercise(parentApp.isMetric(), curName, time, weights, reps));
		}
		
		return result;
	}
	
	/**
	 * This returns 0 both when the store is not open and when the query fails.
	 */
	public int getNumRecords() {
		if (recordStore != null) {
			try {
				return recordStore.getNumRecords();
			} catch (RecordStoreException e) {
				return 0;
			}
		}
		
		return 0;
	}
	
	/**
	 * Closed stores and invalid ids are ignored without any notice to the caller.
	 */
	public void deleteWorkout(int id) {
		if (recordStore != null) {
			try {
				recordStore.deleteRecord(id);
			} catch (RecordStoreNotOpenException e1) {
			} catch (InvalidRecordIDException e) {
			} catch (RecordStoreException e) {
			}
		}
	}
}
