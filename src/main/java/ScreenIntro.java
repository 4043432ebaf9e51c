import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//==============================================================================
// Company splash screen
//==============================================================================
public class ScreenIntro extends Canvas implements CommandListener
{
	private Image image;
	private GymPod parentApp;
	private int usesRemaining;
	private boolean registered;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public ScreenIntro(GymPod Parent)
	{
		parentApp = Parent;
		
		// Determine whether nag screens should be shown & remove a usage
		SettingsStore S = new SettingsStore(parentApp);
		if (S != null)
		{
			// These values are read once, before this launch uses one up. A stored 5 shows "Uses
			// remaining: 5" and saves 4, and a stored 0 leads to the register form.
			registered = S.isRegistered();
			usesRemaining = S.getUsesRemaining();
			// The unit preference is loaded here so later screens know it from the start.
			parentApp.setMetric(S.isMetric());
			if (!registered) S.decrementUsesRemaining();
		}
		else
		{
			registered = false;
			usesRemaining = 0;
			parentApp.setMetric(false);
		}
		// The settings store is closed once these values have been read.
		S.close();
		
		setCommandListener(this);
		
		try
		{
			// If the logo fails to load, image stays null and paint skips it.
			image = Image.createImage("/hauglisoft.png");
		}
		catch (IOException E) {}
		
		// Start the intro screen timeout thread
		(new IntroTimeout(this)).start();
	}
	
	//------------------------------------------------------
	// Draw the logo
	//------------------------------------------------------
	public void paint(Graphics g)
	{
		if (g != null)
		{
			Font font = g.getFont();
			int fontHeight = 0;
			
			if (font != null)
				fontHeight = font.getHeight();
			
			// Set the GUI theme
			g.setColor(219,227,236);
			// The whole canvas is filled on each paint, so nothing from an earlier frame remains.
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(0,0,0);
			
			// Draw the graphical logo
			if (image != null)
				g.drawImage(image, this.getWidth()/2 - image.getWidth()/2, 0, Graphics.TOP | Graphics.LEFT);
			
			// Draw the text logo
			g.setColor(29,121,219);
			// The band is 2 font heights plus 4 px tall, centred, and holds the two text lines
			// drawn below.
			g.fillRoundRect(0, this.getHeight()/2 - fontHeight - 2, this.getWidth(), 2*fontHeight + 4, 10, 10);
			g.setColor(255,255,255);
			g.drawString("GymPod", this.getWidth()/2, this.getHeight()/2 - fontHeight, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Version 1.0", this.getWidth()/2, this.getHeight()/2, Graphics.TOP | Graphics.HCENTER);
			
			// Show how many more uses before the app must be registered
			g.setColor(0,0,0);
			if (registered)
				g.drawString("Full version", this.getWidth()/2, this.getHeight() - fontHeight - 2, Graphics.TOP | Graphics.HCENTER);
			else
				g.drawString("Uses remaining: " + usesRemaining, this.getWidth()/2, this.getHeight() - fontHeight - 2, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	//------------------------------------------------------
	// What to do with user input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		if (C.getCommandType() == Command.EXIT)
		{
			// Finish the program
			parentApp.destroyApp(false);
			parentApp.notifyDestroyed();
		}
		else
			goNext();
	}
	
	//------------------------------------------------------
	// Leave the splash screen
	//------------------------------------------------------
	public void goNext()
	{
		// Called by both the timeout thread and the fire key. Each call shows a newly built
		// screen.
		if (!registered && usesRemaining <= 0) // Trial uses are exhausted
			parentApp.showItem(new FormRegister(parentApp));
		else
			parentApp.showItem(new MenuMain(parentApp));
	}
	
	//------------------------------------------------------
	// User pressed a key on the numberpad
	//------------------------------------------------------
	public void keyPressed(int keyCode)
	{
		// Only the fire or OK action leaves the splash. Other keys are ignored.
		if (getGameAction(keyCode) == Canvas.FIRE) // OK button
			goNext();
	}
}// End of ScreenIntro
