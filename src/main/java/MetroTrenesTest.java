import es.upm.dit.adsw.practica4.ControlTrenes;
import es.upm.dit.adsw.practica4.Estacion;
import es.upm.dit.adsw.practica4.LineaMetro;
import es.upm.dit.adsw.practica4.MapaMetro;
import es.upm.dit.adsw.practica4.Tren;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * JUnit 4 tests for Tren threads. Each arrival is checked through log records that the filters
 * inspect, not through return values.
 */
public class MetroTrenesTest {

	/**
	 * Shared by every test instance. Each test replaces its filter, so results come from the last
	 * filter set.
	 */
	private static Handler logHandler;
	
	Tren trenLinea6;
	Tren trenLinea6Alt;
	Tren trenLinea4;
	Tren trenLinea10;
	Tren trenLinea9;
	
	@BeforeClass
	public static void configurarLogger()
	{
		// Installed once per class, with FINE as the level passed to Tren.setLogger.
		logHandler=new LogHandler();
		
		// Asignamos el logger a la clase Tren
		
		Tren.setLogger(logHandler,Level.FINE);	    
	}
	
	/**
	 * Written by the filters from the logging thread and read after stopping the trains; starts
	 * true and only ever becomes false.
	 */
	boolean tiempoCorrecto;
	/**
	 * Counts the INFO " llega a " records for id009 that the active filter accepts. setUp resets
	 * it to zero.
	 */
	int contadorEstaciones;
	/**
	 * Expected time of the next arrival per train: index 4 for id009, 0 for id006, 1 for id006_2,
	 * 2 for id004.
	 */
	long[] ultimosTiempos=new long[5];
	
	private ControlTrenes control;
	
	@Before
	public void setUp()
	{
		// Stations first, then one block per line, each block closed by ".". A line header holds
		// the id and three color values; each row after it holds two station ids and a speed of
		// 300.0.
		String metro="" +
				//	      Id. Linea 
			" 1 ( 10.0  5.0 ) 100.0 Casa Campo\n"+				// 0
			" 2 ( 20.0 20.0 ) 100.0 Principe Pio\n"+				// 1
			" 3 ( 20.0 40.0 ) 100.0 Arguelles\n"+				// 2
			" 4 ( 40.0 10.0 ) 100.0 Pacifico\n"+				// 3
			" 5 ( 65.0  5.0 ) 100.0 Estrella\n"+				// 4
			" 6 ( 55.0 20.0 ) 100.0 Sainz Baranda\n"+			// 5
			" 7 ( 65.0 30.0 ) 100.0 Manuel Becerra\n"+			// 6
			" 8 ( 40.0 40.0 ) 100.0 Alonso Martinez\n"+       	// 7
			" 9 ( 60.0 50.0 ) 100.0 Avenida America\n"+       	// 8
			"10 ( 40.0 55.0 ) 100.0 Nuevos Ministerios\n"+		// 9
			"11 ( 60.0 60.0 ) 100.0 Colombia\n"+				// 10
			"12 ( 40.0 70.0 ) 100.0 Plaza Castilla\n"+			// 11
			"13 ( 70.0 55.0 ) 100.0 Prosperidad\n"+				// 12
			"14 ( 30.0 75.0 ) 100.0 Paco de Lucia\n"+			// 13
			"15 ( 45.0 75.0 ) 100.0 Chamartin\n"+				// 14
			".\n"+                                                  
			//  Id.  Color        Velocidad
			"6 128 128 128\n"+                                  
			"10 9 300.0\n"+                                     
			"9 7 300.0\n"+
			"7 6 300.0\n"+
			"6 4 300.0\n"+
			"4 2 300.0\n"+
			"2 3 300.0\n"+
			"3 10 300.0\n"+
			".\n"+                                                 
			//  Id.  Color        Velocidad	
			"9 150 0 255\n"+                                  
			"14 12 300.0\n"+
			"12 11 300.0\n"+
			"11 9 300.0\n"+
			"9 6 300.0\n"+
			"6 5 300.0\n"+
			".\n"+                                              
			//  Id.   Color        Velocidad   	
			"4 137 81 43\n"+
			"13 9 300.0\n"+
			"9 8 300.0\n"+
			"8 3 300.0\n"+ 
			".\n"+
			//  Id.   Color        Velocidad   	
			"10 0 0 255\n"+
			"15 12 300.0\n"+
			"12 10 300.0\n"+
			"10 8 300.0\n"+
			"8 2 300.0\n"+
			"2 1 300.0\n"+
			".";	
		
		// Reset for every test because JUnit builds a new instance for each one and filters add to
		// this field.
		contadorEstaciones=0;
		
		Locale prevLocale=Locale.getDefault();
		// Decimals such as "10.0" and "300.0" are parsed with a dot, so the default locale is
		// forced to en_US while the map is read.
		Locale.setDefault(new Locale("en","US"));
		Scanner sMetro = null;
		
		try {					
			sMetro=new Scanner(metro);
			MapaMetro mm=new MapaMetro(sMetro);
			control = new ControlTrenes();
			LineaMetro linea9=mm.getLineaMetro(9);
			// Index 2 on line 9's station list is the starting station for id009, so its run to
			// the last station covers a fixed number of stops.
			Estacion est=linea9.getEstaciones().get(2);
			trenLinea9=new Tren("id009", linea9, est, control);
			
			LineaMetro linea6=mm.getLineaMetro(6);
			est=linea6.getEstaciones().get(1);
			trenLinea6=new Tren("id006", linea6, est, control);
			est=linea6.getEstaciones().get(0);
			// A second train on line 6 that starts one station behind id006.
			trenLinea6Alt=new Tren("id006_2", linea6, est, control);
			
			LineaMetro linea10=mm.getLineaMetro(10);
			est=linea10.getEstaciones().get(1);
			trenLinea10=new Tren("id0010", linea10, est, control);
			
			LineaMetro linea4=mm.getLineaMetro(4);
			est=linea4.getEstaciones().get(0);
			trenLinea4=new Tren("id004", linea4, est, control);
			
		} 
		catch(Throwable e)
		{
			// Any failure while building leaves every train null, so each test then fails at its
			// own assertNotNull checks.
			trenLinea4=null;
			trenLinea10=null;
			trenLinea6Alt=null;
			trenLinea6=null;
			trenLinea9=null;
		}
		finally
		{
			// The old locale is restored even after a failure, so later code is not left parsing
			// with en_US.
			Locale.setDefault(prevLocale);
			if(sMetro!=null)
				sMetro.close();
		}
	}
	
	@After
	public void tearDown()
	{
		// Clearing the references lets no train from one test carry over into the next.
		trenLinea4=null;
		trenLinea10=null;
		trenLinea6Alt=null;
		trenLinea6=null;
		trenLinea9=null;
	}
	
	@Test(timeout=10000)
	public void testLlegadaUnTren() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes para comprobar que es el especificado. 
			
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			FiltroLlegadaUnTren ft=new FiltroLlegadaUnTren(this);
			this.logHandler.setFilter(ft);

			// The first arrival is expected about 300 ms after start; the filter allows 60 ms
			// either way.
			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			
			// The target is the last station on the line. Its Thread is kept so the test can join
			// it.
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread.sleep(300);
			// Stops the trains after 300 ms, so only the arrivals logged before the stop are
			// counted, here 3.
			control.setFinEjecucion(true);
			h009.join();
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && this.contadorEstaciones==3 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}
	
	
	@Test(timeout=10000)
	public void testLlegadaConEspera() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			FiltroLlegadaUnTrenAlt ft=new FiltroLlegadaUnTrenAlt(this);
			this.logHandler.setFilter(ft);

			// The same check as testLlegadaUnTren, except that the test waits with
			// esperaElTrenPare instead of join.
			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread.sleep(300);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && contadorEstaciones==3 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}

	@Test(timeout=10000)
	public void testDosTrenesLlegada() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
			// y se asegura que llegue al destino especificado
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id006
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			FiltroLlegadaDosTrenes ft=new FiltroLlegadaDosTrenes(this);
			this.logHandler.setFilter(ft);

			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			// id006 uses the same 300 ms first-arrival window as id009, in slot 0.
			this.ultimosTiempos[0]=System.currentTimeMillis()+300;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			trenLinea6.arrancaTren(trenLinea6.getLinea().getEstaciones().get(0),true);
			Thread.sleep(300);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			trenLinea6.esperaElTrenPare();			
			
			// Only id009's arrivals are counted. id006 affects only the timing flag.
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && contadorEstaciones==3 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}

	@Test(timeout=10000)
	public void testNumeroEstaciones() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
			// se asegura que este tren llegue a destino y contabiliza las paradas en estaciones 			
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			FiltroLlegadaTrenUnoLento ft=new FiltroLlegadaTrenUnoLento(this);
			this.logHandler.setFilter(ft);

			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread.sleep(1400);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto);
			Assert.assertTrue("El numero de estaciones recorridas es incorrecto "+ contadorEstaciones, contadorEstaciones==8 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}	

	@Test(timeout=10000)
	public void testTresTrenesLlegada() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
			// se asegura que llegue al destino y llevan arrancados el mismo tiempo
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id006
		// Arrancar Id006_2
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			// testTresTrenesLlegada expects 8 counted arrivals from this filter, the same count
			// testNumeroEstaciones expects.
			ArrivalTimingFilter ft=new ArrivalTimingFilter(this);
			this.logHandler.setFilter(ft);

			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			this.ultimosTiempos[0]=System.currentTimeMillis()+300;
			this.ultimosTiempos[1]=System.currentTimeMillis()+300;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread h006=trenLinea6.arrancaTren(trenLinea6.getLinea().getEstaciones().get(0),true);
			// id006_2 is started with false as the second argument, while the other trains use
			// true.
			Thread h006Alt=trenLinea6Alt.arrancaTren(trenLinea6Alt.getLinea().getEstaciones().get(0),false);
			Thread.sleep(1400);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			trenLinea6.esperaElTrenPare();
			trenLinea6Alt.esperaElTrenPare();
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && contadorEstaciones==8 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}

	@Test(timeout=10000)
	public void testTiempoLlegadaLento() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			Id009DepartureFilter ft=new Id009DepartureFilter(this);
			this.logHandler.setFilter(ft);

			// The first arrival is expected 400 ms after start, not 300 as in the other tests.
			this.ultimosTiempos[4]=System.currentTimeMillis()+400;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread.sleep(300);
			control.setFinEjecucion(true);
			h009.join();
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && this.contadorEstaciones==3 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}	
	
	

	@Test(timeout=10000)
	public void testDosLineasLlegada() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
			// Se asegura que trenes en líneas distintas lleguen al destino
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			ArrivalTimingAndCountFilter ft=new ArrivalTimingAndCountFilter(this);
			this.logHandler.setFilter(ft);

			this.ultimosTiempos[4]=System.currentTimeMillis()+300;
			// Slot 2 is set for id004, which also heads to the last station on its line.
			this.ultimosTiempos[2]=System.currentTimeMillis()+300;
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Arrancamos el tren9 
			Thread h004=trenLinea4.arrancaTren(trenLinea4.getLinea().getEstaciones().get(trenLinea4.getLinea().getEstaciones().size()-1),true);
			// Sleeps only 100 ms before stopping. The expected count is still 3.
			Thread.sleep(100);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			trenLinea4.esperaElTrenPare();
			
			
			Assert.assertTrue("Tiempo que tarda en llegar un tren a su destino es incorrecto ",tiempoCorrecto && contadorEstaciones==3 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}
		
	@Test(timeout=10000)
	public void testSecuenciaEstaciones() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		// Comprobar tiempo de llegada de un tren
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
			
			// El filtro especificado comprueba el tiempo de tránsito de uno de los trenes
			// Se asegura que un tren recorre su recorrido completo otravez. Para ello lo reconstruimos
			// en su estación de partida.
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			this.tiempoCorrecto=true;

			DepartureCounterFilter ft=new DepartureCounterFilter(this);
			this.logHandler.setFilter(ft);
			
			// Reutilizamos el tren9
			trenLinea9 = new Tren("id009",trenLinea9.getLinea(), trenLinea9.getLinea().getEstaciones().get(0), control);
			
			Thread h009=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			Thread.sleep(300);
			control.setFinEjecucion(true);
			trenLinea9.esperaElTrenPare();
			
			Assert.assertTrue("Secuencia de estaciones es incorrecto ",tiempoCorrecto && contadorEstaciones==5 && h009!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}
	
	@Test(timeout=10000)
	public void testParadaTren() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
		
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
		// Arrancar Id009
		try
		{
			long tPrevio=System.currentTimeMillis();
			Thread h=trenLinea9.arrancaTren(trenLinea9.getLinea().getEstaciones().get(trenLinea9.getLinea().getEstaciones().size()-1),true);
			// Thread.stop kills the train thread at once; from JDK 20 on it is unsupported and the
			// thread is interrupted instead. esperaElTrenPare must then return within 300 ms in total.
			try
			{
				h.stop();
			}
			catch(UnsupportedOperationException e)
			{
				h.interrupt();
			}
			trenLinea9.esperaElTrenPare();
			long t=System.currentTimeMillis();
			
			Assert.assertTrue("Errores parando trenes ",t-tPrevio<300 && h!=null);
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
		
	}
		
	/**
	 * Only construction is checked here. A 1 s limit is enough since no train moves.
	 */
	@Test(timeout=1000)
	public void testConstructores() 
	{		
		// Mensaje de error a mostrar en caso de que alguna de las condiciones no se cumpla
		String excepcionStr="No podemos construir trenes en alguna linea de metro";
		
		try
		{
			Assert.assertNotNull(excepcionStr,this.trenLinea9);
			Assert.assertNotNull(excepcionStr,this.trenLinea4);
			Assert.assertNotNull(excepcionStr,this.trenLinea10);
			Assert.assertNotNull(excepcionStr,this.trenLinea6);
			Assert.assertNotNull(excepcionStr,this.trenLinea6Alt);
	
		}
		catch(Exception e)
		{
			Assert.fail(excepcionStr);
		}
	
	}

	public static void main(String[] args) {

		PrintStream stdout=System.out;
		PrintStream tmpOut=null;
		
		try{
			// Test output is silenced by writing to /dev/null. If that cannot be opened, the
			// Windows path is tried, and if both fail main returns without running anything.
			tmpOut=new PrintStream(new FileOutputStream("/dev/null"));
		}
		catch(FileNotFoundException e)
		{
			try{
				tmpOut=new PrintStream(new FileOutputStream("E:\\tmp\\kk.txt"));		
			}
			catch(FileNotFoundException e1)
			{
				return;
			}
		}
		
		System.setOut(tmpOut);
		System.setErr(tmpOut);
				
		Result res=JUnitCore.runClasses(MetroTrenesTest.class);
		
		String msg="";
		// When every test failed and the first failure has no message, the cause is treated as
		// construction, and the constructor message is printed instead.
		if(res.getFailureCount()!=res.getRunCount() || res.getFailures().get(0).getMessage()!=null)
		{
			for(Failure fail:res.getFailures())
			{
				String m=fail.getMessage(); 
				if(m!=null && m.contains("timed out"))
				{
					// For a timeout, the method name is taken from the part of the test header
					// before "_".
					String met = fail.getTestHeader().split("_")[0];
					m="<p>Error detectado al probar el metodo "+met+": Ha excedido el tiempo de prueba. Compruebe que no tiene bucles infinitos en su codigo.</p> "; 
				}
				msg+=m;
			}
		}
		else
			msg="<p>No se han podido realizar pruebas a su entrega: Compruebe que el constructor de su clase funciona de forma correcta. </p>";

		System.setOut(stdout);
		// The output is three lines: tests run, failures, then the HTML-like message.
		System.out.println(res.getRunCount());
		System.out.println(res.getFailureCount());
		System.out.println(msg);
		// The exit code is -1 whatever the results are.
		System.exit(-1);
	}

	/**
	 * Loads the classes and looks up the signatures by reflection. It returns null on success, or
	 * a message if any lookup throws.
	 */
	public static String comprobarClases()
	{
		try{
			// ¿se pueden cargar las clases Tren, LineaMetro, MapaMetro y Estacion?
			MapaMetro.class.getClassLoader().loadClass(MapaMetro.class.getCanonicalName());
			LineaMetro.class.getClassLoader().loadClass(LineaMetro.class.getCanonicalName());
			Estacion.class.getClassLoader().loadClass(Estacion.class.getCanonicalName());
			Tren.class.getClassLoader().loadClass(Tren.class.getCanonicalName());
			// ¿tienen los métodos necesarios?
			MapaMetro.class.getConstructor(String.class);
			MapaMetro.class.getMethod("getLineaMetro",int.class);
			MapaMetro.class.getMethod("getLineaMetro",int.class);
			LineaMetro.class.getMethod("getEstaciones");
			Tren.class.getConstructor(String.class, LineaMetro.class, Estacion.class, ControlTrenes.class);
			Tren.class.getMethod("arrancaTren", Estacion.class, boolean.class);
			Tren.class.getMethod("esperaElTrenPare");
			Tren.class.getMethod("setLogger",Handler.class, Level.class);
			Tren.class.getMethod("moverElTren",Estacion.class, boolean.class);


		}
		catch(Throwable e)
		{
			e.printStackTrace(System.out);
			return "Error al cargar las clases Tren, LineaMetro, Estacion o MapaMetro o algunos de sus métodos. Repasar identificadores y firmas de métodos";
		}
		return null;
	}

}
