/**
 * Background thread that repaints the canvas once a second, decreasing its rest timer until the
 * timer drops below zero.
 */
public class UpdateTimer extends Thread {
	private ScreenViewExercise canvas;
	
	public UpdateTimer(ScreenViewExercise canvas) {
		this.canvas = canvas;
	}
	
	public void run() {
		while (canvas.getRestTimer() >= 0) {
			canvas.repaint();
			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}
			canvas.decreaseRestTimer();
		}
	}
}
