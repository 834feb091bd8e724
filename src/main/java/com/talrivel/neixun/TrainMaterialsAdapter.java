/*
 * Adapts the material list for an ExpandableListView: the group count is the list size, and each
 * group has one child only when its content is non-empty. Group rows show the name in the
 * platform's simple expandable item layout, and the child row parses the content as HTML into a
 * plain list item. Ids are just positions and are declared unstable.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrivel.entity2.EntityPublic;

import java.util.List;

/**
 * Training materials of a plan (planLibList): each material is a group showing its name; expanding
 * it shows the material's text (HTML content) as its one child. A material without text has none.
 */
public class TrainMaterialsAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<EntityPublic> materials;

    public TrainMaterialsAdapter(Context context, List<EntityPublic> materials) {
        this.inflater = LayoutInflater.from(context);
        this.materials = materials;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list asks for no group or child of it.
        return materials == null ? 0 : materials.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null or empty content gives 0 children, so a material with only a name has nothing to
        // expand and getChild is never asked for empty content.
        return TextUtils.isEmpty(materials.get(groupPosition).getContent()) ? 0 : 1;
    }

    @Override
    public EntityPublic getGroup(int groupPosition) {
        return materials.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return materials.get(groupPosition).getContent();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the layout's own params
            // without adding the row to the parent.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(Html.fromHtml(getChild(groupPosition, childPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so tapping the text fires no child click.
        return false;
    }
}
