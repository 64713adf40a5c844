/*
 * Checks id009 arrival timing against slot 4 of the shared ultimosTiempos and counts each arrival
 * in contadorEstaciones.
 */
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

class FiltroLlegadaUnTren implements Filter {

	final MetroTrenesTest m;
	FiltroLlegadaUnTren(MetroTrenesTest m){this.m=m;}
	
	@Override	
	public boolean isLoggable(LogRecord r)
	{
		if(r.getLevel()==Level.INFO && r.getMessage().contains(" llega a ") && r.getParameters()!=null && r.getParameters().length==2 && r.getParameters()[0].equals("id009"))
		{
			// A gap of 60 ms or more from the target fails the check for good.
			m.tiempoCorrecto=m.tiempoCorrecto && Math.abs(r.getMillis()-m.ultimosTiempos[4])<60;
			m.ultimosTiempos[4]=r.getMillis()+400;
			m.contadorEstaciones++;
		}
		return true;
	}
		
}
