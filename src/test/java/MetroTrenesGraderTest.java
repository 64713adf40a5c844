/*
 * Tests the grading entry points of MetroTrenesTest. main runs as a separate java process on the
 * current JDK, and again on a sibling install whose major version is 20 or more if one exists; its
 * exit status and printed lines must match fixed values. The other tests call comprobarClases
 * directly and run testConstructores through JUnitCore with DotTestListener while System.out is
 * captured.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Assert;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;

public class MetroTrenesGraderTest {

	@Test(timeout = 60000)
	public void mainPrintsTestsRunFailuresAndMessage() throws Exception {
		assertMainPasses(new File(System.getProperty("java.home")));
	}

	@Test(timeout = 60000)
	public void mainPassesOnAJdkWithoutThreadStop() throws Exception {
		// From JDK 20 on Thread.stop throws; testParadaTren must still stop the train there
		File jdk = null;
		// Each directory next to java.home that has a release file is checked, and the last one
		// with a major version of 20 or more is kept.
		for (File dir : new File(System.getProperty("java.home")).getParentFile().listFiles()) {
			if (!new File(dir, "release").isFile())
				continue;
			Properties release = new Properties();
			try (FileReader in = new FileReader(new File(dir, "release"))) {
				release.load(in);
			}
			// The value is quoted, so "21.0.2" becomes 21.0.2 and its major version is 21; a
			// missing key gives 0.
			String version = release.getProperty("JAVA_VERSION", "0").replace("\"", "");
			if (Integer.parseInt(version.split("\\.")[0]) >= 20)
				jdk = dir;
		}
		// If no such JDK is found, the test is skipped rather than failed.
		Assume.assumeNotNull(jdk);
		assertMainPasses(jdk);
	}

	private static void assertMainPasses(File javaHome) throws Exception {
		// main calls System.exit, so it runs in a child JVM
		String java = javaHome + File.separator + "bin" + File.separator + "java";
		// The child gets this JVM's classpath, and its stderr is merged in, so any error text
		// breaks the line comparison.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "MetroTrenesTest")
				.redirectErrorStream(true).start();
		List<String> lines = new ArrayList<>();
		// The output is read to end of stream before waitFor, so the child cannot block on a full
		// pipe.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			for (String l; (l = in.readLine()) != null;)
				lines.add(l);
		}
		Assert.assertEquals(255, p.waitFor());
		Assert.assertEquals(List.of("10", "0", ""), lines);
	}

	@Test
	public void comprobarClasesFindsEveryClassAndSignature() {
		Assert.assertNull(MetroTrenesTest.comprobarClases());
	}

	@Test
	public void dotTestListenerPrintsOneStarPerTest() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			JUnitCore core = new JUnitCore();
			core.addListener(new DotTestListener());
			core.run(Request.method(MetroTrenesTest.class, "testConstructores"));
		} finally {
			System.setOut(stdout);
		}
		Assert.assertEquals("*", out.toString());
	}
}
