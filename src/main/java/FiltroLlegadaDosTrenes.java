/*
 * Checks from the train log that arrivals of id009 and id006 come 400 ms apart. Timing and
 * counters live in the MetroTrenesTest it was given, and only id009 arrivals are counted.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

class FiltroLlegadaDosTrenes implements Filter {

	final MetroTrenesTest m;
	FiltroLlegadaDosTrenes(MetroTrenesTest m){this.m=m;}
	
	@Override	
	public boolean isLoggable(LogRecord r)
	{
		// Comprobar si el que arriba es el 009
		if(r.getLevel()==Level.INFO && r.getMessage().contains(" llega a ") && r.getParameters()!=null && r.getParameters().length==2 && r.getParameters()[0].equals("id009"))
		{
			// An arrival 60 ms or more away from the expected time clears tiempoCorrecto, and the
			// && keeps it false from then on.
			m.tiempoCorrecto=m.tiempoCorrecto && Math.abs(r.getMillis()-m.ultimosTiempos[4])<60;
			// The next arrival is due 400 ms later: one logged at 1000 ms sets 1400 as the next
			// target.
			m.ultimosTiempos[4]=r.getMillis()+400;
			m.contadorEstaciones++;
		}
		// Comprobar si el que arriba es el 006
		else if(r.getLevel()==Level.INFO && r.getMessage().contains(" llega a ") && r.getParameters()!=null && r.getParameters().length==2 && r.getParameters()[0].equals("id006"))
		{
			m.tiempoCorrecto=m.tiempoCorrecto && Math.abs(r.getMillis()-m.ultimosTiempos[0])<60;
			m.ultimosTiempos[0]=r.getMillis()+400;						
		}
		
		return true;
	}
		
}
