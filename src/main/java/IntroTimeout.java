//==============================================================================
// Run this on a separate thread to wait for the splash screen to finish.
//==============================================================================
public class IntroTimeout extends Thread
{
	private ScreenIntro canvas;
	
	public IntroTimeout(ScreenIntro Canvas)
	{
		canvas = Canvas;
	}
	
	public void run()
	{
		try
		{
			// Shows the splash for 2 seconds. An interrupt only ends the wait early.
			sleep(2000);
		}
		catch (InterruptedException e) {}
		
		// Runs on this thread, not the UI event thread, and may run after a key press has already
		// left the splash.
		canvas.goNext();
	}
}// End of IntroTimeout
