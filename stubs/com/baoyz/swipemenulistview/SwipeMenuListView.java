// Stand-in for the swipe-menu ListView (not served by any registry). No swipe gesture: a long
// press on a row lists its menu items in a dialog, and performMenuItemClick drives the menu
// directly. Either way the listener gets (row position, the row's menu, item index).
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return showMenu(position);
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /** The menu the creator builds for a row. */
    public SwipeMenu createMenu(int position) {
        SwipeMenu menu = new SwipeMenu(getContext());
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        return menu;
    }

    /** Acts as if item index of the menu of row position was tapped. */
    public boolean performMenuItemClick(int position, int index) {
        if (onMenuItemClickListener == null) {
            return false;
        }
        return onMenuItemClickListener.onMenuItemClick(position, createMenu(position), index);
    }

    private boolean showMenu(final int position) {
        final SwipeMenu menu = createMenu(position);
        List<SwipeMenuItem> items = menu.getMenuItems();
        if (items.isEmpty() || onMenuItemClickListener == null) {
            return false;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle() == null ? "" : items.get(i).getTitle();
        }
        new AlertDialog.Builder(getContext())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, which);
                    }
                })
                .show();
        return true;
    }
}
