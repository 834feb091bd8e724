/*
 * Adapts a two-level course catalogue for an expandable list: each EntityCourse in courseKpoints
 * is a group, and its child-point list supplies that group's children. Group and child rows are
 * inflated when no recycled view is given and are reused through holder objects kept in the view
 * tag. A caller marks the current group and child with selectGroupPosition and
 * selectChildPosition, which are drawn in blue; other rows take their color from the
 * checkIfMoreTwoMinus flag. Exceptions while binding a row are caught, and the view is returned as
 * far as it was filled.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity2.EntityCourse;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

public class NXCatalogueExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used both to inflate rows and to read colors from resources.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the caller and the adapter see the same entries;
     * getGroupView may replace a group's null child list with an empty one.
     */
    private List<EntityCourse> courseKpoints;
    /**
     * -1 means no group is selected, since no position equals it.
     */
    private int selectGroupPosition = -1;
    /**
     * Compared together with selectGroupPosition; a child is highlighted only when both match.
     */
    private int selectChildPosition = -1;

    public NXCatalogueExpandableAdapter(Context context, List<EntityCourse> courseKpoints) {
        this.context = context;
        this.courseKpoints = courseKpoints;
    }

    public int getSelectGroupPosition() {
        return selectGroupPosition;
    }

    public void setSelectGroupPosition(int selectGroupPosition) {
        // Setting the selection does not redraw anything; the caller must notify the adapter for
        // the colors to change.
        this.selectGroupPosition = selectGroupPosition;
    }

    public int getSelectChildPosition() {
        return selectChildPosition;
    }

    public void setSelectChildPosition(int selectChildPosition) {
        this.selectChildPosition = selectChildPosition;
    }

    @Override
    public int getGroupCount() {
        return courseKpoints.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives 0 children for a null group list, and also for a group whose child list is null.
        if (courseKpoints == null) {
            return 0;
        } else {
            if (courseKpoints.get(groupPosition).getChildKpoints() != null) {
                return courseKpoints.get(groupPosition).getChildKpoints().size();
            } else {
                return 0;
            }

        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseKpoints.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list does not use ids to
     * track rows across data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            ViewParent viewParent;
            // A null convertView means no row is available to recycle, so inflation and the view
            // lookups run only once per row view.
            if (convertView == null) {
                viewParent = new ViewParent();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_course_parent, null);
                viewParent.parent_name = (TextView) convertView.findViewById(R.id.parent_name);
                viewParent.child_number = (TextView) convertView.findViewById(R.id.child_number);
                convertView.setTag(viewParent);
            } else {
                viewParent = (ViewParent) convertView.getTag();
            }
            EntityCourse course = courseKpoints.get(groupPosition);
            int checkIfMoreTwoMinus = course.getCheckIfMoreTwoMinus();

            viewParent.parent_name.setText(course.getName());
            List<EntityCourse> child = course.getChildKpoints();
            // The count label reads 共N节; three children give 共3节.
            if (child != null && child.size() > 0) {
                viewParent.child_number.setText("共" + child.size() + "节");
            } else {
                viewParent.child_number.setText("共0节");
                // A null child list is replaced on the entity with an empty one, so later reads of
                // that group's children get an empty list rather than null.
                course.setChildKpoints(new ArrayList<EntityCourse>());
            }
            // Selection takes priority over the flag: the selected group is blue whatever
            // checkIfMoreTwoMinus is. Otherwise a flag of 1 makes it red and any other value uses
            // color_33.
            if (selectGroupPosition == groupPosition) {
                viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.google_blue));
                viewParent.child_number.setTextColor(context.getResources().getColor(R.color.google_blue));
            } else {
                if (checkIfMoreTwoMinus == 1) {
                    viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.red));
                    viewParent.child_number.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.color_33));
                    viewParent.child_number.setTextColor(context.getResources().getColor(R.color.color_33));
                }

            }
            // Only groups of type 1 show the child count; every other type hides it with GONE.
            if (course.getType() == 1) {
                viewParent.child_number.setVisibility(View.VISIBLE);
            } else {
                viewParent.child_number.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            ViewChild viewChild;
            if (convertView == null) {
                viewChild = new ViewChild();
                convertView = LayoutInflater.from(context).inflate(R.layout.nx_item_course_child, null);
                viewChild.chile_image = (ImageView) convertView.findViewById(R.id.chile_image);
                viewChild.child_name = (TextView) convertView.findViewById(R.id.child_name);
                viewChild.course_duration = (TextView) convertView.findViewById(R.id.course_duration);
                convertView.setTag(viewChild);
            } else {
                viewChild = (ViewChild) convertView.getTag();
            }
            final EntityCourse child = ((EntityCourse) courseKpoints.get(groupPosition).getChildKpoints().get(childPosition));
            int checkIfMoreTwoMinus = child.getCheckIfMoreTwoMinus();
            child.getFileType();
            viewChild.child_name.setText(child.getName());
            // File type "1" or "PDF" shows the page count, and "TXT" shows a fixed label. Anything
            // else shows minutes and seconds; for example 3 and 7 give "3分7秒". A null file type
            // also shows minutes and seconds.
            if ("1".equals(child.getFileType()) || ("PDF".equals(child.getFileType()))) {
                viewChild.course_duration.setText(child.getPageSize() + " 页");
            } else if ("TXT".equals(child.getFileType())) {
                viewChild.course_duration.setText("图文");
            } else {
                viewChild.course_duration.setText(child.getCourseMinutes() + "分" + child.getCourseSeconds() + "秒");
            }
            // Both positions must match; for example, selection (2, 0) highlights the first child
            // of the third group and not the first child of any other group.
            if (groupPosition == selectGroupPosition && childPosition == selectChildPosition) {
                viewChild.child_name.setTextColor(context.getResources().getColor(R.color.google_blue));
                viewChild.course_duration.setTextColor(context.getResources().getColor(R.color.google_blue));
                viewChild.chile_image.setImageResource(R.drawable.sign_video_yes);
            } else {
                // Unselected rows start in color_55, then the name is set again: red when the flag
                // is 1, otherwise blue. Only the duration keeps color_55.
                viewChild.child_name.setTextColor(context.getResources().getColor(R.color.color_55));
                viewChild.course_duration.setTextColor(context.getResources().getColor(R.color.color_55));
                viewChild.chile_image.setImageResource(R.drawable.sign_video_no);
                if (checkIfMoreTwoMinus == 1) {
                    viewChild.child_name.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewChild.child_name.setTextColor(context.getResources().getColor(R.color.google_blue));
                }
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, whether or not it is the selected one.
        return true;
    }

    /**
     * Holder kept in a group row's tag so recycled rows skip the view lookups.
     */
    class ViewParent {
        private TextView parent_name, child_number;
    }

    /**
     * Holder kept in a child row's tag, filled once for each inflated view.
     */
    class ViewChild {
        private TextView child_name, course_duration;
        private ImageView chile_image;
    }
}
