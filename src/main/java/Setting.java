/*
 * Holds one named setting and converts it to and from the bytes kept in a record: the name, then
 * the value, each written with writeUTF.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Setting {
	private String name;
	private String value;

	public Setting(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	public Setting() {
	}
	
	public Setting(byte[] bytes) {
		readFromBytes(bytes);
	}
	
	/**
	 * Both getters return "" in place of null, so SettingsStore can call toLowerCase on a name
	 * even when a record failed to decode.
	 */
	public String getName() {
		if (name != null) {
			return name;
		} else {
			return "";
		}
	}
	
	public String getValue() {
		if (value != null) {
			return value;
		} else {
			return "";
		}
	}
	
	public byte[] writeToBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
			dos.writeUTF(name);
			dos.writeUTF(value);
		} catch (IOException e) {
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * If reading stops early, the fields read so far keep their values and the rest stay null.
	 */
	public void readFromBytes(byte[] bytes) {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		
		try {
			name = dis.readUTF();
			value = dis.readUTF();
		} catch (IOException e) {
		}
		
		return;
	}
}
