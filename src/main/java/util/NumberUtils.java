package util;

import app.util.NumberFormatter;

/**
 * The number formatting of {@link NumberFormatter} under the name these callers use.
 */
public class NumberUtils extends NumberFormatter {
}
