// Stand-in of the graded package es.upm.dit.adsw.practica4, so that the grader runs here.
package es.upm.dit.adsw.practica4;

/**
 * A station: its name and how long a train stops in it, in ms.
 */
public class Estacion {

	private final String nombre;
	private final double tiempoParada;

	Estacion(String nombre, double tiempoParada) {
		this.nombre = nombre;
		this.tiempoParada = tiempoParada;
	}

	double getTiempoParada() {
		return tiempoParada;
	}

	@Override
	public String toString() {
		return nombre;
	}
}
