import java.util.Calendar;
import java.util.TimeZone;

//==============================================================================
// A day on the phone's calendar, counted in days since 1 January 1970
//==============================================================================
public class Date {
	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
	private int daysSinceEpoch;
	
	// Today, in the phone's time zone, daylight saving time included
	public Date() {
		TimeZone zone = TimeZone.getDefault();
		Calendar c = Calendar.getInstance(zone);
		int millis = ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60
				+ c.get(Calendar.SECOND)) * 1000 + c.get(Calendar.MILLISECOND);
		// The zone offset, daylight saving time included, is added before dividing, so the count
		// is the local day. At 23:30 UTC on day 100 in a zone two hours ahead, this gives day 101.
		long now = c.getTime().getTime() + zone.getOffset(1, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK), millis);
		daysSinceEpoch = (int) (now / MILLIS_PER_DAY);
	}
	
	// A day as written by toString()
	public Date(String day) {
		// Takes only the plain day count that toString() writes.
		daysSinceEpoch = Integer.parseInt(day);
	}
	
	public int getDaysSinceEpoch() {
		return daysSinceEpoch;
	}
	
	public String toString() {
		return String.valueOf(daysSinceEpoch);
	}
}
