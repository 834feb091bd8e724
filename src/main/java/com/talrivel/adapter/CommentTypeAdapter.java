/*
 * Shows comment tags as clickable cells and keeps which positions are selected. A tap toggles a
 * position and rebinds just that cell, so its colours swap between the selected pair and the plain
 * pair.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of comment tags for rating a teacher; a tap selects or deselects a tag.
 */
public class CommentTypeAdapter extends RecyclerView.Adapter<CommentTypeAdapter.TagHolder> {

    private List<String> list;
    private Context context;
    /**
     * Holds adapter positions, not tag texts, so selections stay tied to positions if the list
     * changes.
     */
    private List<Integer> selectedList = new ArrayList<>();

    public CommentTypeAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        holder.tag.setText(list.get(position));
        boolean selected = selectedList.contains(position);
        holder.tag.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.color_66));
        holder.tag.setBackgroundColor(context.getResources().getColor(selected ? R.color.col_da251d : R.color.color_F6));
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the position captured at bind may be stale once
                // items move.
                Integer clicked = holder.getAdapterPosition();
                // Boxed as Integer so remove(Object) drops the value, not the element at that
                // index; false means it was not selected, so it is added.
                if (!selectedList.remove(clicked)) {
                    selectedList.add(clicked);
                }
                notifyItemChanged(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tag;

        TagHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.comment_type_text);
        }
    }
}
