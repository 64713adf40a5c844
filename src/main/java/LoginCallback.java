/**
 * Single-method callback receiving a login result and three related strings.
 */
@FunctionalInterface
public interface LoginCallback {
  void loginDone(String result, String accessGrouppedOn, String jsessionid, String allAccessEmail);
}
