/**
 * Holds a workout name and an exercise array that grows or shrinks by one on each add or remove,
 * with out-of-range indices ignored or answered with null.
 */
public class Workout {
	private String name;
	private Exercise[] exercises;
	
	public Workout() { }
	
	public Workout(String newName) {
		name = newName;
	}
	
	/**
	 * The first call creates a one-slot array; later calls copy into an array one longer, e.g.
	 * with 2 exercises the new clone lands at index 2.
	 */
	public void addExercise(Exercise newEx) {
		if (exercises == null) {
			exercises = new Exercise[1];
			exercises[0] = (Exercise) newEx.clone();
		}
		else {
			Exercise[] newExList = new Exercise[exercises.length + 1];
			
			for (int i = 0; i < exercises.length; i++) {
				newExList[i] = exercises[i];
			}
			
			newExList[exercises.length] = (Exercise) newEx.clone();
			exercises = newExList;
		}
	}
	
	/**
	 * This returns null when no exercise was ever added or the index is outside 0 to count minus
	 * one.
	 */
	public Exercise getExercise(int index) {
		if (exercises != null) {
			if (index >= 0 && index < exercises.length) {
				return exercises[index];
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike addExercise, this stores the argument itself rather than a clone.
	 */
	public void setExercise(int index, Exercise newEx) {
		if (exercises != null) {
			if (index >= 0 && index < exercises.length) {
				exercises[index] = newEx;
			}
		}
	}
	
	/**
	 * It copies every entry except the one at the index, e.g. removing 1 from [a,b,c] gives [a,c];
	 * removing the last one leaves an empty array, and getCount then reports 0.
	 */
	public void removeExercise(int index) {
		if (exercises != null) {
			if (index >= 0 && exercises.length > 0 && index < exercises.length) {
				Exercise[] newExList = new Exercise[exercises.length - 1];
				int currentIndex = 0;
				
				for (int i = 0; i < exercises.length; i++) {
					if (i != index) {
						newExList[currentIndex++] = exercises[i];
					}
				}
				
				exercises = newExList;
			}
		}
	}
	
	public String getName() {
		// A null or empty name both come back as "", so writeUTF never receives null.
		if (name == null || name.length() <= 0) {
			return "";
		}
		
		return name;
	}
	
	public void setName(String newName) {
		name = newName;
	}
	
	public int getCount() {
		if (exercises == null) {
			return 0;
		}
		
		return exercises.length;
	}
}
