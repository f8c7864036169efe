/*
 * Robolectric tests for the toolbar menu items of a plan day: ideal weight, food equivalents,
 * about, share and rate. Each test builds a diet through the shared registration flow, opens day
 * 1, fires one menu item through the toolbar and checks either the screen it opens or the intent
 * it sends.
 */
package com.pelnelin.murat.sqlcrud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DayMenuTest extends HostSupport {

    /**
     * Registers, creates the diet, opens day 1, fires the item and builds the activity that the
     * item started, failing if that activity is not cls.
     */
    static <T extends android.app.Activity> T fromMenu(int item, Class<T> cls) throws Exception {
        Diyetgostergun day = DayPlanTest.openDay(createDiet(), 1);
        DayPlanTest.menu(day, item);
        return next(day, cls);
    }

    @Test
    public void idealWeightShowsTheRangeAndChart() throws Exception {
        idealkilo screen = fromMenu(R.id.action_idealkilo, idealkilo.class);
        // Calculate with every field empty must only show the lutfen toast.
        screen.findViewById(R.id.button).performClick();
        assertEquals(screen.getString(R.string.lutfen), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.editText1)).setText("170");
        ((EditText) screen.findViewById(R.id.editText2)).setText("70");
        ((EditText) screen.findViewById(R.id.editText3)).setText("30");
        screen.findViewById(R.id.radioButtonk).performClick();
        ((EditText) screen.findViewById(R.id.editText1)).setText(".");
        screen.findViewById(R.id.button).performClick();
        assertEquals(screen.getString(R.string.lutfen), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.editText1)).setText("170");
        screen.findViewById(R.id.button).performClick();
        // Height 170, weight 70, age 30 with radioButtonk chosen must produce the range 59.44 to
        // 63.44 in the result text.
        assertEquals("İdeal kilonuz 59.44 ile 63.44 aralığındadır.",
                ((TextView) screen.findViewById(R.id.textView22)).getText().toString());
        PieDataSet slices = ((PieChart) screen.findViewById(R.id.idPieChart)).getData().getDataSet();
        // The pie has three slices; the first and last slices hold the lower and upper bounds of
        // the range, to within 0.01.
        assertEquals(3, slices.getEntryCount());
        assertEquals(59.44f, slices.getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(63.44f, slices.getEntryForIndex(2).getValue(), 0.01f);
    }

    @Test
    public void foodEquivalentsListFiveGroups() throws Exception {
        Muadil screen = fromMenu(R.id.action_muadil, Muadil.class);
        ExpandableListAdapter groups = ((ExpandableListView) screen.findViewById(R.id.lvExp)).getExpandableListAdapter();
        assertEquals(5, groups.getGroupCount());
        String[] titles = {"Milk group", "Meat group", "Bread group", "Fruit group", "Fat group"};
        // Child counts per group, in group order; the first child of the last group is then
        // checked field by field.
        int[] rows = {4, 12, 18, 37, 5};
        for (int g = 0; g < 5; g++) {
            assertEquals(titles[g], groups.getGroup(g));
            assertEquals(rows[g], groups.getChildrenCount(g));
        }
        // The package-qualified name is needed because android.widget.ExpandableListAdapter is
        // imported under the same simple name.
        com.pelnelin.murat.sqlcrud.ExpandableListAdapter.Grup olive =
                (com.pelnelin.murat.sqlcrud.ExpandableListAdapter.Grup) groups.getChild(4, 0);
        assertEquals("Olive oil", olive.getyiyecek());
        assertEquals("1 teaspoon", olive.getolcu());
    }

    @Test
    public void aboutScreenAndUpArrow() throws Exception {
        Hakkinda about = fromMenu(R.id.action_hakkında, Hakkinda.class);
        // Texts are gathered from the whole window, so the checks do not depend on view ids.
        java.util.List<String> texts = visibleTexts(about.getWindow().getDecorView());
        assertTrue(texts.contains("Diet Plan"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("A 28-day diet plan")));
        assertTrue(texts.contains("© 2017 Pelnelin Team"));
        // The home item must close the screen through onSupportNavigateUp.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareListsAppsSortedAndSendsTheStoreLink() throws Exception {
        // Two apps are registered for text/plain ACTION_SEND in reverse alphabetical order, so the
        // order seen in the dialog shows the sorting.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String label : new String[]{"Zed Chat", "Alpha Mail"}) {
            ResolveInfo info = new ResolveInfo();
            info.nonLocalizedLabel = label;
            info.activityInfo = new ActivityInfo();
            // Package names become app.Z and app.A, taken from the first letter of each label.
            info.activityInfo.packageName = "app." + label.charAt(0);
            info.activityInfo.name = "app.Main";
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, info);
        }
        Diyetgostergun day = DayPlanTest.openDay(createDiet(), 1);
        DayPlanTest.menu(day, R.id.action_share1);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Alpha Mail", ((ResolveInfo) list.getAdapter().getItem(0)).nonLocalizedLabel);
        assertEquals("Zed Chat", ((ResolveInfo) list.getAdapter().getItem(1)).nonLocalizedLabel);

        // Position 1 is the second row after sorting, so the chosen app is the Z one and the sent
        // intent must name package app.Z.
        list.performItemClick(null, 1, 1);
        Intent sent = shadowOf(day).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("app.Z", sent.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnelin.murat.sqlcrud",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        Diyetgostergun day = DayPlanTest.openDay(createDiet(), 1);
        DayPlanTest.menu(day, R.id.action_rateus);
        // Rate must start an ACTION_VIEW whose data is the same store page that share sends.
        Intent rate = shadowOf(day).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.pelnelin.murat.sqlcrud"), rate.getData());
    }
}
