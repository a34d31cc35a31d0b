package toolbox.misc;

/**
 * Conversions between numbers and their bytes.
 */
public class NumberUtils {

	/**
	 * Make an int from 4 bytes in network (big-endian) order, e.g. the bytes of 10.0.0.1 give 0x0A000001.
	 * 
	 * @param bytes
	 *            4 bytes, the highest first
	 * @return the int
	 */
	public static int bytesToInt(byte[] bytes) {
		// Masking with 0xFF stops a negative byte such as (byte) 200 from sign-extending over the
		// higher bytes.
		return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
	}

}
