package toolbox.misc;

import java.util.logging.Logger;

/**
 * Gives the loggers of the toolbox classes.
 */
public class LogFormatter {

	/**
	 * Get the logger named for a class.
	 * 
	 * @param clazz
	 *            the class which logs
	 * @return a java.util.logging logger with the full name of the class
	 */
	public static Logger getLogger(Class<?> clazz) {
		// java.util.logging keeps one logger per name, so every call for the same class returns
		// the same logger.
		return Logger.getLogger(clazz.getName());
	}

}
