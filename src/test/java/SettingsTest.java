/*
 * Drives the Settings form, then reads SettingsStore directly to check what was kept.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

/**
 * Job 14: settings, and the settings store they are kept in
 */
public class SettingsTest extends GymPodTestCase
{
  @Test
  public void settingsSaveUnitsAndRestTimerAndBackKeepsThem() throws Exception
  {
    select("Settings");
    // Defaults are the second Units choice, a 45 s rest timer and an empty registration key.
    assertEquals("Units:\nRest timer duration (s):45\nRegistration key:\n", shown());
    assertEquals(1, ((ChoiceGroup) item("Units")).getSelectedIndex());
    choose("Units", 0);
    type("Rest timer duration (s)", "30");
    assertTrue(command("Save") instanceof MenuMain);
    select("Weight tracker");
    // Units choice 0 switches the weight tracker to kg.
    assertTrue(shown().startsWith("Your current weight (kg):"));

    showMainMenu();
    select("Settings");
    assertEquals(0, ((ChoiceGroup) item("Units")).getSelectedIndex());
    choose("Units", 1);
    type("Rest timer duration (s)", "60");
    // Back leaves without saving, so the choice of 1 and 60 here has no effect, as the reads below
    // show.
    assertTrue(command("Back") instanceof MenuMain);
    // A cleared rest timer field keeps the rest timer
    select("Settings");
    type("Rest timer duration (s)", "");
    assertTrue(command("Save") instanceof MenuMain);
    SettingsStore settings = new SettingsStore(app);
    assertTrue(settings.isMetric());
    assertEquals(30, settings.getRestTimer());
    assertTrue(!settings.isRegistered());
    settings.close();
  }

  @Test
  public void settingsStoreReplacesAValueByNameInAnyCase() throws Exception
  {
    SettingsStore settings = new SettingsStore(app);
    // A name never written gives null.
    assertNull(settings.getValue("Colour"));
    settings.writeSetting("Colour", "red");
    // Names match ignoring case, so this replaces red rather than adding a second setting.
    settings.writeSetting("COLOUR", "blue");
    settings.setRegistered(false);
    assertEquals("blue", settings.getValue("colour"));
    // setRegistered(false) is kept as the string 0 under registered.
    assertEquals("0", settings.getValue("registered"));
    assertTrue(!settings.isRegistered());
    settings.close();
  }
}
