package logging;

import app.util4.Logger;

/**
 * The app logger under the name these callers use; all members are those of {@link Logger}.
 */
public abstract class ErrorLogger extends Logger {
}
