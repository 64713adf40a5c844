/*
 * Checks departures of "id009" in INFO records that contain " sale de " and carry two parameters.
 * Each must occur within 60 ms of the time in monitor slot 4, which then moves 400 ms later, and
 * each departure increments the station counter.
 */
import java.util.logging.Level;
import java.util.logging.LogRecord;

class Id009DepartureFilter implements java.util.logging.Filter {
	final MetroTrenesTest monitor;
	Id009DepartureFilter(MetroTrenesTest monitor) {
		this.monitor = monitor;
	}

	@Override
	public boolean isLoggable(LogRecord record) {
		if (record.getLevel()==Level.INFO
		    && record.getMessage().contains(" sale de ")
		    && record.getParameters()!=null && record.getParameters().length==2
		    && record.getParameters()[0].equals("id009")) {
		    monitor.tiempoCorrecto = monitor.tiempoCorrecto
							 && Math.abs(record.getMillis() - monitor.ultimosTiempos[4]) < 60;
		    monitor.ultimosTiempos[4] = record.getMillis() + 400; // añadimos 400
		    monitor.contadorEstaciones++;
		}
		return true;
	} 
} // Id009DepartureFilter
