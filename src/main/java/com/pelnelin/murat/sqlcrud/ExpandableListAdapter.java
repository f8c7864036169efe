/*
 * Supplies an ExpandableListView with two levels of rows. The group rows are the header strings in
 * a list, and the children of each header are the Grup items stored under that same string in a
 * map. getGroupView shows a header in bold, and getChildView shows a child's two strings in two
 * TextViews of list_item2. Both reuse the recycled convertView when one is given. Every header
 * needs an entry in the map, because getChild and getChildrenCount dereference the lookup without
 * checking it.
 */
package com.pelnelin.murat.sqlcrud;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The list and map are kept by reference, so the caller's later edits show once the view is
     * refreshed.
     */
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child items
    private HashMap<String, ArrayList<Grup>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, ArrayList<Grup>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /*
     * Nested class for a child item: food and its portion
     */
    public static class Grup {
        private String yiyecek;
        private String olcu;

        public Grup(String yiyecek, String olcu) {
            this.olcu = olcu;
            this.yiyecek = yiyecek;

        }

        public String getolcu() {
            return olcu;
        }

        public void setolcu(String olcu) {
            this.olcu = olcu;
        }

        public String getyiyecek() {
            return yiyecek;
        }

        public void setyiyecek(String yiyecek) {
            this.yiyecek = yiyecek;
        }

    }

    @Override
    public Grup getChild(int groupPosition, int childPosititon) {
        // The header at groupPosition picks the child list, and childPosititon indexes it. A
        // header with no map entry makes get return null, which then throws NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the position within its group, which is why hasStableIds returns false.
        return childPosition;
    }

    static class ViewHolder {
        TextView yiyecek;
        TextView olcu;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        final Grup child = getChild(groupPosition, childPosition);

        // A new row is inflated only when no recycled view is offered. With a null parent, the
        // layout parameters of the root of list_item2 are not applied.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item2, null);
        }

        final ViewHolder holder = new ViewHolder();
        holder.yiyecek = convertView.findViewById(R.id.lblListItem);
        holder.olcu= convertView.findViewById(R.id.lblListItem2);
        convertView.setTag(holder);


        holder.yiyecek.setText(child.getyiyecek());
        holder.olcu.setText(child.getolcu());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same header-to-list lookup as getChild, so it carries the same need for a map
        // entry.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        // Bold is set on every bind because a recycled view may arrive in any state.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions serve as ids and change whenever the data changes, so ids cannot be stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
