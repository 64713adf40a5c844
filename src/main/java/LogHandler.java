/*
 * Passes each published record to the installed filter, whose result is discarded.
 */
import java.util.logging.Handler;
import java.util.logging.LogRecord;

class LogHandler extends Handler {
	
		
	public void publish(LogRecord r)
	{
		// Ejecutamos el filtro asociado
		getFilter().isLoggable(r);
	}
	
	public void flush() { }
	public void close() { }
}
