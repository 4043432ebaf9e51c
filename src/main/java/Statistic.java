/*
 * Holds the history of recorded maxima for one exercise as parallel arrays of values and the Dates
 * they were added, kept in insertion order. addStat grows both arrays by one and copies the old
 * entries across. The getters fall back to the first entry, or to 0 or null, on an out-of-range
 * index. The byte form is the name, an entry count, and then each value followed by its date's
 * toString text, which readFromBytes turns back into a Date through Date(String).
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Statistic {
	private String exerciseName;
	private int[] maxValues;
	private Date[] dates;
	
	/**
	 * A new statistic starts with one entry dated now.
	 */
	public Statistic(String name, int value) {
		exerciseName = name;
		maxValues = new int[1];
		maxValues[0] = value;
		dates = new Date[1];
		dates[0] = new Date();
	}
	
	public Statistic(byte[] bytes) {
		readFromBytes(bytes);
	}
	
	/**
	 * For example, with 2 entries the new arrays have length 3, and the new value goes at index 2.
	 */
	public void addStat(int value) {
		Date now = new Date();
		
		int[] newMaxValues = new int[getCount() + 1];
		Date[] newDates = new Date[getCount() + 1];
		
		for (int i = 0; i < getCount(); i++) {
			newMaxValues[i] = maxValues[i];
			newDates[i] = dates[i];
		}
		newMaxValues[getCount()] = value;
		newDates[getCount()] = now;
		
		maxValues = newMaxValues;
		dates = newDates;
	}
	
	/**
	 * Returns the largest value from index to the end, so getMax(0) is the all-time maximum. For
	 * example, for 50, 70, 60, getMax(2) is 60.
	 */
	public int getMax(int index) {
		if (maxValues == null) {
			return 0;
		}
		int greatest = index;
		for (int i = index + 1; i < getCount(); i++) {
			if (maxValues[i] > maxValues[greatest]) {
				greatest = i;
			} 
		} 
		return maxValues[greatest];
	}
	
	public int getMin(int index) {
		if (maxValues == null) {
			return 0;
		}
		int smallest = index;
		for (int i = index + 1; i < getCount(); i++) {
			if (maxValues[i] < maxValues[smallest]) {
				smallest = i;
			} 
		} 
		return maxValues[smallest];
	}
	
	public String getName() {
		return exerciseName;
	}
	
	public int getCount() {
		if (maxValues == null) {
			return 0;
		}
		return maxValues.length;
	}
	
	/**
	 * An out-of-range index, including -1, returns the first value, or 0 when there are no values.
	 */
	public int getValue(int index) {
		if (index >= 0 && index < getCount()) {
			return maxValues[index];
		} else {
			if (maxValues != null) {
				return maxValues[0];
			} else {
				return 0;
			}
		}
	}
	
	public Date getDate(int index) {
		if (index >= 0 && index < getCount()) {
			return dates[index];
		} else {
			if (dates != null) {
				return dates[0];
			} else {
				return null;
			}
		}
	}
	
	public byte[] writeToBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
			dos.writeUTF(exerciseName);
			dos.writeInt(getCount());
			for (int i = 0; i < getCount(); i++) {
				dos.writeInt(maxValues[i]);
				dos.writeUTF(dates[i].toString());
			}
		} catch (IOException e) {
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * If decoding fails partway, the arrays stay at their full length but are only partly filled.
	 */
	public void readFromBytes(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		
		try {
			exerciseName = dis.readUTF();
			
			int numEntries = dis.readInt();
			maxValues = new int[numEntries];
			dates = new Date[numEntries];
			for (int i = 0; i < numEntries; i++) {
				maxValues[i] = dis.readInt();
				dates[i] = new Date(dis.readUTF());
			}
		} catch (IOException e) {	
		}
		
		return;
	}
}
