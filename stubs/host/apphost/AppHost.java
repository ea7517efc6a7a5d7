// Host stand-in: runs the app in Robolectric as the device's OS would (launcher or deep-link intent, the main
// looper, scheduled jobs, started activities), against the stub server on 127.0.0.1, then prints the screen it
// reaches and writes a PNG of it. Start: see the README. Also used by the tests to start the app.
package apphost;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static StubServer server;

    /** The activities the host started in this application, to destroy each once it finishes, as the OS does. */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The stub server the `lacentrale.api` setting points at; started once, on the setting's port when set. */
    public static synchronized String ensureServer() {
        String api = System.getProperty("lacentrale.api");
        if (server == null) {
            int port = api == null ? 0 : Uri.parse(api).getPort();
            try {
                server = StubServer.start(port);
            } catch (IllegalStateException alreadyRunning) {
                return api; // another class loader of this JVM started it on that port
            }
            System.setProperty("lacentrale.api", server.baseUrl());
        }
        return System.getProperty("lacentrale.api");
    }

    /** The stub server this class loader started (null when another one started it), for tests. */
    public static StubServer server() {
        return server;
    }

    public static void main(String[] args) {
        System.setProperty("lacentrale.api", "http://127.0.0.1:" + System.getProperty("host.port", "0"));
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        ensureServer();
        String link = System.getProperty("host.link", "");
        Activity screen = launch(link.isEmpty() ? null : link);
        System.out.println(describe(screen));
        File png = new File(System.getProperty("host.png", "target/host-screen.png"));
        writePng(screen, png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /**
     * Starts the app as the launcher would (or with a VIEW intent on the link), then lets the OS run until the
     * app rests: returns the activity then on screen.
     */
    public static Activity launch(String link) {
        Application app = RuntimeEnvironment.getApplication();
        freshProcess();
        // The user answers the location permission prompt with "allow".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device has a GPS fix (Lyon).
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.7640);
        fix.setLongitude(4.8357);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        Intent intent = link == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        return follow(intent, 60_000);
    }

    /**
     * Each launch stands for a new process: JobIntentService keeps its enqueuers (holding the JobScheduler of
     * the application that made them) in a static map, which a JVM running several applications in turn keeps.
     */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
            // ButterKnife's click debouncer is one static flag, set back by a runnable posted on the clicked view:
            // a test that ends before the looper runs it would leave every later @OnClick ignored.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            if (!started.isEmpty() && started.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
                started.clear(); // the activities of an earlier application (an earlier test)
            }
            // Ollie keeps its open database in statics and ignores a second init: a new application (a new
            // install, in this JVM) gets its own database file, opened as the application's onCreate does.
            if (ollie.Ollie.getContext() != RuntimeEnvironment.getApplication().getApplicationContext()) {
                java.lang.reflect.Field initialized = ollie.Ollie.class.getDeclaredField("sInitialized");
                initialized.setAccessible(true);
                initialized.setBoolean(null, false);
                Class<?> app = Class.forName("fr.evviro.lacentrale.LaCentraleApplication");
                java.lang.reflect.Field name = app.getDeclaredField("OLLIE_DATABASE_NAME");
                java.lang.reflect.Field version = app.getDeclaredField("OLLIE_DATABASE_VERSION");
                name.setAccessible(true);
                version.setAccessible(true);
                ollie.Ollie.with(RuntimeEnvironment.getApplication()).setName((String) name.get(null))
                        .setVersion(version.getInt(null)).setLogLevel(ollie.Ollie.LogLevel.NONE).init();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the intent resolves to, then follows the activities it starts until the app rests. */
    public static Activity follow(Intent intent, long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = start(app, intent);
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            boolean busy = runScheduledJobs(app) | backgroundBusy();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && resolve(app, next) != null) {
                current = start(app, next);
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 3000 && !current.isFinishing()) {
                break;
            }
            sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private static Activity start(Application app, Intent intent) {
        ComponentName component = resolve(app, intent);
        if (component == null) {
            throw new IllegalStateException("No activity for " + intent);
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, new Intent(intent).setComponent(component)).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finished activity is paused, stopped and destroyed (its onDestroy releases what it holds). */
    private static void destroyFinished() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
            if (controller.get().isFinishing()) {
                started.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    private static ComponentName resolve(Context context, Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null
                : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The app's background work still running (RxJava's io and computation threads at work) keeps it busy. */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE
                    && (name.startsWith("RxIoScheduler-") || name.startsWith("RxComputationScheduler-"))) {
                return true;
            }
        }
        return false;
    }

    /** Runs the jobs the app scheduled, as JobScheduler would: each JobIntentService handles its work. */
    private static boolean runScheduledJobs(Application app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = new ArrayList<>(scheduler.getAllPendingJobs());
        for (JobInfo job : jobs) {
            scheduler.cancel(job.getId());
            try {
                Class<?> cls = Class.forName(job.getService().getClassName());
                Object service = Robolectric.buildService(cls.asSubclass(android.app.Service.class)).create().get();
                Method onHandleWork = findMethod(cls, "onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(service, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Job " + job, e);
            }
        }
        return !jobs.isEmpty();
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The screen as a person sees it: the activity, its title and the texts shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: ").append(activity.getClass().getName())
                .append("\nTitle: ").append(activity.getTitle()).append("\nTexts:");
        for (String text : visibleTexts(activity)) {
            out.append("\n  ").append(text);
        }
        return out.toString();
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
