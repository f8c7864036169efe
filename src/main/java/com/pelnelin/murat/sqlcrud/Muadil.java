/*
 * Builds and shows a two-level expandable list: five group headers from string resources, each
 * with its own list of child entries, under a toolbar with an up arrow and above a banner ad.
 * onCreate sets up the toolbar and ad, then calls prepareListData, which fills the listDataHeader
 * and listDataChild fields. Only after that are both handed to ExpandableListAdapter and set on
 * the ExpandableListView. Each child is an ExpandableListAdapter.Grup built from a pair of string
 * resources, one name ending in y and one in o. The order in which headers and children are added
 * sets the group and child positions the list reports.
 */
package com.pelnelin.murat.sqlcrud;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Muadil extends AppCompatActivity {

    /**
     * Created in onCreate only after prepareListData has assigned the two collections below, so it
     * is built from filled lists rather than null fields.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group headers in display order; index i here is group position i in the list, and the header
     * text also serves as the key into listDataChild.
     */
    List<String> listDataHeader;
    /**
     * Maps each header's text to its children; because lookup is by text, two headers that resolve
     * to the same string would share one key, and the later put would replace the earlier list.
     */
    HashMap<String, ArrayList<ExpandableListAdapter.Grup>> listDataChild;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the activity is fully initialised before the
        // layout is inflated and views are looked up.
        super.onCreate(savedInstanceState);
        // The inflated layout must contain the toolbar, adView4 and lvExp ids used below, since
        // findViewById returns null for an id the layout lacks and the calls on those views would
        // then throw.
        setContentView(R.layout.activity_muadil);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what makes the getSupportActionBar calls
        // below refer to it; the title color is set on the toolbar view itself.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        // Shows the up arrow; tapping it leads to onSupportNavigateUp at the end of this class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The banner is found by its own id and loaded independently of the list below.
        AdView mAdView = findViewById(R.id.adView4);
        // A default request with no extra targeting; loading runs asynchronously, so the list is
        // built without waiting for the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // get the listview
        expListView = findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // Order matters here: prepareListData has just assigned listDataHeader and listDataChild,
        // and constructing the adapter before that call would pass it null fields.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the click unconsumed, so ExpandableListView still expands or
            // collapses the tapped group itself; returning true would stop groups from opening on
            // tap.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // Returning false reports the child click as unhandled, so no action is tied to
            // tapping a child entry.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                return false;
            }
        });


    }


    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Both collections are created anew on every call, so running this method again replaces
        // the earlier data instead of appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, ArrayList<ExpandableListAdapter.Grup>>();

        // Adding header data
        listDataHeader.add(getString(R.string.sutgrup));
        // The header index defines the group position: 0 is sutgrup, 1 etgrup, 2 ekmekgrup, 3
        // meyvegrup and 4 yaggrup, and the puts at the end of this method depend on exactly this
        // order.
        listDataHeader.add(getString(R.string.etgrup));
        listDataHeader.add(getString(R.string.ekmekgrup));
        listDataHeader.add(getString(R.string.meyvegrup));
        listDataHeader.add(getString(R.string.yaggrup));


        // Adding child data Süt

        ArrayList<ExpandableListAdapter.Grup> top1 = new ArrayList<>();
        // One child list per header; top1 to top5 are paired with header indexes 0 to 4 when the
        // map is filled at the end.
        ArrayList<ExpandableListAdapter.Grup> top2 = new ArrayList<>();
        ArrayList<ExpandableListAdapter.Grup> top3 = new ArrayList<>();
        ArrayList<ExpandableListAdapter.Grup> top4 = new ArrayList<>();
        ArrayList<ExpandableListAdapter.Grup> top5 = new ArrayList<>();


        // Every Grup is built the same way: the string whose name ends in y is passed first and
        // the one ending in o second. A new entry needs both resources to exist, or the build
        // fails on the missing R.string field.
        ExpandableListAdapter.Grup sut1 = new ExpandableListAdapter.Grup(getResources().getString(R.string.süt1y),
                getResources().getString(R.string.süt1o));

        ExpandableListAdapter.Grup sut2 = new ExpandableListAdapter.Grup(getResources().getString(R.string.süt2y),
                getResources().getString(R.string.süt2o));

        ExpandableListAdapter.Grup sut3 = new ExpandableListAdapter.Grup(getResources().getString(R.string.süt3y),
                getResources().getString(R.string.süt3o));

        ExpandableListAdapter.Grup sut4 = new ExpandableListAdapter.Grup(getResources().getString(R.string.süt4y),
                getResources().getString(R.string.süt4o));

        // Four children for header 0, shown in the order added, so child position 0 is sut1 and
        // position 3 is sut4.
        top1.add(sut1);
        top1.add(sut2);
        top1.add(sut3);
        top1.add(sut4);

        // Adding child data Et

        ExpandableListAdapter.Grup et1 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et1y),
                getResources().getString(R.string.et1o));

        // The et entries follow the same y-then-o pattern; their numbering only names the
        // variables, and the position each entry gets comes from the add calls below.
        ExpandableListAdapter.Grup et2 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et2y),
                getResources().getString(R.string.et2o));

        ExpandableListAdapter.Grup et3 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et3y),
                getResources().getString(R.string.et3o));

        ExpandableListAdapter.Grup et4 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et4y),
                getResources().getString(R.string.et4o));

        ExpandableListAdapter.Grup et5 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et5y),
                getResources().getString(R.string.et5o));

        ExpandableListAdapter.Grup et6 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et6y),
                getResources().getString(R.string.et6o));

        ExpandableListAdapter.Grup et7 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et7y),
                getResources().getString(R.string.et7o));

        ExpandableListAdapter.Grup et8 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et8y),
                getResources().getString(R.string.et8o));

        ExpandableListAdapter.Grup et9 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et9y),
                getResources().getString(R.string.et9o));

        ExpandableListAdapter.Grup et10 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et10y),
                getResources().getString(R.string.et10o));

        ExpandableListAdapter.Grup et11 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et11y),
                getResources().getString(R.string.et11o));


        ExpandableListAdapter.Grup et12 = new ExpandableListAdapter.Grup(getResources().getString(R.string.et12y),
                getResources().getString(R.string.et12o));

        // Twelve children for header 1, shown in the order added; for example, group 1 with child
        // position 2 refers to et3.
        top2.add(et1);

        top2.add(et2);

        top2.add(et3);
        top2.add(et4);
        top2.add(et5);
        top2.add(et6);
        top2.add(et7);
        top2.add(et8);
        top2.add(et9);
        top2.add(et10);
        top2.add(et11);
        top2.add(et12);


        // Adding child data Ekmek

        ExpandableListAdapter.Grup ekmek1 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek1y),
                getResources().getString(R.string.ekmek1o));

        // Same pattern for the ekmek entries; creating one without adding it to top3 would leave
        // it out of the list.
        ExpandableListAdapter.Grup ekmek2 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek2y),
                getResources().getString(R.string.ekmek2o));

        ExpandableListAdapter.Grup ekmek3 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek3y),
                getResources().getString(R.string.ekmek3o));

        ExpandableListAdapter.Grup ekmek4 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek4y),
                getResources().getString(R.string.ekmek4o));

        ExpandableListAdapter.Grup ekmek5 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek5y),
                getResources().getString(R.string.ekmek5o));

        ExpandableListAdapter.Grup ekmek6 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek6y),
                getResources().getString(R.string.ekmek6o));

        ExpandableListAdapter.Grup ekmek7 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek7y),
                getResources().getString(R.string.ekmek7o));

        ExpandableListAdapter.Grup ekmek8 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek8y),
                getResources().getString(R.string.ekmek8o));

        ExpandableListAdapter.Grup ekmek9 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek9y),
                getResources().getString(R.string.ekmek9o));

        ExpandableListAdapter.Grup ekmek10 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek10y),
                getResources().getString(R.string.ekmek10o));

        ExpandableListAdapter.Grup ekmek11 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek11y),
                getResources().getString(R.string.ekmek11o));

        ExpandableListAdapter.Grup ekmek12 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek12y),
                getResources().getString(R.string.ekmek12o));
        ExpandableListAdapter.Grup ekmek13 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek13y),
                getResources().getString(R.string.ekmek13o));
        ExpandableListAdapter.Grup ekmek14 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek14y),
                getResources().getString(R.string.ekmek14o));
        ExpandableListAdapter.Grup ekmek15 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek15y),
                getResources().getString(R.string.ekmek15o));
        ExpandableListAdapter.Grup ekmek16 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek16y),
                getResources().getString(R.string.ekmek16o));
        ExpandableListAdapter.Grup ekmek17 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek17y),
                getResources().getString(R.string.ekmek17o));
        ExpandableListAdapter.Grup ekmek18 = new ExpandableListAdapter.Grup(getResources().getString(R.string.ekmek18y),
                getResources().getString(R.string.ekmek18o));

        // Eighteen children for header 2, with positions 0 to 17 mapping to ekmek1 to ekmek18.
        top3.add(ekmek1);
        top3.add(ekmek2);
        top3.add(ekmek3);
        top3.add(ekmek4);
        top3.add(ekmek5);
        top3.add(ekmek6);
        top3.add(ekmek7);
        top3.add(ekmek8);
        top3.add(ekmek9);
        top3.add(ekmek10);
        top3.add(ekmek11);
        top3.add(ekmek12);
        top3.add(ekmek13);
        top3.add(ekmek14);
        top3.add(ekmek15);
        top3.add(ekmek16);
        top3.add(ekmek17);
        top3.add(ekmek18);

        // Adding child data Meyve

        ExpandableListAdapter.Grup meyve1 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve1y),
                getResources().getString(R.string.meyve1o));

        // Same pattern for the meyve entries, the largest group.
        ExpandableListAdapter.Grup meyve2 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve2y),
                getResources().getString(R.string.meyve2o));

        ExpandableListAdapter.Grup meyve3 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve3y),
                getResources().getString(R.string.meyve3o));

        ExpandableListAdapter.Grup meyve4 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve4y),
                getResources().getString(R.string.meyve4o));

        ExpandableListAdapter.Grup meyve5 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve5y),
                getResources().getString(R.string.meyve5o));

        ExpandableListAdapter.Grup meyve6 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve6y),
                getResources().getString(R.string.meyve6o));

        ExpandableListAdapter.Grup meyve7 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve7y),
                getResources().getString(R.string.meyve7o));

        ExpandableListAdapter.Grup meyve8 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve8y),
                getResources().getString(R.string.meyve8o));

        ExpandableListAdapter.Grup meyve9 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve9y),
                getResources().getString(R.string.meyve9o));

        ExpandableListAdapter.Grup meyve10 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve10y),
                getResources().getString(R.string.meyve10o));

        ExpandableListAdapter.Grup meyve11 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve11y),
                getResources().getString(R.string.meyve11o));

        ExpandableListAdapter.Grup meyve12 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve12y),
                getResources().getString(R.string.meyve12o));
        ExpandableListAdapter.Grup meyve13 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve13y),
                getResources().getString(R.string.meyve13o));
        ExpandableListAdapter.Grup meyve14 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve14y),
                getResources().getString(R.string.meyve14o));
        ExpandableListAdapter.Grup meyve15 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve15y),
                getResources().getString(R.string.meyve15o));
        ExpandableListAdapter.Grup meyve16 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve16y),
                getResources().getString(R.string.meyve16o));
        ExpandableListAdapter.Grup meyve17 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve17y),
                getResources().getString(R.string.meyve17o));
        ExpandableListAdapter.Grup meyve18 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve18y),
                getResources().getString(R.string.meyve18o));
        ExpandableListAdapter.Grup meyve19 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve19y),
                getResources().getString(R.string.meyve19o));
        ExpandableListAdapter.Grup meyve20 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve20y),
                getResources().getString(R.string.meyve20o));
        ExpandableListAdapter.Grup meyve21 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve21y),
                getResources().getString(R.string.meyve21o));
        ExpandableListAdapter.Grup meyve22 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve22y),
                getResources().getString(R.string.meyve22o));
        ExpandableListAdapter.Grup meyve23 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve23y),
                getResources().getString(R.string.meyve23o));
        ExpandableListAdapter.Grup meyve24 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve24y),
                getResources().getString(R.string.meyve24o));
        ExpandableListAdapter.Grup meyve25 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve25y),
                getResources().getString(R.string.meyve25o));
        ExpandableListAdapter.Grup meyve26 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve26y),
                getResources().getString(R.string.meyve26o));
        ExpandableListAdapter.Grup meyve27 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve27y),
                getResources().getString(R.string.meyve27o));
        ExpandableListAdapter.Grup meyve28 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve28y),
                getResources().getString(R.string.meyve28o));
        ExpandableListAdapter.Grup meyve29 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve29y),
                getResources().getString(R.string.meyve29o));
        ExpandableListAdapter.Grup meyve30 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve30y),
                getResources().getString(R.string.meyve30o));
        ExpandableListAdapter.Grup meyve31 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve31y),
                getResources().getString(R.string.meyve31o));
        ExpandableListAdapter.Grup meyve32 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve32y),
                getResources().getString(R.string.meyve32o));
        ExpandableListAdapter.Grup meyve33 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve33y),
                getResources().getString(R.string.meyve33o));
        ExpandableListAdapter.Grup meyve34 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve34y),
                getResources().getString(R.string.meyve34o));
        ExpandableListAdapter.Grup meyve35 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve35y),
                getResources().getString(R.string.meyve35o));
        ExpandableListAdapter.Grup meyve36 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve36y),
                getResources().getString(R.string.meyve36o));
        ExpandableListAdapter.Grup meyve37 = new ExpandableListAdapter.Grup(getResources().getString(R.string.meyve37y),
                getResources().getString(R.string.meyve37o));

        // Thirty-seven entries for header 3, so its child positions run from 0 to 36, and
        // childPosition 36 is meyve37.
        top4.add(meyve1);
        top4.add(meyve2);
        top4.add(meyve3);
        top4.add(meyve4);
        top4.add(meyve5);
        top4.add(meyve6);
        top4.add(meyve7);
        top4.add(meyve8);
        top4.add(meyve9);
        top4.add(meyve10);
        top4.add(meyve11);
        top4.add(meyve12);
        top4.add(meyve13);
        top4.add(meyve14);
        top4.add(meyve15);
        top4.add(meyve16);
        top4.add(meyve17);
        top4.add(meyve18);
        top4.add(meyve19);
        top4.add(meyve20);
        top4.add(meyve21);
        top4.add(meyve22);
        top4.add(meyve23);
        top4.add(meyve24);
        top4.add(meyve25);
        top4.add(meyve26);
        top4.add(meyve27);
        top4.add(meyve28);
        top4.add(meyve29);
        top4.add(meyve30);
        top4.add(meyve31);
        top4.add(meyve32);
        top4.add(meyve33);
        top4.add(meyve34);
        top4.add(meyve35);
        top4.add(meyve36);
        top4.add(meyve37);

        // Adding child data Yag

        ExpandableListAdapter.Grup yag1 = new ExpandableListAdapter.Grup(getResources().getString(R.string.yag1y),
                getResources().getString(R.string.yag1o));

        // Same pattern for the five yag entries.
        ExpandableListAdapter.Grup yag2 = new ExpandableListAdapter.Grup(getResources().getString(R.string.yag2y),
                getResources().getString(R.string.yag2o));

        ExpandableListAdapter.Grup yag3 = new ExpandableListAdapter.Grup(getResources().getString(R.string.yag3y),
                getResources().getString(R.string.yag3o));

        ExpandableListAdapter.Grup yag4 = new ExpandableListAdapter.Grup(getResources().getString(R.string.yag4y),
                getResources().getString(R.string.yag4o));

        ExpandableListAdapter.Grup yag5 = new ExpandableListAdapter.Grup(getResources().getString(R.string.yag5y),
                getResources().getString(R.string.yag5o));

        // Five children for header 4; across all groups that makes 4 + 12 + 18 + 37 + 5 = 76
        // entries.
        top5.add(yag1);
        top5.add(yag2);
        top5.add(yag3);
        top5.add(yag4);
        top5.add(yag5);


        // The keys are read back from listDataHeader instead of calling getString again, so each
        // key is the same text as its header. The index-to-list pairing here must follow the
        // header order set above, or a group would open with another group's children.
        listDataChild.put(listDataHeader.get(0), top1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), top2);
        listDataChild.put(listDataHeader.get(2), top3);
        listDataChild.put(listDataHeader.get(3), top4);
        listDataChild.put(listDataHeader.get(4), top5);


    }

    /**
     * Called when the toolbar up arrow is tapped; it passes on to the back action so that up and
     * back behave the same way, and returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
