package draw;

/**
 * Information about a guide that could not be drawn (GuideBuilder.getErrorInfo, which answers
 * null). No caller reads a member of it.
 */
public class GuideInfo {
}
