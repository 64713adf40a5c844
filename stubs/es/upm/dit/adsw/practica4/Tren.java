// Stand-in of the graded package es.upm.dit.adsw.practica4, so that the grader runs here.
package es.upm.dit.adsw.practica4;

import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A train that runs along its line in its own thread and logs each arrival and departure.
 */
public class Tren {

	private static final Logger LOGGER = Logger.getLogger(Tren.class.getName());

	private final String id;
	private final LineaMetro linea;
	private final ControlTrenes control;
	private int posicion;
	private Thread hilo;

	public Tren(String id, LineaMetro linea, Estacion estacion, ControlTrenes control) {
		this.id = id;
		this.linea = linea;
		this.control = control;
		this.posicion = linea.getEstaciones().indexOf(estacion);
	}

	public LineaMetro getLinea() {
		return linea;
	}

	/**
	 * Sends the records of every train to this handler alone, at this level.
	 */
	public static void setLogger(Handler handler, Level level) {
		for (Handler h : LOGGER.getHandlers())
			LOGGER.removeHandler(h);
		LOGGER.setUseParentHandlers(false);
		LOGGER.addHandler(handler);
		LOGGER.setLevel(level);
	}

	public Thread arrancaTren(Estacion destino, boolean ida) {
		hilo = new Thread(() -> moverElTren(destino, ida));
		hilo.start();
		return hilo;
	}

	public void esperaElTrenPare() throws InterruptedException {
		hilo.join();
	}

	/**
	 * Runs to the destination, then on to an end of the line until the ControlTrenes flag is set:
	 * a circular line keeps its direction, any other turns round.
	 */
	public void moverElTren(Estacion destino, boolean ida) {
		int ultima = linea.getEstaciones().size() - 1;
		try {
			recorre(linea.getEstaciones().indexOf(destino), ida);
			while (!control.isFinEjecucion()) {
				if (linea.esCircular())
					recorre(ida ? (posicion == ultima ? 0 : ultima) : (posicion == 0 ? ultima : 0), ida);
				else {
					ida = !ida;
					recorre(ida ? ultima : 0, ida);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void recorre(int destino, boolean ida) throws InterruptedException {
		List<Estacion> estaciones = linea.getEstaciones();
		int n = estaciones.size();
		while (posicion != destino) {
			int siguiente = ida ? (posicion + 1) % n : (posicion + n - 1) % n;
			Thread.sleep((long) linea.getTiempoTramo(ida ? posicion : siguiente));
			posicion = siguiente;
			Estacion estacion = estaciones.get(posicion);
			LOGGER.log(Level.INFO, "{0} llega a {1}", new Object[] { id, estacion });
			Thread.sleep((long) estacion.getTiempoParada());
			LOGGER.log(Level.INFO, "{0} sale de {1}", new Object[] { id, estacion });
		}
	}
}
