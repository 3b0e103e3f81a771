/*
 * Opens NearCompanyMoreActivity under Robolectric with a position and a group id, as the Local tab
 * passes them, and checks that the company list request carries them, that a company row shows its
 * distance, and that its check button opens ShopInfoDetailsActivity for that shop.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;

import com.selrevo.R;
import com.selrevo.local.activity.ShopInfoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More nearby companies of a group, as the Local tab's nearby resources open it. */
public class NearCompanyMoreActivityTest extends ScreenTest {

    @Test
    public void nearbyCompaniesOfTheGroupOpenTheirPages() {
        signIn("42", "u42");
        answer("company/more", "{\"entity\":[{\"distanceDisplay\":\"1.2km\",\"shop\":{\"shopInfoId\":9,"
                + "\"shopInfoName\":\"小马茶庄\",\"productNum\":4}}]}");
        // The group id travels as the Id extra and is sent as industryId, beside the position and
        // page 1.
        NearCompanyMoreActivity activity = Robolectric.buildActivity(NearCompanyMoreActivity.class,
                new Intent().putExtra("longitude", "114.3").putExtra("latitude", "30.6").putExtra("Id", "5")).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The row only exists once the list has been laid out tall enough and the shop name is
        // found.
        waitUntil(() -> ShopDataActivityTest.layoutTall(activity) && findText(screen, "小马茶庄") != null);
        // The answered distanceDisplay is shown with the 距你 prefix.
        assertEquals("距你1.2km", texts(activity.findViewById(R.id.distance)).trim());
        assertTrue(bodyOf("company/more").contains("longitude=114.3&latitude=30.6&industryId=5&currentPage=1"));
        click(activity.findViewById(R.id.check));

        Intent shop = nextStarted(activity);
        assertEquals(ShopInfoDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(9, shop.getIntExtra("shopInfoId", 0));
    }
}
