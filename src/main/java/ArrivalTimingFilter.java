/*
 * Checks arrival timing in INFO records that contain " llega a " and carry two parameters, for
 * three ids. Each id has its own monitor array slot: "id009" uses slot 4, "id006" slot 0 and
 * "id006_2" slot 1. A match must fall within 60 ms of its slot, after which the slot expects the
 * next arrival 400 ms later. Only "id009" also counts stations, and every record passes.
 */
import java.util.logging.Level;
import java.util.logging.LogRecord;

class ArrivalTimingFilter implements java.util.logging.Filter {
		
		final MetroTrenesTest monitor;
		
		ArrivalTimingFilter(MetroTrenesTest monitor) {
			this.monitor = monitor;
		}
		
		@Override public boolean isLoggable(LogRecord record) {
		    if (record.getLevel()==Level.INFO
				&& record.getMessage().contains(" llega a ")
		        && record.getParameters()!=null && record.getParameters().length==2
		        && record.getParameters()[0].equals("id009")) {
		        monitor.tiempoCorrecto = monitor.tiempoCorrecto && Math.abs(record.getMillis() - monitor.ultimosTiempos[4]) < 60;
		        // Example: an arrival logged at 5000 sets the next expected arrival to 5400.
		        monitor.ultimosTiempos[4] = record.getMillis() + 400;
		        monitor.contadorEstaciones++;
		    }		    
		    if (record.getLevel()==Level.INFO
			&& record.getMessage().contains(" llega a ")
		    && record.getParameters()!=null && record.getParameters().length==2
		    && record.getParameters()[0].equals("id006")) {
		    monitor.tiempoCorrecto = monitor.tiempoCorrecto && Math.abs(record.getMillis() - monitor.ultimosTiempos[0]) < 60;
		    monitor.ultimosTiempos[0] = record.getMillis() + 400;
		    }
		    
		    if (record.getLevel()==Level.INFO
		            && record.getMessage().contains(" llega a ")
			        && record.getParameters()!=null && record.getParameters().length==2
			        && record.getParameters()[0].equals("id006_2")) {
			        monitor.tiempoCorrecto = monitor.tiempoCorrecto && Math.abs(record.getMillis() - monitor.ultimosTiempos[1]) < 60;
			        monitor.ultimosTiempos[1] = record.getMillis() + 400;
		    }
		    return true;
		}
		
} // ArrivalTimingFilter
