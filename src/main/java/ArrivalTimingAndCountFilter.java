/*
 * Observes INFO records whose message contains " llega a " and that carry two parameters. It
 * checks that arrivals of "id009" and "id004" fall within 60 ms of the times kept in the monitor's
 * array, then expects the next one 400 ms later. It returns true, passing every record.
 */
import java.util.logging.Level;
import java.util.logging.LogRecord;

class ArrivalTimingAndCountFilter implements java.util.logging.Filter {

		final MetroTrenesTest monitor;
		
		ArrivalTimingAndCountFilter(MetroTrenesTest monitor) {
			this.monitor = monitor;
		}
		
		@Override public boolean isLoggable(LogRecord record) {
		    if (record.getLevel()==Level.INFO
				&& record.getMessage().contains(" llega a ")
		        && record.getParameters()!=null && record.getParameters().length==2
		        && record.getParameters()[0].equals("id009")) {
		        // The conjunction keeps a failure: with 1000 expected and 1070 logged, the gap is
		        // 70, which is not under 60, so the flag stays false for later arrivals.
		        monitor.tiempoCorrecto = monitor.tiempoCorrecto && Math.abs(record.getMillis() - monitor.ultimosTiempos[4]) < 60;
		        monitor.ultimosTiempos[4] = record.getMillis() + 400;
		        monitor.contadorEstaciones++;
		    }		    
		    if (record.getLevel()==Level.INFO
			&& record.getMessage().contains(" llega a ")
		    && record.getParameters()!=null && record.getParameters().length==2
		    && record.getParameters()[0].equals("id004")) {
		    monitor.tiempoCorrecto = monitor.tiempoCorrecto && Math.abs(record.getMillis() - monitor.ultimosTiempos[2]) < 60;
		    monitor.ultimosTiempos[2] = record.getMillis() + 400;
		    }
		    return true;
		}
				
} // ArrivalTimingAndCountFilter
