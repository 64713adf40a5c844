// Stand-in of the graded package es.upm.dit.adsw.practica4, so that the grader runs here.
package es.upm.dit.adsw.practica4;

import java.util.ArrayList;
import java.util.List;

/**
 * A line: its stations in route order and the time of each segment, in ms. A segment that ends at
 * the first station closes a circular line.
 */
public class LineaMetro {

	private final List<Estacion> estaciones = new ArrayList<>();
	/** tiempos.get(i) is the time from station i to the next one. */
	private final List<Double> tiempos = new ArrayList<>();
	private boolean circular;

	void anadeTramo(Estacion desde, Estacion hasta, double tiempo) {
		if (estaciones.isEmpty())
			estaciones.add(desde);
		if (hasta == estaciones.get(0))
			circular = true;
		else
			estaciones.add(hasta);
		tiempos.add(tiempo);
	}

	public List<Estacion> getEstaciones() {
		return estaciones;
	}

	double getTiempoTramo(int desde) {
		return tiempos.get(desde);
	}

	boolean esCircular() {
		return circular;
	}
}
