package se.telrolor.sbgfclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user would: starts it from the launcher, taps, waits and goes between
 * screens, handing results back as Android does.
 */
public class Driver {

    /**
     * ClockAction stamps actions with System.currentTimeMillis; instrumenting it lets that follow
     * Robolectric's clock, so waiting in a test counts as time played.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass(ClockAction.class.getName()).build();
        }
    }

    public static final int PAUSE = 0;
    public static final int RESET = 1;
    public static final int SETTINGS = 2;

    public static ActivityController<MainActivity> launch() {
        ClockAction.clearActions();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    public static void tap(Activity activity, int id, int waitSecs) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(waitSecs, TimeUnit.SECONDS);
    }

    /**
     * Presses one of the buttons between the clocks.
     */
    public static void press(MainActivity main, int button) {
        ((ViewGroup) main.findViewById(R.id.centerLayout)).getChildAt(button).performClick();
    }

    /**
     * Presses one of the buttons between the clocks and opens the screen it starts.
     */
    public static <T extends Activity> T open(ActivityController<MainActivity> main, int button,
                                              Class<T> screen) {
        press(main.get(), button);
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Back to the main screen with what the finished screen left as its result.
     */
    public static void back(ActivityController<MainActivity> main, Activity from) {
        shadowOf(main.get()).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
        main.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scores a game from the pause screen: presses the cube, then the given win button.
     */
    public static void score(ActivityController<MainActivity> main, int cubePresses, int winButton) {
        PauseActivity pause = open(main, PAUSE, PauseActivity.class);
        for (int i = 0; i < cubePresses; i++) {
            pause.findViewById(R.id.btn_top_cube).performClick();
        }
        pause.findViewById(winButton).performClick();
        back(main, pause);
    }
}
