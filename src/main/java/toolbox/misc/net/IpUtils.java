package toolbox.misc.net;

/**
 * Utilities of IPv4 addresses.
 */
public class IpUtils {

	/**
	 * Check if the text is an IPv4 address in dotted-quad form, such as 10.0.0.1.
	 * 
	 * @param text
	 * @return true if it is an IPv4 address; otherwise false.
	 */
	public static boolean isIPv4(String text) {
		return textToNumericFormat(text) != null;
	}

	/**
	 * Convert an IPv4 address in dotted-quad form to its 4 bytes, the highest first.
	 * 
	 * @param text
	 * @return the 4 bytes, or null if the text is no IPv4 address
	 */
	public static byte[] textToNumericFormat(String text) {
		// The pattern lets only 1 to 3 digits through, so parseInt cannot fail and only values
		// over 255 remain to be rejected. Leading zeros read as decimal: 010 is 10.
		if (!text.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
			return null;
		}
		String[] parts = text.split("\\.");
		byte[] addr = new byte[4];
		for (int i = 0; i < 4; i++) {
			int part = Integer.parseInt(parts[i]);
			if (part > 255) {
				return null;
			}
			// The cast keeps the low 8 bits, so 200 is stored as -56.
			addr[i] = (byte) part;
		}
		return addr;
	}

}
