// Stand-in for the yanzhenjie SwipeRecyclerView library: a RecyclerView whose rows carry their menu buttons at the sides, shown by a long press on the row.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private static class MenuHolder extends ViewHolder {
        final ViewHolder inner;
        final List<View> menuViews = new ArrayList<>();

        MenuHolder(View row, ViewHolder inner) {
            super(row);
            this.inner = inner;
        }
    }

    private class MenuAdapter extends Adapter<MenuHolder> {
        private final Adapter inner;

        MenuAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.createViewHolder(parent, viewType);
            View content = innerHolder.itemView;
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp)
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final MenuHolder holder = new MenuHolder(row, innerHolder);
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            if (mSwipeMenuCreator != null) {
                mSwipeMenuCreator.onCreateMenu(left, right, viewType);
            }
            addMenu(holder, row, left);
            row.addView(content, new LinearLayout.LayoutParams(0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height, 1f));
            addMenu(holder, row, right);
            if (!holder.menuViews.isEmpty()) {
                // Menus open on a long press, and this listener replaces any long-click listener
                // the wrapped adapter set on its item view, while the library opens the menus by
                // swiping the row.
                content.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        for (View menuView : holder.menuViews) {
                            menuView.setVisibility(VISIBLE);
                        }
                        return true;
                    }
                });
            }
            return holder;
        }

        private void addMenu(final MenuHolder holder, LinearLayout row, SwipeMenu menu) {
            final List<View> rowMenuViews = holder.menuViews;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                // Positions count from zero within each side, and the bridge carries no side, so
                // left item 0 and right item 0 look the same to the click listener, whereas the
                // library's bridge also reports the direction.
                final int position = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView view = new ImageView(row.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(item.getImage());
                view.setBackgroundColor(item.getBackgroundColor());
                view.setVisibility(GONE);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSwipeMenuItemClickListener != null) {
                            mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(holder, rowMenuViews, position));
                        }
                    }
                });
                row.addView(view, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
                rowMenuViews.add(view);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(MenuHolder holder, int position) {
            for (View menuView : holder.menuViews) {
                menuView.setVisibility(GONE);
            }
            inner.bindViewHolder(holder.inner, position);
        }
    }
}
