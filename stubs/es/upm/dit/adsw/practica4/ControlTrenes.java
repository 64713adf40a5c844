// Stand-in of the graded package es.upm.dit.adsw.practica4, so that the grader runs here.
package es.upm.dit.adsw.practica4;

/**
 * Flag that tells the trains to stop: set from the test's thread, read by the trains' threads.
 */
public class ControlTrenes {

	private volatile boolean finEjecucion;

	public void setFinEjecucion(boolean finEjecucion) {
		this.finEjecucion = finEjecucion;
	}

	boolean isFinEjecucion() {
		return finEjecucion;
	}
}
