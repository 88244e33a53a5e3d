package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.HttpStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run under Robolectric (README: the start command). It starts the stand-ins on
 * src/test/resources/standin, creates MainApplication from the manifest, launches the launcher
 * WelcomeActivity, follows it to the main screen and visits each tab, writing what each screen
 * shows (its visible texts and a PNG) under target/start/. Not part of the test suite (no Test
 * suffix): `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The screen is as large as the PNG drawn below, so lists lay their rows out for the size they are drawn at.
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    /**
     * The output folder; the start.out system property overrides it.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * Count of screens written so far, used as the two-digit file prefix.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        HttpStandIn.start(new File("src/test/resources/standin"));
        startPushStandIn();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());

        Activity welcome = launch(new Intent(Intent.ACTION_MAIN).setClassName(app,
                "com.almerex.bigdata.activity.WelcomeActivity"), null);
        Intent next = null;
        // Allows up to 20 one-second looper steps for the welcome screen to start its successor,
        // and follows the first started intent found.
        for (int i = 0; i < 20 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("WelcomeActivity did not go on to another screen");
        Activity main = launch(next, null);
        // Robolectric's TabHost keeps its specs in its shadow and starts no tab activity: each tab's
        // intent is launched as its own screen.
        TabHost tabs = findTabHost(main.getWindow().getDecorView());
        if (tabs == null) throw new AssertionError("MainActivity shows no tabs");
        for (TabHost.TabSpec tab : tabSpecs(tabs)) {
            Intent content = shadowOf(tab).getContentAsIntent();
            // Tabs whose content is not an intent are skipped.
            if (content != null) launch(content, "tab-" + tab.getTag());
        }
        System.out.println("requests served: " + HttpStandIn.requests());
    }

    @After
    public void stop() {
        HttpStandIn.stop();
    }

    private Activity launch(Intent intent, String name) throws Exception {
        // The intent must name an explicit component whose class is an Activity; otherwise
        // getComponent or asSubclass throws and the run ends.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        // The stand-ins answer on their own threads: give them real time while the main looper runs.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(150);
        }
        Activity activity = controller.get();
        // findTabHost gives null on a screen with no tabs, and dockTabIndicators then returns at
        // once.
        dockTabIndicators(findTabHost(activity.getWindow().getDecorView()));
        write(name == null ? type.getSimpleName() : name + "-" + type.getSimpleName(), activity);
        return activity;
    }

    /** Writes the visible texts of the screen and a PNG of the window it stands in. */
    private void write(String name, Activity activity) throws Exception {
        // The counter is raised before formatting, so the first file is 01-WelcomeActivity and a
        // tab screen becomes, for example, 03-tab-<tag>-<class>.
        String base = String.format("%02d-%s", ++screen, name);
        try (PrintWriter w = new PrintWriter(new File(out, base + ".txt"), StandardCharsets.UTF_8.name())) {
            texts(activity.getWindow().getDecorView(), w);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 480 by 800 pixels, the mdpi size of
        // the configured screen, so that it fills the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen " + base + " written to " + out);
    }

    private static void texts(View view, PrintWriter w) {
        // A view that is not shown is skipped along with everything below it, and an empty text
        // prints no line.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            w.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), w);
        }
    }

    /**
     * Robolectric's TabHost adds each tab's indicator to the TabHost itself, where they lie on one
     * another over the content; a device puts them in the TabWidget. They are moved there to draw.
     */
    private static void dockTabIndicators(TabHost tabs) throws Exception {
        if (tabs == null || tabs.getTabWidget() == null) return;
        for (TabHost.TabSpec tab : tabSpecs(tabs)) {
            View indicator = shadowOf(tab).getIndicatorAsView();
            // Only indicators still held by the TabHost are moved, so docking the same screen a
            // second time changes nothing.
            if (indicator != null && indicator.getParent() == tabs) {
                tabs.removeView(indicator);
                // The TabHost's frame params are dropped for the ones TabWidget gives a new tab.
                indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                // Width 0 with weight 1 gives each indicator an equal share of the widget's width.
                tabs.getTabWidget().addView(indicator);
            }
        }
        // getCurrentTab is -1 while no tab is current, so it is clamped to 0 and the widget marks
        // the first tab.
        tabs.getTabWidget().setCurrentTab(Math.max(0, tabs.getCurrentTab()));
    }

    /** The tabs' specs, which Robolectric's TabHost keeps in its shadow. */
    @SuppressWarnings("unchecked")
    private static List<TabHost.TabSpec> tabSpecs(TabHost tabs) throws Exception {
        // The first List-typed field declared by ShadowTabHost is taken as the specs; if none is
        // declared, the AssertionError below ends the run.
        for (Field field : ShadowTabHost.class.getDeclaredFields()) {
            if (!List.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            return (List<TabHost.TabSpec>) field.get(shadowOf(tabs));
        }
        throw new AssertionError("no tab specs in " + ShadowTabHost.class);
    }

    private static TabHost findTabHost(View view) {
        // The search is depth-first and returns the first TabHost met in child order, or null when
        // there is none.
        if (view instanceof TabHost) return (TabHost) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TabHost found = findTabHost(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The push stand-in (stubs/standin), where the build has it. */
    private static void startPushStandIn() {
        try {
            Class.forName("standin.PushStandIn").getMethod("start", File.class)
                    .invoke(null, new File("src/test/resources/standin/push"));
        } catch (ClassNotFoundException e) {
            System.out.println("no push stand-in in this build");
        } catch (ReflectiveOperationException e) {
            // A class that is present but lacks start(File), or whose start throws, ends the run.
            throw new RuntimeException(e);
        }
    }
}
