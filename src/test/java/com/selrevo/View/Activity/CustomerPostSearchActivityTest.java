package com.selrevo.View.Activity;


import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older customer search page: a search lists the customers found and is kept in its history. */
public class CustomerPostSearchActivityTest extends Screens {

    @Test
    public void aSearchListsTheCustomersFoundAndIsRemembered() {
        signIn("7", "13800000000");
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[{\"id\":21,\"companyName\":\"华为公司\"}]}");
        answer("invoice/customers/7/", "{\"success\":true,\"entity\":[]}");
        CustomerPostSearchActivity activity = Robolectric.buildActivity(CustomerPostSearchActivity.class).setup().get();
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.et_search)); // the focus a tap on the field gives
        search(activity, "华为");

        shown(activity, "华为公司");
        assertTrue(bodies.contains("companyName=" + android.net.Uri.encode("华为")));
        CustomerPostSearchActivity again = Robolectric.buildActivity(CustomerPostSearchActivity.class).setup().get();
        shown(again, "华为");
    }
}
