/**
 * In-place quicksort by name, ascending, using case-sensitive String.compareTo. first and last are
 * inclusive indices; for a whole array pass 0 and length-1.
 */
public class Sort {
	// Function to sort an array of stats
	public static void sortArray(Statistic[] stats, int first, int last) {
		int curLow = first;
		int curHigh = last;
		// The middle element is the pivot. Both scans stop on an element equal to the pivot, which
		// keeps them inside first..last without bounds checks.
		String pivot = stats[(first + last) / 2].getName();
		
		while (true) {	
			// Find an item that's too high
			while (stats[curLow].getName().compareTo(pivot) < 0) {
				curLow++;
			}
			
			// Find an item that's too low
			while (stats[curHigh].getName().compareTo(pivot) > 0) {
				curHigh--;
			}
			
			// If the current positions haven't crossed, swap them
			if (curLow <= curHigh) {
				Statistic temp;
				temp = stats[curLow];
				stats[curLow] = stats[curHigh];
				stats[curHigh] = temp;
					
				curLow++;
				curHigh--;
			}
			
			// Once the indices cross, first..curHigh holds names <= pivot and curLow..last holds
			// names >= pivot.
			if (curLow > curHigh) {
				break;
			}
		}
		
		// Recursively sort
		if (first < curHigh) {
			sortArray(stats, first, curHigh);
		}
		if (curLow < last) {
			sortArray(stats, curLow, last);
		}
	}
	
	// Function to sort a parallel pair of arrays: names and their record ids
	public static void sortArrays(String[] names, int[] ids, int first, int last) {
		int curLow = first;
		int curHigh = last;
		String pivot = names[(first + last) / 2];
		
		while (true) {			
			// Find an item that's too high
			while (names[curLow].compareTo(pivot) < 0) {
				curLow++;
			}
			
			// Find an item that's too low
			while (names[curHigh].compareTo(pivot) > 0) {
				curHigh--;
			}
			
			// If the current positions haven't crossed, swap them
			if (curLow <= curHigh) {
				String temp1;
				int temp2;
				
				temp1 = names[curLow];
				names[curLow] = names[curHigh];
				names[curHigh] = temp1;
				
				// ids are swapped with names so that ids[i] keeps belonging to names[i].
				temp2 = ids[curLow];
				ids[curLow] = ids[curHigh];
				ids[curHigh] = temp2;
					
				curLow++;
				curHigh--;
			}
			
			if (curLow > curHigh) {
				break;
			}
		}
		
		// Recursively sort
		if (first < curHigh) {
			sortArrays(names, ids, first, curHigh);
		}
		if (curLow < last) {
			sortArrays(names, ids, curLow, last);
		}
	}
}
