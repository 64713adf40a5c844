/*
 * Counts id009 arrivals and checks that each one lands within 59 ms of the target kept in slot 4.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

class FiltroLlegadaUnTrenAlt implements Filter {

	final MetroTrenesTest m;
	FiltroLlegadaUnTrenAlt(MetroTrenesTest m){this.m=m;}
	
	@Override	
	public boolean isLoggable(LogRecord r)
	{
		if(r.getLevel()==Level.INFO && r.getMessage().contains(" llega a ") && r.getParameters()!=null  && r.getParameters().length==2 && r.getParameters()[0].equals("id009"))
		{
			// The target is set by the test before the first arrival, then moves 400 ms per
			// arrival.
			m.tiempoCorrecto=m.tiempoCorrecto && Math.abs(r.getMillis()-m.ultimosTiempos[4])<60;
			m.ultimosTiempos[4]=r.getMillis()+400;
			m.contadorEstaciones++;
		}
		return true;
	}
		
}
