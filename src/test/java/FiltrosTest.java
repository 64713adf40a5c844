/*
 * Runs two log filters through LogHandler on hand-made records and checks what they leave in a
 * MetroTrenesTest: the tiempoCorrecto flag, the station counter and the ultimosTiempos slots. The
 * records are published in order, so each assertion builds on the earlier ones.
 */
import java.time.Instant;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Assert;
import org.junit.Test;

public class FiltrosTest {

	private static LogRecord registro(String mensaje, String id, long millis) {
		LogRecord r = new LogRecord(Level.INFO, mensaje);
		// Parameter 0 is the train id, and it picks the ultimosTiempos slot that is checked below.
		r.setParameters(new Object[] { id, "Colombia" });
		r.setInstant(Instant.ofEpochMilli(millis));
		return r;
	}

	@Test
	public void filtersTimeAndCountArrivalsAndDepartures() {
		MetroTrenesTest m = new MetroTrenesTest();
		m.tiempoCorrecto = true;
		m.ultimosTiempos[4] = 1000;
		m.ultimosTiempos[0] = 1000;
		LogHandler handler = new LogHandler();
		handler.setFilter(new FiltroLlegadaDosTrenes(m));

		handler.publish(registro("{0} llega a {1}", "id009", 1050));
		Assert.assertTrue(m.tiempoCorrecto);
		Assert.assertEquals(1, m.contadorEstaciones);
		// The expected value is the arrival time plus 400: 1050 + 400 = 1450.
		Assert.assertEquals(1450, m.ultimosTiempos[4]);

		// id006 is timed in its own slot and not counted
		handler.publish(registro("{0} llega a {1}", "id006", 1020));
		Assert.assertTrue(m.tiempoCorrecto);
		Assert.assertEquals(1, m.contadorEstaciones);
		Assert.assertEquals(1420, m.ultimosTiempos[0]);

		// 1511 is past the 1450 stored for id009, so the flag is expected to become false, and it
		// stays false at 1911.
		handler.publish(registro("{0} llega a {1}", "id009", 1511));
		Assert.assertFalse(m.tiempoCorrecto);
		Assert.assertEquals(2, m.contadorEstaciones);
		handler.publish(registro("{0} llega a {1}", "id009", 1911));
		Assert.assertFalse(m.tiempoCorrecto);

		handler.setFilter(new DepartureCounterFilter(m));
		handler.publish(registro("{0} sale de {1}", "id009", 0));
		handler.publish(registro("{0} llega a {1}", "id009", 0));
		Assert.assertEquals(4, m.contadorEstaciones);
	}
}
