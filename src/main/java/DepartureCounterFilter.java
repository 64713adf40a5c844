/*
 * Counts departures of "id009" from INFO records whose message contains " sale de " and that carry
 * two parameters, by incrementing the monitor's station counter. Timing is not checked, and every
 * record passes.
 */
import java.util.logging.Level;
import java.util.logging.LogRecord;

class DepartureCounterFilter implements java.util.logging.Filter {

		private int startValue;
		final MetroTrenesTest monitor;
		
		DepartureCounterFilter(MetroTrenesTest monitor) {
			this.monitor = monitor;
			startValue = 1;
		}

		@Override
		public boolean isLoggable(LogRecord record) {
		
			if (record.getLevel()==Level.INFO
		        && record.getMessage().contains(" sale de ")
		        && record.getParameters()!=null && record.getParameters().length==2
		        && record.getParameters()[0].equals("id009")) {
		    	
			    monitor.tiempoCorrecto = monitor.tiempoCorrecto;
			    
			    monitor.contadorEstaciones++;
			}
			
			return true;
		} // isLoggable
	} // DepartureCounterFilter
