/*
 * Binds a list of category names to rows of a dialog list; each row shows one name, and a tap on
 * the row's container passes that name to the ICategoryDialog given at construction.
 */
package com.zalrolix.learnenglish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<String> {
    Context mContext;
    ICategoryDialog mCategoryDialog;

    public CategoryAdapter(Context context, ArrayList<String> category, ICategoryDialog categoryDialog) {

        // Resource id 0 is passed because getView inflates its own row layout instead of using the
        // adapter's default.
        super(context, 0, category);
        mContext = context;
        mCategoryDialog = categoryDialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final String category = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.lvw_item_dialog_category, parent, false);
        }

        LinearLayout mLayout = convertView.findViewById(R.id.lvw_container_category);
        TextView mTxtCategory = convertView.findViewById(R.id.txt_lvw_category);

        mTxtCategory.setText(category);


        // A new listener is set on each call so a recycled row reports the category of its current
        // position, not an earlier one.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCategoryDialog.categoryListen(category);
            }
        });

        return convertView;
    }
}
