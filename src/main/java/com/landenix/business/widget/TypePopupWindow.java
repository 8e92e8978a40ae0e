/*
 * A dropdown list of TypeEntity rows inside a ListViewHeight, with its height capped at h_150.
 * setListData installs a new adapter. Its isMain flag picks which name field each row shows. A tap
 * on a row dismisses the popup. If the row was not already selected, it becomes the only selected
 * entity in the list, and the entity and position go to OnItemListener. The selection is stored in
 * the entities themselves, so it stays across reopenings and is visible to whoever holds the list.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.model.commodity.TypeEntity;

import java.util.List;

public class TypePopupWindow extends PopupWindow {
    private Context mContext;
    private MyView myView;

    private TypeAdapter adapter;

    private OnItemListener onItemListener;

    private class MyView {
        public ListViewHeight mlv_list;

    }
    public TypePopupWindow(Context context) {
        super(context);
        mContext = context;
        myView = new MyView();
        initView();
    }

    private void initView(){
        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_window_main_type, null);
        myView.mlv_list = mView.findViewById(R.id.mlv_list);
        setContentView(mView);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Caps the list height so that long lists scroll inside the popup.
        myView.mlv_list.setMaxHight((int) mContext.getResources().getDimension(R.dimen.h_150));
    }

    public void setListData(List<TypeEntity> listData, boolean isMain){
        // Null or empty data is ignored, and any previous adapter stays in place.
        if(listData == null || listData.isEmpty()){
            return;
        }
        adapter = new TypeAdapter(mContext, listData, isMain);
        myView.mlv_list.setAdapter(adapter);
    }

    public void showOrDismiss(View v){
        if(isShowing()){
            dismiss();
        }else{
            showAsDropDown(v, 0, 0);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public class TypeAdapter extends CommonBaseAdapter<TypeEntity>{
        private boolean isMain;
        public TypeAdapter(Context context, List<TypeEntity> list, boolean isMain) {
            super(context, list);
            this.isMain = isMain;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // ViewHolder.get reuses convertView when one is given, so every field set below must
            // be set on each bind.
            ViewHolder holder = ViewHolder.get(context, convertView,
                    parent, R.layout.pop_type_item);

            final TypeEntity mainTypeEntity = list.get(position);

            TextView tv_name = holder.getView(R.id.tv_name);
            if(isMain){
                tv_name.setText(mainTypeEntity.getGoodsCategories());
            }else{
                tv_name.setText(mainTypeEntity.getGsname());
            }
            // The selected row gets gray_eb and the others gray_f6; both branches set a colour so
            // recycled rows do not keep an old one.
            if(mainTypeEntity.isSelect()){
                holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.gray_eb));
            }else{
                holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.gray_f6));
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // A tap on the row that is already selected only closes the popup, with no
                    // callback.
                    if(!mainTypeEntity.isSelect()){
                        // Example: with 3 entities and a tap on position 1, the flags become
                        // false, true, false. No notifyDataSetChanged is called; the new colours
                        // appear when rows are next bound.
                        for (int i = 0; i < list.size(); i++) {
                            if(i==position){
                                list.get(i).setSelect(true);
                            }else{
                                list.get(i).setSelect(false);
                            }
                        }
                        // onItemListener must be set by this point, because it is called directly.
                        onItemListener.onItemListener(list.get(position), position);
                    }
                }
            });

            return holder.getConvertView();
        }
    }


    public interface OnItemListener{
        public void onItemListener(TypeEntity entity, int position);
    }
}
