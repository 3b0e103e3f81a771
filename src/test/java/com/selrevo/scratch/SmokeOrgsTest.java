package com.selrevo.scratch;

import android.app.Activity;
import android.content.Intent;

import com.selrevo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeOrgsTest extends AppTest {
    @Test
    public void all() throws Exception {
        signIn("7", "u");
        String[] names = System.getProperty("screens").split(",");
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            Class<?> c = Class.forName(n.contains(".") ? n : "com.selrevo.View.Activity." + n);
            Intent i = new Intent(context(), c);
            i.putExtra("enterpriseId", 5).putExtra("shopInfoId", 5).putExtra("id", 5).putExtra("orgId", 5).putExtra("YSH_id", 5);
            try {
                Robolectric.buildActivity(c.asSubclass(Activity.class), i).setup();
                waitUntil(() -> true);
                out.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                out.append("FAIL ").append(n).append(": ").append(t).append(" / ").append(r).append('\n');
                StackTraceElement[] st = r.getStackTrace();
                for (int k = 0; k < Math.min(6, st.length); k++) out.append("      ").append(st[k]).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
