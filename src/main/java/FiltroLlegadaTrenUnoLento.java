/*
 * Tracks id009 arrivals only. Each INFO " llega a " record with two parameters naming id009 is
 * checked against slot 4 of ultimosTiempos and counted.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

class FiltroLlegadaTrenUnoLento implements Filter {

	final MetroTrenesTest m;
	FiltroLlegadaTrenUnoLento(MetroTrenesTest m){this.m=m;}
	
	@Override	
	public boolean isLoggable(LogRecord r)
	{
		if(r.getLevel()==Level.INFO && r.getMessage().contains(" llega a ") && r.getParameters()!=null && r.getParameters().length==2 && r.getParameters()[0].equals("id009"))
		{
			m.tiempoCorrecto=m.tiempoCorrecto && Math.abs(r.getMillis()-m.ultimosTiempos[4])<60;
			// Moves the target 400 ms past this arrival.
			m.ultimosTiempos[4]=r.getMillis()+400;
			m.contadorEstaciones++;
		}
		return true;
	}
		
}
