// Stand-in of the graded package es.upm.dit.adsw.practica4, so that the grader runs here.
package es.upm.dit.adsw.practica4;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The map, read from its text: rows "id ( x y ) stop name" until ".", then one block a line, a
 * header "id r g b" and rows "fromId toId time", each block closed by ".".
 */
public class MapaMetro {

	private final Map<Integer, LineaMetro> lineas = new HashMap<>();

	public MapaMetro(String fileName) throws FileNotFoundException {
		this(new Scanner(new File(fileName)));
	}

	public MapaMetro(Scanner sc) {
		Map<Integer, Estacion> estaciones = new HashMap<>();
		while (sc.hasNextInt()) {
			int id = sc.nextInt();
			// "( x y )": the coordinates are not needed
			for (int i = 0; i < 4; i++)
				sc.next();
			double parada = sc.nextDouble();
			estaciones.put(id, new Estacion(sc.nextLine().trim(), parada));
		}
		sc.next();
		while (sc.hasNextInt()) {
			int id = sc.nextInt();
			// the colour is not needed
			for (int i = 0; i < 3; i++)
				sc.next();
			LineaMetro linea = new LineaMetro();
			while (sc.hasNextInt()) {
				Estacion desde = estaciones.get(sc.nextInt());
				Estacion hasta = estaciones.get(sc.nextInt());
				linea.anadeTramo(desde, hasta, sc.nextDouble());
			}
			sc.next();
			lineas.put(id, linea);
		}
	}

	public LineaMetro getLineaMetro(int id) {
		return lineas.get(id);
	}
}
