/*
 * Adapter for a two-level list of shops. Each group is a ShopsEntity from shopLists, and its
 * children are that entity's getSubNames() entries. Tapping a group's name or a child row passes
 * that entity to the OnClickName listener, so the listener needs to be set before rows are
 * clicked. Row views are recycled, with view holders kept in each view's tag. The list is held by
 * reference, so the owner adds items to it and then calls notifyDataSetChanged.
 */
package com.landenix.business.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.model.home.ShopsEntity;

import java.util.List;

public class ChangeShopsAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy; items added to it later appear after
     * notifyDataSetChanged.
     */
    private List<ShopsEntity> shopLists;
    private OnClickName onClickName;

    public ChangeShopsAdapter(Context context, List<ShopsEntity> shopLists) {
        this.context = context;
        this.shopLists = shopLists;
    }

    /**
     * The group row binds the shop name and an arrow icon, ic_shops_xl when the group is expanded
     * and ic_shops_sl when it is collapsed.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // Inflated with attachToRoot false so the list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.shops_group_item, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            groupHolder.iv_expanded = (ImageView) convertView.findViewById(R.id.iv_expanded);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        final ShopsEntity shops = shopLists.get(groupPosition);
        groupHolder.tv_name.setText(StringUtils.getValue(shops.getBiname()));
        // A new listener is set on every bind so a recycled row reports the entity at its current
        // position. A tap on the name goes to the listener instead of toggling the group.
        groupHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickName.setOnClickName(shops);
            }
        });
        if (isExpanded) {
            groupHolder.iv_expanded.setImageResource(R.mipmap.ic_shops_xl);
        } else {
            groupHolder.iv_expanded.setImageResource(R.mipmap.ic_shops_sl);
        }
        return convertView;
    }

    /**
     * The child row shows a sub-shop name and a divider under the last child, and a click on the
     * whole row reports that sub-shop.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shops_child_item, parent, false);
            childHolder = new ChildHolder();
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The views are looked up on every bind, so the holder always points at this convertView's
        // children.
        childHolder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
        childHolder.v_line = convertView.findViewById(R.id.v_line);
        final ShopsEntity shopsEntity = shopLists.get(groupPosition).getSubNames().get(childPosition);
        if (shopLists.get(groupPosition) != null && shopLists.get(groupPosition).getSubNames() != null) {
            // The divider shows only on the last child; with 3 sub-shops, position 2 shows it and
            // positions 0 and 1 hide it.
            if (childPosition == shopLists.get(groupPosition).getSubNames().size() - 1) {
                childHolder.v_line.setVisibility(View.VISIBLE);
            } else {
                childHolder.v_line.setVisibility(View.GONE);
            }
            childHolder.tv_child_name.setText(shopsEntity.getBiname());
        }
        // Captures this position's entity, so a recycled row reports the child it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickName.setOnClickName(shopsEntity);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return shopLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or when the group or its sub-list is null, so that
        // group shows no children.
        int count = 0;
        if (getGroupCount() > 0 && shopLists.get(groupPosition) != null && shopLists.get(groupPosition).getSubNames() != null) {
            count = shopLists.get(groupPosition).getSubNames().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null in the same cases where getChildrenCount reports 0.
        Object object = null;
        if (getGroupCount() > 0 && shopLists.get(groupPosition) != null && shopLists.get(groupPosition).getSubNames() != null) {
            object = shopLists.get(groupPosition).getSubNames().get(childPosition);
        }
        return object;
    }

    /**
     * Ids are plain positions, so children of different groups share the same child ids.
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
        return true;
    }

    /**
     * Holders cache row views in the view tag so they can be reused when a row is recycled.
     */
    private class GroupHolder {
        TextView tv_name;
        ImageView iv_expanded;
    }

    private class ChildHolder {
        TextView tv_child_name;
        View v_line;
    }

    /**
     * Callback for a tapped shop; it gets a group entity or a child entity through the same
     * method.
     */
    public interface OnClickName {
        void setOnClickName(ShopsEntity shops);
    }

    public void setOnClickName(OnClickName onClickName) {
        this.onClickName = onClickName;
    }
}
