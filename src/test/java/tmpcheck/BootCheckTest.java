package tmpcheck;
import static org.junit.Assert.*;
import android.app.Activity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class BootCheckTest {
  @Test public void boots() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    assertNotNull(a.getWindow().getDecorView());
    System.out.println("app=" + RuntimeEnvironment.getApplication().getClass() + " pkg=" + a.getPackageName()
      + " str=" + a.getString(com.tencent.qqlotteryttjc.R.string.app_name));
    java.io.InputStream in = a.getAssets().open("plugins/interface.xml"); assertTrue(in.read() > 0);
  }
}
