/*
 * Feeds an expandable course catalogue. Each top-level entry of the list is a group whose rows
 * come from its getChildKpoints(), and each level is drawn by inflating or reusing a row view,
 * then setting its name, its lesson count or type label, and its colour. setSelectEntity records
 * one entity, and any group or child whose getId() equals its id gets the highlight colour when
 * its row is next bound. Group and child ids are just their positions, declared unstable.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * Course catalogue: groups are the course's kpoints (chapters, or a lesson of type 0 at the top
 * level), children each chapter's getChildKpoints(). The lesson given to setSelectEntity (the one
 * playing) is drawn highlighted.
 */
public class CatalogueExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<EntityPublic> kpointList;
    /**
     * Matched by id, not by reference, so another instance of the same lesson still highlights;
     * null highlights nothing.
     */
    private EntityPublic selectEntity;

    public CatalogueExpandableAdapter(Context context, List<EntityPublic> kpointList) {
        this.context = context;
        this.kpointList = kpointList;
    }

    public void setSelectEntity(EntityPublic selectEntity) {
        this.selectEntity = selectEntity;
    }

    private boolean isSelected(EntityPublic entity) {
        return selectEntity != null && selectEntity.getId() == entity.getId();
    }

    /**
     * Returns the group's own child list as is, which may be null; getChildrenCount treats null as
     * zero, while getChild and getChildView need it present.
     */
    private List<EntityPublic> children(int groupPosition) {
        return kpointList.get(groupPosition).getChildKpoints();
    }

    @Override
    public int getGroupCount() {
        return kpointList == null ? 0 : kpointList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<EntityPublic> children = children(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return kpointList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so a child id repeats across groups; with hasStableIds false the
     * list does not rely on them.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_parent, parent, false);
        }
        TextView parentName = (TextView) convertView.findViewById(R.id.parent_name);
        TextView childNumber = (TextView) convertView.findViewById(R.id.child_number);
        EntityPublic group = kpointList.get(groupPosition);
        parentName.setText(group.getName());
        // Only a chapter (a group with lessons under it) shows its lesson count.
        int count = getChildrenCount(groupPosition);
        // Visibility is set on every bind because a recycled view may come from a chapter or from
        // a lone lesson; with a count of 0 the text still reads 共0节 but stays hidden.
        childNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        childNumber.setText("共" + count + "节");
        // A top-level lesson can itself be the one playing, so groups highlight too.
        parentName.setTextColor(color(isSelected(group) ? R.color.col_da251d : R.color.color_33));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nx_item_course_child, parent, false);
        }
        TextView childName = (TextView) convertView.findViewById(R.id.child_name);
        TextView courseDuration = (TextView) convertView.findViewById(R.id.course_duration);
        EntityPublic child = children(groupPosition).get(childPosition);
        childName.setText(child.getName());
        courseDuration.setText(fileTypeName(child.getFileType()));
        // Name and type label share one colour so a selected lesson reads as a whole row.
        int textColor = color(isSelected(child) ? R.color.col_da251d : R.color.color_55);
        childName.setTextColor(textColor);
        courseDuration.setTextColor(textColor);
        return convertView;
    }

    /**
     * Matches the file type exactly and case-sensitively: "PDF", "TXT" and "AUDIO" get their own
     * labels, and anything else, null included, falls back to the video label.
     */
    private static String fileTypeName(String fileType) {
        if ("PDF".equals(fileType)) {
            return "文档";
        } else if ("TXT".equals(fileType)) {
            return "图文";
        } else if ("AUDIO".equals(fileType)) {
            return "音频";
        }
        return "视频";
    }

    private int color(int colorId) {
        return context.getResources().getColor(colorId);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
