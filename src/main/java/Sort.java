public class Sort {
	// Function to sort an array of stats
	public static void sortArray(Statistic[] stats, int first, int last) {
		int curLow = first;
		int curHigh = last;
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
	
	// Function to sort a parallel pair of arrays containing statistic data
	public static void sortArrays(String[] sortMe1, int[] sortMe2, int first, int last) {
		int curLow = first;
		int curHigh = last;
		String pivot = sortMe1[(first + last) / 2];
		
		while (true) {			
			// Find an item that's too high
			while (sortMe1[curLow].compareTo(pivot) < 0) {
				curLow++;
			}
			
			// Find an item that's too low
			while (sortMe1[curHigh].compareTo(pivot) > 0) {
				curHigh--;
			}
			
			// If the current positions haven't crossed, swap them
			if (curLow <= curHigh) {
				String temp1;
				int temp2;
				
				temp1 = sortMe1[curLow];
				sortMe1[curLow] = sortMe1[curHigh];
				sortMe1[curHigh] = temp1;
				
				temp2 = sortMe2[curLow];
				sortMe2[curLow] = sortMe2[curHigh];
				sortMe2[curHigh] = temp2;
					
				curLow++;
				curHigh--;
			}
			
			if (curLow > curHigh) {
				break;
			}
		}
		
		// Recursively sort
		if (first < curHigh) {
			sortArrays(sortMe1, sortMe2, first, curHigh);
		}
		if (curLow < last) {
			sortArrays(sortMe1, sortMe2, curLow, last);
		}
	}
}
