/*
 * Prints one asterisk to standard output as each JUnit test starts.
 */
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

class DotTestListener extends RunListener {
  public void testStarted(Description description) {
          System.out.print("*");
  }
}
