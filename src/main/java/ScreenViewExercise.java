/*
 * Shows one exercise of the current workout on a canvas and lets the user move through its sets
 * and edit their reps and weights with the game keys. The constructor reads the exercise and the
 * workout's exercise count from the parent app, and it adds Next and Prev commands only where a
 * neighbouring exercise exists. Edits change the exercise object and set the modified flag.
 * Leaving by command or by LEFT/RIGHT first calls updateSets, which saves the workout, then
 * updateStats, which records the best weight, and then shows another screen. The rest countdown in
 * restTimer is exposed to an UpdateTimer built with this screen through getRestTimer and
 * decreaseRestTimer.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScreenViewExercise extends Canvas implements CommandListener {
	private GymPod parentApp;
	private Exercise exercise;
	/**
	 * Zero-based index of the exercise in the workout; it is shown to the user as exerciseID + 1.
	 */
	private int exerciseID;
	private int exerciseCount;
	/**
	 * A value of -1 means no countdown; paint draws the badge only while the value is 0 or more.
	 */
	private int restTimer;
	/**
	 * Stays null until the rest timer command is first used.
	 */
	private UpdateTimer timer;
	
	/**
	 * Index of the highlighted set, kept between 0 and getNumSets() - 1 by the UP/DOWN handling.
	 */
	private int arrowPos;
	/**
	 * When true, the set is in edit mode: UP/DOWN change its reps and LEFT/RIGHT change its weight
	 * instead of moving.
	 */
	private boolean selected;
	/**
	 * Set by every edit; updateSets and updateStats do nothing while it is false.
	 */
	private boolean modified;
	
	public ScreenViewExercise(GymPod parentApp, int exerciseID) {
		this.parentApp = parentApp;
		this.exerciseID = exerciseID;
		exerciseCount = parentApp.getWorkout().getCount();
		exercise = parentApp.getWorkout().getExercise(exerciseID);
		restTimer = -1;
		timer = null;
		
		arrowPos = 0;
		selected = false;
		modified = false;
		
		// For example, with 5 exercises, ID 4 gets no Next command because 5 < 5 is false.
		if (exerciseID + 1 < exerciseCount) {
			this.addCommand(new Command("Next exercise", Command.SCREEN, 1));
		}
		if (exerciseID > 0) {
			this.addCommand(new Command("Prev. exercise", Command.SCREEN, 2));
		}
		
		this.addCommand(new Command("Rest timer", Command.SCREEN, 3));
		this.addCommand(new Command("Exit workout", Command.BACK, 4));
		this.setCommandListener(this);
	}
	
	public void paint(Graphics g) {
		// Draw the background
		g.setColor(0xdbe3ec);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Get the height of the text
		Font font = g.getFont();
		int height = font.getHeight();
		
		// Draw the header
		g.setColor(0x1d79db);
		// The header box is 2 * height + 4 tall and starts at y = 8, so both text lines drawn from
		// y = 10 fit inside it.
		g.fillRoundRect(0, 8, getWidth(), height * 2 + 4, 10, 10);
		
		// Write the name of the exercise
		g.setColor(0xffffff);
		g.drawString(exercise.getName(),
				getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
		
		// Write the current exercise number
		g.drawString("Exercise " + (exerciseID + 1) + "/" + exerciseCount, 
				getWidth() / 2, 10 + height + 2, Graphics.HCENTER | Graphics.TOP);
		
		// Display all of the sets
		for (int i = 0; i <exercise.getNumSets(); i++) {
			// Set i is drawn on row i + 3 of height + 2 pixels below y = 10, which leaves rows 0
			// to 2 for the header. For example, with height 12, set 0 is drawn at y = 52.
			g.setColor(0x000000);
			
			// Write this set
			g.drawString(exercise.getDescription(i),
					getWidth() / 2, 10 + (i + 3) * (height + 2), Graphics.HCENTER | Graphics.TOP);
			
			// If this is the selected set, highlight it
			if (arrowPos == i) {
				g.setColor(0x1d79db);
				// In edit mode the set gets two triangles at mid-height, each with its flat side 3
				// pixels from the text and its tip 10 pixels out. Otherwise it gets a rounded box
				// that extends 10 pixels past each side of the text.
				if (selected) {
					// Draw an arrow to the left of the entry
					g.drawLine(getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 10,
							10 + (i + 3) * (height + 2) + (height / 2),
							getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 3,
							10 + (i + 3) * (height + 2));
					g.drawLine(getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 3,
							10 + (i + 3) * (height + 2),
							getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 3,
							10 + (i + 3) * (height + 2) + height);
					g.drawLine(getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 3,
							10 + (i + 3) * (height + 2) + height,
							getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 10,
							10 + (i + 3) * (height + 2) + (height / 2));
					
					// Draw an arrow to the right of the entry
					g.drawLine(getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 10,
							10 + (i + 3) * (height + 2) + (height / 2),
							getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 3,
							10 + (i + 3) * (height + 2));
					g.drawLine(getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 3,
							10 + (i + 3) * (height + 2),
							getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 3,
							10 + (i + 3) * (height + 2) + height);
					g.drawLine(getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 3,
							10 + (i + 3) * (height + 2) + height,
							getWidth() / 2 + font.stringWidth(exercise.getDescription(i)) / 2 + 10,
							10 + (i + 3) * (height + 2) + (height / 2));
				} else {
					// Draw a box around the entire entry
					g.drawRoundRect(
							getWidth() / 2 - font.stringWidth(exercise.getDescription(i)) / 2 - 10,
							10 + (i + 3) * (height + 2) - 1,
							font.stringWidth(exercise.getDescription(i)) + 20,
							height + 1,
							5, 5);
				}
			}
		}
		
		// Display the rest timer if necessary
		if (restTimer >= 0) {
			// The countdown is drawn as a 40-pixel-wide badge centred at the bottom edge.
			g.setColor(0x066dcc);
			g.fillRoundRect(
					getWidth() / 2 - 20,
					getHeight() - height - 6,
					40,
					height + 4,
					5, 5);
			g.setColor(0xffffff);
			g.drawString("" + restTimer, 
					getWidth() / 2, 
					getHeight() - height - 4,
					Graphics.HCENTER | Graphics.TOP);
		}
	}
	
	public void commandAction(Command c, Displayable d) {
		// Each leaving path saves the workout and stats first, so that edits are written before
		// this screen is replaced.
		if (c.getLabel() == "Next exercise") {
			updateSets();
			updateStats();
			goNext();
		} else if (c.getLabel() == "Prev. exercise") {
			updateSets();
			updateStats();
			goPrevious();
		} else if (c.getCommandType() == Command.BACK) {
			updateSets();
			updateStats();
			parentApp.showItem(new FormViewWorkout(parentApp));
		} else if (c.getLabel() == "Rest timer") {
			// The countdown restarts from the stored rest time each time this command is used.
			// SettingsStore returns 45 when no value is stored.
			SettingsStore settings = new SettingsStore(parentApp);
			restTimer = settings.getRestTimer();
			settings.close();
			// Only one UpdateTimer is started while a previous one is still alive. Otherwise
			// resetting restTimer restarts the count, and repaint shows the new value at once.
			if (timer == null || !timer.isAlive()) {
				timer = new UpdateTimer(this);
				timer.start();
			} else {
				repaint();
			}
		}
	}
	
	public void keyPressed(int code) {		
		// Determine what key was pressed
		switch (getGameAction(code)) {
		case(Canvas.UP):
			if (!selected) {
				if (arrowPos > 0) {
					arrowPos--;
					repaint();
				}
			} else {
				// Reps stay within 0 to 999: they go up only from 998 or less and down only from 1
				// or more. The getNumSets() > 0 check keeps an exercise with no sets from being
				// indexed.
				if (exercise.getNumSets() > 0 && exercise.getRep(arrowPos) <= 998) {
					exercise.setRep(arrowPos, exercise.getRep(arrowPos) + 1);
					modified = true;
					repaint();
				}
			}
			break;
		case(Canvas.DOWN):
			if (!selected) {
				if (arrowPos < exercise.getNumSets() - 1) {
					arrowPos++;
					repaint();
				}
			} else {
				if (exercise.getNumSets() > 0 && exercise.getRep(arrowPos) >= 1) {
					exercise.setRep(arrowPos, exercise.getRep(arrowPos) - 1);
					modified = true;
					repaint();
				}
			}
			break;
		case(Canvas.LEFT):
			if (!selected) {
				updateSets();
				updateStats();
				goPrevious();
				// This break leaves the switch right after navigating; the edit branch reaches the
				// break below.
				break;
			} else {
				// Weight is kept within 0 to 999 in the same way as reps.
				if (exercise.getNumSets() > 0 && exercise.getWeight(arrowPos) >= 1) {
					exercise.setWeight(arrowPos, exercise.getWeight(arrowPos) - 1);
					modified = true;
					repaint();
				}
			}
			break;
		case(Canvas.RIGHT):
			if (!selected) {
				updateSets();
				updateStats();
				goNext();
				break;
			} else {
				if (exercise.getNumSets() > 0 && exercise.getWeight(arrowPos) <= 998) {
					exercise.setWeight(arrowPos, exercise.getWeight(arrowPos) + 1);
					modified = true;
					repaint();
				}
			}
			break;
		case(Canvas.FIRE):
			if (!selected) {
				// FIRE toggles edit mode for the highlighted set.
				selected = true;
			} else {
				selected = false;
			}
			repaint();
			break;
		}
	}
	
	// Method to save any modified sets
	private void updateSets() {
		// The workout is written back to the WorkoutStore only when this screen changed a set.
		if (modified) {
			parentApp.getWorkout().setExercise(exerciseID, exercise);
			WorkoutStore workouts = new WorkoutStore(parentApp);
			workouts.saveWorkout(parentApp.getWorkout());
			workouts.close();
		}
	}
	
	private void updateStats() {
		// Time exercises add no stats. The best weight over all sets is sent, for example 50 for
		// sets of 40, 50 and 45.
		if (modified && !exercise.isTimeExercise()) {
			// Find the best set from this exercise
			int[] weights = exercise.getWeights();
			int best = weights[0];
			for (int i = 1; i < exercise.getNumSets(); i++) {
				if (weights[i] > best) {
					best = weights[i];
				}
			}
			
			// Update the stats store with this new record
			StatsStore statsStore = new StatsStore(parentApp);
			statsStore.updateStat(exercise.getName(), best);
			statsStore.close();
		}
	}
	
	private void goNext() {
		if (exerciseID + 1 < exerciseCount) {
			// A new screen is built for the neighbour, so its cursor and edit mode start at their
			// defaults and its exercise is read from the workout again.
			ScreenViewExercise nextExercise = new ScreenViewExercise(parentApp, exerciseID + 1);
			parentApp.showItem(nextExercise);
			nextExercise.repaint();
		}
	}
	
	private void goPrevious() {
		if (exerciseID > 0) {
			ScreenViewExercise previousExercise = new ScreenViewExercise(parentApp, exerciseID - 1);
			parentApp.showItem(previousExercise);
			previousExercise.repaint();
		}
	}
	
	/**
	 * Read together with decreaseRestTimer by the UpdateTimer started in commandAction.
	 */
	public int getRestTimer() {
		return restTimer;
	}

	public void decreaseRestTimer() {
		restTimer--;
	}
}
