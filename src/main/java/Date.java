import java.util.TimeZone;

//==============================================================================
// A day on the phone's calendar, counted in days since 1 January 1970
//==============================================================================
public class Date {
	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
	private int daysSinceEpoch;
	
	// Today, in the phone's time zone
	public Date() {
		long now = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
		daysSinceEpoch = (int) (now / MILLIS_PER_DAY);
	}
	
	// A day as written by toString()
	public Date(String day) {
		daysSinceEpoch = Integer.parseInt(day);
	}
	
	public int getDaysSinceEpoch() {
		return daysSinceEpoch;
	}
	
	public String toString() {
		return String.valueOf(daysSinceEpoch);
	}
}
