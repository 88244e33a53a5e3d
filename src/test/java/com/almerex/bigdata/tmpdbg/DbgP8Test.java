package com.almerex.bigdata.tmpdbg;
import android.widget.TabHost;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.base.MainApplication;
import com.garvavio.mobile.score.app.ScoreApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class DbgP8Test {
    @Test public void dbg() {
        System.out.println("DBG clientType=" + MainApplication.clientType + " lastNightN=" + ScoreApplication.lastNightN + " skin=" + ScoreApplication.skinIndex);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        TabHost t = (TabHost) main.findViewById(android.R.id.tabhost);
        System.out.println("DBG nightN=" + ScoreApplication.lastNightN + " skin=" + ScoreApplication.skinIndex); try { java.lang.reflect.Field fl = com.garvavio.mobile.score.activity.main.Score_MainActivity.class.getDeclaredField("lastNightN"); fl.setAccessible(true); java.lang.reflect.Field fo = com.garvavio.mobile.score.activity.main.Score_MainActivity.class.getDeclaredField("lastNightO"); fo.setAccessible(true); java.lang.reflect.Field th = com.garvavio.mobile.score.activity.main.Score_MainActivity.class.getDeclaredField("tabHost"); th.setAccessible(true); System.out.println("DBG act nightN=" + fl.get(main) + " O=" + fo.get(main) + " tabHost=" + th.get(main)); } catch (Exception e) { e.printStackTrace(); }
        System.out.println("DBG after create tabs=" + (t == null ? "null" : t.getTabWidget().getTabCount()) + " clientType=" + MainApplication.clientType);
        try { java.lang.reflect.Method m = MainActivity.class.getDeclaredMethod("initTabs"); m.setAccessible(true); m.invoke(main); } catch (Throwable e) { e.printStackTrace(System.out); }
        t = (TabHost) main.findViewById(android.R.id.tabhost);
        try { java.lang.reflect.Field sp = TabHost.class.getDeclaredField("mTabSpecs"); sp.setAccessible(true); java.lang.reflect.Field tw = TabHost.class.getDeclaredField("mTabWidget"); tw.setAccessible(true); System.out.println("DBG specs=" + ((java.util.List) sp.get(t)).size() + " widget=" + tw.get(t) + " findtabs=" + t.findViewById(android.R.id.tabs) + " same=" + (tw.get(t) == t.getTabWidget())); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { java.lang.reflect.Field th = com.garvavio.mobile.score.activity.main.Score_MainActivity.class.getDeclaredField("tabHost"); th.setAccessible(true); TabHost h = (TabHost) th.get(main); System.out.println("DBG field host=" + h + " same=" + (h == t) + " count=" + h.getTabWidget().getTabCount() + " decor=" + main.getWindow().getDecorView().findViewById(android.R.id.tabhost)); } catch (Throwable e) { e.printStackTrace(System.out); }
        System.out.println("DBG after direct initTabs tabs=" + t.getTabWidget().getTabCount() + " childcount=" + t.getTabWidget().getChildCount() + " tag=" + t.getCurrentTabTag());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        t = (TabHost) main.findViewById(android.R.id.tabhost);
        System.out.println("DBG after setup tabs=" + (t == null ? "null" : t.getTabWidget().getTabCount()));
    }
}
